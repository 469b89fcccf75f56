/*
 * Writes each byte array posted to the send handler to SKManager's current output stream and
 * flushes it; a failed write is reported as a disconnect.
 */
package com.dalrinor.socketclient.client;

import android.os.Handler;
import android.os.Message;

import com.dalrinor.im.manager.interfaces.SocketStatusListener;
import com.telnozo.utils.log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SKSendCallback implements Handler.Callback {

    @Override
    public boolean handleMessage(Message msg) {

        byte[] bytes = (byte[]) msg.obj;
        try {
            if (bytes != null) {
                OutputStream socketWriter = SKManager.getInstance().getOutputStream();
                // Without an output stream the bytes are dropped with no notice.
                if (socketWriter != null) {
                    DataOutputStream dos = new DataOutputStream(socketWriter);
                    dos.write(bytes);
                    dos.flush();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            log.e("send    异常     ：" + e.getMessage());
            SocketStatusListener connListener = SKManager.getInstance().getConnListener();
            if (connListener != null) {
                connListener.disConnected();
            }

        }
        return true;
    }
}
