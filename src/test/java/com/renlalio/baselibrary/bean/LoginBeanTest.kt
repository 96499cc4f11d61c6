/*
 * Checks how LoginBean decides VIP status and trial eligibility from a stored login answer, and
 * that AppSettings.isVip follows it. Each case writes user JSON through updateUserInfo, and @After
 * clears it so later tests start logged out.
 */
package com.renlalio.baselibrary.bean

import app.main.AppSettings
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginBeanTest {

    @After
    fun logOut() = LoginBean.updateUserInfo("")

    /** Stores a user as a login answer does: isVip, canByTryVip. */
    private fun rules(id: Long, vip: Int, expiry: String): List<Boolean> {
        LoginBean.updateUserInfo(JSONObject().put("id", id).put("vip", vip).put("vipexpiretime", expiry).toString())
        return listOf(LoginBean.isVip, LoginBean.canByTryVip())
    }

    @Test
    fun vipNeedsAUserAndAnExpiryStillToComeAndOnlyNonVipsMayTry() {
        assertEquals(listOf(true, false), rules(5, 1, "2099-12-31 23:59:59"))
        assertTrue(AppSettings.isVip)
        // A past expiry ends VIP, but the vip flag still rules out the trial.
        assertEquals(listOf(false, false), rules(5, 1, "2001-01-01 00:00:00"))
        // A date without a time is not taken as an expiry, so the user is not VIP.
        assertEquals(listOf(false, false), rules(5, 1, "2099-12-31"))
        // User id 0 counts as no user: not VIP, yet allowed the trial.
        assertEquals(listOf(false, true), rules(0, 1, "2099-12-31 23:59:59"))
        assertEquals(listOf(false, true), rules(5, 0, ""))
        assertFalse(AppSettings.isVip)

        // An empty answer clears the stored user: no live value, no VIP, and the trial is allowed.
        LoginBean.updateUserInfo("")
        assertNull(LoginBean.getLiveData().value)
        assertFalse(LoginBean.isVip)
        assertTrue(LoginBean.canByTryVip())
    }
}
