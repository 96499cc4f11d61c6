/*
 * Runs one multipart upload on a worker thread and hands the response to the listener once. run
 * reads the atomic cancel flag at its start; if the flag is set, it marks the cancel as handled
 * and returns without sending anything.
 */
package com.baidu.translate.ocr.d;

import com.baidu.translate.ocr.f.OcrRequest;

import java.util.concurrent.atomic.AtomicBoolean;

public final class HttpTask implements Runnable {
    private OcrRequest request;
    private String url;
    private ResponseListener listener;

    private volatile boolean cancelled; // 是否收到取消
    private boolean cancelHandled; // 是否已经运行取消操作
    private final AtomicBoolean canceledFlag = new AtomicBoolean();

    private MultipartClient client;

    public HttpTask(String url, OcrRequest request, ResponseListener listener) {
        client = new MultipartClient();
        this.url = url;
        this.request = request;
        this.listener = listener;
    }

    /**
     * Synchronized and guarded by cancelHandled, so the handled mark is set at most once and only
     * after the flag is set.
     */
    private synchronized void handleCancel() {
        if (!canceledFlag.get() || cancelHandled) {
            return;
        }
        cancelHandled = true;
    }

    @Override
    public final void run() {
        boolean nowCanceled = canceledFlag.get();
        if (nowCanceled) {
            handleCancel();
        }

        if (nowCanceled) {
            return;
        }

        // Blocks until the upload finishes; failures come back inside the response rather than as
        // exceptions.
        final HttpResponse response = client.upload(url, request);

        if (listener != null) {
            listener.onResponse(response);
            // Clearing the listener means a second run of the same task cannot report to it again.
            listener = null;
        }
    }
}
