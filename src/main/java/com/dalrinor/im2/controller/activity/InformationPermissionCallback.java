/*
 * Permission result callback for the information detail screen. Both the allowed and the forbidden
 * methods have empty bodies, so neither result triggers any action here.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.foundation.controller.activity.BasicActivity;

class InformationPermissionCallback implements BasicActivity.OnPermissionResult {
    final InformationDetailActivity informationActivity;

    InformationPermissionCallback(InformationDetailActivity activity) {
        informationActivity = activity;
    }

    @Override
    public void permissionAllow() {
    }

    @Override
    public void permissionForbid() {
    }
}
