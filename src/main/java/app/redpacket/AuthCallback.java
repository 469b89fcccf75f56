/*
 * Contract to start a user's authorization, with or without an auth code, and to receive its
 * result string.
 */
package app.redpacket;

import android.support.v4.app.FragmentActivity;

public interface AuthCallback {
	void startAuth(FragmentActivity activity, String hongbaoTitle, String userId);
	void startAuthWithCode(FragmentActivity activity, String hongbaoTitle, String authCode, String userId);
	void onAuthResult(String result);
}
