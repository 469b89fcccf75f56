/*
 * Callbacks a FormLoader uses to drive the hosting fragment's loading state.
 */
package com.dalrinor.common.activity.other.formMulitDetail;

public interface FormMultipleDelegate {
    void showLoading();
    void reloadViewWithData(Object object);
    void dismissLoading();
}
