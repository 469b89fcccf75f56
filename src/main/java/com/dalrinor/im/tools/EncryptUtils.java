/*
 * Holds the IM key and offers AES helpers. setNewKey parses a hex key string, hands it to IMTools,
 * and keeps the parsed bytes in a static field that isKeySaved checks. encrypt and decrypt take no
 * key at all. encryptByAes and decryptByAes build both the AES key and the CBC IV from one
 * password, using the first and second 16 characters of its upper-cased Utils.MD5 string, so the
 * same password always rebuilds the same key and IV.
 */
package com.dalrinor.im.tools;

import com.dalrinor.utils.Utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {
    /**
     * CBC needs a 16-byte IV, and PKCS5 padding pads output to the next multiple of 16 bytes: 5
     * input bytes encrypt to 16, and 16 encrypt to 32.
     */
    private static final String MODE = "AES/CBC/PKCS5Padding";

    private static EncryptUtils instance;

    /**
     * Null until setNewKey first runs, which is exactly what isKeySaved reports.
     */
    private static byte[] keyBytes = null;

    private static String key = "";

    /**
     * The second null check inside the class lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static EncryptUtils getInstance() {
        if (null == instance) {
            synchronized (EncryptUtils.class) {
                if (null == instance) {
                    instance = new EncryptUtils();
                }
            }
        }
        return instance;
    }

    private EncryptUtils() {

    }

    /**
     * Clears only the key string; keyBytes is untouched, so isKeySaved gives the same answer
     * afterwards.
     */
    public static void resetKey() {
        if (!key.equals("")) {
            key = "";
        }
    }

    public static boolean isKeySaved() {
        return null != keyBytes;
    }

    /**
     * 直接返回传入的数据，不做解密
     * @param cipherText    传入的数据
     * @return cipherText   原样返回的数据
     */
    public static byte[] decrypt(byte[] cipherText) {
        return cipherText;
    }

    /**
     * 直接返回传入的数据，不做加密
     * @param plainText     传入的数据
     * @return  plainText   原样返回的数据
     */
    public static byte[] encrypt(byte[] plainText) {
        return plainText;
    }

    /**
     * 保存KEY，并将十六进制KEY字符串转换成字节数组
     *
     * @param newKey 十六进制KEY字符串
     */
    public static synchronized void setNewKey(String newKey) {
        String newKeys = newKey.toUpperCase();
        // Saves newKey as passed, before upper-casing.
        IMTools.saveIMKey(newKey);
        String digital = "0123456789ABCDEF";
        // Two hex characters make one byte; an odd trailing character is dropped by the integer
        // division.
        byte[] keyByte = new byte[newKeys.length() / 2];
        for (int i = 0; i < keyByte.length; i++) {
            // High nibble first: "1a2B" becomes "1A2B" and yields {0x1A, 0x2B}.
            keyByte[i] = (byte) ((digital.indexOf(newKeys.charAt(i*2)) << 4 | digital.indexOf(newKeys.charAt(i * 2 + 1))) & 0xff);
        }
        keyBytes = keyByte;
    }

    /**
     * AES方式加密
     * @param originalKey 密码
     * @param raw 需要加密的byte数组
     * @return  加密完成的byte数组
     * @throws Exception
     */
    public static byte[] encryptByAes(String originalKey, byte[] raw) throws Exception{
        SecretKeySpec secretKeySpec = getOriginalKey(originalKey);
        Cipher cipher = Cipher.getInstance(MODE);// 创建密码器
        // The IV comes from the same password, so decryptByAes must get the same password to undo
        // this.
        IvParameterSpec iv = new IvParameterSpec(keyVector(originalKey));
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv);
        return cipher.doFinal(raw);
    }

    /**
     * 解密AES加密过的数据格式
     * @param originalKey 密码
     * @param raw 需要解密的byte数组
     * @return 解密完成的byte数组
     * @throws Exception
     */
    public static byte[] decryptByAes(String originalKey, byte[] raw) throws Exception {
        SecretKeySpec secretKeySpec = getOriginalKey(originalKey);
        Cipher cipher = Cipher.getInstance(MODE);// 创建密码器
        IvParameterSpec iv = new IvParameterSpec(keyVector(originalKey));
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);
        byte[] decrypted = cipher.doFinal(raw);
        return decrypted;
    }

    /**
     * 拼接密钥
     * @param originalKey 密码
     * @return SecretKeySpec
     */
    private static SecretKeySpec getOriginalKey(String originalKey){
        byte[] arrBTmp = keyByte(originalKey);
        SecretKeySpec secretKeySpec = new SecretKeySpec(arrBTmp, "AES");
        return secretKeySpec;
    }

    /**
     * 拼接密钥字节
     * @param originalKey 密码
     * @return byte[]
     */
    public static byte[] keyByte(String originalKey){
        String md5 = Utils.MD5(originalKey);
        md5 = md5.toUpperCase();
        // The digest string needs at least 16 characters here; these become the 16 key bytes for
        // AES-128 when they are single-byte characters.
        String pwKey = md5.substring(0,16);
        return pwKey.getBytes();
    }

    public static byte[] keyVector(String originalKey){
        String md5 = Utils.MD5(originalKey);
        md5 = md5.toUpperCase();
        // Needs a digest string of at least 32 characters or substring throws; these 16 characters
        // give the 16-byte IV that CBC requires.
        String pwKey = md5.substring(16,32);
        return pwKey.getBytes();
    }
}
