/*
 * Hashes a string with MD5 and returns the digest as lowercase hexadecimal, or an empty string if
 * MD5 is unavailable.
 */
package com.dranemex.zsjztb.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    public static String MD5(String msg){
        String hexStr;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that encoding.
            md5.update(msg.getBytes());
            byte[] bytes = md5.digest();
            int value;
            StringBuffer buffer = new StringBuffer("");
            for (int i = 0; i < bytes.length; i++) {
                value = bytes[i];
                // Java bytes are signed, so adding 256 maps -1..-128 to 255..128. Values under 16
                // get a leading zero, e.g. 10 becomes "0a", which keeps the result at 32
                // characters.
                if (value < 0) value = 256 + value;
                if (value < 16){
                    buffer.append("0");
                }
                buffer.append(Integer.toHexString(value));
            }

            hexStr = buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            hexStr = "";
        }
        return hexStr;
    }
}
