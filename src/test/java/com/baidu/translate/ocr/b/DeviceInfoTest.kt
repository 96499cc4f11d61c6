/*
 * Round-trips a DeviceInfo record through its JSON form and lists inputs that fromJson turns down
 * by returning null.
 */
package com.baidu.translate.ocr.b

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceInfoTest {

    @Test
    fun recordRoundTripsAndIncompleteOnesAreRefused() {
        val info = DeviceInfo(0).apply { deviceId = "9F86D081884C7D65"; imei = "" }
        val back = DeviceInfo.fromJson(info.toJson())!!
        // An empty imei comes back as an empty string, not null.
        assertEquals(listOf(info.deviceId, ""), listOf(back.deviceId, back.imei))
        assertEquals(info.toJson(), back.toJson())
        val old = """{"deviceid":"A1","imei":"860000","ver":1}"""
        // A ver 1 record comes back as the same JSON text, so key order and the ver value are
        // kept.
        assertEquals(old, DeviceInfo.fromJson(old)!!.toJson())

        // Each bad input is also passed as the assertion message, so a failure names the string
        // that slipped through.
        for (bad in listOf(null, "", "{}", "not json", """{"deviceid":"","imei":"","ver":2}""", """{"deviceid":"A1","ver":2}""")) {
            assertNull(bad, DeviceInfo.fromJson(bad))
        }
    }
}
