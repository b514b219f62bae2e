/*
 * Hashes a string's UTF-8 bytes with MD5 and returns lowercase hex, or an empty string if the
 * algorithm or charset lookup fails.
 */
package com.valbevik.zspfsc.service.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @Description : MD5
 */
public class Md5Utils {

    public static String md5(String str) {

        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes("UTF-8"));
            digest = md.digest();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return "";
        }

        StringBuilder md5Str = new StringBuilder();
        for (byte d : digest) {
            // Masking to 0..255 and left-padding single hex digits gives two characters per byte,
            // 32 in all; byte 0x0a becomes "0a".
            int i = d & 0xff;
            if (Integer.toHexString(i).length() == 1) {
                md5Str.append("0").append(Integer.toHexString(i));
            } else {
                md5Str.append(Integer.toHexString(i));
            }
        }
        return md5Str.toString();
    }
}
