/*
 * Receives the reply to the eliminate request sent by EliminateCandidateSubmitListener. Neither
 * method acts on it, so the row already removed from the list stays removed on success or failure.
 */
package com.dalrinor.hr.controller.fragment;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;

import java.util.Map;

class EliminateCandidateCallback implements HttpInterface<HttpResponse<Map<String, Integer>>> {

    final EliminateCandidateSubmitListener outer;

    EliminateCandidateCallback(EliminateCandidateSubmitListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(HttpResponse<Map<String, Integer>> mapHttpResponse) {

    }

    @Override
    public void onFail(String msg) {

    }
}
