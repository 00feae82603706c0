/*
 * Computes the MD5 of a string's UTF-8 bytes as 32 lowercase hex characters, through one shared
 * instance.
 */
package com.obneria.foundation.config.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 计算字符串(UTF-8)的MD5，结果为小写十六进制
 */
public final class MD5 {
    private static final MD5 INSTANCE = new MD5();
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private MD5() {
    }

    public static MD5 getInstance() {
        return INSTANCE;
    }

    public String getMD5String(String content) {
        // A null input gives null rather than the digest of an empty string.
        if (content == null) {
            return null;
        }
        MessageDigest digest;
        try {
            // A new MessageDigest per call keeps the shared instance usable from several threads,
            // since a MessageDigest holds state while it digests.
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] bytes = digest.digest(content.getBytes(StandardCharsets.UTF_8));
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The high four bits become the first character and the low four the second; for the
            // byte 0xA5, (-91 >> 4) & 0xf is 10, giving 'a', and -91 & 0xf is 5, giving "a5".
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            chars[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(chars);
    }

}
