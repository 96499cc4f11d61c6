// Stand-in for the GDT (Tencent) ad SDK, which Maven Central does not serve: only the members the app calls. Every load answers "no ad" on the main looper.
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** Posts a "no ad" answer on the main looper, as the SDK's loads answer here. */
    public static void postNoAd(java.util.function.Consumer<AdError> callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.accept(new AdError(5004, "no ad")));
    }
}
