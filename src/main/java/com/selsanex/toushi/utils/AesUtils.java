/*
 * Converts text to and from Base64 strings of AES ciphertext in two families: ECB with PKCS5
 * padding, and CBC with PKCS7 padding and a fixed IV of sixteen zero bytes. Every method takes the
 * key string's UTF-8 bytes directly as the AES key and treats plaintext as UTF-8. Ciphertext is
 * Base64-encoded with the platform's default flags. A string must be decrypted with the same key
 * and the same family that encrypted it, so encryptEcb output cannot be read by decryptCbc.
 */
package com.selsanex.toushi.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    /**
     * Every failure returns null rather than throwing, despite the declared Exception. This covers
     * a null key, a key whose length is not 16, bad Base64, and a padding or key error. Each
     * prints a message first, so callers must check for null. The length check counts characters,
     * not UTF-8 bytes.
     */
    public static String decryptEcb(String encrypted, String skey) throws Exception { //解密 base64编码的 aes  key:	密钥，长度16
        try {
            //判断Key是否正确
            if (skey == null) {
                System.out.print("Key为空null");
                return null;
            }
            // 判断Key是否为16位
            if (skey.length() != 16) {
                System.out.print("Key长度不是16位");
                return null;
            }

            byte[] raw = skey.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] input = Base64.decode(encrypted, Base64.DEFAULT);//先用base64解密
            try {
                // A wrong key or corrupted input usually fails the padding check here; the inner
                // handler turns that into null.
                byte[] original = cipher.doFinal(input);
                String originalString = new String(original, "utf-8");
                return originalString;
            } catch (Exception e) {
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
            return null;
        }
    }

    /**
     * Only the two key checks return null. A null value throws NullPointerException from getBytes,
     * and any cipher failure propagates to the caller, unlike decryptEcb.
     */
    public static String encryptEcb(String value, String skey) throws Exception {  //加密为base64编码的 aes  key:	密钥，长度16
        //判断Key是否正确
        if (skey == null) {
            System.out.print("Key为空null");
            return null;
        }
        // 判断Key是否为16位
        if (skey.length() != 16) {
            System.out.print("Key长度不是16位");
            return null;
        }
        byte[] raw = skey.getBytes("utf-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(value.getBytes("utf-8"));

        // Base64.DEFAULT wraps lines at 76 characters and ends with a newline, so the result is
        // multi-line text and should not be compared with unwrapped Base64.
        return Base64.encodeToString(encrypted, Base64.DEFAULT);


    }


    /*
     * 使用AES解密base64编码的密文
     * */
    public static String decryptCbc(String content, String aesKey) {
        // Null or empty content comes back unchanged, so "" stays "" and null stays null. A
        // decode, key or padding failure prints the stack trace and returns null.
        if (TextUtils.isEmpty(content)) return content;

        byte[] contentByte;
        try {
            contentByte = Base64.decode(content, Base64.DEFAULT);
            //把密文字符串转回密文二进制流
            byte[] cipherByte = decryptCbcBytes(aesKey, contentByte);
            //把解密完成二进制流变成字符串（解密后的明文）
            String text = new String(cipherByte, "utf-8");
            return text;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 解密
     */
    private static byte[] decryptCbcBytes(String aeskey, byte[] contents) throws Exception {
        // The key length is not checked here. AES accepts 16, 24 or 32 key bytes, and for any
        // other length Cipher.init throws, which decryptCbc turns into null.
        byte[] raw = aeskey.getBytes("utf-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");

        // Both CBC helpers build the identical IV so that they stay inverse to each other;
        // changing one alone makes existing ciphertext undecryptable.
        byte[] iv = new byte[16];// CBC模式，需要一个向量iv，可增加加密算法的强度
        Arrays.fill(iv, (byte) 0x00);
        IvParameterSpec iv1 = new IvParameterSpec(iv);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv1);

        return cipher.doFinal(contents);
    }


    /**
     * 加密
     */
    public static String encryptCbc(String content, String aesKey) {
        // Same null and empty passthrough as decryptCbc. Any failure in encoding or encryption
        // prints the stack trace and returns null.
        if (TextUtils.isEmpty(content)) return content;

        try {
            byte[] cipherByte = encryptCbcBytes(aesKey, content.getBytes("utf-8"));
            return Base64.encodeToString(cipherByte, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 加密
     */
    private static byte[] encryptCbcBytes(String aesKey, byte[] content) throws Exception {
        byte[] raw = aesKey.getBytes("utf-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");//"算法/模式/补码方式"

        byte[] iv = new byte[16];// CBC模式，需要一个向量iv，可增加加密算法的强度
        Arrays.fill(iv, (byte) 0x00);
        IvParameterSpec iv1 = new IvParameterSpec(iv);

        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv1);//使用加密模式初始化 密钥

        return cipher.doFinal(content);//按单部分操作加密或解密数据，或者结束一个多部分操作。
    }
}
