/*
 * Contract for a view that can be hidden and shown on demand.
 */
package com.dalrinor.view.dropdownmenu.interfaces;

public interface ViewBaseAction {
    public void hide();
    public void show();
}
