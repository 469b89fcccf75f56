/*
 * Provides a sub menu panel whose menu view is a TaskSubMenuView with its search view hidden. It
 * keeps that view so unregister can pass the call through to it.
 */
package com.dalrinor.workspace.task2.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrinor.view.dropdownmenu.submenu.view.MenuView;
import com.dalrinor.view.dropdownmenu.submenu.view.SubMenuPanel;

public class TaskSubMenuPanel extends SubMenuPanel {

    public TaskSubMenuPanel(Context context) {
        super(context);
    }

    public TaskSubMenuPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskSubMenuPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set only by createMenuView, so it stays null if the parent never calls that method.
     */
    TaskSubMenuView view;
    @Override
    protected MenuView createMenuView(Context context) {
        view = new TaskSubMenuView(context);
        view.hiddenSearchView(true);
        return view;
    }

    /**
     * Safe to call before the view exists; it then does nothing.
     */
    public void unregister(){
        if (view != null) {
            view.unregister();
        }
    }
}
