package a.k.a.view;

/**
 * Open packet screen, told the results of the auth and unfold steps. The int codes are the fixed
 * codes the presenter passes.
 */
public interface ResultView {
    void showError(int code, String message);
    void showAliAuth(String authInfo);
    void onAliAuthSuccess();
    void showBindError(int code, String message);
    /**
     * Code 60201: auth needed before receiving.
     */
    void onAuthorizedReceive();
    void onOpenResult(String code, String message);
    void onOpenSuccess(String packetId, String amount);
    /**
     * Code 3013 on an "avg" packet.
     */
    void onMoneyOut();
    /**
     * Code 3013 on a "rand" packet.
     */
    void onMoneyExpired();
}
