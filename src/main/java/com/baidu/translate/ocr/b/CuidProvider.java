package com.baidu.translate.ocr.b;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.baidu.translate.ocr.g.HashUtil;

import java.util.UUID;

/**
 * The cuid identifies this install to the service. It is made once from the Android id and a
 * random UUID and kept as a DeviceInfo record in the preferences.
 */
public final class CuidProvider {
    private static final String PREFS = "com.baidu.translate.ocr";
    private static final String KEY = "device_info";
    /**
     * Cached for the process; synchronized so only one record is ever made.
     */
    private static String cuid;

    public static synchronized String getCuid(Context context) {
        if (cuid != null) {
            return cuid;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // With no stored record, the string is null, and a new id is made.
        DeviceInfo info = DeviceInfo.fromJson(prefs.getString(KEY, null));
        if (info == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            info = new DeviceInfo((byte) 0);
            // A null Android id joins as "null". The random UUID gives a new id whenever the
            // record is lost.
            info.deviceId = HashUtil.digest(androidId + UUID.randomUUID()).toUpperCase();
            info.imei = "";
            // apply writes in the background; the cached value serves until then.
            prefs.edit().putString(KEY, info.toJson()).apply();
        }
        cuid = info.deviceId;
        return cuid;
    }
}
