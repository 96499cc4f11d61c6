// Stand-in for the Baidu speech translation SDK, which Maven Central does not serve: only the members the app calls.
// The microphone and the recognizer are a stand-in: what the user says is handed to TransAsrClient.speak(text)
// (a test calls it while a recognition runs). The text is translated through the text translation service
// (https://fanyi-api.baidu.com/api/trans/vip/translate, the stand-in server here), signed with the config's app id
// and secret as the app's TranslateApi signs, and the listener hears on the main looper: type 1 (partial: the
// recognized text), then type 0 (final: recognized and translated text, or an error).
package com.baidu.translate.asr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.translate.asr.data.RecognitionResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public class TransAsrClient {
    static final String TRANSLATE_URL = "https://fanyi-api.baidu.com/api/trans/vip/translate";
    /** The client whose recognition is running, if any. */
    private static final AtomicReference<TransAsrClient> listening = new AtomicReference<>();
    private final TransAsrConfig config;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile OnRecognizeListener listener;
    private volatile String from;
    private volatile String to;

    public TransAsrClient(Context context, TransAsrConfig config) {
        this.config = config;
    }

    public void setRecognizeListener(OnRecognizeListener listener) {
        this.listener = listener;
    }

    /** Starts listening for speech in language from, to be translated into to (codes as Language.abbreviation). */
    public void startRecognize(String from, String to) {
        this.from = from;
        this.to = to;
        listening.set(this);
    }

    /** Ends a running recognition; if nothing was said, the listener hears error 3102 (no speech). */
    public void stopRecognize() {
        if (listening.compareAndSet(this, null)) {
            deliver(0, new RecognitionResult(UUID.randomUUID().toString(), "", "", 3102, "no speech detected"));
        }
    }

    /** Nothing is played aloud by the stand-in, so there is nothing to stop. */
    public void stopPlay() {
    }

    /** The hook for the user's voice: hands text to the running recognition. False when none is running. */
    public static boolean speak(String text) {
        TransAsrClient client = listening.getAndSet(null);
        if (client == null) return false;
        String id = UUID.randomUUID().toString();
        client.deliver(1, new RecognitionResult(id, text, null, 0, null));
        new Thread(() -> client.deliver(0, client.translate(id, text, client.from, client.to)), "asr-translate").start();
        return true;
    }

    private void deliver(int type, RecognitionResult result) {
        main.post(() -> {
            OnRecognizeListener l = listener;
            if (l != null) l.onRecognized(type, result);
        });
    }

    private RecognitionResult translate(String id, String text, String from, String to) {
        try {
            String salt = String.valueOf(new Random().nextInt());
            String sign = md5(config.appId + text + salt + config.secretKey);
            String body = "q=" + enc(text) + "&from=" + enc(from) + "&to=" + enc(to) + "&appid=" + enc(config.appId)
                    + "&salt=" + salt + "&sign=" + sign;
            HttpURLConnection c = (HttpURLConnection) new URL(TRANSLATE_URL).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(20000);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(buf);
            }
            JSONObject json = new JSONObject(buf.toString(StandardCharsets.UTF_8.name()));
            int code = json.optInt("error_code", 0);
            if (code != 0) return new RecognitionResult(id, text, null, code, json.optString("error_msg"));
            JSONArray lines = json.getJSONArray("trans_result");
            StringBuilder dst = new StringBuilder();
            for (int i = 0; i < lines.length(); i++) {
                if (i > 0) dst.append('\n');
                dst.append(lines.getJSONObject(i).getString("dst"));
            }
            return new RecognitionResult(id, text, dst.toString(), 0, null);
        } catch (Exception e) {
            return new RecognitionResult(id, text, null, 4001, "translation failed: " + e);
        }
    }

    private static String enc(String s) throws java.io.UnsupportedEncodingException {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static String md5(String s) throws java.security.NoSuchAlgorithmException {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    public interface OnRecognizeListener {
        /** type 1: partial result; type 0: final result or error. */
        void onRecognized(int type, RecognitionResult result);
    }
}
