package a.k.a.view;

/**
 * Result area hooks. errorCode and statusType are bare ints with no values defined here.
 */
public interface ResultView {

    void showResultError(int errorCode, String message);

    void showResultMessage(String message);

    void hideResult();

    void showResultWarning(int statusType, String message);

    void clearResult();

    void showResultInfo(String title, String message);

    void showResultNotice(String title, String message);

    void showResultLoading();

    void showResultRetry();
}
