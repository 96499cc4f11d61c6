package com.baidu.translate.ocr.g;

import java.io.File;

public final class FileValidator {

    /**
     * A file is valid when it exists, is a regular file and is not empty.
     */
    public static boolean isValid(File file) {
        // A directory, a missing file and a null file all fail.
        return file != null && file.isFile() && file.length() > 0;
    }
}
