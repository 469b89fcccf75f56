/*
 * Form header view that, on construction, inflates the include_profile_top layout and adds it as
 * its content, with no parent passed to the inflater.
 */
package com.dalrinor.user.controller.form;

import android.app.Activity;
import android.view.LayoutInflater;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormHeaderView;

public class ProfileHeadForm extends FormHeaderView {
    public ProfileHeadForm(Activity activity, FormFragment fragment) {
        super(activity, fragment);
        addView(LayoutInflater.from(getContext()).inflate(R.layout.include_profile_top, null));
    }
}
