/*
 * Touch listener that returns false for every event, so no touch is consumed and the view's own
 * touch handling still runs.
 */
package app.log;

import android.view.MotionEvent;
import android.view.View;

class PassThroughTouchListener implements View.OnTouchListener
{
    final UserIconClickListener owner;

    PassThroughTouchListener(final UserIconClickListener owner)
    {
        this.owner = owner;

    }

    @Override
    public boolean onTouch(final View v, final MotionEvent e) {
        return false;
    }
}
