// Stand-in for the Pangle (CSJ) ad SDK, which Maven Central does not serve: only the members the app calls. Every load answers "no ad" on the main looper.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    final int code;
    final String msg;

    CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
