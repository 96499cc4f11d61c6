/*
 * Builds an OCR request signed with an app id and a secret. The constructor adds appid. signParams
 * adds the salt, mac, cuid and timestamp fields, then a sign field from two rounds of
 * HashUtil.digest: first over the fields, then over that digest with the secret appended.
 * getMacAddress tries the Wi-Fi info first, then the wlan0 interface, and otherwise returns
 * 02:00:00:00:00:00.
 */
package com.baidu.translate.ocr.e;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.baidu.translate.ocr.b.CuidProvider;
import com.baidu.translate.ocr.entity.OcrResultFactory;
import com.baidu.translate.ocr.f.ImagePart;
import com.baidu.translate.ocr.f.OcrRequest;
import com.baidu.translate.ocr.g.FileValidator;
import com.baidu.translate.ocr.g.HashUtil;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;

public final class SignedRequest extends OcrRequest {
    private String appId;
    private String secret;

    public SignedRequest(String appId, String secret) {
        this.appId = appId;
        this.secret = secret;
        // Only the app id is added as a field; the secret is used solely inside the signature.
        putText("appid", appId);
    }

    @Override
    public final String getMacAddress() {
        WifiManager wifiManager = (WifiManager) OcrResultFactory.getContext().getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        if (null != wifiManager) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (null != wifiInfo) {
                String macAddress = wifiInfo.getMacAddress();
                if (!TextUtils.isEmpty(macAddress)) {
                    // The Wi-Fi MAC is used only when it is non-empty and differs from
                    // 02:00:00:00:00:00; otherwise the interface list is searched.
                    if (!"02:00:00:00:00:00".equals(macAddress)) {
                        return macAddress.toUpperCase();
                    }
                }
            }
        }
        try {
            // Matches the interface name wlan0 ignoring case; any exception during the search
            // falls through to the default value.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress == null) {
                        return "02:00:00:00:00:00";
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : hardwareAddress) {
                        // Each byte becomes two hex digits and a colon, so bytes 0x0A and 0x1B
                        // give "0A:1B:" before the trailing colon is removed.
                        buf.append(String.format("%02X:", b));
                    }
                    // An empty address leaves the buffer empty, so the search moves on to the
                    // remaining interfaces.
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                        return buf.toString().toUpperCase();
                    }
                }
            }
        } catch (Exception ignored) {
        }

        return "02:00:00:00:00:00";
    }

    @Override
    public final void signParams() {
        // salt is in milliseconds and timestamp in seconds, each read from the clock separately;
        // for example, 12345 ms gives the seconds value 12.
        String salt = String.valueOf(System.currentTimeMillis());
        String mac = getMacAddress();
        String cuid = CuidProvider.getCuid(OcrResultFactory.getContext());
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);

        putText("salt", salt);
        putText("mac", mac);
        putText("cuid", cuid);
        putText("timestamp", timestamp);

        StringBuilder partial = new StringBuilder();
        partial.append(appId);

        // Only the part stored under the key image contributes to the signature.
        ImagePart imagePart = imageParts.get("image");
        File file = null;
        if (imagePart != null) {
            file = imagePart.getFile();
        }
        // With no image, or a file that FileValidator rejects, the file digest is left out of the
        // signed string.
        if (FileValidator.isValid(file)) {
            partial.append(HashUtil.digest(file));
        }
        partial.append(salt).append(cuid).append(mac).append(timestamp);
        // The first round hashes app id, file digest, salt, cuid, mac and timestamp in that order,
        // so changing the order changes every sign value.
        partial = new StringBuilder(HashUtil.digest(partial.toString()));
        // The secret is appended only after the first digest, so sign is digest(digest(fields) +
        // secret).
        partial.append(secret);

        String sign = HashUtil.digest(partial.toString());
        putText("sign", sign);
    }
}
