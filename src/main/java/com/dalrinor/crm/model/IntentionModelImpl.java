/*
 * Only addIntention does work: it posts the intention to the CRM intention endpoint with crmPost
 * and logs either the error message or the returned data. Nothing reaches the caller, since the
 * method returns void and both callbacks only log. The other three methods return at once.
 */
package com.dalrinor.crm.model;

import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm.bean.CRMIntention;
import com.telnozo.utils.log;

import okhttp3.Call;

public class IntentionModelImpl implements IntentionModel {

    @Override
    public void getIntention() {

    }

    @Override
    public void addIntention(CRMIntention intention) {
        DeprecatedHttpManager.crmPost(DeprecatedHttpManager.getAPI()+ "/Crm/Intention", intention, new HttpCallBack<HttpResponse<CRMIntention>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.e("onError ==> "+ e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<CRMIntention> crmIntentionHttpResponse) {
                log.e("onResponse ==> "+ crmIntentionHttpResponse.getData());
            }
        });
    }

    @Override
    public void deleteIntention() {

    }

    @Override
    public void updateIntention(CRMIntention intention) {

    }
}
