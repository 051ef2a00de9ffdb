/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or "" if the MD5 algorithm is
 * unavailable.
 */
package com.example.goodlesson.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @function 生成md5加密字符串
 */

public class MD5Utils {


    public static String MD5(String str) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
        byte[] md5Bytes = md5.digest(str.getBytes());
        StringBuffer hexValue = new StringBuffer("");
        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking with 0xff maps signed bytes to 0–255, so -1 becomes 255 ("ff"). Values below
            // 16 get a leading 0, so each byte takes two characters.
            int val = ((int) md5Bytes[i]) & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }

        return hexValue.toString();
    }


}
