package com.baidu.translate.ocr;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.translate.ocr.e.RemoteOcrEngine;
import com.baidu.translate.ocr.e.SignedRequest;
import com.baidu.translate.ocr.entity.OcrResult;
import com.baidu.translate.ocr.entity.OcrResultFactory;
import com.baidu.translate.ocr.f.ImagePart;
import com.baidu.translate.ocr.g.ErrorMessages;
import com.baidu.translate.ocr.g.FileValidator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class OcrClient {
    /**
     * Largest picture file the client sends; a larger one fails locally with -1004.
     */
    private static final long MAX_FILE_SIZE = 50L * 1024 * 1024;

    private final Context context;
    private final String appId;
    private final String secret;
    private final RemoteOcrEngine engine = new RemoteOcrEngine();

    OcrClient(Context context, String appId, String secret) {
        this.context = context;
        this.appId = appId;
        this.secret = secret;
    }

    /**
     * Writes the bitmap to a JPEG file in the cache, posts it signed with the from/to codes and
     * hands the result to the callback on the main thread. The file is deleted once the result is
     * in. A null or unwritable bitmap fails with -1002.
     */
    public void getOcrResult(String from, String to, Bitmap bitmap, final OcrCallback callback) {
        // nanoTime in the name keeps calls that overlap from sharing a file.
        final File file = new File(context.getCacheDir(), "ocr_" + System.nanoTime() + ".jpg");
        // Checks run in order; a partly written file is deleted too.
        if (bitmap == null || !writeJpeg(bitmap, file) || !FileValidator.isValid(file)) {
            file.delete();
            OcrResultFactory.deliverFailure(-1002, ErrorMessages.get(-1002), callback);
            return;
        }
        // Checked after writing, so it is the size of the JPEG, not of the bitmap.
        if (file.length() > MAX_FILE_SIZE) {
            file.delete();
            OcrResultFactory.deliverFailure(-1004, ErrorMessages.get(-1004), callback);
            return;
        }

        SignedRequest request = new SignedRequest(appId, secret);
        request.putText("from", from);
        request.putText("to", to);
        request.putImage("image", new ImagePart(file, "image/jpeg"));
        request.signParams();

        engine.recognizeAsync(request, new OcrCallback() {
            @Override
            public void onOcrResult(OcrResult result) {
                // Deleted before the callback on success and failure alike, so the file is never
                // kept.
                file.delete();
                callback.onOcrResult(result);
            }
        });
    }

    private static boolean writeJpeg(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 90; compress returns false when it cannot write.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            // Closed in finally whether compress succeeded or threw.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
