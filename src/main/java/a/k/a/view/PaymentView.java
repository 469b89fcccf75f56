package a.k.a.view;

import app.ui.base.BaseView;

/**
 * Payment lifecycle hooks covering start, result, error, success and cancellation.
 */
public interface PaymentView<V> extends BaseView<V> {

    void onPaymentStart();
    void onPaymentResult(int requestCode, int statusCode, int outTradeNo);
    void onPaymentError(String message, String total);
    void onPaymentSuccess();
    void onPaymentCancel();
}
