/*
 * Computes MD5 digests of UTF-8 text or of a file's bytes and writes them as hex. Both paths share
 * one digest factory and one hex formatter.
 */
package com.baidu.translate.ocr.g;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 as 32 lower-case hex digits.
 */
public final class HashUtil {

    public static String digest(String text) {
        MessageDigest md5 = newMd5();
        return toHex(md5.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Returns "" when the file cannot be read.
     */
    public static String digest(File file) {
        MessageDigest md5 = newMd5();
        // The file is read in 8 KiB chunks, so a large image is never held in memory whole.
        byte[] buffer = new byte[8 * 1024];
        int len;
        try (InputStream in = new FileInputStream(file)) {
            while ((len = in.read(buffer)) != -1) {
                md5.update(buffer, 0, len);
            }
        } catch (IOException e) {
            // A failed open, or a read that fails partway, gives an empty string instead of a
            // partial hash.
            return "";
        }
        return toHex(md5.digest());
    }

    private static MessageDigest newMd5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // %02x keeps the leading zero, so 0x0a becomes "0a" and each byte gives two
            // characters; a negative byte prints as its unsigned value, so -1 gives "ff".
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
