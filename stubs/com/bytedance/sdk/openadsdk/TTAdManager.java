// Stand-in for the Pangle (CSJ) ad SDK, which Maven Central does not serve: only the members the app calls. Every load answers "no ad" on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
