package com.baidu.translate.ocr.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * error 0 means success; any other value is a server error_code or a local code below zero, with
 * errorMsg telling why.
 */
public final class OcrResult {
    /**
     * 0 is success; a server error_code is above zero and a local code below.
     */
    public int error;
    public String errorMsg;
    /**
     * Starts empty, so a failure or a reply without content gives an empty list, never null.
     */
    public List<OcrContent> contents = new ArrayList<>();
}
