/*
 * Supplies the DRP page URL to the view. It reads the URL from the logged-in user's extra
 * configuration and passes it to setUrl.
 */
package com.dalrinor.drp.controller.ui.activity.drpmain;

import com.dalrinor.user.UserManager;

public class DRPMainPresenter {

    private DRPMainViewInterface view ;

    public DRPMainPresenter(DRPMainViewInterface view){
        this.view = view ;
    }

    public void loadUrl(){
        // Each getter result in this chain is dereferenced, so this needs a logged-in user with a
        // config present.
        String urlStr = UserManager.getInstance().getLoginUser().getOther_config().getData_url_drp();
        this.view.setUrl(urlStr);
    }
}
