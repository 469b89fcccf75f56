/*
 * Posts a caller-built log string to the server's log endpoint through an UploadLogHelper. The
 * result is relayed to the EventLogCallback held by CallbackHolder, unless that callback has been
 * cleared by the time the response arrives.
 */
package app.redpacket.presenter2;

import app.redpacket.ResponseCallback;
import app.redpacket.presenter.CallbackHolder;

import a.k.a.upload.UploadLogHelper;
import a.k.a.upload.request.BaseRequestHelper;

public class EventLogger extends CallbackHolder<EventLogger.EventLogCallback> {

    /**
     * logJson is passed on unchanged; nothing here parses or validates it.
     */
    public void sendLog(String logJson) {
        BaseRequestHelper<String> logHelper = new UploadLogHelper();
        logHelper.setCallback(new EventLogListener());
        logHelper.sendStringRequest("https://rpv2.redpacket-api.example/log", logJson);
    }

    /**
     * As a non-static inner class, it reads the outer callback field when the response arrives,
     * not when the log was sent.
     */
    private class EventLogListener implements ResponseCallback<String> {
        @Override
        public void onError(String errorCode, String msg) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onLogError(errorCode, msg);
        }

        public void handleSuccess(String data) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onLogSuccess(data);
        }

        @Override
        public void onSuccess(String data) {
            handleSuccess(data);
        }
    }

    public interface EventLogCallback {
        void onLogSuccess(String data);
        void onLogError(String errorCode, String msg);
    }
}
