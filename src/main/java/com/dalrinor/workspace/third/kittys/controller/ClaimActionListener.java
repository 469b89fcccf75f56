/*
 * Handles the option string picked in the import choice. The literal "直接领取" starts a data-status
 * check with the current user id as owner and no sea rule id; any other string loads the open-sea
 * list instead.
 */
package com.dalrinor.workspace.third.kittys.controller;

import com.dalrinor.user.UserManager;

import rx.functions.Action1;

class ClaimActionListener implements Action1<String> {

    final ImportOptionClickListener confirmListener;

    ClaimActionListener(ImportOptionClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void call(String s) {

        // s must be non-null, because equals is called on it.
        if (s.equals("直接领取")) {
            Long id = UserManager.getInstance().getUserId();
            this.confirmListener.activity.checkDataStatus(id, null);
        } else {
            this.confirmListener.activity.loadOpenSeaList();
        }
    }
}
