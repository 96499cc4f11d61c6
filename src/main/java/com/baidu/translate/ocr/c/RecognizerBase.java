/*
 * Defines the recognition contract. The final recognize and recognizeAsync methods forward
 * straight to the subclass hooks: doRecognize returns a result, and doRecognizeAsync reports
 * through a callback.
 */
package com.baidu.translate.ocr.c;

import com.baidu.translate.ocr.OcrCallback;
import com.baidu.translate.ocr.entity.OcrResult;
import com.baidu.translate.ocr.f.OcrRequest;

public abstract class RecognizerBase {

    public abstract OcrResult doRecognize(OcrRequest request);

    public abstract void doRecognizeAsync(OcrRequest request, OcrCallback callback);

    public final OcrResult recognize(OcrRequest request) {
        return doRecognize(request);
    }

    public final void recognizeAsync(OcrRequest request, OcrCallback callback) {
        doRecognizeAsync(request, callback);
    }
}
