/*
 * Provides a sub menu view that adds the tag-color item type on top of the parent's types and lets
 * callers unregister that type from tag updates.
 */
package com.dalrinor.workspace.task2.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrinor.view.dropdownmenu.submenu.view.SubMenuView;

public class TaskSubMenuView extends SubMenuView {

    public TaskSubMenuView(Context context) {
        super(context);
    }

    public TaskSubMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskSubMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private MenuTagColorType delegate;
    @Override
    protected void configType() {
        // Parent types are set up first, then the tag-color type is added after them.
        super.configType();
        // Creating the type registers it with Task2DataManager and starts loading tags at once.
        delegate = new MenuTagColorType(this);
        addItemType(delegate);
    }

    /**
     * Assumes configType has run; unlike the panel, there is no null check on delegate.
     */
    public void unregister() {
        delegate.unregister();
    }
}
