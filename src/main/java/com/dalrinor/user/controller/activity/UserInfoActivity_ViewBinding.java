/*
 * Binds the views of UserInfoActivity's layout to its fields and later clears them. The
 * two-argument constructor looks up each id under the source view and assigns the result to the
 * matching field on the target. The one-argument constructor uses the activity window's decor view
 * as that source. unbind may succeed only once: it drops the target reference, then sets every
 * field assigned in the constructor back to null.
 */
package com.dalrinor.user.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.user.view.UserIconImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // The decor view is the root of the whole activity window, so every id in the layout can
        // be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not of the given
        // class, and the quoted field text names the field in that error.
        target.overscroll_layout = Utils.findRequiredViewAsType(source, R.id.overscroll_layout, "field 'overscroll_layout'", OverScrollLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScroView, "field 'nestedScrollView'", NestedScrollView.class);
        // findRequiredView returns a plain View with no type check; it is used for the fields that
        // take any View.
        target.start_chat = Utils.findRequiredView(source, R.id.start_chat, "field 'start_chat'");
        target.user_icon = Utils.findRequiredViewAsType(source, R.id.iv_use_icon, "field 'user_icon'", UserIconImageView.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'user_name'", TextView.class);
        target.user_job = Utils.findRequiredViewAsType(source, R.id.tv_user_job, "field 'user_job'", TextView.class);
        target.user_department = Utils.findRequiredViewAsType(source, R.id.tv_user_department, "field 'user_department'", LinearLayout.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.layout_bussiness = Utils.findRequiredViewAsType(source, R.id.layout_bussiness, "field 'layout_bussiness'", LinearLayout.class);
        target.ll_user_profile_character_panel = Utils.findRequiredViewAsType(source, R.id.ll_user_profile_character_panel, "field 'll_user_profile_character_panel'", RelativeLayout.class);
        target.tv_character_result = Utils.findRequiredViewAsType(source, R.id.tv_character_result, "field 'tv_character_result'", TextView.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tv_text'", TextView.class);
        target.iv_character = Utils.findRequiredView(source, R.id.iv_character, "field 'iv_character'");
        target.phoneListLayout = Utils.findRequiredViewAsType(source, R.id.phone_list_layout, "field 'phoneListLayout'", LinearLayout.class);
        target.emilListLayout = Utils.findRequiredViewAsType(source, R.id.emilListLayout, "field 'emilListLayout'", LinearLayout.class);
        target.leader = Utils.findRequiredViewAsType(source, R.id.leader, "field 'leader'", TextView.class);
        target.user_birthday = Utils.findRequiredViewAsType(source, R.id.tv_user_birthday, "field 'user_birthday'", TextView.class);
        target.user_constellation = Utils.findRequiredViewAsType(source, R.id.tv_user_constellation, "field 'user_constellation'", TextView.class);
        target.user_bloodtype = Utils.findRequiredViewAsType(source, R.id.tv_user_bloodtype, "field 'user_bloodtype'", TextView.class);
        target.personnel_information = Utils.findRequiredView(source, R.id.personnel_information, "field 'personnel_information'");
        target.education = Utils.findRequiredViewAsType(source, R.id.education, "field 'education'", TextView.class);
        target.entry_time = Utils.findRequiredViewAsType(source, R.id.entry_time, "field 'entry_time'", TextView.class);
        target.marry = Utils.findRequiredViewAsType(source, R.id.marry, "field 'marry'", TextView.class);
        target.child = Utils.findRequiredViewAsType(source, R.id.child, "field 'child'", TextView.class);
        target.work_time = Utils.findRequiredViewAsType(source, R.id.work_time, "field 'work_time'", TextView.class);
        target.emergency_contact = Utils.findRequiredViewAsType(source, R.id.emergency_contact, "field 'emergency_contact'", TextView.class);
        target.emergency_phone = Utils.findRequiredViewAsType(source, R.id.emergency_phone, "field 'emergency_phone'", TextView.class);
        target.rule_permisstion_list = Utils.findRequiredViewAsType(source, R.id.rule_permisstion_list, "field 'rule_permisstion_list'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // the activity.
        this.target = null;

        // Every field assigned in the constructor is nulled here, so a field added there must also
        // be cleared here.
        target.overscroll_layout = null;
        target.nestedScrollView = null;
        target.start_chat = null;
        target.user_icon = null;
        target.user_name = null;
        target.user_job = null;
        target.user_department = null;
        target.radioGroup = null;
        target.layout_bussiness = null;
        target.ll_user_profile_character_panel = null;
        target.tv_character_result = null;
        target.tv_text = null;
        target.iv_character = null;
        target.phoneListLayout = null;
        target.emilListLayout = null;
        target.leader = null;
        target.user_birthday = null;
        target.user_constellation = null;
        target.user_bloodtype = null;
        target.personnel_information = null;
        target.education = null;
        target.entry_time = null;
        target.marry = null;
        target.child = null;
        target.work_time = null;
        target.emergency_contact = null;
        target.emergency_phone = null;
        target.rule_permisstion_list = null;
    }
}
