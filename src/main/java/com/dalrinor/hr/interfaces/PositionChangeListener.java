/*
 * Callback for position changes; the constant equals the method's name.
 */
package com.dalrinor.hr.interfaces;

public interface PositionChangeListener {
    String ON_POSITION_CHANGE = "onPositionChange";

    void onPositionChange();
}
