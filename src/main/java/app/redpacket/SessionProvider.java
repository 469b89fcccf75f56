/*
 * Host-supplied source of the current user's packet info and of the TokenData used to obtain a
 * token.
 */
package app.redpacket;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketsdk.bean.TokenData;

public interface SessionProvider {
	RedPacketInfo initCurrentUserSync();

	void initTokenData(ResponseCallback<TokenData> responseCallback);
}
