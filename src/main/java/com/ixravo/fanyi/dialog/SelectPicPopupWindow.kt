package com.ixravo.fanyi.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixravo.fanyi.R
import com.ixravo.fanyi.adapter.LanguageAdapter
import com.ixravo.fanyi.bean.LanguageCL
import com.ixravo.fanyi.ui.fragment.PhotoTranslationFragment

/**
 * The language pair picker: source languages on the left, target languages on the right. A choice
 * sets LanguageCL and tells the listener the language's name. The listener given here hears show
 * and dismiss too when it is a PopupListener, besides one set with setOnPopupListener.
 */
class SelectPicPopupWindow(context: Context, private val languageListener: LanguageListener) :
    PopupWindow(
        LayoutInflater.from(context).inflate(R.layout.pop_select_language, null),
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true
    ) {

    interface PopupListener {
        fun onPopupShow()
        fun onPopupDismiss()
    }

    interface LanguageListener {
        fun onFromLanguageChosen(language: String?)
        fun onToLanguageChosen(language: String?)
    }

    /**
     * Null when the listener is not also a PopupListener.
     */
    private val ownerListener = languageListener as? PopupListener
    private var popupListener: PopupListener? = null
    private val leftList: RecyclerView = contentView.findViewById(R.id.leftLanguageRecyclerView)
    private val rightList: RecyclerView = contentView.findViewById(R.id.rightLanguageRecyclerView)
    private var fromAdapter: LanguageAdapter? = null
    private var toAdapter: LanguageAdapter? = null

    init {
        // A background lets a touch outside the popup dismiss it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        leftList.layoutManager = LinearLayoutManager(context)
        rightList.layoutManager = LinearLayoutManager(context)
        // Runs however the popup closes, a touch outside included.
        setOnDismissListener {
            listeners().forEach { it.onPopupDismiss() }
        }
    }

    /**
     * distinct() keeps one listener from hearing an event twice when it is both the owner and the
     * one set later.
     */
    private fun listeners(): List<PopupListener> = listOfNotNull(ownerListener, popupListener).distinct()

    fun setOnPopupListener(listener: PopupListener?) {
        popupListener = listener
    }

    /**
     * Replaces both adapters. Until this runs the lists are empty and showing skips the ticks.
     */
    fun setLanguages(languages: List<PhotoTranslationFragment.CountryItem>) {
        fromAdapter = LanguageAdapter(languages, LanguageCL.currentFromLanguage, true).apply {
            setOnLanguageSelectListener(object : LanguageAdapter.OnLanguageSelectListener {
                override fun onLanguageSelected(country: String, language: String) {
                    // LanguageCL keeps the language argument, while the listener is handed the
                    // country one.
                    LanguageCL.currentFromLanguage = language
                    languageListener.onFromLanguageChosen(country)
                }
            })
        }
        toAdapter = LanguageAdapter(languages, LanguageCL.currentToLanguage, false).apply {
            setOnLanguageSelectListener(object : LanguageAdapter.OnLanguageSelectListener {
                override fun onLanguageSelected(country: String, language: String) {
                    LanguageCL.currentToLanguage = language
                    languageListener.onToLanguageChosen(country)
                }
            })
        }
        leftList.adapter = fromAdapter
        rightList.adapter = toAdapter
    }

    /**
     * true gives the red look of the pages other than the photo page, false the photo page's dark
     * one, matching the title bar the home screen sets with it.
     */
    fun setRedLook(redLook: Boolean) {
        contentView.findViewById<View>(R.id.pop_layout)
            .setBackgroundColor(Color.parseColor(if (redLook) "#FFF13E3E" else "#FF1E1E1E"))
    }

    /**
     * The ticks follow the current pair, which a swap may have changed since the last show.
     */
    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        fromAdapter?.selectLanguage(LanguageCL.currentFromLanguage)
        toAdapter?.selectLanguage(LanguageCL.currentToLanguage)
        super.showAtLocation(parent, gravity, x, y)
        // Listeners hear of the show only once the popup is up.
        listeners().forEach { it.onPopupShow() }
    }
}
