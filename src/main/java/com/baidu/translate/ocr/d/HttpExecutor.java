/*
 * Wraps an upload into an HttpTask and submits it to a thread pool, so the upload and the listener
 * call both run on a pool thread.
 */
package com.baidu.translate.ocr.d;

import com.baidu.translate.ocr.f.OcrRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpExecutor {
    private ExecutorService executor;

    public final void execute(String url, OcrRequest param, ResponseListener listener) {
        HttpTask httpTask = new HttpTask(url, param, listener);
        // The cached pool is created on the first call and reused for later ones.
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.submit(httpTask);
    }
}
