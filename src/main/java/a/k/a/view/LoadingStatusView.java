package a.k.a.view;

/**
 * Status display hooks. statusType is a bare int with no values defined in this interface, so
 * callers and implementations must agree on them.
 */
public interface LoadingStatusView {

    void showStatus(int statusType, String message);

    void showText(String message);

    void hideStatus();

    void updateStatus(int statusType, String message);

    void setTitle(String title);

    void showEmpty();

    void showEmptyMessage(String message);

    void showFailure(int statusType, String message);

    void showSuccessStatus(int statusType, String message);

    void showErrorStatus(int statusType, String message);

    void showTipStatus(int statusType, String message);

    void showDetail(String title, String message);

    void showRetry();
}
