/*
 * Runs a real HTTP server on a loopback port inside the test. It records each upload's
 * Content-Type and raw body and answers with a two-line JSON body and the status the test sets.
 * The first test rebuilds the expected multipart bytes from the boundary the client chose and
 * compares them byte for byte. The second checks the status range that counts as success, a 302
 * answer, and a server that has been stopped.
 */
package com.baidu.translate.ocr.d

import com.baidu.translate.ocr.e.SignedRequest
import com.baidu.translate.ocr.f.ImagePart
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class MultipartClientTest {
    /**
     * Written on the server's thread before the response goes out, and read by the test only after
     * upload has returned.
     */
    private val received = ByteArrayOutputStream()
    private var contentType = ""
    private var status = 200
    /**
     * Port 0 lets the system pick a free port, which url reads back from the server's address.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { x ->
            contentType = x.requestHeaders.getFirst("Content-Type")
            x.requestBody.transferTo(received)
            // Two lines, so the test can see that the client joins response lines and drops the
            // newline.
            val out = "{\"a\":1}\n{\"b\":2}".toByteArray()
            x.sendResponseHeaders(status, out.size.toLong())
            x.responseBody.write(out)
            x.close()
        }
        start()
    }
    private val url = "http://127.0.0.1:${server.address.port}/pic"

    @After
    fun stop() = server.stop(0)

    @Test
    fun fileThenTextPartsAreWrittenAndTheBodyClosed() {
        // 10000 bytes cycling through all 256 values, so the file part carries binary content,
        // including CR and LF bytes.
        val picture = File.createTempFile("pic", ".jpg").apply { writeBytes(ByteArray(10000) { it.toByte() }) }
        val request = SignedRequest("app1", "secret").apply {
            putImage("image", ImagePart(picture, "image/jpeg"))
            // This part names a file that doesn't exist, and expected holds no "gone" part, so
            // such a part must leave nothing in the body.
            putImage("gone", ImagePart(File(picture.path + ".gone"), null))
            putText("q", "你好")
        }
        val response = MultipartClient().upload(url, request)
        assertEquals("{\"a\":1}{\"b\":2}", response.body)

        val b = contentType.substringAfter("multipart/form-data; boundary=")
        fun text(name: String, value: String) =
            "--$b\r\nContent-Disposition: form-data; name=\"$name\"\r\nContent-Type: text/plain;charset=utf-8\r\n" +
                "Content-Transfer-Encoding: binary\r\n\r\n$value\r\n"
        val expected = ("--$b\r\nContent-Disposition: form-data; name=\"image\"; filename=\"${picture.name}\"\r\n" +
            "Content-Type: image/jpeg\r\nContent-Transfer-Encoding: binary\r\n\r\n").toByteArray() + picture.readBytes() +
            ("\r\n" + text("appid", "app1") + text("q", "你好") + "--$b--\r\n").toByteArray(Charsets.UTF_8)
        assertArrayEquals(expected, received.toByteArray())
    }

    @Test
    fun onlyTwoHundredsSucceed() {
        // Both 200 and 299 count, while 199 and 300 just outside the range don't.
        assertEquals(listOf(false, true, true, false), listOf(199, 200, 299, 300).map { HttpResponse.isSuccessCode(it) })
        assertEquals(true, MultipartClient().upload(url, SignedRequest("a", "s")).isSuccess)

        status = 302
        val refused = MultipartClient().upload(url, SignedRequest("a", "s"))
        assertEquals(302, refused.statusCode)
        // A 302 still sends the two-line body, yet the response keeps no body for it.
        assertNull(refused.body)
        assertFalse(refused.isSuccess)

        server.stop(0)
        // With the server stopped the connection fails, so the status stays 0 and error is set
        // instead.
        val unreachable = MultipartClient().upload(url, SignedRequest("a", "s"))
        assertEquals(0, unreachable.statusCode)
        assertNotNull(unreachable.error)
        assertFalse(unreachable.isSuccess)
    }
}
