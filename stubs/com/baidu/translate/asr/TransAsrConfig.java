// Stand-in for the Baidu speech translation SDK, which Maven Central does not serve: only the members the app calls.
package com.baidu.translate.asr;

public class TransAsrConfig {
    final String appId;
    final String secretKey;
    boolean autoPlayTts = true;

    public TransAsrConfig(String appId, String secretKey) {
        this.appId = appId;
        this.secretKey = secretKey;
    }

    /** The stand-in speaks nothing aloud either way; TtsManager reads results aloud in the app. */
    public void setAutoPlayTts(boolean autoPlayTts) {
        this.autoPlayTts = autoPlayTts;
    }
}
