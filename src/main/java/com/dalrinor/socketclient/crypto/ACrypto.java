/*
 * Base class for byte-array ciphers built from a string key that subclasses keep.
 */
package com.dalrinor.socketclient.crypto;

public abstract class ACrypto {

    protected String key;

    public ACrypto(String key) {
        this.key = key;
    }

    public abstract byte[] encrypto(byte[] data);

    public abstract byte[] decrypto(byte[] data);



}
