// Stand-in for the GDT (Tencent) ad SDK, which Maven Central does not serve: only the members the app calls. Every load answers "no ad" on the main looper.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public class GlobalSetting {
    private static final Map<String, Boolean> settings = new HashMap<>();

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
        settings.putAll(info);
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        settings.putAll(info);
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        settings.put("installStatus", enable);
    }
}
