/*
 * Switches the roster list between all, in and out members when the filter radio button changes,
 * recording the choice in memberType before loading.
 */
package com.dalrinor.hr.controller.activity;

import android.support.annotation.IdRes;
import android.widget.RadioGroup;

import com.dalrinor.R;

class RosterFilterCheckListener implements RadioGroup.OnCheckedChangeListener {
    final RosterActivity activity;

    RosterFilterCheckListener(RosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        // memberType is set first so that it matches the list being loaded: 0 for all, 1 for in, 2
        // for out.
        switch (checkedId) {
            case R.id.hr_all:
                activity.memberType = 0;
                activity.loadMembers();
                break;

            case R.id.hr_in:
                activity.memberType = 1;
                activity.loadMembersIn();
                break;

            case R.id.hr_out:
                activity.memberType = 2;
                activity.loadMembersOut();
                break;

            // An unknown id leaves both memberType and the list unchanged.
            default:
                break;
        }
    }
}
