/*
 * Receives the server result of a resume delete. Both methods have empty bodies, so neither
 * outcome changes the screen.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;

class ResumeDeleteCallback2 implements HttpInterface {
    final ResumeDeleteConfirmListener2 owner;

    ResumeDeleteCallback2(ResumeDeleteConfirmListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void onFail(String s) {

    }
}
