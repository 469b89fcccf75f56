/*
 * Process-wide singleton that owns one TCP socket and its streams for the IM connection. connect
 * opens the socket on an SKThread; on success it stores the streams, rebuilds the send and receive
 * HandlerThreads through init and posts one message that starts SKReceiveCallback's read loop,
 * then reports through a listener. Raw byte sends go through sendHandler to SKSendCallback, while
 * packet sends assign an id, register a PacketListener and pass the pack to SocketClient.
 * disConnect and reConnect share the connection flag, the remembered ip and port, and the intval
 * attempt counter.
 */
package com.dalrinor.socketclient.client;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.im.db.DBMessageModel;
import com.dalrinor.im.db.bean.DBMessageQueue;
import com.dalrinor.im.manager.IMHeartBeat;
import com.dalrinor.im.manager.interfaces.ListenerQueue;
import com.dalrinor.im.manager.interfaces.PacketListener;
import com.dalrinor.im.manager.interfaces.SocketStatusListener;
import com.dalrinor.im.presenter.OnStatusListener;
import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;
import com.dalrinor.im.protocol.IMHeaderPackage;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class SKManager {

    /**
     * Set true only after a connect attempt gets its streams; cleared on connect failure and at
     * the start of disConnect. reConnect does nothing while it is true.
     */
    private boolean connection = false;

    private Socket iSocket;

    private Handler sendHandler;

    private Handler receiveHandler;

    private HandlerThread receiveThread;

    private HandlerThread sendThread;

    private Boolean loginOutStatus = false;

    private InputStream inputStream;

    private OutputStream outputStream;

    /**
     * Counts reConnect calls since the last successful connect, which resets it to 0; its value
     * picks the wait before each attempt.
     */
    private int intval = 0;

    /**
     * Kept by each connect call so reConnect dials the same endpoint.
     */
    private String ip;

    private int port;

    private ListenerQueue listenerQueue;
    public SKManager() {
        listenerQueue = ListenerQueue.instance();
    }

    private volatile static SKManager skManager;

    /**
     * SKReceiveCallback reads this once, when init builds it, and SKSendCallback reads it at each
     * failed write, so it must be set before a connection succeeds for the receive side to see it.
     */
    private SocketStatusListener connListener = null;

    public void setConnection(SocketStatusListener connListener) {
        this.connListener = connListener;
    }

    public SocketStatusListener getConnListener() {
        return this.connListener;
    }

    /**
     * The second null check inside the lock keeps two racing threads from each building an
     * instance.
     */
    public static SKManager getInstance() {
        if (skManager == null) {
            synchronized (SKManager.class) {
                if (skManager == null) {
                    skManager = new SKManager();
                }
            }
        }
        return skManager;
    }

    /**
     * quitSafely needs API 18; older versions quit at once. A null thread is left alone.
     */
    private static void quit(HandlerThread thread) {
        if (thread == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            thread.quitSafely();
        } else {
            thread.quit();
        }
    }

    /**
     * Each call starts two new HandlerThreads and replaces both handlers. The old threads are
     * quit safely, so messages already due on the old handlers are still handled first.
     */
    public void init() {
        try {
            quit(receiveThread);
            quit(sendThread);
            receiveThread = new HandlerThread("com.dalrinor.im.receive");
            receiveThread.start();
            receiveHandler = new Handler(receiveThread.getLooper(), new SKReceiveCallback());
            sendThread = new HandlerThread("com.dalrinor.im.send");
            sendThread.start();
            sendHandler = new Handler(sendThread.getLooper(), new SKSendCallback());
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Returns at once; the outcome arrives on the SKThread. The streams are taken before init so
     * the new receive callback reads this socket's input, and init runs before the empty message
     * so that message starts the read loop on the fresh receive thread.
     */
    public void connect(final String ip, final int port) {
        this.ip = ip;
        this.port = port;
        final SKThread thread = new SKThread(ip, port, new SKConnectListener() {
            @Override
            public void onSuccess(Socket socket) {
                try {
                    connection = true;
                    iSocket = socket;
                    log.i("socket    :   实例 " + iSocket.hashCode());
                    inputStream = iSocket.getInputStream();
                    outputStream = iSocket.getOutputStream();
                    init();
                    intval = 0;
                    // This message keeps the receive thread in a blocking read loop until the
                    // socket fails, ends or sends a bad length.
                    receiveHandler.sendEmptyMessage(0);
                    if (connListener != null) {
                        connListener.onConnected();
                    }
                } catch (Exception e) {
                    connection = false;
                    if (connListener != null) {
                        connListener.disConnected();
                    }
                }

            }

            @Override
            public void onFail(Socket socket) {
                connection = false;
                if (connListener != null) {
                    connListener.disConnected();
                }
            }
        });
        thread.start();

    }
    /**
     * Same sequence as connect(ip, port), but the success or failure of setting up streams and
     * threads goes to statusListener.
     */
    public void connect(final String ip, final int port,final OnStatusListener statusListener) {
        this.ip = ip;
        this.port = port;
        final SKThread thread = new SKThread(ip, port, new SKConnectListener() {
            @Override
            public void onSuccess(Socket socket) {
                try {
                    connection = true;
                    iSocket = socket;
                    log.i("socket    :   实例 " + iSocket.hashCode());
                    inputStream = iSocket.getInputStream();
                    outputStream = iSocket.getOutputStream();
                    init();
                    intval = 0;
                    receiveHandler.sendEmptyMessage(0);
                    if (statusListener != null) {
                        statusListener.onSuccess();

                    }
                } catch (Exception e) {
                    connection = false;
                    if (statusListener != null) {
                        statusListener.onFailed();
                    }
                }

            }

            @Override
            public void onFail(Socket socket) {
                connection = false;
                if (connListener != null) {
                    connListener.disConnected();
                }
            }
        });
        thread.start();

    }

    private Socket getSocket() {
        return iSocket;
    }

    public boolean isConnected() {
        return connection;
    }

    /**
     * Runs unless the user is logged out and the link is already down. The flag is cleared first,
     * so reConnect and isConnected see the link as down during teardown.
     */
    public void disConnect() {

        if (!Utils.isLogOut() || isConnected()) {

            connection = false;

            try {
                if (iSocket != null) {
                    // The field is nulled before closing; close still runs if a shutdown call
                    // throws.
                    Socket s = iSocket;
                    iSocket = null;
                    try {
                        s.shutdownInput();
                        s.shutdownOutput();
                    } finally {
                        s.close();
                    }
                }
                log.i("socket    关闭 ");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (inputStream != null) {
                    inputStream.close();
                    inputStream = null;
                }
            } catch (Exception e) {
                e.getStackTrace();
            }

            try {
                if (outputStream != null) {
                    outputStream.close();
                    outputStream = null;
                }
            } catch (Exception e) {
                e.getStackTrace();
            }

            // While logged in, only the heartbeat's connection is stopped and queued handler work
            // is kept; otherwise the heartbeat is destroyed and every pending message and callback
            // on both handlers is dropped.
            if (Utils.isLogin()) {
                IMHeartBeat.getInstance().disConnect();
            } else {
                IMHeartBeat.getInstance().onDestroy();

                receiveHandler.removeCallbacksAndMessages(null);
                sendHandler.removeCallbacksAndMessages(null);
            }
        }

    }


    /**
     * Sleeps on the calling thread, then calls connect(ip, port) once. Waits: intval 0 to 60 gives
     * 2 s, 61 to 119 gives 10 s, 120 and above 30 s; for example the 62nd call since a successful
     * connect sees intval 61 and sleeps 10000 ms. An interrupt only cuts the sleep short; the
     * attempt still runs.
     */
    public void reConnect() {
        if (!Utils.isLogOut() && !connection) {

            int time;
            if (intval <= 60) {
                time = 2000;
            } else if (intval > 60 && intval < 120) {
                time = 10000;
            } else {
                time = 30000;
            }
            intval++;
            try {
                log.d("线程休眠...." + time + "秒");
                Thread.sleep(time);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            log.w(" 重连次数      : " + intval);

            connect(ip, port);

        } else {
            return;
        }

    }

    public void loginOut() {
        loginOutStatus = true;
        disConnect();
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    /**
     * Hands the bytes to SKSendCallback on the send thread, so the write never runs on the
     * caller's thread. If posting throws, init rebuilds the threads and these bytes are not posted
     * again.
     */
    public synchronized void sendMessage(byte[] bytes) {
        try {
            Message message = sendHandler.obtainMessage();
            message.obj = bytes;
            message.sendToTarget();
        } catch (Exception e) {
            init();
        }
    }

    /**
     * The id is set before the listener is registered under it and before toPack copies the
     * header. Only packs with a body, flag 6 and code 16 are also stored in the DB message queue,
     * keyed by message id with the pack serialized to JSON. A null body sends the header pack
     * alone.
     */
    public synchronized void sendMessage(IMHeaderPackage messagePack, IMBodyPackage body, final PacketListener listener) {

        setPacketId(messagePack);

        listenerQueue.onStart();
        listenerQueue.push(messagePack.getMessageId(), listener);

        MessagePack message = messagePack.toPack();

        if (body != null) {
            message.setData(body.toJson());

            boolean isSave = false;
            if (message.getFlag() == 6 && message.getCode() == 16) {
                isSave = true;
            }

            if (isSave){
                DBMessageModel.getInstance().addToQueen(new DBMessageQueue(String.valueOf(message.getMessageId()), JsonUtils.serialize(message)));
            }
        }
        SocketClient.getInstance().sendPack(message);

    }

    /**
     * Replies with the received header's pack, its length set to 0, no data attached and no new
     * message id.
     */
    public synchronized void sendAckPacket(IMHeaderPackage messagePack, IMBodyPackage body) {

        MessagePack message = messagePack.toPack();
        message.setLength(0L);

        log.w(" 回复ACK确认包  : " + message);
        log.w(" ACK确认包  flag : " + (int) message.getFlag() + "\n code : " + (int) message.getCode());

        SocketClient.getInstance().sendPack(message);

    }

    /**
     * Ids come from a stored counter: a stored 41 gives this packet 42 and saves 42, so the next
     * call gives 43.
     */
    private void setPacketId(IMHeaderPackage messagePack) {
        int messageId = Utils.getMessageId();
        messageId++;
        messagePack.setMessageId(messageId);
        Utils.saveMessageId(messageId);
    }
}
