/*
 * Converts between the 19-byte big-endian frame header and IMHeaderPackage, and builds a whole
 * frame from a header and a JSON body. setHeader reads fields at fixed offsets and toBytes writes
 * them in the same order, so the two layouts must change together. The body is AES-encrypted with
 * IMTools.getKey() only when flag and code are both 1; otherwise it passes through
 * EncryptUtils.encrypt.
 */
package com.dalrinor.im.manager;

import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;
import com.dalrinor.im.protocol.IMHeaderPackage;
import com.dalrinor.im.tools.EncryptUtils;
import com.dalrinor.im.tools.IMTools;

import java.nio.ByteBuffer;

public class IMUtils {

    /**
     * Big-endian signed read of b[s..s+3]. Masking each byte with 0xff stops sign extension, so
     * bytes 00 00 01 02 give 258 and FF FF FF FF give -1.
     */
    public static int bytesToInt(byte[] b, int s) {
        return (int) ((((long) (b[s + 0] & 0xff)) << 24) |
                ((b[s + 1] & 0xff) << 16) |
                ((b[s + 2] & 0xff) << 8) |
                (b[s + 3] & 0xff));
    }

    /**
     * Big-endian read of two bytes, so 0x01 then 0x2C gives 300.
     */
    public static short bytesToShort(byte[] data, int s) {
        return (short) ((data[s + 1] & 0xFF) | (data[s + 0] & 0xFF) << 8);
    }

    public static IMHeaderPackage setHeader(byte[] data) {
        IMHeaderPackage header = new IMHeaderPackage();
        // 0
        header.setFlag(data[0]);
        // 1
        header.setCode(data[1]);
        // 2
        header.setAck(data[2]);
        // 3-6
        header.setMessageId(bytesToInt(data, 3));
        // 7-10
        header.setReserved(bytesToInt(data, 7));
        // 11-12
        header.setVersion(bytesToShort(data, 11));
        // 13-14
        header.setStatusCode(bytesToShort(data, 13));
        // 15-18
        header.setLength(bytesToInt(data, 15));
        return header;
    }

    /**
     * The body length is worked out first because the buffer is allocated at its final size. The
     * header's own length is not used; bodyLength is written in its place. A null body yields a
     * bare 19-byte frame with length 0.
     */
    public static byte[] toBytes(IMHeaderPackage header, IMBodyPackage body) {
        int bodyLength = 0;
        byte[] encryptBytes = null;
        if (body != null) {
            if (header.getFlag() == (byte) 1 && header.getCode() == (byte) 1) {
                try {
                    encryptBytes = EncryptUtils.encryptByAes(IMTools.getKey(), body.toJson().getBytes());
                    bodyLength = encryptBytes.length;
                } catch (Exception e) {
                    e.printStackTrace();
                    bodyLength = body.toJson().getBytes().length;
                }
            } else {
                bodyLength = body.toJson().getBytes().length;
            }
        }
        // 19-byte header followed by the body
        ByteBuffer byteBuffer = ByteBuffer.allocate(bodyLength + 19);
        byteBuffer.clear();
        byteBuffer.put((byte) header.getFlag());
        byteBuffer.put((byte) header.getCode());
        byteBuffer.put((byte) header.getAck());
        byteBuffer.putInt(header.getMessageId());
        byteBuffer.putInt(header.getReserved());
        byteBuffer.putShort(header.getVersion());
        byteBuffer.putShort(header.getStatusCode());
        byteBuffer.putInt(bodyLength);
        if (body != null) {
            if (encryptBytes != null && header.getFlag() == (byte) 1 && header.getCode() == (byte) 1) {
                byteBuffer.put(encryptBytes);
            } else {
                byteBuffer.put(EncryptUtils.encrypt(body.toJson().getBytes()));
            }
        }
        return byteBuffer.array();
    }

}
