/*
 * Lazily created singleton that broadcasts confirm-view events to each ConfirmView registered with
 * the inherited ListenerManager. Every public method fetches the current listeners with
 * getListeners() and calls one matching callback on each: onSelected for update, onConfirmSuccess
 * for success, onShow for show, and onHide for hide. Listeners are called in the order
 * getListeners() returns them.
 */
package com.dalrinor.contact.manager;

import com.dalrinor.common.manager.ListenerManager;
import com.dalrinor.contact.view.ConfirmView;

import java.util.List;

public class ConfirmViewManager extends ListenerManager<ConfirmView> {
    private static ConfirmViewManager confirmViewManager;

    public static ConfirmViewManager getInstance() {
        if (confirmViewManager == null) {
            confirmViewManager = new ConfirmViewManager();
        }
        return confirmViewManager;
    }

    @Override
    public void update() {
        List<ConfirmView> list = getListeners();
        for (ConfirmView confirmView : list) {
            confirmView.onSelected();
        }
    }

    public void success() {
        List<ConfirmView> list = getListeners();
        for (ConfirmView confirmView : list) {
            confirmView.onConfirmSuccess();
        }
    }

    public void show(){
        List<ConfirmView> list = getListeners();
        for (ConfirmView confirmView : list) {
            confirmView.onShow();
        }
    }

    public void hide(){
        List<ConfirmView> list = getListeners();
        for (ConfirmView confirmView : list) {
            confirmView.onHide();
        }
    }
}
