/*
 * Form footer view that, on construction, inflates the include_profile_bottom layout and adds it
 * as its content, with no parent passed to the inflater.
 */
package com.dalrinor.user.controller.form;

import android.app.Activity;
import android.view.LayoutInflater;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormFooterView;

public class ProfileFootForm extends FormFooterView {
    public ProfileFootForm(Activity context, FormFragment fragment) {
        super(context, fragment);
        addView(LayoutInflater.from(getContext()).inflate(R.layout.include_profile_bottom, null));
    }
}
