/*
 * Hosts one MenuView made by the overridable createMenuView and forwards reloads, default values
 * and the finish listener to it. initView runs in every constructor, so createMenuView is called
 * before any subclass constructor body or field initializer runs. show and hide do nothing here.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dalrinor.view.dropdownmenu.interfaces.ViewBaseAction;
import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuPanel extends LinearLayout implements ViewBaseAction {
    private Context mContext;
    private MenuView mMenuView;

    public MenuPanel(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public MenuPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        initView();
    }

    public MenuPanel(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Subclass overrides of createMenuView run here, during construction.
        this.mMenuView = createMenuView(this.mContext);
        addView(this.mMenuView);
    }

    protected MenuView createMenuView(Context context) {
        return new MenuView(context);
    }

    public MenuView fetchMenuView() {
        return this.mMenuView;
    }

    /**
     * A null list is ignored. If the view is missing, a new one is created and added before it is
     * reloaded.
     */
    public void reloadView(List list) {
        if (list != null) {
            if (this.mMenuView == null) {
                initView();
            }
            this.mMenuView.reloadView(list);
        }
    }

    /**
     * Wraps the single pair in a map and stores it, which notifies the finish listener through
     * MenuView.setDefaultValues, then redraws the items.
     */
    public void setDefaultValue(String str, Object obj) {
        Map hashMap = new HashMap();
        hashMap.put(str, obj);
        setDefaultValues(hashMap);
        this.mMenuView.reloadView();
    }

    public void setDefaultValues(Map<String, Object> map) {
        this.mMenuView.setDefaultValues(map);
    }

    public void setFilterFinishListener(ViewFilterFinish viewFilterFinish) {
        this.mMenuView.setFilterFinishListener(viewFilterFinish);
    }

    @Override
    public void hide() {
    }

    @Override
    public void show() {
    }
}
