// Stand-in for the Pangle (CSJ) ad SDK, which Maven Central does not serve: only the members the app calls. Every load answers "no ad" on the main looper.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
