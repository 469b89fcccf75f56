/*
 * Splits the socket's byte stream into IM messages. Each frame is a 19-byte header, parsed by
 * IMUtils.setHeader, followed by a body whose length the header gives. Bytes are read into
 * recvByte and gathered in byteBuffer, and an incomplete tail is carried in temp_buffer to the
 * next read. Each body is decrypted to a UTF-8 string and passed with its header to
 * MessageProcessor.processData; disconnects go to the SocketStatusListener captured when the
 * callback was built.
 */
package com.dalrinor.socketclient.client;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrinor.im.manager.IMUtils;
import com.dalrinor.im.manager.interfaces.SocketStatusListener;
import com.dalrinor.im.protocol.IMHeaderPackage;
import com.dalrinor.im.tools.EncryptUtils;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.socketclient.model.ReceiveData;
import com.dalrinor.socketclient.model.ReceiveDataImpl;
import com.dalrinor.socketclient.presenter.MessageProcessor;
import com.telnozo.utils.log;

import java.io.DataInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Runs on the receive thread. One message enters a read loop that ends only on a read error, the
 * end of the stream or an invalid length.
 */
public class SKReceiveCallback implements Handler.Callback {
    private static final String Tag = "SKReceiveCallback  ==> ";
    /**
     * Size of the read chunk and of both buffers, and the cap on header plus body of one frame.
     */
    public static final int MESSAGE_LENGTH = 1 * 1024 * 1024;
    public static final int MESSAGE_HEADER_LENGTH = 19;

    /**
     * Captured once at construction, so a listener set on SKManager later is not seen by this
     * instance.
     */
    private SocketStatusListener listener = SKManager.getInstance().getConnListener();
    private ReceiveData receiveData = new ReceiveDataImpl();

    @Override
    public boolean handleMessage(Message message) {

        byte[] recvByte = new byte[MESSAGE_LENGTH];
        byte[] msgHeader = new byte[MESSAGE_HEADER_LENGTH];

        ByteBuffer byteBuffer = ByteBuffer.allocate(MESSAGE_LENGTH);
        ByteBuffer temp_buffer = ByteBuffer.allocate(MESSAGE_LENGTH);

        // Fetched once; if it is null, the first pass reports a disconnect and ends the loop.
        InputStream is = SKManager.getInstance().getInputStream();

        byteBuffer.clear();
        temp_buffer.clear();

        int readSize = 0;

        while (true) {
            // Bytes carried from the last pass go in front of the new read so a split frame is
            // rejoined in order.
            if (temp_buffer.position() > 0) {
                temp_buffer.flip();
                byteBuffer.put(temp_buffer);
                temp_buffer.clear();
            }

            try {
                if (is != null) {
                    DataInputStream input = new DataInputStream(is);
                    readSize = input.read(recvByte);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.disConnected();
                }
                break;
            }

            if (is == null || readSize < 0) {
                if (listener != null) {
                    listener.disConnected();
                }
                break;
            }

            if (readSize > 0) {
                // Growing the buffer keeps anything already copied into it.
                if (readSize > byteBuffer.remaining()) {
                    // Needed only when carried bytes plus this read pass the capacity, which
                    // starts at 1 MiB.
                    ByteBuffer larger = ByteBuffer.allocate(byteBuffer.position() + readSize);
                    byteBuffer.flip();
                    larger.put(byteBuffer);
                    byteBuffer = larger;
                }
                byteBuffer.put(recvByte, 0, readSize);
                byteBuffer.flip();

                while (true) {

                    int bbSize = byteBuffer.remaining();
                    Log.i(Tag, "bb remining size =" + bbSize);
                    if (bbSize < MESSAGE_HEADER_LENGTH) {
                        Log.i(Tag, "received is not a complete message, need wait! " +
                                "remining size =" + byteBuffer.remaining());
                        break;
                    }

                    byteBuffer.get(msgHeader, 0, MESSAGE_HEADER_LENGTH);
                    IMHeaderPackage headerPackage = IMUtils.setHeader(msgHeader);
                    String data = null;
                    int len = headerPackage.getLength();

                    // The body length must be 0 to 1048557 so the whole frame fits in 1048576
                    // bytes; any other value is treated as a broken stream and ends the loop.
                    if (len < 0 || len > MESSAGE_LENGTH - MESSAGE_HEADER_LENGTH) {
                        Log.e(Tag, "invalid message length =" + len);
                        if (listener != null) {
                            listener.disConnected();
                        }
                        return true;
                    }

                    // Called before the completeness check, so a header whose body is still
                    // arriving reaches onReceiveHeader again when it is re-read.
                    receiveData.onReceiveHeader(headerPackage);

                    // Example: 30 bytes gathered and a header length of 20 need 39; the header
                    // goes to temp_buffer, the 11 body bytes left follow it at the end of this
                    // pass, and a later read of 9 bytes completes the frame.
                    if (len + MESSAGE_HEADER_LENGTH > bbSize) {

                        Log.i(Tag, "remined is not a complete message, need wait! remining size =" + byteBuffer.remaining());
                        log.e("msgHeader size "+msgHeader.length);
                        // keep the header so the partial message is completed on the next read
                        temp_buffer.put(msgHeader);

                        break;
                    }

                    if (len > 0) {
                        byte[] bb = new byte[len];
                        byteBuffer.get(bb, 0, len);
                        try {
                            // Frames with flag 1 and code 1 are AES-decrypted with
                            // IMTools.getKey(); all others go through EncryptUtils.decrypt.
                            if (headerPackage.getFlag() == 1 && headerPackage.getCode() == 1) {
                                data = new String(EncryptUtils.decryptByAes(IMTools.getKey(), bb), "UTF-8");
                            } else {
                                data = new String(EncryptUtils.decrypt(bb), "UTF-8");
                            }
                            receiveData.onReceiveBody(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    log.e("包头 ===>  " + headerPackage.toString());
                    log.e("包体 ===> " + data);

                    // Zero-length frames and frames whose decryption failed reach here with data
                    // still null.
                    MessageProcessor.processData(headerPackage, data);

                    if (byteBuffer.remaining() > 0) {
                        Log.i(Tag, "more than one message, remining size =" + byteBuffer.remaining());
                    } else {
                        Log.i(Tag, "no more message, remining size =" + byteBuffer.remaining());
                        break;
                    }
                }

                // The unparsed tail, such as a partial body after a saved header, is carried to
                // the next read.
                if (byteBuffer.remaining() > 0) {
                    Log.i(Tag, "byteBuffer  remaining =" + byteBuffer.remaining());
                    temp_buffer.put(byteBuffer);
                }
                byteBuffer.clear();
            }
        }

        return true;
    }
}
