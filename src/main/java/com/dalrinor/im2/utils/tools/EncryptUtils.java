/*
 * Offers AES encryption and decryption of byte arrays keyed by a string in CBC mode with PKCS5
 * padding. keyByte and keyVector hash that string with MD5 and upper-case the result: characters
 * 0–15 become the 16-byte key and characters 16–31 the 16-byte IV. The same key string therefore
 * always produces the same key and IV.
 */
package com.dalrinor.im2.utils.tools;

import com.dalrinor.utils.Utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {

    private static        EncryptUtils instance;
    private static byte[] keyBytes     = null;
    private static String key          = "";

    public static EncryptUtils getInstance() {
        if (instance == null) {
            synchronized (EncryptUtils.class) {
                if (instance == null) {
                    instance = new EncryptUtils();
                }
            }

        }
        return instance;
    }

    private EncryptUtils() {

    }


    public static void resetKey() {
        if (key.equals("")) return;
        key = "";
    }

    public static boolean isKeySaved() {
        return keyBytes != null;
    }


    public static byte[] decrypt(byte[] data) {
        byte[] result = data;
        return result;
    }

    public static byte[] encrypt(byte[] data) {
        byte[] result = data;
        return result;
    }


    private static final String MODE       = "AES/CBC/PKCS5Padding";


    /**
     * Builds the key and IV from originKey. Any failure from the JCE, such as an unsupported mode,
     * propagates to the caller.
     */
    public static byte[] encryptByAes(String originKey, byte[] data)
            throws Exception {
        SecretKeySpec secretKeySpec = getOriginalKey(originKey);
        Cipher        cipher        = Cipher.getInstance(MODE);
        IvParameterSpec iv = new IvParameterSpec(keyVector(originKey));
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv);
        byte[] cipherText = cipher.doFinal(data);
        return cipherText;
    }


    /**
     * Reverses encryptByAes only when given the same originKey, because the key and IV both come
     * from it. A wrong key usually fails with a padding exception.
     */
    public static byte[] decryptByAes(String originKey, byte[] data)
    throws Exception {
        SecretKeySpec secretKeySpec = getOriginalKey(originKey);
        Cipher        cipher        = Cipher.getInstance(MODE);
        IvParameterSpec iv = new IvParameterSpec(keyVector(originKey));
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);
        byte[] plainText = cipher.doFinal(data);
        return plainText;
    }

    private static SecretKeySpec getOriginalKey(String key) {
        byte[]        arrBTmp = keyByte(key);
        SecretKeySpec skey    = new SecretKeySpec(arrBTmp, "AES");
        return skey;
    }

    public static byte[] keyByte(String key) {
        // The 16 ASCII characters become 16 bytes, which selects AES-128.
        String pwKey = Utils.MD5(key).toUpperCase().substring(0, 16);
        return pwKey.getBytes();
    }

    public static byte[] keyVector(String key) {
        // This needs a digest string of at least 32 characters, or substring throws.
        String vectorKey = Utils.MD5(key).toUpperCase().substring(16,32);
        return vectorKey.getBytes();
    }

}
