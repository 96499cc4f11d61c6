/*
 * Holds a device id and IMEI with a format version, and converts them to and from a JSON object
 * keyed deviceid, imei and ver. fromJson returns null instead of throwing when the input is empty,
 * a key is missing or invalid, or deviceid is empty; toJson returns null if building the JSON
 * fails.
 */
package com.baidu.translate.ocr.b;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {

    public String deviceId;
    public String imei;
    private int version;

    {
        // Instances start at version 2, and fromJson then overwrites this with the stored ver
        // value.
        version = 2; // current version is 2
    }

    public static DeviceInfo fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            JSONObject obj = new JSONObject(json);
            // getString and getInt throw JSONException when a key is absent, so all three keys are
            // required.
            String deviceId = obj.getString("deviceid");
            String imei = obj.getString("imei");
            int version = obj.getInt("ver");
            // deviceid must be non-empty, while imei only has to be present, so an empty imei
            // string is accepted.
            if (TextUtils.isEmpty(deviceId)) {
                return null;
            }

            if (imei == null) {
                return null;
            }

            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.deviceId = deviceId;
            deviceInfo.imei = imei;
            deviceInfo.version = version;
            return deviceInfo;
        } catch (JSONException e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    public String toJson() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("deviceid", deviceId);
            obj.put("imei", imei);
            obj.put("ver", version);
            return obj.toString();
        } catch (JSONException e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    private DeviceInfo() {
    }

    public DeviceInfo(byte marker) {
        this();
    }

}
