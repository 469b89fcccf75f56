/*
 * Shows the contacts list from UserMainBasicFragment without any selection. It sets
 * isCheckedFragment to false before the base view is built, hides the check box on each department
 * row and clears the options menu. A click on the group row opens MyGroupActivity. When the view
 * is created, when the fragment is shown again and when it resumes, it sets the title, but only
 * while the host activity's current tab is the user tab.
 */
package com.dalrinor.user.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.core.views.WidgetCheckBox;
import com.dalrinor.im2.controller.activity.MyGroupActivity;
import com.dalrinor.user.model.database.entity.DBDepartment;

public class UserMainFragment extends UserMainBasicFragment {


    /**
     * 设置 Fragment 名称
     */
    private void setUpTitle(String title) {
        // The host must be a Main2Activity, or this cast throws ClassCastException; the title
        // changes only when the current tab index equals TAB_USER's code.
        if (((Main2Activity) getActivity()).getCurrentTabIndex() == TabHostOptions.TAB_USER.getCode()) {
            setTitle("联系人");
        }
    }
    @Override
    protected boolean isChecked() {
        return false;
    }

    /**
     * 点击我的群组
     */
    @Override
    protected void clickMyGroup(RelativeLayout rlMyGroup){
        // A layout without the group row passes null here, and then no listener is attached.
        if(rlMyGroup != null) {
            rlMyGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MyGroupActivity.class);
                    getActivity().startActivity(intent);
                }
            });
        }
    }


    @Override
    protected void initToolbar() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing after super removes every item already in the menu, so this tab shows an empty
        // options menu.
        menu.clear();
    }

    //部门条目不显示复选框
    @Override
    protected void setDepartItem(View view, DBDepartment department) {
        WidgetCheckBox checkBox = (WidgetCheckBox) view.findViewById(R.id.widget_checkbox);
        // The department row layout must contain widget_checkbox, or findViewById returns null and
        // setVisibility throws.
        checkBox.setVisibility(View.GONE);


    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //强制为false
        isCheckedFragment = false;
        Main2Activity activity = (Main2Activity) getActivity();
        setUpTitle("联系人");
        // The flag is set before this call, so it is already false whenever the base class reads
        // it during view creation.
        return  super.onCreateView(inflater,container,savedInstanceState);

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the switch to visible sets the title again; hiding leaves it as it is.
        if (!hidden) {
            setUpTitle("联系人");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setUpTitle("联系人");
    }

}
