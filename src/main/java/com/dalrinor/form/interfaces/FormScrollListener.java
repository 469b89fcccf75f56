/*
 * Declares two callbacks: one takes a left and top offset, the other a vertical distance.
 */
package com.dalrinor.form.interfaces;

public interface FormScrollListener {

    void onFormDidScrollTo(int left, int top);

    void onFromScrollDistanceY(int y);

}
