/*
 * Carries the outcome of one HTTP call: the status code, the body text and any exception raised.
 */
package com.baidu.translate.ocr.d;

public final class HttpResponse {
    public int statusCode;
    public String body;
    public Throwable error;

    public static boolean isSuccessCode(int statusCode) {
        return statusCode >= 200 && statusCode < 300;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final String getBody() {
        return body;
    }

    public final Throwable getError() {
        return error;
    }

    /**
     * Success needs both a 2xx code and no error, so a 200 code with an exception set still counts
     * as a failure.
     */
    public final boolean isSuccess() {
        return isSuccessCode(statusCode) && null == error;
    }
}
