/*
 * Encrypts a string with AES in CBC mode with PKCS7 padding and returns one-line Base64. The key
 * lives in static fields set through setKey or setKeys and shared by every caller.
 */
package cn.melvirio.aframework.response;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    /**
     * appKey is stored here but never read by encrypt.
     */
    public static String appKey = "";
    public static String aesKey = "";

    public static String encrypt(String content) throws NullPointerException {
        String value = content;
        try {
            // With no key set, the content is returned unchanged.
            if (TextUtils.isEmpty(aesKey)) {
                return content;
            }
            SecretKeySpec key = buildKey(aesKey);
            byte[] bytes = value.getBytes("UTF-8");
            // The IV is 16 zero bytes on every call, one AES block, so the same text and key
            // always give the same output.
            byte[] iv = new byte[16];
            Arrays.fill(iv, (byte) 0x00);
            IvParameterSpec spec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, spec);
            // Base64.DEFAULT breaks lines every 76 characters; removing the newlines gives a
            // single-line string.
            return Base64.encodeToString(cipher.doFinal(bytes), Base64.DEFAULT).replace("\n", "");
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        // Reached after any caught crypto or encoding exception, so failures return the input
        // unencrypted. A null content with a key set throws NullPointerException at getBytes
        // instead.
        return value;
    }

    /**
     * Copies the key's UTF-8 bytes into a 32-byte zeroed buffer, so the key is always 256 bits.
     * For example, "abc" gives 3 bytes followed by 29 zeros, and a 40-byte key keeps only its
     * first 32 bytes.
     */
    private static SecretKeySpec buildKey(String key) throws UnsupportedEncodingException {
        byte[] fill = new byte[32];
        Arrays.fill(fill, (byte) 0x00);
        byte[] rawKey = key.getBytes("UTF-8");
        System.arraycopy(rawKey, 0, fill, 0, rawKey.length < 32 ? rawKey.length : 32);
        return new SecretKeySpec(fill, "AES");
    }

    /**
     * Uses one value as both the app key and the AES key.
     */
    public static void setKey(String key) {
        setKeys(key, key);
    }

    public static void setKeys(String appKey, String aesKey) {
        AesUtils.appKey = appKey;
        AesUtils.aesKey = aesKey;
    }
}
