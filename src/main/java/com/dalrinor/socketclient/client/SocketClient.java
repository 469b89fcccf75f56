/*
 * Singleton TCP client that owns one Netty connection and a background HandlerThread. Connect,
 * reconnect and send requests are posted as messages to that thread and run in handleMessage, so
 * the blocking connect and all writes happen off the caller's thread. NettyClientHandler calls
 * back initHandlerContext when the channel becomes active, receivePack for each packet, and
 * exceptionCaught on errors. Reconnection retries with a growing delay. It gives up after three
 * attempts, or at once when no network is available, and notifies listeners through
 * notifyAllOnMainThread.
 */
package com.dalrinor.socketclient.client;

import app.log.AppUtils2;
import app.log.LogUtil2;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import io.netty.bootstrap.Bootstrap;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.core.utils.LogUtil;
import com.dalrinor.im2.model.core.IMDispatcher;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetSocketAddress;

public class SocketClient extends BaseManager implements NettyConnectListener, Handler.Callback {

	private static SocketClient client = null;

	/**
	 * One event-loop thread serves the single connection.
	 */
	private EventLoopGroup loop = new NioEventLoopGroup(1); // 单线程处理客户端连接
	/**
	 * Reconnect attempts since the last success; initHandlerContext and stopReConnect reset it to
	 * 0.
	 */
	private int connectCount = 0;
	private HandlerThread handlerThread = null;
	private Handler socketHandler = null;
	private ChannelFuture mCurrentFuture = null;
	/**
	 * Set only when a channel becomes active. isConnected and sending both depend on it.
	 */
	private ChannelHandlerContext mChannelHandler = null;

	private final int SEND_MESSAGE_PACK = 0x11;
	private final int SOCKET_CONNECT = 0x22;
	private final int SOCKET_RECONNECT = 0x44;

	private String ip;
	private int port;

	private Bootstrap bootstrap = null;

	private SocketClient() {
		super();
		EventUtils.register(this);
		initHandler();
		initNettyBootstrap();
	}

	/**
	 * Unregisters events, closes the connection, and stops the handler thread and event loop; the
	 * next getInstance builds a fresh client.
	 */
	public static void clearInstance() {
		if(client!=null){
			EventUtils.unregister(client);
			client.close();
			client.closeWorkThread();
			client.loop.shutdownGracefully();
		}
		client = null;
	}

	private void close() {
		// 关闭连接
		if (mChannelHandler != null) {
			mChannelHandler.close();
			mChannelHandler = null;
		}
		LogUtil2.logWarning(" socket 关闭连接 ==> ");
	}

