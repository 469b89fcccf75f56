/*
 * Keeps the socket alive with a repeating heartbeat. A Handler on its own HandlerThread sends a
 * 0x09/0x01 packet each time message 0 is handled, then re-posts message 0 after intervalTime.
 * start sets a 30 second interval and begins the loop, reset pushes the next beat a full interval
 * later, and disConnect or onDestroy clear the queue. A beat unanswered within 15 seconds stops
 * the loop, closes the connection and reconnects if the user is logged in.
 */
package com.dalrinor.im.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.dalrinor.im.manager.interfaces.PacketListener;
import com.dalrinor.im.protocol.IMHeaderPackage;
import com.dalrinor.socketclient.client.SocketClient;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

public class IMHeartBeat extends IMManager implements Handler.Callback {
	private static volatile IMHeartBeat imHeartBeat;

	private Handler    handler;
	private int        count;
	private int        intervalTime;

	public static IMHeartBeat getInstance() {
		if (imHeartBeat == null) {
			synchronized (IMHeartBeat.class) {
				if (imHeartBeat == null) {
					imHeartBeat = new IMHeartBeat();
				}
			}
		}
		return imHeartBeat;
	}

	public IMHeartBeat() {
		count = 0;
		HandlerThread heartBeatThread = new HandlerThread("com.dalrinor.im.heartbeat");
		heartBeatThread.start();
		handler  = new Handler(heartBeatThread.getLooper(),this);
	}

	/**
	 * Postpones the next beat: called 10 s into a 30 s wait, the next beat goes out 30 s after
	 * this call, 40 s after the previous one.
	 */
	public void reset() {
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0,intervalTime);
	}

	private void sendHeart() {
		IMHeaderPackage header = new IMHeaderPackage((short)0X09,(short)0X01);
		sendPacket(header,null, new PacketListener(15000L) {
			@Override
			public void onSuccess(Object response) {
				log.w(" thread name ==> " + Thread.currentThread().getName());
				log.e("心跳包成功      ：" );
			}

			@Override
			public void onFailed() {}

			@Override
			public void onTimeout() {
				log.e("心跳包超时        ：");
				// The queue is cleared first so no further beats fire against the connection being
				// closed.
				IMHeartBeat.this.onDestroy();
				SocketClient.getInstance().closeConnect();
				if (Utils.isLogin()) SocketClient.getInstance().reConnect();
			}
		});
	}

	public void disConnect() {
		handler.removeMessages(0);
	}

	/**
	 * intervalTime is set before the first message is handled, since handleMessage re-posts
	 * message 0 with it.
	 */
	public void start() {
		intervalTime = 1000 * 30;
		handler.sendEmptyMessage(0);
	}

	public void onDestroy() {
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {
			case 0:
				sendHeart();
				handler.sendEmptyMessageDelayed(0,intervalTime);
				break;
			case 1:
				handler.sendEmptyMessageDelayed(1,intervalTime);
				break;
		}
		return true;
	}

	//测试方法
	public void testByHeart() {
		disConnect();
		handler.sendEmptyMessage(1);
		count ++;
	}

	public void onStart() {
		intervalTime = 1000 * 2;
		handler.sendEmptyMessageDelayed(2,intervalTime);
	}

	private synchronized void send() {
		IMHeaderPackage header = new IMHeaderPackage((short)0X09,(short)0X01);
		sendPacket(header, null, new PacketListener(500L) {
			@Override
			public void onSuccess(Object response) {
				log.i(" 心跳包  成功      ："  + IMHeartBeat.this.count);

			}

			@Override
			public void onFailed() {

			}

			@Override
			public void onTimeout() {
				log.d(" 心跳包 超时        ：");
				IMHeartBeat.this.onDestroy();
				SocketClient.getInstance().closeConnect();

				if (Utils.isLogin()) {
					SocketClient.getInstance().reConnect();
				}
			}
		});

	}

}
