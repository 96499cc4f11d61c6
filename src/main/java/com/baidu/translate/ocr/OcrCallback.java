package com.baidu.translate.ocr;

import com.baidu.translate.ocr.entity.OcrResult;

/**
 * Receives the result of one picture translation on the main thread, success or failure alike.
 */
public interface OcrCallback {
    /**
     * Local failures, such as -1002 and -1004 from OcrClient, come here too.
     */
    void onOcrResult(OcrResult result);
}
