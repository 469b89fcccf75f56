/*
 * In the AUTH_METHOD_EASEMOB flow, receives the SessionProvider's TokenData. It fills an empty
 * orgName or appName from the manager's easemobUsername and easemobPassword, tags the data with
 * the auth method, and passes it to RedPacketManager.authorizeToken. Errors go to the listener and
 * then to the log.
 */
package app.redpacket;

import app.redpacket.store.LogUtil2;

import android.text.TextUtils;

import com.ralnebex.redpacketsdk.bean.TokenData;

class TokenDataCallback implements ResponseCallback<TokenData> {
	final String authMethod;
	final RedPacketManager manager;
	final TokenListener tokenListener;

	TokenDataCallback(RedPacketManager manager, String authMethod,
			 TokenListener tokenListener) {
		this.manager = manager;
		this.authMethod = authMethod;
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

		// TextUtils.isEmpty treats null and "" alike, so both get the fallback; values from the
		// provider are kept when set.
		if (TextUtils.isEmpty(tokenData.orgName)) {
			tokenData.orgName = manager.easemobUsername;
		}
		if (TextUtils.isEmpty(tokenData.appName)) {
			tokenData.appName = manager.easemobPassword;
		}
		tokenData.authMethod = authMethod;
		LogUtil2.log("RedPacket", "Init TokenData Success , TokenData : " + tokenData.toString());
		manager.authorizeToken(tokenData, authMethod, tokenListener);
	}
}
