package com.baidu.translate.ocr;

import android.content.Context;

import com.baidu.translate.ocr.entity.OcrResultFactory;

public final class OcrClientFactory {

    /**
     * Keeps the application context for signing (mac, cuid) and for the image cache.
     */
    public static OcrClient create(Context context, String appId, String secret) {
        // The application context keeps the client from holding an Activity.
        Context appContext = context.getApplicationContext();
        // Set up before any client exists, since clients deliver failures through it.
        OcrResultFactory.init(appContext);
        return new OcrClient(appContext, appId, secret);
    }
}
