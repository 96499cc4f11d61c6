/*
 * Hosts the four-page translator home screen: a ViewPager of photo, voice, language-type and text
 * fragments sits under a ViewSwitcher title bar and four tab labels. Tab clicks and page swipes
 * both go through updateTabStyle and selectTab, which keep the highlighted label, the visible
 * language icon and selectedTab in step with the pager. One SelectPicPopupWindow is created in
 * initViews and reused. While it shows, currentTab decides which icon is marked selected, and
 * language picks update the title texts and ask the photo fragment to restore its captured result.
 * Permission callbacks either restart the camera preview or build the pager, and the companion
 * object keeps a free-use counter in SpUtil and looks up language names.
 */
package com.ixravo.fanyi.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ixravo.fanyi.R
import com.ixravo.fanyi.bean.LanguageCL
import com.ixravo.fanyi.dialog.SelectPicPopupWindow
import com.ixravo.fanyi.ui.fragment.LanguageTypeFragment
import com.ixravo.fanyi.ui.fragment.PhotoTranslationFragment
import com.ixravo.fanyi.ui.fragment.TextTranslationFragment
import com.ixravo.fanyi.ui.fragment.VoiceTranslationFragment
import com.ixravo.fanyi.ui.main.SectionsPagerAdapter
import com.renlalio.baselibrary.bean.LoginBean
import com.renlalio.baselibrary.ui.BaseActivity
import app.dialog.PermissionDialog
import com.gardalix.module.activity.SubscriptionActivity
import com.gardalix.module.activity.UserAdminActivity
import common.exit.ui.ExitDialog
import com.gyf.immersionbar.ImmersionBar
import app.main.AppSettings
import app.account.api.SpUtil

/**
 * Acts as its own click listener and as the popup's show, dismiss and language-pick listener, so
 * every interaction on this screen is handled by the methods below.
 */
