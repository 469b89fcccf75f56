/*
 * Single no-argument callback that a caller invokes to signal one click event.
 */
package com.dalrinor.view.dropdownmenu.interfaces;

public interface ViewSubFilterMoreClick {

    void onViewSubFilterMoreClick();
}
