/*
 * Computes MD5 digests and renders them as 32-character lowercase hex, either from a string's
 * bytes in the platform default charset or directly from a byte array. The two public methods
 * produce the same digits by different hex routines. On failure, md5 returns an empty string and
 * md5OfBytes returns null.
 */
package com.galbevex.swy.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class Md5Util {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5','6', '7', '8', '9', 'a', 'b','c', 'd', 'e', 'f'};
    /**
     * 对字符串md5加密
     */
    public static String md5(String str) {
        // Stays empty if anything throws, including on a null argument, because str.getBytes()
        // runs inside the try.
        String resultStr = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes()); // 对传入的字符串进行md5运算
            byte[] byteDigest = md.digest(); // 生成16个长度的byte[]
            for (int i = 0; i < byteDigest.length; i++) {
                // 转16进制字符
                String strHex = Integer.toHexString(byteDigest[i] & 0xFF);
                // toHexString drops leading zeros, so a byte such as 0x0A gives "a" and is padded
                // to "0a" to keep two characters per byte.
                if (strHex.length() == 1) {
                    resultStr = resultStr + "0" + strHex;
                } else {
                    resultStr = resultStr + strHex;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    /***
     * 按指定编码获取字节，编码为空时使用默认编码
     */
    private static byte[] getBytesWithCharset(String data, String charset){
        // A null or empty charset falls back to the platform default. An unknown charset name is
        // rethrown as an unchecked RuntimeException that carries the name.
        byte[] bytes = null;
        if(charset == null || "".equals(charset)) {
            bytes = data.getBytes();
        }else {
            try {
                bytes = data.getBytes(charset);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("MD5签名过程中出现错误,指定的编码集不对,您目前指定的编码集是:" + charset);
            }
        }
        return bytes;
    }

    /**
     * 直接转bytes进行MD5摘要
     */
    public static String md5OfBytes(byte[] bytes) {
        String result = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            byte[] md5Bytes = md.digest();

            int j = md5Bytes.length;
            char[] str = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md5Bytes[i];
                // Each byte yields two hex digits, high nibble first. The & 0xf after >>> discards
                // the sign-extended bits, so -1 (0xFF) maps to "ff".
                str[k++] = HEX_DIGITS[(byte0 >>> 4) & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            result = new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

}
