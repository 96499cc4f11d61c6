package com.ixravo.fanyi.ui.fragment

import android.util.Size
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CameraFragmentTest {

    @Test
    fun previewSizeHasThePictureShapeFitsTheCapsAndCoversTheViewIfItCan() {
        val camera = CameraFragment(0)
        // All sizes but 1280x720 are 4:3, so 1280x720 is never chosen.
        val sizes = arrayOf(Size(1920, 1440), Size(1440, 1080), Size(1280, 960), Size(1280, 720), Size(640, 480))
        // The picture shape sets the 4:3 ratio the chosen size must have.
        val shape = Size(4000, 3000)
        // The smallest of the 4:3 sizes within 1920x1080 that covers the view.
        assertEquals(Size(1280, 960), camera.chooseOptimalSize(sizes, 1000, 700, 1920, 1080, shape))
        // None covers it: the largest that fits.
        assertEquals(Size(1440, 1080), camera.chooseOptimalSize(sizes, 1500, 1200, 1920, 1080, shape))
        // None fits the caps: the first size.
        assertEquals(Size(1920, 1440), camera.chooseOptimalSize(sizes, 100, 100, 600, 400, shape))
    }
}