	private void closeWorkThread() {
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
			// quitSafely still runs messages that are already due, while quit drops them.
			handlerThread.getLooper().quitSafely();
		} else {
			handlerThread.getLooper().quit();
		}
		socketHandler.removeCallbacksAndMessages(null);
	}

	 public static SocketClient getInstance() {
	 	if (client == null) {
			synchronized (SocketClient.class) {
				if(client == null) {
					client = new SocketClient();
				}
			}
		}
		return client;
	}

	/**
	 * 初始化处理发送消息的子线程
	 */
	private void initHandler() {
		handlerThread = new HandlerThread(SocketClient.class.getName());
		handlerThread.start();
		socketHandler = new Handler(handlerThread.getLooper(), this);
	}

	/**
	 * 初始化 socket 的配置
	 */
	private void initNettyBootstrap() {

		if (bootstrap == null) {

			bootstrap = new Bootstrap();

			bootstrap.channel(NioSocketChannel.class);
			bootstrap.group(this.loop);

			bootstrap.handler(new ChannelInitializer<SocketChannel>() {
				@Override
				protected void initChannel(SocketChannel ch) throws Exception {

					ChannelPipeline pipeline = ch.pipeline();

					// Inbound bytes pass MsgPackDecoder, MsgCryptoCodec, MsgDecompress and
					// NettyClientHandler in that order, so decryption happens before
					// decompression. Outbound packets travel the other way and are encrypted
					// before reaching MsgPackEncoder.
					pipeline.addLast(new MsgPackEncoder(), new MsgPackDecoder());
					pipeline.addLast(new MsgCryptoCodec());
					pipeline.addLast(new MsgDecompress());
					pipeline.addLast(new NettyClientHandler(SocketClient.this));
				}
			});

			bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
			bootstrap.option(ChannelOption.TCP_NODELAY, true);
		}
	}

	private void processConnecting(String ip, int port) {

		LogUtil2.logWarning(" socket 连接    ==> ");

		try {

			// Does nothing when already connected or when ip or port is missing.
			if (!TextUtils.isEmpty(ip) && port != 0 && isConnected() == false) {
				notifyAllOnMainThread("onSocketConnecting");
				// sync blocks the handler thread until the connect finishes; a failed connect
				// throws into the catch.
				mCurrentFuture = bootstrap.connect(new InetSocketAddress(ip, port)).sync();
			} else {
				LogUtil2.logWarning("正在连接中或请检查 IP 端口配置");
			}
			LogUtil2.logWarning(" socket 客户端 初始化  ==> ");
		} catch (Exception e) {
			LogUtil2.logError("connect failed  " + e.getMessage());
			e.printStackTrace();
			// Failures go through reConnect so the attempt is counted.
			socketHandler.obtainMessage(SOCKET_RECONNECT).sendToTarget();
		}
	}

	private void stopReConnect() {

		closeConnect();

		connectCount = 0;

		// Drops any pending delayed connect so nothing retries after giving up.
		socketHandler.removeMessages(SOCKET_CONNECT);

		notifyAllOnMainThread("onNetError");
	}

	/**
	 * 关闭连接
	 */
	public void closeConnect() {
		close();
	}

	@Override
	public void connect(String ip, int port) {
		if (TextUtils.isEmpty(ip) || port == 0) {
			return;
		}
		this.ip = ip;
		this.port = port;
		// ip and port are stored in fields, and the connect itself runs on the handler thread.
		socketHandler.obtainMessage(SOCKET_CONNECT).sendToTarget();
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
		LogUtil.w("连接异常中断 ....." + cause.getMessage());
		closeConnect();
		socketHandler.obtainMessage(SOCKET_RECONNECT).sendToTarget();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case SEND_MESSAGE_PACK:
			// 发送消息前需判断是否已连接
			if (isConnected()) {
				MessagePack pack = (MessagePack) msg.obj;
				mChannelHandler.writeAndFlush(pack);
				LogUtil.w("发出的消息包 ====> " + pack);
			}
			break;
		case SOCKET_CONNECT:
			processConnecting(this.ip, this.port);
			break;
		case SOCKET_RECONNECT:
			reConnect();
			break;
		}

		return true;
	}

	public boolean hasConnect() {
		// Unlike isConnected, an open channel that is not yet active also counts here.
		return (this.mCurrentFuture != null && (this.mCurrentFuture.channel().isOpen() || mCurrentFuture
				.channel().isActive()));
	}

	@Override
	public void initHandlerContext(ChannelHandlerContext ctx) {
		connectCount = 0;

		this.mChannelHandler = ctx;

		notifyAllOnMainThread("onConnectSuccess");
		LogUtil2.logWarning(" initHandlerContext --> " + mChannelHandler.hashCode());
	}

	@Override
	public boolean isConnected() {
		synchronized (this) {
			return (this.mChannelHandler != null && this.mChannelHandler.channel()
					.isActive());
		}

	}

	@Override
	public void packetTimeoutException() {
		LogUtil2.logWarning(" 有协议包超时了 ");
		closeConnect();
		socketHandler.obtainMessage(SOCKET_RECONNECT).sendToTarget();
	}

	@Override
	public void reConnect() {

		LogUtil2.logWarning(" socket 重新连接 ==> ");

		if (!AppUtils2.isAnyNetworkConnected(DalrinorApplication.getInstance())) {
			stopReConnect();
		}else{

			connectCount++;

			// Attempts 1, 2 and 3 wait 5, 10 and 15 seconds; the fourth call stops retrying.
			int delay = connectCount * 5 * 1000;

			if (connectCount <= 3) {

				LogUtil.w(" socket 重新连接      : " + connectCount);

				// Keeps at most one delayed connect pending.
				socketHandler.removeMessages(SOCKET_CONNECT);
				socketHandler.sendEmptyMessageDelayed(SOCKET_CONNECT, delay);
			}else{

				stopReConnect();
			}
		}
	}

	@Override
	public void receivePack(MessagePack msg) {
		LogUtil.w("收到的消息包 ====> " + msg);
		// Runs on the Netty event-loop thread, not the handler thread.
		IMDispatcher.getInstance().dispatchPack(msg);
	}

	@Override
	public void sendPack(MessagePack pack) {
		if (pack != null) {
			// Queued to the handler thread; a null packet is ignored.
			socketHandler.obtainMessage(SEND_MESSAGE_PACK, pack)
					.sendToTarget();
		}
	}
}
