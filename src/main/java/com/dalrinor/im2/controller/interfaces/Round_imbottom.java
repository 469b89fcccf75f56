/*
 * Callbacks for the bottom tip: set it from a max count, reset it, or refresh it.
 */
package com.dalrinor.im2.controller.interfaces;

/**
 * <p>@Description: 底部消息提示更新监听</p>
 **/
public interface Round_imbottom {
    void setTip(int max);

    void reset();

    void reFresh();
}
