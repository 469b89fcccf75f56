/*
 * Callback that reports a select state together with an int id.
 */
package com.dalrinor.im2.controller.interfaces;

public interface Round_2BsendImageAc {
    void setSelect(boolean isselect, int id);
}
