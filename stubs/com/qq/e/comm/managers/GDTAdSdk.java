// Stand-in for the GDT (Tencent) ad SDK, which Maven Central does not serve: only the members the app calls. Every load answers "no ad" on the main looper.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GDTAdSdk {
    private static String appId;

    public static void initWithoutStart(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    /** Starts once initWithoutStart has given an app id; fails otherwise. */
    public static void start(OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null) listener.onStartFailed(new IllegalStateException("initWithoutStart not called"));
            else listener.onStartSuccess();
        });
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
