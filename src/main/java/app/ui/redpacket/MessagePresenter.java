/*
 * Sends a log message through an EventLogger and, when the send succeeds, empties the shared
 * ErrorLogCache; a failed send is ignored. It holds no view and registers itself as the logger's
 * callback in its constructor.
 */
package app.ui.redpacket;

import app.redpacket.presenter2.EventLogger;

import a.k.a.view.MarkerView;

import app.redpacket.store.ErrorLogCache;

public class MessagePresenter implements EventLogger.EventLogCallback, MarkerView {

    private EventLogger messageModel;

    public MessagePresenter() {
        messageModel = new EventLogger();
        messageModel.setCallback(this);
    }

    @Override
    public void onLogSuccess(String result) {
        ErrorLogCache.getInstance().clearLog();
    }

    @Override
    public void onLogError(String code, String message) {
    }

    public void submitMessage(String message) {
        messageModel.sendLog(message);
    }

}
