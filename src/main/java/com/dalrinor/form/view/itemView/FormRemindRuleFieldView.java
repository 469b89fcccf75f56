/*
 * Inflates the reminder rule layout into the bottom area and exposes its repeat, repeat-check and
 * end-time rows and texts as public fields for the caller to fill and wire up. viewSetDisable
 * hides or shows the three arrow icons in that layout. The fields and mBackView are all set in
 * setupBottomLayout, so viewSetDisable must not be called before it.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

public class FormRemindRuleFieldView extends BaseFormFieldView {
    public RelativeLayout rl_remind_repeat;
    public TextView tv_remind_time_repeat;
    public RelativeLayout rl_remind_date_check;
    public TextView tv_remind_time_repeat_check;
    public RelativeLayout rl_remind_end_time;
    public TextView tv_remind_time_end;

    /**
     * Holds the result of an attaching inflate, which is parentLayout itself, so the arrow lookups
     * search the whole bottom area.
     */
    private View mBackView;

    public FormRemindRuleFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);
    }

    @Override
    public void setupBottomLayout(LinearLayout parentLayout) {
        super.setupBottomLayout(parentLayout);

        View v =  mContext.getLayoutInflater().inflate(R.layout.form_remind, parentLayout, true);
        mBackView = v;
        rl_remind_repeat = (RelativeLayout) v.findViewById(R.id.rl_remind_repeat);
        tv_remind_time_repeat = (TextView) v.findViewById(R.id.tv_remind_time_repeat);
        rl_remind_date_check = (RelativeLayout) v.findViewById(R.id.rl_remind_date_check);
        tv_remind_time_repeat_check = (TextView) v.findViewById(R.id.tv_remind_time_repeat_check);
        rl_remind_end_time = (RelativeLayout) v.findViewById(R.id.rl_remind_end_time);
        tv_remind_time_end = (TextView) v.findViewById(R.id.tv_remind_time_end);
    }

    //进入所有箭头消失
    public void viewSetDisable(Boolean isDisable){
        // isDisable is a boxed Boolean, so null throws when the if below unboxes it. Each of the
        // three arrow ids must exist in the inflated layout, or setVisibility throws a
        // NullPointerException.
        View view = mBackView.findViewById(R.id.iv_right);
        View view1 = mBackView.findViewById(R.id.iv_right1);
        View view2= mBackView.findViewById(R.id.iv_right2);
        if (isDisable){
            view.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }else{
            view.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
        }
    }
}
