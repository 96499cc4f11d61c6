// Stand-in for the Pangle (CSJ) ad SDK, which Maven Central does not serve: only the members the app calls. Every load answers "no ad" on the main looper.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int NETWORK_STATE_3G = 3;
    int NETWORK_STATE_WIFI = 4;
}
