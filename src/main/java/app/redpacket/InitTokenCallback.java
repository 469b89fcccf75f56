/*
 * In the AUTH_METHOD_SIGN flow, receives the TokenData that the SessionProvider supplies. Unless
 * cancel() has set released, it sets regHongbaoUser and starts a new TokenPresenter whose view is
 * an RpTokenHandler. Errors are forwarded to the listener and then logged.
 */
package app.redpacket;

import app.redpacket.store.LogUtil2;

import app.ui.redpacket.TokenPresenter;

import com.ralnebex.redpacketsdk.bean.TokenData;

class InitTokenCallback implements ResponseCallback<TokenData> {
	/**
	 * RpTokenHandler reads these two fields directly.
	 */
	final RedPacketManager manager;
	final TokenListener tokenListener;

	InitTokenCallback(RedPacketManager manager, TokenListener tokenListener) {
		this.manager = manager;
		this.tokenListener = tokenListener;
	}

	@Override
	public void onSuccess(TokenData tokenData) {
		handleTokenData(tokenData);
	}

	@Override
    public void onError(String errorCode, String msg) {
		tokenListener.onError(errorCode, msg);
		LogUtil2.log("RedPacket", "Init TokenData Error : " + msg);
	}

	public void handleTokenData(TokenData tokenData) {
		if (manager.released) {
			return;
		}
		tokenData.regHongbaoUser = "1";
		LogUtil2.log("RedPacket", "Init TokenData Success , TokenData : " + tokenData.toString());
		// Stored on the manager so cancel() can detach it.
		manager.tokenInitializer = new TokenPresenter();
		manager.tokenInitializer.setView(new RpTokenHandler(this, tokenData));
		manager.tokenInitializer.setTokenData(tokenData);
	}
}
