/*
 * Opens the user module's subordinate picker rooted at the signed-in user's id, with
 * subclass-supplied UserOptions, and reports the chosen users through the given
 * UserCheckedListener.
 */
package com.dalrinor.workspace.track;

import android.content.Context;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

public abstract class SubordinatePickerBase {


    public void openSubordinatePicker(Context context, UserCheckedListener listener) {

        UserManager.getInstance().intentToSubordinate(context, UserManager.getInstance().getUserId(), true, getUserOptions(), listener);
    }


    public abstract UserOptions getUserOptions();
}
