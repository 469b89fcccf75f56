/*
 * Connects socket status callbacks to the inherited manager. On connect it starts the heartbeat,
 * sends the login request and starts WatchService. On disconnect it stops the heartbeat and cuts
 * the socket, but only while isSocketConnect still reports true, and it calls reConnect in either
 * case. stopConnListener removes the callbacks by passing null.
 */
package com.dalrinor.im.manager;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.application.WApplication;
import com.dalrinor.common.service.WatchService;
import com.dalrinor.im.manager.interfaces.SocketStatusListener;
import com.telnozo.utils.log;

/*
    长连接管理
 */
public class IMConnection extends IMManager {

    private static volatile IMConnection connection;

    public static IMConnection getInstance() {
        if (connection == null) {
            synchronized (IMConnection.class) {
                if (connection == null) {
                    connection = new IMConnection();
                }
            }
        }
        return connection;
    }

    public void startConnListener() {
        manager.setConnection(new SocketStatusListener() {
            @Override
            public void onConnected() {
                log.i( "socket 连接成功 .........................");
                IMHeartBeat.getInstance().start();
                IMLogin.getInstance().reqLogin();
                startService();
            }

            @Override
            public void disConnected() {
                log.e("socket 连接失败 .........................");
                if (isSocketConnect()) {
                    IMHeartBeat.getInstance().disConnect();

                    cutOffSocket();
                }
                // Runs even when the socket was already down, so each disconnect callback leads to
                // a reconnect attempt.
                reConnect();
            }
        });

    }

    public void stopConnListener() {
        manager.setConnection(null);
    }

    /**
     * 开启长连接服务
     */
    private void startService() {
        // Runs on each connect, and Android does not create a second instance of a service that is
        // already running.
        Context context = WApplication.getInstance();
        Intent intent = new Intent(context, WatchService.class);
        context.startService(intent);
    }

}
