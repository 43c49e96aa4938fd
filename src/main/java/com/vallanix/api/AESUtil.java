package com.vallanix.api;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding decryption of sign/sign.bin for GetSignAndIdInformations.
 */
public class AESUtil {

    /**
     * Decrypts data with the key text's UTF-8 bytes, cut or zero-padded to 16 bytes, and returns
     * the plain bytes as UTF-8 text. Throws when the data cannot be decrypted.
     */
    public static String decrypt(byte[] data, String key) throws Exception {
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }
}
