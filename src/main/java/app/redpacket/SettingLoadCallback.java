/*
 * Acts as the view of the ActionPresenter that RedPacketManager.loadSettings starts; a successful
 * load tells the token listener the settings are ready.
 */
package app.redpacket;

import app.redpacket.store.LogUtil2;

import a.k.a.view.ProgressView;

class SettingLoadCallback implements ProgressView {
	final RedPacketManager manager;
	final TokenListener tokenListener;

	SettingLoadCallback(RedPacketManager manager, TokenListener tokenListener) {
		this.manager = manager;
		this.tokenListener = tokenListener;
	}

	@Override
	public void onSettingsLoaded() {
		tokenListener.onSettingsReady();
	}

	@Override
	public void onSettingsError(String errorCode, String msg) {
		// A failed load is only logged; the listener hears nothing.
		LogUtil2.log("RedPacket", "init setting error :" + msg);
	}
}
