/*
 * Adapter from FormMultipleDelegate to the fragment. The loading calls pass straight through, and
 * reloadViewWithData starts all five fetches via setupData before passing the extra data to the
 * subclass hook.
 */
package com.dalrinor.common.activity.other.formMulitDetail;

class FragmentLoaderDelegate implements FormMultipleDelegate {
    final FormMultipleFragment fragment;

    FragmentLoaderDelegate(FormMultipleFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void showLoading() {
        this.fragment.showLoading();
    }

    @Override public void reloadViewWithData(Object extraData) {
        this.fragment.setupData();
        this.fragment.onExtraDataLoaded(extraData);
    }

    @Override public void dismissLoading() {
        this.fragment.dismissLoading();
    }
}
