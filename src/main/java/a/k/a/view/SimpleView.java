package a.k.a.view;

/**
 * Advert packet screen, told the results of the auth and receive steps. Error codes are strings.
 */
public interface SimpleView {
    void onAuthRequestSuccess(String authParams);
    void onAuthConfirmSuccess(String packetId, String money, String adUrl);
    void onAuthSuccess();
    void onCheckError(String code, String message);
    void onAuthFailure(String code, String message);
    void onAuthorized();
    void onOpenError(String code, String message);
}
