package com.baidu.translate.ocr.f;

import java.io.File;

/**
 * A file sent as one multipart part, named after the file.
 */
public final class ImagePart {
    private final File file;
    private final String mimeType;

    public ImagePart(File file, String mimeType) {
        this.file = file;
        this.mimeType = mimeType;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        // A null file gives an empty name instead of failing.
        return file == null ? "" : file.getName();
    }

    public String getMimeType() {
        return mimeType;
    }
}
