/*
 * Presenter typed to a plain Object view; its only member of its own is the detachView override.
 */
package app.ui.redpacket;

import app.redpacket.presenter2.PacketMarker;

import a.k.a.view.DetailView;

import app.ui.base.BasePresenter;

public class UnsupportedPresenter extends BasePresenter<Object> implements
        PacketMarker, DetailView<Object> {

    @Override
    public void detachView(boolean retainInstance) {
        throw null;
    }

}
