/*
 * Repeating-key XOR cipher. The hex key string is decoded to bytes once, and each data byte is
 * XORed with the key byte at its index modulo the key length.
 */
package com.dalrinor.socketclient.crypto;

public class CryptoXOR extends ACrypto {

    private byte[] keyBin;

    public CryptoXOR(String key) {
        super(key);

        // 将key转化为二进制形式
        stringKeyToBin();
    }

    /**
     * 对数据进行加解密操作
     * @param data 要加解的数据
     * @return  加解密的结果
     */
    private byte[] crypto(byte[] data) {
        byte[] dataCipher = null;
        if (data != null) {
            dataCipher = new byte[data.length];
            for (int i = 0; i < data.length; i++) {
                // XOR is its own inverse, so encrypt and decrypt share this path. With key bytes
                // A1 FF, data index 2 reuses A1.
                dataCipher[i] = (byte) (data[i] ^ keyBin[i % keyBin.length]);
            }
        }

        return dataCipher;
    }

    /**
     * 将key字符串转化为二进制形式
     */
    private void stringKeyToBin() {
        // 将key字符串全部变为大写
        String charSheet = "0123456789ABCDEF";
        String upperKey = key.toUpperCase();
        // Two hex digits make one byte after upper-casing, so "a1ff" becomes 0xA1 (high 10<<4 |
        // low 1) and 0xFF.
        keyBin = new byte[upperKey.length() / 2];
        for (int i = 0; i < keyBin.length; i++) {
            int high = charSheet.indexOf(upperKey.charAt(i * 2)) << 4;
            int low = charSheet.indexOf(upperKey.charAt(i * 2 + 1));
            keyBin[i] = (byte) ((high | low) & 0xFF);
        }
    }

    @Override
    public byte[] encrypto(byte[] data) {
        return crypto(data);
    }

    @Override
    public byte[] decrypto(byte[] data) {
        return crypto(data);
    }

}
