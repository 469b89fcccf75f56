/*
 * Callback the presenter uses to hand the DRP page URL to its screen.
 */
package com.dalrinor.drp.controller.ui.activity.drpmain;

public interface DRPMainViewInterface {

    public void setUrl(String url);
}
