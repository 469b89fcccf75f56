/*
 * Briefing screen with a two-tab dropdown bar. The first tab, "对象", is a ViewCrmSort that lists
 * chosen members; the second, "时间", is a ViewLeft offering today, this week, this month and this
 * year. ownerLists and ownerIds are package-visible so that CrmOwnerAddListener can fill them
 * after a member pick.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.os.Bundle;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.manager.TitleBar;
import com.dalrinor.core.controller.activity.BaseActionBarActivity;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.view.dropdownmenu.ViewCrmSort;
import com.dalrinor.view.dropdownmenu.ViewLeft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataCenterActivity extends BaseActionBarActivity {

    private ExpandTabView expandTabView;
    private ViewLeft leftView;
    ViewCrmSort sortView;

    /**
     * These are parallel arrays: typeKeys[i] is the key for typeLabels[i].
     */
    final String[] typeKeys = new String[]{"0", "1", "2", "3"};
    final String[] typeLabels = new String[]{"今天", "本周", "本月", "今年"};
    /**
     * Holds one list, which initView creates and hands to sortView, so names that
     * CrmOwnerAddListener adds appear after the adapter refresh.
     */
    List<List<String>> ownerLists = new ArrayList<>();
    private ArrayList<View> tabViews = new ArrayList<View>();
    
    /**
     * Maps each added member name to its id; an entry is put here only when that name is first
     * added to the list.
     */
    HashMap<String, Long> ownerIds = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_center);

        TitleBar titleBar = new TitleBar();
        titleBar.setTitle("简报");
        titleBar.setMessageCount("返回");

        titleBar.showRightText("高级", new AdvancedSearchClickListener(this));
        initView();
    }

    private void initView() {
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        leftView = new ViewLeft(this, typeLabels, typeKeys);
        String[] options = new String[]{""};
        ArrayList<String> list = new ArrayList<>();
        ownerLists.add(list);
        sortView = new ViewCrmSort(this, options, ownerLists, 0, true, "+选择查找人员");

        tabViews.add(sortView);

        tabViews.add(leftView);

        ArrayList<String> items = new ArrayList<String>();
        items.add("对象");
        items.add("时间");
        // Titles pair with tabViews by position, and sortView is added first, so it sits under
        // "对象".
        expandTabView.setValue(items, null, tabViews);
        sortView.setOwnerListener(new CrmOwnerAddListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open dropdown; the activity finishes only when onPressBack returns
        // false.
        if (!expandTabView.onPressBack()) {
            finish();
        }
    }
}
