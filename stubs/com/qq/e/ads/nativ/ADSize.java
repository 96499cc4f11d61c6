// Stand-in for the GDT (Tencent) ad SDK, which Maven Central does not serve: only the members the app calls. Every load answers "no ad" on the main looper.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;
    /**
     * Width and height are dropped here, unlike the SDK's ADSize.
     */
    public ADSize(int width, int height) {
    }
}
