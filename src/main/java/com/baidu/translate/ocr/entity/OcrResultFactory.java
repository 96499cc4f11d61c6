package com.baidu.translate.ocr.entity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.baidu.translate.ocr.OcrCallback;
import com.baidu.translate.ocr.b.ErrorLogger;
import com.baidu.translate.ocr.g.ErrorMessages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds results from the server's JSON or from local failures and hands them to callbacks on the
 * main thread. Also keeps the application context the client was created with.
 */
public final class OcrResultFactory {
    /**
     * Null until init runs.
     */
    private static Context context;
    private static Handler mainHandler;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Reads {error_code, error_msg, data: {content: [{src, dst, rect: "x y w h"}]}}. error_code may
     * come as a number or a string. A body that is not such JSON gives -1011.
     */
    public static OcrResult parse(String body) {
        OcrResult result = new OcrResult();
        try {
            JSONObject obj = new JSONObject(body);
            // optString yields the text of a numeric error_code too, so both forms parse. A
            // missing code counts as success, and trim lets padded digits through.
            result.error = Integer.parseInt(obj.optString("error_code", "0").trim());
            result.errorMsg = obj.optString("error_msg", "");
            if (result.error != 0) {
                return result;
            }
            JSONObject data = obj.optJSONObject("data");
            // A success without data or content returns no items rather than failing.
            JSONArray content = data == null ? null : data.optJSONArray("content");
            if (content == null) {
                return result;
            }
            for (int i = 0; i < content.length(); i++) {
                JSONObject item = content.getJSONObject(i);
                OcrContent ocrContent = new OcrContent();
                ocrContent.src = item.optString("src", "");
                ocrContent.dst = item.optString("dst", "");
                ocrContent.rect = parseRect(item.optString("rect", ""));
                result.contents.add(ocrContent);
            }
            return result;
        } catch (JSONException | NumberFormatException | NullPointerException e) {
            ErrorLogger.log(e);
            return failure(-1011, ErrorMessages.get(-1011));
        }
    }

    /**
     * "x y w h" becomes the rect from (x, y) to (x + w, y + h); missing numbers count as 0.
     */
    private static Rect parseRect(String text) {
        int[] values = new int[4];
        // Example: "10 20 30 40" gives (10, 20) to (40, 60). A part that is not a number stays 0,
        // and parts past the fourth are ignored.
        String[] parts = text.trim().split("\\s+");
        for (int i = 0; i < values.length && i < parts.length; i++) {
            try {
                values[i] = Integer.parseInt(parts[i]);
            } catch (NumberFormatException ignored) {
            }
        }
        return new Rect(values[0], values[1], values[0] + values[2], values[1] + values[3]);
    }

    public static OcrResult failure(int code, String message) {
        OcrResult result = new OcrResult();
        result.error = code;
        result.errorMsg = message;
        return result;
    }

    public static OcrResult failure(int code, Throwable throwable) {
        // errorMsg is null when the throwable has no message.
        return failure(code, throwable.getMessage());
    }

    public static OcrResult failure(int code, int statusCode) {
        // The status shows only where the code's text has a %s. For example, -1010 with 500 gives
        // "HTTP请求失败, statusCode: 500".
        return failure(code, String.format(ErrorMessages.get(code), String.valueOf(statusCode)));
    }

    public static void deliver(final OcrResult result, final OcrCallback callback) {
        // Without a callback the result is dropped.
        if (callback == null) {
            return;
        }
        // The handler is made once, under the class lock, so any thread may deliver.
        synchronized (OcrResultFactory.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        // The callback always runs later on the main thread, even when deliver is called from the
        // main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onOcrResult(result);
            }
        });
    }

    public static void deliverFailure(int code, String message, OcrCallback callback) {
        deliver(failure(code, message), callback);
    }
}
