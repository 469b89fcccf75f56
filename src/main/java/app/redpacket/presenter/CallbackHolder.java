/*
 * Holds one nullable callback; subclass listeners skip it once clearCallback has nulled it.
 */
package app.redpacket.presenter;

public abstract class CallbackHolder<T> {
	public T callback;

	public void setCallback(T callback) {
		this.callback = callback;
	}
	
	public void clearCallback() {
		callback = null;
	}
	
	public boolean isCallbackCleared() {
		return callback == null;
	}
}
