/*
 * Switches the fragment's business statistics between week and month when the radio selection
 * changes. The chosen button gets text colour -1, the ARGB int for white. The other button gets
 * the title bar colour and is unchecked. Then setBussiness is called with time type 3 and the
 * last-month string, or type 2 and the last-week string.
 */
package com.dalrinor.im2.controller.fragment;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalrinor.R;

class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final UserInfoFragment fragment;
    final RadioButton weekButton;

    final RadioButton monthButton;

    RadioCheckedListener(UserInfoFragment paramUserInfoFragment,
                         RadioButton paramRadioButton1, RadioButton paramRadioButton2)
    {
        this.fragment = paramUserInfoFragment;
        this.weekButton = paramRadioButton1;
        this.monthButton = paramRadioButton2;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id)
    {
        // Reads the group's current checked id instead of the id argument; any other id falls
        // through and changes nothing.
        switch (group.getCheckedRadioButtonId())
        {
            case R.id.rbtn_month:
                this.weekButton.setTextColor(this.fragment.getResources().getColorStateList(R.color.titlebar_bg_color));
                this.monthButton.setTextColor(-1);
                this.weekButton.setChecked(false);
                this.fragment.setBussiness(3, this.fragment.getLastMonth());
                break;
            case R.id.rbtn_week:
                this.weekButton.setTextColor(-1);
                this.monthButton.setTextColor(this.fragment.getResources().getColorStateList(R.color.titlebar_bg_color));
                this.monthButton.setChecked(false);

                this.fragment.setBussiness(2, this.fragment.getLastWeek());
                break;
            default:
                break;
        }
    }
}
