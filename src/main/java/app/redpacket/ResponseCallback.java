/*
 * Generic asynchronous result: either a value of type T, or an error code with a message.
 */
package app.redpacket;

public interface ResponseCallback<T> {
	void onSuccess(T val);
	void onError(String errorCode, String msg);
}
