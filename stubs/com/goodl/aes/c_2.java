// Stand-in for the AES link decrypter (com.goodl.aes) on javax.crypto: a(keys, link) decrypts the Base64 text after
// the link's 32-character head with AES/CBC/PKCS5Padding (key = keys[0..16), IV = keys[16..32)); "" when it fails.
package com.goodl.aes;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class c_2 {
    public String a(String keys, String link) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(keys.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(keys.substring(16, 32).getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(link.substring(32).trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
