/*
 * Fragment registered as a view click listener; its onClick handler ignores every click.
 */
package com.dalrinor.im2.controller.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

public class GroupMsgSettingFragment extends Fragment implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
