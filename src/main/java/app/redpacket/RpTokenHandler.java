/*
 * Acts as the view of the TokenPresenter that InitTokenCallback starts in the AUTH_METHOD_SIGN
 * flow, and reaches the manager and listener through that callback's fields. A received token is
 * saved with tokenData.appUserId and reported valid, and a settings load follows. An error goes to
 * the listener and then to the log.
 */
package app.redpacket;

import app.redpacket.store.LogUtil2;
import app.redpacket.store.TokenPrefs;

import a.k.a.view.ToastView;

import com.ralnebex.redpacketsdk.bean.TokenData;

class RpTokenHandler implements ToastView {
	final TokenData tokenData;
	final InitTokenCallback initTokenHandler;

	RpTokenHandler(InitTokenCallback initTokenHandler, TokenData tokenData) {
		this.initTokenHandler = initTokenHandler;
		this.tokenData = tokenData;
	}

	/**
	 * 请求 Token 成功
	 */
	@Override
	public void onTokenReceived(String lmToken) {
		LogUtil2.log("RedPacket", "Request RPToken Success : " + lmToken);
		TokenPrefs.getInstance().setLmToken(lmToken);
		//保存当前用户Id
		TokenPrefs.getInstance().setAppUserId(tokenData.appUserId);
		initTokenHandler.tokenListener.onTokenValid();
		//设置信息
		initTokenHandler.manager.loadSettings(initTokenHandler.tokenListener);
	}

	@Override
	public void onTokenError(String errorCode, String msg) {
		initTokenHandler.tokenListener.onError(errorCode, msg);
		LogUtil2.log("RedPacket", "Request RPToken Error : " + msg);
	}
}
