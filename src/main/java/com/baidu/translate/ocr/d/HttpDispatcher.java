package com.baidu.translate.ocr.d;

import com.baidu.translate.ocr.f.OcrRequest;

/**
 * Sends picture translation requests to the picture translation endpoint, either on the calling
 * thread or on the shared executor.
 */
public final class HttpDispatcher {
    public static final String URL = "https://fanyi-api.baidu.com/api/trans/sdk/picture";

    private static final HttpExecutor EXECUTOR = new HttpExecutor();

    public static HttpResponse send(OcrRequest request) {
        // Blocks the caller; on the main thread Android throws NetworkOnMainThreadException.
        return new MultipartClient().upload(URL, request);
    }

    public static void send(OcrRequest request, ResponseListener listener) {
        // Calls into the shared executor are made one at a time.
        synchronized (EXECUTOR) {
            EXECUTOR.execute(URL, request, listener);
        }
    }
}
