/*
 * Implements recognition over HTTP through HttpDispatcher. The synchronous path maps the response
 * itself: a success is parsed into an OcrResult, an exception becomes failure -1009, and a non-2xx
 * status becomes failure -1010. The asynchronous path leaves the same mapping to
 * EngineCallbackAdapter.
 */
package com.baidu.translate.ocr.e;

import com.baidu.translate.ocr.OcrCallback;
import com.baidu.translate.ocr.c.RecognizerBase;
import com.baidu.translate.ocr.d.HttpDispatcher;
import com.baidu.translate.ocr.d.HttpResponse;
import com.baidu.translate.ocr.entity.OcrResult;
import com.baidu.translate.ocr.entity.OcrResultFactory;
import com.baidu.translate.ocr.f.OcrRequest;

public final class RemoteOcrEngine extends RecognizerBase {
    @Override
    public final OcrResult doRecognize(OcrRequest request) {
        // Blocks the calling thread until the response is returned.
        HttpResponse response = HttpDispatcher.send(request);
        if (response.isSuccess()) {
            return OcrResultFactory.parse(response.getBody());
        } else {
            Throwable throwable = response.getError();
            int statusCode = response.getStatusCode();
            if (throwable != null) {
                return OcrResultFactory.failure(-1009, throwable);
            } else {
                return OcrResultFactory.failure(-1010, statusCode);
            }
        }
    }

    @Override
    public final void doRecognizeAsync(OcrRequest request, OcrCallback callback) {
        // The adapter receives the response and reports the result or failure to the callback.
        HttpDispatcher.send(request, new EngineCallbackAdapter(this, callback));
    }
}
