/*
 * Collects the text fields and file parts of one multipart request, each map keeping the order in
 * which its keys were first put; subclasses supply getMacAddress and signParams.
 */
package com.baidu.translate.ocr.f;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of one multipart request, kept in the order they were put.
 */
public abstract class OcrRequest {
    protected final Map<String, ImagePart> imageParts = new LinkedHashMap<>();
    protected final Map<String, String> textParams = new LinkedHashMap<>();

    public abstract String getMacAddress();

    public abstract void signParams();

    public final void putText(String name, String value) {
        // A null value is stored as an empty string, and putting a name again replaces its value.
        textParams.put(name, value == null ? "" : value);
    }

    public final void putImage(String name, ImagePart part) {
        imageParts.put(name, part);
    }

    public final Map<String, ImagePart> getImageParts() {
        return imageParts;
    }

    public final Map<String, String> getTextParams() {
        return textParams;
    }
}
