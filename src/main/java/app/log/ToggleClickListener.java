/*
 * Click listener that forwards every click on its view to the owner's changeShow method.
 */
package app.log;

import android.view.View;

class ToggleClickListener implements View.OnClickListener
{
    final UserIconClickListener owner;

    ToggleClickListener(final UserIconClickListener owner)
    {
        this.owner = owner;

    }

    @Override
    public void onClick(final View v) {
        this.owner.changeShow();
    }
}
