/*
 * Logs a throwable and its stack trace under the OcrClient tag.
 */
package com.baidu.translate.ocr.b;

import android.util.Log;

public final class ErrorLogger {

    public static void log(Throwable throwable) {
        // String.valueOf makes a null message log as "null".
        Log.e("OcrClient", String.valueOf(throwable.getMessage()), throwable);
    }
}
