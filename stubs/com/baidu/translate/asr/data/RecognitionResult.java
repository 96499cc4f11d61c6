// Stand-in for the Baidu speech translation SDK, which Maven Central does not serve: only the members the app calls.
// One answer to TransAsrClient.OnRecognizeListener: error 0 with the recognized and translated text, else an error.
package com.baidu.translate.asr.data;

public class RecognitionResult {
    public final String id;
    public final String asrResult;
    public final String transResult;
    public final int error;
    public final String errorMsg;

    public RecognitionResult(String id, String asrResult, String transResult, int error, String errorMsg) {
        this.id = id;
        this.asrResult = asrResult;
        this.transResult = transResult;
        this.error = error;
        this.errorMsg = errorMsg;
    }
}
