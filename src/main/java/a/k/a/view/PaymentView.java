package a.k.a.view;

import app.ui.base.BaseView;

/**
 * Record screen presenter: record pages, Ali auth, and the bound Ali account (read or unbound).
 */
public interface PaymentView<V> extends BaseView<V> {
    void requestAuth();
    void loadRecords(int type, int offset, int pageSize);
    void confirmAuth(String authCode, String userId);
    void fetchAlipayUsername();
    void unbindAliAccount();
}
