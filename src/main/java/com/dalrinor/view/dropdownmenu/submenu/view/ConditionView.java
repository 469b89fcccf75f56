/*
 * Turns a list of TabBean into parallel title and icon lists and passes them, with the matching
 * content views, to a single TabView. All three constructors call initView, so the tab view exists
 * before any setter runs and is the only child added here. Icon, title and reset calls are
 * forwarded to the tab view unchanged.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.view.dropdownmenu.TabView;
import com.dalrinor.view.dropdownmenu.submenu.vo.TabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 承载TabView的容器，默认为ExpandTabView，子类可通过createTabView替换
 */
public class ConditionView extends LinearLayout {

    private Context context;

    private TabView tabView;

    private List<TabBean> tabBeans = new ArrayList<>();

    private List<View> views = new ArrayList<>();

    public ConditionView(Context context) {
        super(context);
        initView(context);
    }

    public ConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ConditionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        // Runs during construction, so an override sees a partly built object.
        tabView = createTabView(context);
        addView(tabView);
    }

    protected TabView createTabView(Context context) {
        ExpandTabView result = new ExpandTabView(context);
        result.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        return result;
    }

    /**
     * Title i, icon i and views.get(i) describe the same tab, so the three lists need the same
     * order and length.
     */
    public void setValues(List<TabBean> tabBeans, ArrayList<View> views) {
        this.tabBeans = tabBeans;
        this.views = views;

        ArrayList<String> mTextArray = getTitles(tabBeans);
        ArrayList<Integer> mViewArray = getIconIds(tabBeans);

        tabView.setValue(mTextArray, mViewArray, views);
    }

    /**
     * Takes the index first, while setupMenuTitle takes the title first.
     */
    public void setupMenuDrawable(int index, Integer menuId) {
        tabView.setImage(index, menuId);
    }

    public void setupMenuTitle(String title, Integer index) {
        tabView.setTitle(title, index);
    }

    public void reset() {
        tabView.reset();
    }

    private ArrayList<String> getTitles(List<TabBean> tabBeans) {
        ArrayList<String> temp = new ArrayList<>();
        // A null list gives no titles.
        if (tabBeans == null) {
            return temp;
        }
        for (int i = 0; i < tabBeans.size(); i++) {
            temp.add(tabBeans.get(i).getTitle());
        }
        return temp;
    }

    /**
     * One icon id per bean, in bean order.
     */
    private ArrayList<Integer> getIconIds(List<TabBean> tabBeans) {
        ArrayList<Integer> temp = new ArrayList<>();
        for (int i = 0; i < tabBeans.size(); i++) {
            temp.add(tabBeans.get(i).getIconId());
        }
        return temp;
    }

}
