package com.dalrinor.socketclient.crypto;

import com.dalrinor.im2.utils.tools.EncryptUtils;

/**
 * AES (CBC, PKCS5) with a key and vector taken from the key string, as EncryptUtils does it.
 */
public class CryptoAES extends ACrypto {

    public CryptoAES(String key) {
        super(key);
    }

    @Override
    public byte[] encrypto(byte[] data) {
        try {
            return EncryptUtils.encryptByAes(key, data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public byte[] decrypto(byte[] data) {
        try {
            return EncryptUtils.decryptByAes(key, data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
