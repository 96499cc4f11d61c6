/*
 * Callback that receives the HttpResponse of one dispatched request.
 */
package com.baidu.translate.ocr.d;

public interface ResponseListener {
    void onResponse(HttpResponse response);
}
