/*
 * Converts strings to and from AES ciphertext. encrypt turns UTF-8 plaintext into a Base64 string,
 * and decrypt does the reverse, using the key string's UTF-8 bytes as the AES key. Both catch
 * every exception, print it, and return null, so callers must check for null.
 */
package com.video.lizhi.utils;

import com.nextjoy.library.util.Base64Util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    // 定义一些常量
    private static final String TAG = "AESUtils";
    private static final String KEY_ALGORITHM = "AES";
    /**
     * Used by both methods. With this padding, ciphertext is always a whole number of 16-byte
     * blocks: a 5-byte plaintext becomes 16 bytes, which Base64 turns into 24 characters.
     */
    private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";
    private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;
    public static final String CODE_TYPE = "UTF-8";
    /**
     * Base64解码
     *
     * @param data Base64字符串
     * @return 解码后的字节
     */
    public static byte[] base64Decode(String data) {
        // Decoding and encoding pass the same flag 2 to Base64Util, so encrypt output can be fed
        // straight back into decrypt.
        return Base64Util.decode(data, 2);
    }



    /**
     * Base64编码
     *
     * @param data 待编码的字节
     * @return Base64字符串
     */
    public static String base64Encode(byte[] data) {
        return Base64Util.encode(data, 2);
    }


    /**
     * AES解密
     *
     * @param key     密钥
     * @param initial 初始向量（ECB 模式下不参与运算）
     * @param data    密文
     * @return 明文
     */
    public static String decrypt(String key, String initial, String data) {
        try {
            byte[] ciphertextBytes = base64Decode(data);
            // A null initial throws here and the method returns null, even though the vector is
            // never passed to init.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(initial.getBytes(CODE_TYPE));
            // AES accepts only keys of 16, 24 or 32 bytes. Any other UTF-8 length makes
            // cipher.init fail, and the method returns null.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            // A wrong key or altered data usually fails the padding check here and returns null
            // rather than garbled text.
            byte[] decryptedBytes = cipher.doFinal(ciphertextBytes);
            return new String(decryptedBytes, CHARSET_UTF8);
        } catch (Exception e) {
            handleException("decrypt", e);
            return null;
        }
    }

    /**
     * AES加密
     *
     * @param key       密钥
     * @param initial   初始向量（ECB 模式下不参与运算）
     * @param plaintext 明文
     * @return 密文
     */
    public static String encrypt(String key, String initial, String plaintext) {
        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(initial.getBytes(CODE_TYPE));
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] plaintextBytes = plaintext.getBytes(CHARSET_UTF8);
            byte[] ciphertextBytes = cipher.doFinal(plaintextBytes);
            return base64Encode(ciphertextBytes);
        } catch (Exception e) {
            handleException("encrypt", e);
            return null;
        }
    }

    /**
     * Only prints the stack trace and returns normally, which lets each caller go on to return
     * null.
     */
    private static void handleException(String methodName, Exception e) {
        e.printStackTrace();
    }
}
