/*
 * Turns an HttpResponse delivered asynchronously into an OCR outcome for an OcrCallback. A
 * successful reply body is parsed into an OcrResult and delivered. Otherwise a failure is
 * delivered with code -1009 when an exception was recorded, or -1010 for a non-2xx status.
 */
package com.baidu.translate.ocr.e;

import com.baidu.translate.ocr.OcrCallback;
import com.baidu.translate.ocr.d.HttpResponse;
import com.baidu.translate.ocr.d.ResponseListener;
import com.baidu.translate.ocr.entity.OcrResult;
import com.baidu.translate.ocr.entity.OcrResultFactory;
import com.baidu.translate.ocr.g.ErrorMessages;

public final class EngineCallbackAdapter implements ResponseListener {
    private OcrCallback callback;
    private RemoteOcrEngine engine;

    public EngineCallbackAdapter(RemoteOcrEngine engine, OcrCallback callback) {
        this.engine = engine;
        this.callback = callback;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        if (response.isSuccess()) {
            OcrResult ocrResult = OcrResultFactory.parse(response.getBody());
            OcrResultFactory.deliver(ocrResult, this.callback);
        } else {
            Throwable throwable = response.getError();
            int statusCode = response.getStatusCode();
            if (null != throwable) {
                // The exception's own message becomes the failure text.
                OcrResultFactory.deliverFailure(-1009, throwable.getMessage(), this.callback);
            } else {
                // String.format fills the stored -1010 message with the status code as text, for
                // example "500" for a server error reply.
                OcrResultFactory.deliverFailure(-1010, String.format(ErrorMessages.get(-1010), String.valueOf(statusCode)),
                        this.callback);
            }
        }
    }
}
