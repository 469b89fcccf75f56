package app.ui.redpacket;

import app.redpacket.presenter2.PacketParamsFetcher;

import a.k.a.view.ListView2;

import app.ui.base.BasePresenter;

/**
 * Implements the params callback and ListView2 with an Object view type.
 */
public class EmptyPresenter extends BasePresenter<Object> implements
        PacketParamsFetcher.PacketParamsCallback, ListView2<Object> {

    /**
     * The view type is Object, so a loaded result has no screen to reach; it is dropped.
     */
    @Override
    public void onParamsLoaded(java.util.HashMap<String, Object> data) {
    }

    @Override
    public void onParamsError(String errorCode, String msg) {
    }

    @Override
    public void detachView(boolean retainInstance) {
        throw null;
    }

}
