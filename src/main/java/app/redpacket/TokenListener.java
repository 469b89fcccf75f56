package app.redpacket;

/**
 * onTokenValid and onSettingsReady arrive separately. Settings failures are only logged, so
 * onSettingsReady may never come.
 */
public interface TokenListener {
	/**
	 * setting 更新完成
	 */
	void onSettingsReady();

	void onError(String errorCode, String msg);

	/**
	 * token 可用
	 */
	void onTokenValid();
}
