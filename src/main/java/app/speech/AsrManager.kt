package app.speech

import android.os.Looper
import app.main.AppSettings
import com.baidu.translate.asr.TransAsrClient
import com.baidu.translate.asr.data.Language
import com.ixravo.fanyi.bean.LanguageCL
import com.ixravo.fanyi.ui.fragment.VoiceTranslationFragment

/**
 * Dictation for the text page through the speech client the voice page shares. Starting here sets
 * the client's listener; the voice page sets its own again when its view is created.
 */
object AsrManager {
    /**
     * Read on every use, so it is always the voice page's current client.
     */
    val client: TransAsrClient
        get() = VoiceTranslationFragment.asrClient

    /**
     * True from a start until its final result; a result that comes when it is false is dropped.
     */
    var listening = false

    /**
     * Starts recognizing speech in the given language code. Returns false, after onError, when the
     * speech client has no such language. onResult gets the recognized text, onError the message,
     * both on the main thread.
     */
    fun startRecognition(language: String, onResult: (String) -> Unit, onError: (String) -> Unit): Boolean {
        // Unknown codes fail before the client or its listener is touched.
        if (Language.values().none { it.abbreviation == language }) {
            onError("暂不支持该语种的语音输入")
            return false
        }
        // Set before the listener so that its final result is accepted.
        listening = true
        client.setRecognizeListener { type, result ->
            // Type 1 is a partial result; only the final one (0) ends the session.
            if (type == 0 && listening) {
                // Cleared before delivering, so a second final result is dropped.
                listening = false
                val deliver = {
                    if (result.error == 0) onResult(result.asrResult ?: "")
                    else onError(result.errorMsg ?: "语音识别失败")
                }
                // The client may call back off the main thread; delivery always runs on it.
                if (Looper.myLooper() == Looper.getMainLooper()) deliver() else AppSettings.mainHandler.post { deliver() }
            }
        }
        // The target language comes from LanguageCL, not from a parameter.
        client.startRecognize(language, LanguageCL.currentToLanguage)
        return true
    }
}
