// Stand-in for the QQ sign-in SDK (Tencent open SDK), which Maven Central does not serve: only the members the app calls.
// The stand-in's login cannot fail, so it never makes one; the app only names the type.
package com.tencent.tauth;

/**
 * Empty here; the SDK's UiError carries errorCode, errorMessage and errorDetail.
 */
public class UiError {
}
