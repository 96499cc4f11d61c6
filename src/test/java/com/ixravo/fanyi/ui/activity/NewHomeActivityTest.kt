/*
 * Covers the home screen's free-use counter, its VIP gate, and its pages after the activity is
 * recreated. The free count is kept in SpUtil under "free_count_k" and shared by every test, so
 * @After logs out and sets it back to zero. Translating while logged out uses one free
 * translation. Once hasFreeCount reports none, the next tap on translate shows UpVipDialog
 * instead. That dialog's open-VIP button sends a logged-out user to the sign-in screen.
 */
package com.ixravo.fanyi.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.account.api.SpUtil
import app.dialog.UpVipDialog
import app.test.AccountKit
import app.test.TransKit
import com.gardalix.module.activity.UserSignActivity
import com.ixravo.fanyi.R
import com.renlalio.baselibrary.bean.LoginBean
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NewHomeActivityTest {

    @After
    fun reset() {
        AccountKit.logOut()
        SpUtil.instance.putInt("free_count_k", 0)
    }

    @Test
    fun theLastFreeTranslationIsCountedThenTheVipGateAsksToLogIn() {
        AccountKit.logOut()
        val home = TransKit.home()
        // From two, one translation brings the count to three, at which hasFreeCount already
        // reports none.
        SpUtil.instance.putInt("free_count_k", 2)
        TransKit.tab(home, R.id.tab_text4)
        home.findViewById<EditText>(R.id.inputText).setText("你好")
        val translate = home.findViewById<View>(R.id.stopTran)
        translate.performClick()
        TransKit.started(TranslationResultActivity::class.java)
        assertFalse(NewHomeActivity.hasFreeCount())

        // This tap is refused before any translation and shows the gate instead.
        translate.performClick()
        val gate = ShadowDialog.getLatestDialog()
        assertTrue(gate is UpVipDialog && gate.isShowing)
        gate.findViewById<View>(R.id.go_to_open_vip).performClick()
        TransKit.started(UserSignActivity::class.java)
        // The toast asks the user to log in first, and the gate is dismissed once it has sent them
        // on.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertFalse(gate.isShowing)
    }

    @Test
    fun theScreenRebuiltAfterRotationKeepsItsPagesWorking() {
        // recreate() destroys and rebuilds the activity as a configuration change would, so the
        // pages used below are the restored ones.
        val home = TransKit.homeController().setup().recreate().get()
        home.findViewById<View>(R.id.full_back).performClick() // back from a photo result to the preview
        TransKit.tab(home, R.id.tab_text3)
        home.findViewById<EditText>(R.id.srcText).setText("こんにちは")
        home.findViewById<View>(R.id.start_sb_btn).performClick()
        val label = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.language_type_text)
        // Detection answers later, so the test waits for the dialog label to read Japanese.
        TransKit.waitFor("detected language") { label.text.toString() == "日语" }
    }

    @Test
    fun onlyAVipWhoseTimeIsStillToComeUsesNoFreeCount() {
        // A VIP flag with an expiry far ahead makes countFreeUse leave the count alone, so 3 stays
        // 3.
        LoginBean.updateUserInfo(JSONObject().put("id", 7).put("vip", 1).put("vipexpiretime", "2099-01-01 00:00:00").toString())
        SpUtil.instance.putInt("free_count_k", 3)
        NewHomeActivity.countFreeUse()
        assertEquals(3, SpUtil.instance.getInt("free_count_k", 0))
        // The same flag with a past expiry counts as a plain user, so the count goes from 3 to 4.
        LoginBean.updateUserInfo(JSONObject().put("id", 7).put("vip", 1).put("vipexpiretime", "2000-01-01 00:00:00").toString())
        NewHomeActivity.countFreeUse()
        assertEquals(4, SpUtil.instance.getInt("free_count_k", 0))
    }
}
