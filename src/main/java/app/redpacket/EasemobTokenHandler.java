/*
 * Receives the token answer for the AUTH_METHOD_EASEMOB and AUTH_METHOD_YTX flows, as the view
 * that RedPacketManager.authorizeToken gives a TokenBalancePresenter. A received token is stored
 * in TokenPrefs and reported valid to the listener, and a settings load follows.
 */
package app.redpacket;

import app.redpacket.store.LogUtil2;
import app.redpacket.store.TokenPrefs;

import a.k.a.view.AlertView;

import com.ralnebex.redpacketsdk.bean.TokenData;

class EasemobTokenHandler implements AlertView {
	final TokenData tokenData;
	final String authMethod;
	final RedPacketManager manager;
	final TokenListener tokenListener;

	EasemobTokenHandler(RedPacketManager manager, String authMethod,
			 TokenData tokenData,  TokenListener tokenListener) {
		this.manager = manager;
		this.authMethod = authMethod;
		this.tokenData = tokenData;
		this.tokenListener = tokenListener;
	}

	/**
	 * 请求 Token 成功
	 */
	@Override
	public void onTokenReceived(String lmToken) {
		// cancel() sets released, so a token arriving after it is not stored and no listener is
		// called.
		if (manager.released) {
			return;
		}
		LogUtil2.log("RedPacket", "Request RPToken Success : " + lmToken);
		TokenPrefs.getInstance().setLmToken(lmToken);
		//保存当前用户Id
		if (authMethod.equals("AUTH_METHOD_EASEMOB")) {
			TokenPrefs.getInstance().setAppUserId(tokenData.appUserId);
		} else if (authMethod.equals("AUTH_METHOD_YTX")) {
			TokenPrefs.getInstance().setAppUserId(tokenData.userName);
		}
		tokenListener.onTokenValid();
		//设置信息
		manager.loadSettings(tokenListener);
	}
	
	@Override
	public void onTokenError(String errorCode, String msg) {
		LogUtil2.log("RedPacket", "Request RPToken Error : " + msg);
		tokenListener.onError(errorCode, msg);
	}
}
