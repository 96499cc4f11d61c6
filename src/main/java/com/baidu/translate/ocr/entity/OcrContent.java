package com.baidu.translate.ocr.entity;

import android.graphics.Rect;

/**
 * One recognized block: its source text, its translation and where it sits in the picture, in
 * pixels of the picture that was sent.
 */
public final class OcrContent {
    public String src;
    public String dst;
    /**
     * JPEG keeps the bitmap's size, so rect matches the bitmap given to getOcrResult.
     */
    public Rect rect;
}
