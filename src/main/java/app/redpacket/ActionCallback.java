/*
 * Reports an action's outcome: success, or an error code with message.
 */
package app.redpacket;

public interface ActionCallback {
	void onSuccess();
	void onError(String errorCode, String msg);
}
