/*
 * Connects a settings-loading model to a ProgressView: runAction starts a fetch, and the model's
 * success and failure callbacks are passed on to the view. The constructor makes this presenter
 * the model's callback, and detachView removes that link after applying the base view rule.
 */
package app.ui.redpacket;

import app.redpacket.presenter2.SettingsPresenter;

import a.k.a.view.ProgressView;
import a.k.a.view.SettingView;

import app.ui.base.BasePresenter;

public class ActionPresenter extends BasePresenter<ProgressView> implements
        SettingsPresenter.SettingsView, SettingView<ProgressView> {

    private SettingsPresenter actionModel;

    public ActionPresenter() {
        actionModel = new SettingsPresenter();
        actionModel.setCallback(this);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        actionModel.clearCallback();
    }

    @Override
    public void onSettingsLoaded(String[] settings) {
        // The loaded settings array is not passed on; the view only learns that loading finished.
        view.onSettingsLoaded();
    }

    @Override
    public void onSettingsFailed(String code, String message) {
        view.onSettingsError(code, message);
    }

    public void runAction() {
        actionModel.fetchSettings();
    }
    
}