class NewHomeActivity : BaseActivity(R.layout.new_activity_home), View.OnClickListener,
    SelectPicPopupWindow.PopupListener, SelectPicPopupWindow.LanguageListener {
    /**
     * Indexed by pager position 0..3 and filled in initViews; every later use dereferences with
     * !!, so initViews must run before any tab styling.
     */
    private val tabTexts = arrayOfNulls<TextView>(4)
    private var popupWindow: SelectPicPopupWindow? = null
    // Tab that opened the popup; 10 marks the rear-camera title button
    private var currentTab = 0
    /**
     * Last tab chosen by click or swipe. Choosing the same tab again (except position 2) opens the
     * language popup. The type is nullable, but every assignment here is an Int.
     */
    private var selectedTab: Int? = 0
    /**
     * Photo page of the pager. It stays null until setupViewPager runs, and the permission
     * callbacks use that to tell whether the pager has been built.
     */
    private var photoFragment: PhotoTranslationFragment? = null
    /**
     * Built on first use, only in onCreate when hasPermissions(4) is false, so no dialog object is
     * made while that permission is held.
     */
    private val permissionDialog by lazy {
        PermissionDialog(this).apply {
            configure(R.layout.dialog_power, 4)
        }
    }

    /**
     * Clears the selected state of whichever icon onPopupShow marked, chosen by currentTab; tab 2
     * has no icon, so nothing changes for it.
     */
    override fun onPopupDismiss() {
        when (currentTab) {
            0 -> findViewById<ImageButton>(R.id.language_choice_image).isSelected = false
            1 -> findViewById<ImageView>(R.id.language_choice_image2).isSelected = false
            3 -> findViewById<ImageView>(R.id.language_choice_image4).isSelected = false
            10 -> {
                findViewById<ImageView>(R.id.hou_zhi_top_btn_icon).isSelected = false
                // Detaches the activity as popup listener only in the title-button case;
                // onPopupShow attaches it again when currentTab is 10.
                popupWindow?.setOnPopupListener(null)
                // Later popups open from the current tab's icon again.
                currentTab = selectedTab ?: 0
            }
        }
    }

    /**
     * Shows the picked target language text as given, lets the photo page re-render its last
     * capture with it, then closes the popup.
     */
    override fun onToLanguageChosen(language: String?) {
        findViewById<TextView>(R.id.top_title_toLanguageTitle).text = language
        photoFragment?.restoreCapturedResult()
        popupWindow?.dismiss()
    }

    override fun onFromLanguageChosen(language: String?) {
        findViewById<TextView>(R.id.top_title_fromLanguageTitle).text = language
        photoFragment?.restoreCapturedResult()
        popupWindow?.dismiss()
    }

    /**
     * Mirror of onPopupShow's counterpart: marks the icon of the tab that opened the popup, or the
     * title-button icon when currentTab is 10.
     */
    override fun onPopupShow() {
        when (currentTab) {
            0 -> findViewById<ImageButton>(R.id.language_choice_image).isSelected = true
            1 -> findViewById<ImageView>(R.id.language_choice_image2).isSelected = true
            3 -> findViewById<ImageView>(R.id.language_choice_image4).isSelected = true
            10 -> {
                findViewById<ImageView>(R.id.hou_zhi_top_btn_icon).isSelected = true
                popupWindow?.setOnPopupListener(this)
            }
        }
    }

    /**
     * If the pager was never built, photoFragment is still null and the pager is built now.
     * Otherwise the camera preview restarts, unless it is already running.
     */
    override fun onPermissionsGranted() {
        super.onPermissionsGranted()
        photoFragment?.let { fragment ->
            if (!fragment.isPreviewing()) {
                fragment.restartPreview()
            }
        } ?: setupViewPager()
    }

    /**
     * If the pager exists, this behaves like the granted path. Otherwise it builds the pager when
     * hasPermissions(0) still holds, or shows a dialog built from dialog_one_power.
     */
    override fun onPermissionsDenied() {
        super.onPermissionsDenied()
        photoFragment?.let { fragment ->
            if (!fragment.isPreviewing()) {
                fragment.restartPreview()
            }
        } ?: run {
            if (hasPermissions(0)) {
                setupViewPager()
            } else {
                PermissionDialog(this).run {
                    configure(R.layout.dialog_one_power, 0)
                    show()
                }
            }
        }
    }

    /**
     * Back never finishes the activity directly; it only shows ExitDialog.
     */
    override fun onBackPressed() {
        ExitDialog(this).show()
    }

    /**
     * The three language icons and the rear-camera title button all open the same popup. The title
     * button first sets currentTab to 10, so show and dismiss then act on its icon.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tab_text1 -> selectTab(0, false)
            R.id.tab_text2 -> selectTab(1, false)
            R.id.tab_text3 -> selectTab(2, false)
            R.id.tab_text4 -> selectTab(3, false)
            R.id.language_choice_image -> showLanguagePopup()
            R.id.language_choice_image2 -> showLanguagePopup()
            R.id.language_choice_image4 -> showLanguagePopup()
            // Passing 0 makes showNextView return the photo page to preview before it flips the
            // title bar.
            R.id.full_back -> showNextView(0)
            R.id.fan_Icon -> swapLanguages()
            R.id.into_user_mou -> openUserCenter()
            R.id.hou_zhi_top_btn1 -> {
                currentTab = 10
                showLanguagePopup()
            }
        }
    }

    /**
     * Views and the pager are built before the permission dialog is shown. SubscriptionActivity
     * opens on top only when LoginBean.canByTryVip() is true.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        if (!hasPermissions(4)) {
            permissionDialog.showDialog()
        }
        if (LoginBean.canByTryVip()) {
            startActivity(Intent(this, SubscriptionActivity::class.java))
        }
        setupViewPager()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Enlarges the chosen label to 18dip at alpha 0.9 and shrinks the others to 14dip at 0.5,
     * shows only that tab's language icon (none on tab 2), then records the selection. Example:
     * swiping to page 3 makes tab_text4 18dip and leaves only language_choice_image4 visible.
     */
    private fun updateTabStyle(tabIndex: Int, fromSwipe: Boolean) {
        for (i in tabTexts.indices) {
            if (i == tabIndex) {
                tabTexts[i]!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                tabTexts[i]!!.alpha = 0.9f
            } else {
                tabTexts[i]!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                tabTexts[i]!!.alpha = 0.5f
            }
        }

        when (tabIndex) {
            0 -> {
                findViewById<ImageButton>(R.id.language_choice_image).visibility =
                    View.VISIBLE
                findViewById<ImageView>(R.id.language_choice_image2).visibility = View.GONE
                findViewById<ImageView>(R.id.language_choice_image4).visibility = View.GONE
            }
            1 -> {
                findViewById<ImageButton>(R.id.language_choice_image).visibility = View.GONE
                findViewById<ImageView>(R.id.language_choice_image2).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.language_choice_image4).visibility = View.GONE
            }
            2 -> {
                findViewById<ImageButton>(R.id.language_choice_image).visibility = View.GONE
                findViewById<ImageView>(R.id.language_choice_image2).visibility = View.GONE
                findViewById<ImageView>(R.id.language_choice_image4).visibility = View.GONE
            }
            3 -> {
                findViewById<ImageButton>(R.id.language_choice_image).visibility = View.GONE
                findViewById<ImageView>(R.id.language_choice_image2).visibility = View.GONE
                findViewById<ImageView>(R.id.language_choice_image4).visibility =
                    View.VISIBLE
            }
        }
        // fromSwipe is passed on so that selectTab does not set the pager item the swipe already
        // chose.
        selectTab(tabIndex, fromSwipe)
    }

    /**
     * selectedTab must be read before it is overwritten. Re-tapping the current tab, for example
     * tab 1 while selectedTab is 1, opens the language popup, but tab 2 never does. Clicks move
     * the pager; swipes have already moved it.
     */
    private fun selectTab(position: Int, fromSwipe: Boolean) {
        if (selectedTab == position && position != 2) {
            showLanguagePopup()
        }
        if (!fromSwipe) {
            findViewById<ViewPager>(R.id.view_pager).currentItem = position
        }
        selectedTab = position
    }

    /**
     * Unlike the popup callbacks, which show text as given, this path swaps the codes stored in
     * LanguageCL. It then turns them into names through languageNameFromCode and re-renders the
     * photo result.
     */
    private fun swapLanguages() {
        val tempLanguage = LanguageCL.currentFromLanguage
        LanguageCL.currentFromLanguage = LanguageCL.currentToLanguage
        LanguageCL.currentToLanguage = tempLanguage
        updateLanguageTitles()
        photoFragment?.restoreCapturedResult()
    }

    private fun setupViewPager() {
        // initViews creates popupWindow before its own setupViewPager call, so the popup gets the
        // full countries list each time the pager is built.
        popupWindow?.setLanguages(PhotoTranslationFragment.countries.toList())

        val fragments: MutableList<Fragment> = ArrayList()
        // After a rotation the pager shows the restored pages, so the restored photo page is kept.
        photoFragment = supportFragmentManager.fragments.filterIsInstance<PhotoTranslationFragment>().firstOrNull()
            ?: PhotoTranslationFragment.createFragment()
        // This add order fixes the tab mapping: 0 photo, 1 voice, 2 language type, 3 text.
        // updateTabStyle and the page listener both rely on it.
        fragments.add(photoFragment!!)
        fragments.add(VoiceTranslationFragment.newInstance())
        fragments.add(LanguageTypeFragment.newInstance())
        fragments.add(TextTranslationFragment.newInstance())

        val sectionsPagerAdapter = SectionsPagerAdapter(this, supportFragmentManager, fragments)
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        viewPager.adapter = sectionsPagerAdapter
        // Handles swipes and programmatic page changes alike; only onPageSelected does any work.
        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                updateTabStyle(position, true)
                // The photo page uses a dark title bar and the app_back status color. Every other
                // page uses the red bar, switches the popup to its red look, and makes sure the
                // ViewSwitcher leaves the next_view child (the bar over a photo result) for the
                // title bar with the tab's language icon, putting the photo page back to preview.
                if (position == 0) {
                    // The !! relies on initViews having created the popup before any page change.
                    popupWindow!!.setRedLook(false)
                    ImmersionBar.with(this@NewHomeActivity).statusBarColorInt(
                        ContextCompat.getColor(this@NewHomeActivity, R.color.app_back)
                    ).init()
                    findViewById<ViewSwitcher>(R.id.top_title_frame).setBackgroundColor(
                        Color.parseColor("#FF1E1E1E")
                    )
                } else {
                    popupWindow!!.setRedLook(true)
                    findViewById<ViewSwitcher>(R.id.top_title_frame).setBackgroundColor(
                        Color.parseColor("#FFF13E3E")
                    )
                    ImmersionBar.with(this@NewHomeActivity).statusBarColorInt(
                        ContextCompat.getColor(this@NewHomeActivity, R.color.app_back2)
                    ).init()
                    val switcher = findViewById<ViewSwitcher>(R.id.top_title_frame)
                    // showNext runs only while next_view is shown (the title bar is pending), so a
                    // repeated selection does not toggle the switcher back.
                    if (switcher.nextView != findViewById<View>(R.id.next_view)) {
                        switcher.showNext()
                        photoFragment!!.showPreviewUi()
                    }
                }
                // Records the page so the next popup show or dismiss acts on this tab's icon,
                // replacing 10 if the title button was used last.
                currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Order matters: the popup is created before setupViewPager runs and the tab array is filled
     * before any styling, because both are later dereferenced with !!.
     */
    private fun initViews() {
        popupWindow = SelectPicPopupWindow(this, this)

        // These slide animations apply to every showNext call on the title switcher, including
        // those from showNextView and onPageSelected.
        val inAnim = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left)
        val outAnim = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right)
        val viewSwitcher = findViewById<ViewSwitcher>(R.id.top_title_frame)
        viewSwitcher.inAnimation = inAnim
        viewSwitcher.outAnimation = outAnim

        tabTexts[0] = findViewById(R.id.tab_text1)
        tabTexts[1] = findViewById(R.id.tab_text2)
        tabTexts[2] = findViewById(R.id.tab_text3)
        tabTexts[3] = findViewById(R.id.tab_text4)

        findViewById<ImageButton>(R.id.language_choice_image).setOnClickListener(this)
        findViewById<ImageView>(R.id.language_choice_image2).setOnClickListener(this)
        findViewById<ImageView>(R.id.language_choice_image4).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.into_user_mou).setOnClickListener(this)
        findViewById<ImageView>(R.id.full_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.fan_Icon).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.hou_zhi_top_btn1).setOnClickListener(this)

        for (tabText in tabTexts) {
            tabText!!.setOnClickListener(this)
        }

        // Styles tab 0 as selected to match selectedTab's initial 0, without going through
        // updateTabStyle or opening the popup.
        tabTexts[0]!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        tabTexts[0]!!.alpha = 0.9f
        setupViewPager()
    }

    private fun openUserCenter() {
        startActivity(Intent(this, UserAdminActivity::class.java))
    }

    /**
     * Reads the codes currently held in LanguageCL. A code not found in countries leaves that
     * title empty.
     */
    fun updateLanguageTitles() {
        findViewById<TextView>(R.id.top_title_fromLanguageTitle).text =
            languageNameFromCode(LanguageCL.currentFromLanguage)
        findViewById<TextView>(R.id.top_title_toLanguageTitle).text =
            languageNameFromCode(LanguageCL.currentToLanguage)
    }

    /**
     * Always anchors below the title frame, using the screen y of language_choice_image plus the
     * frame's bottom, whichever icon or button opened it. Example: an icon at y=60 with frame
     * bottom 120 places the popup 180 from the top.
     */
    private fun showLanguagePopup() {
        val languageChoiceImage = findViewById<ImageButton>(R.id.language_choice_image)
        val location = IntArray(2)
        languageChoiceImage.getLocationOnScreen(location)
        val y = location[1]
        if (popupWindow != null) {
            val outlet = findViewById<ViewSwitcher>(R.id.top_title_frame)
            popupWindow!!.showAtLocation(outlet, Gravity.TOP, 0, y + outlet.bottom)
        }
    }

    /**
     * Accepts only 0 or 1 and ignores any other value; 0 also returns the photo page to preview.
     * Either value flips the switcher to its other child, so two calls end on the starting child.
     */
    fun showNextView(nextView: Int) {
        if (nextView < 0 || nextView > 1) {
            return
        }
        if (nextView == 0) {
            photoFragment!!.showPreviewUi()
        }
        findViewById<ViewSwitcher>(R.id.top_title_frame).showNext()
    }

    companion object {
        /**
         * True while fewer than 3 uses are stored under free_count_k. A missing key reads as 0, so
         * a fresh install starts with 3 uses.
         */
        fun hasFreeCount(): Boolean {
            return SpUtil.instance.getInt(
                "free_count_k", 0
            ) < 3
        }

        /**
         * VIP users are never counted. For others the stored count is read and written back plus
         * one: for example 2 becomes 3, after which hasFreeCount returns false.
         */
        fun countFreeUse() {
            if (LoginBean.isVip) {
                return
            }
            val count: Int = SpUtil.instance.getInt(
                "free_count_k", 0
            )
            SpUtil.instance.putInt(
                "free_count_k", count + 1
            )
        }

        /**
         * True while a user is stored, whatever its VIP state.
         */
        fun isLoggedIn(): Boolean = LoginBean.getLiveData().value != null

        /**
         * Scans countries in order and returns the country text of the first entry whose language
         * equals the code, or an empty string when none matches.
         */
        fun languageNameFromCode(code: String): String {
            for (c in PhotoTranslationFragment.countries) {
                if (c.language == code) {
                    return c.country
                }
            }
            return ""
        }
    }
}
