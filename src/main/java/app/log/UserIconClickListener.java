package app.log;

import android.view.View;

/**
 * Shows and hides a log panel: a tap on the toggle view switches the panel between shown and
 * hidden; touches on the panel are not consumed, so the views under it still get them.
 */
public class UserIconClickListener {

    private final View logView;

    public UserIconClickListener(View toggleView, View logView) {
        this.logView = logView;
        toggleView.setOnClickListener(new ToggleClickListener(this));
        logView.setOnTouchListener(new PassThroughTouchListener(this));
    }

    public void changeShow() {
        logView.setVisibility(logView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
