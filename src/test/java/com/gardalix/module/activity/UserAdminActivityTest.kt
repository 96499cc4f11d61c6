/*
 * Logs in, opens the user centre, and checks which screen each entry starts and with which extras.
 * It then confirms the terminate dialog, which sends a close-contract request to the server. For
 * this account, which has no auto-renewal, the answer is a second dialog saying there is nothing
 * to cancel.
 */
package com.gardalix.module.activity

import android.content.DialogInterface
import android.view.View
import app.test.AccountKit
import app.test.TransKit
import com.gardalix.module.R
import com.renlalio.baselibrary.ui.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class UserAdminActivityTest {

    @After
    fun logOut() = AccountKit.logOut()

    @Test
    fun linksOpenTheirScreensAndTerminateAsksTheCloseContractService() {
        AccountKit.logIn()
        val admin = Robolectric.buildActivity(UserAdminActivity::class.java).setup().get()
        // Clicks a view and takes the intent it started off the shadow's queue, so each check sees
        // only its own click.
        fun open(id: Int) = admin.findViewById<View>(id).performClick().let { shadowOf(admin).nextStartedActivity }
        assertEquals(KeFuActivity::class.java.name, open(R.id.feedBack).component!!.className)
        assertEquals(FeedBackActivity::class.java.name, open(R.id.userFeedBack).component!!.className)
        val privacy = open(R.id.privacy)
        assertEquals(WebViewActivity::class.java.name, privacy.component!!.className)
        // The privacy entry opens WebViewActivity with type_key 1, while the more screen's own
        // WebViewActivity check uses 0.
        assertEquals(1, privacy.getIntExtra("type_key", -1))
        val more = open(R.id.more)
        assertEquals(MoreActivity::class.java.name, more.component!!.className)
        // The more entry sets the sign extra to true.
        assertTrue(more.getBooleanExtra("sign", false))
        assertEquals(NewOpenVipActivity::class.java.name, open(R.id.open_vip).component!!.className)

        admin.findViewById<View>(R.id.terminate).performClick()
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The answer comes on another thread, so the test pumps the looper until a new dialog
        // replaces the confirm one.
        TransKit.waitFor("the close-contract answer") { ShadowAlertDialog.getLatestAlertDialog() !== confirm }
        assertEquals("当前账号未开通自动续费，无需解约", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }
}
