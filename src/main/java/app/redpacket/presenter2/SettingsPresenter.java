/*
 * Requests the settings endpoint with RPSettingHelper and tells the SettingsView whether it
 * succeeded, dropping results once isCallbackCleared reports true.
 */
package app.redpacket.presenter2;

import app.redpacket.presenter.CallbackHolder;
import a.k.a.upload.RPSettingHelper;
import a.k.a.upload.request.BaseRequestHelper;
import app.redpacket.ResponseCallback;

public class SettingsPresenter extends CallbackHolder<SettingsPresenter.SettingsView> {

    public interface SettingsView {
        /**
         * RPSettingHelper gives notifySuccess an empty array and writes the settings into
         * TokenPrefs before that call.
         */
        void onSettingsLoaded(String[] strings);
        void onSettingsFailed(String errorCode, String msg);
    }


    public void fetchSettings() {
        BaseRequestHelper<String[]> baseRequestHelper = new RPSettingHelper();
        baseRequestHelper.setCallback(new SettingsCallback());
        // A GET with no parameters; the helper handles both parsing and storage.
        baseRequestHelper.sendGetRequest("https://api.service.example/api/hongbao/settings");
    }


    private class SettingsCallback implements ResponseCallback<String[]> {
        @Override
        public void onSuccess(String[] settings) {
            deliverSettings(settings);
        }

        @Override
        public void onError(String errorCode, String msg) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onSettingsFailed(errorCode, msg);
        }

        public void deliverSettings(String[] settings) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onSettingsLoaded(settings);
        }
    }
}
