// Stand-in for the QQ sign-in SDK (Tencent open SDK), which Maven Central does not serve: only the members the app calls.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
