package app.speech

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import app.main.AppSettings
import java.util.Locale

/**
 * Reads text aloud through the system TextToSpeech engine, created on first use.
 */
object TtsManager {
    /**
     * Language codes of the app (Baidu style) and the locales spoken for them.
     */
    private val locales = mapOf(
        "zh" to Locale.CHINA,
        "en" to Locale.US,
        "jp" to Locale.JAPAN,
        "kor" to Locale.KOREA,
        "fra" to Locale.FRANCE,
        "de" to Locale.GERMANY,
        "it" to Locale.ITALY,
        "spa" to Locale("es", "ES"),
        "pt" to Locale("pt", "PT"),
        "ru" to Locale("ru", "RU")
    )

    private var tts: TextToSpeech? = null
    /**
     * The next engine bumps it, so the late init callback of a released one changes nothing.
     */
    private var generation = 0
    /**
     * initDone means the init callback came; ready means it came with SUCCESS.
     */
    private var initDone = false
    private var ready = false
    /**
     * Only one waiting action; a newer speak replaces it.
     */
    private var pending: (() -> Unit)? = null
    private var nextId = 0
    private val stopCallbacks = HashMap<String, () -> Unit>()
    private val startCallbacks = HashMap<String, () -> Unit>()

    private fun engine(): TextToSpeech {
        tts?.let { return it }
        val gen = ++generation
        return TextToSpeech(AppSettings.application) { status ->
            // An engine released before it came up is ignored.
            if (gen == generation) {
                initDone = true
                // A failed init still sets initDone and runs pending, which then calls onStop.
                ready = status == TextToSpeech.SUCCESS
                val action = pending
                pending = null
                action?.invoke()
            }
        }.also {
            // Set before init completes, so no utterance can start without it.
            it.setOnUtteranceProgressListener(progressListener)
            tts = it
        }
    }

    private val progressListener = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String) {
            AppSettings.mainHandler.post { startCallbacks.remove(utteranceId)?.invoke() }
        }

        override fun onDone(utteranceId: String) {
            finish(utteranceId)
        }

        @Deprecated("Deprecated in Java")
        override fun onError(utteranceId: String) {
            finish(utteranceId)
        }

        override fun onStop(utteranceId: String, interrupted: Boolean) {
            finish(utteranceId)
        }
    }

    private fun finish(utteranceId: String) {
        AppSettings.mainHandler.post {
            // Removing onStart too means it never runs after the utterance has ended.
            startCallbacks.remove(utteranceId)
            stopCallbacks.remove(utteranceId)?.invoke()
        }
    }

    /**
     * A code the app knows a locale for. Once the engine is up it must also have a voice for it.
     */
    fun isSupportedLanguage(code: String): Boolean {
        val locale = locales[code] ?: return false
        // Also starts the engine when none exists.
        val engine = engine()
        // Before the engine is up any mapped code counts. LANG_AVAILABLE and the country and
        // variant results are all 0 or more; missing or unsupported are negative.
        return !ready || engine.isLanguageAvailable(locale) >= TextToSpeech.LANG_AVAILABLE
    }

    /**
     * Speaks the text in place of anything still being spoken; that earlier text gets its onStop.
     * onStart and onStop run on the main thread, and onStop also when the engine cannot speak.
     */
    fun speak(text: String, onStart: () -> Unit, onStop: () -> Unit) {
        val engine = engine()
        val action = {
            if (!ready) {
                onStop()
            } else {
                val id = "tts_" + nextId++
                startCallbacks[id] = onStart
                stopCallbacks[id] = onStop
                // Text with none of those scripts keeps the language set for an earlier text.
                localeOf(text)?.let { engine.setLanguage(it) }
                // QUEUE_FLUSH interrupts the current utterance, whose onStop then comes through
                // the listener.
                val result = engine.speak(text, TextToSpeech.QUEUE_FLUSH, Bundle(), id)
                if (result != TextToSpeech.SUCCESS) {
                    // The engine will send no progress for a refused utterance, so onStop is
                    // posted here.
                    finish(id)
                }
            }
        }
        if (initDone) {
            action()
        } else {
            // The engine is still starting: speak once it is up, dropping an earlier waiting text.
            pending = action
        }
    }

    /**
     * Picks the voice by script: kana Japanese, Hangul Korean, Han Chinese, Cyrillic Russian. Other
     * text keeps the engine's current language.
     */
    private fun localeOf(text: String): Locale? {
        var han = false
        var cyrillic = false
        for (c in text) {
            // Kana or Hangul decide at once, e.g. "東京です" is Japanese though Han comes first.
            when (Character.UnicodeBlock.of(c)) {
                Character.UnicodeBlock.HIRAGANA, Character.UnicodeBlock.KATAKANA -> return locales["jp"]
                Character.UnicodeBlock.HANGUL_SYLLABLES, Character.UnicodeBlock.HANGUL_JAMO -> return locales["kor"]
                Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS -> han = true
                Character.UnicodeBlock.CYRILLIC -> cyrillic = true
            }
        }
        return when {
            han -> locales["zh"]
            cyrillic -> locales["ru"]
            else -> null
        }
    }

    /**
     * Stops speaking and shuts the engine down; the next call starts a new one.
     */
    fun release() {
        tts?.let {
            it.stop()
            it.shutdown()
        }
        tts = null
        initDone = false
        ready = false
        pending = null
        // Copied before clearing, so a callback that calls speak cannot change the map being
        // walked. The stop() above finds the maps empty, so each onStop runs once.
        val stops = stopCallbacks.values.toList()
        startCallbacks.clear()
        stopCallbacks.clear()
        stops.forEach { it() }
    }
}
