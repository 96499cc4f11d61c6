package com.baidu.translate.ocr.g;

/**
 * Texts of the client's local error codes; -1010 takes the HTTP status code as its %s.
 */
public final class ErrorMessages {

    public static String get(int code) {
        switch (code) {
            case -1002:
                return "本地图片文件无效";
            case -1004:
                return "图片大小超过最大支持50M";
            case -1010:
                // failure(int, int) fills the %s through String.format.
                return "HTTP请求失败, statusCode: %s";
            case -1011:
                return "返回结果解析失败";
            // Every code not listed, server codes included, gets the generic text.
            default:
                return "未知错误";
        }
    }
}
