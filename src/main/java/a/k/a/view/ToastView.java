package a.k.a.view;

/**
 * Told the red packet token, or why it could not be had.
 */
public interface ToastView {

    void onTokenReceived(String lmToken);

    void onTokenError(String errorCode, String msg);
}
