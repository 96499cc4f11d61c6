// Stand-in for the QQ sign-in SDK (Tencent open SDK), which Maven Central does not serve: only the members the app calls.
// login completes at once through the listener with a fresh token and an openid made for this install
// (from a random id kept in the app's SharedPreferences), as if the user had agreed in the QQ app.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class Tencent {
    private final String appId;
    private final Context context;
    private String accessToken;
    private String expiresIn;
    private String openId;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        SharedPreferences sp = context.getSharedPreferences("qq_login_stub", Context.MODE_PRIVATE);
        String install = sp.getString("install_id", null);
        if (install == null) {
            install = UUID.randomUUID().toString();
            sp.edit().putString("install_id", install).apply();
        }
        JSONObject result = new JSONObject();
        try {
            result.put("ret", 0);
            result.put("openid", md5(appId + ":" + install));
            result.put("access_token", md5(UUID.randomUUID().toString()));
            result.put("expires_in", "7776000");
            result.put("scope", scope);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(result));
        return 0;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** login never leaves the app here, so no activity result carries a QQ answer. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /**
     * Always false here; the SDK's version reads the login answer from data.
     */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
