/*
 * Hex MD5 of a string's UTF-8 bytes.
 */
package com.sylator.toolutils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5Util {

    private MD5Util() {
    }

    /**
     * @return 字符串 UTF-8 字节的 MD5, 32 位小写十六进制
     */
    public static String getMD5String(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps the signed byte to 0..255, so -1 prints as ff, and %02x pads 10 to
                // 0a; 16 digest bytes give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Java requires MD5 and UTF-8 on every platform, so these exceptions are rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
