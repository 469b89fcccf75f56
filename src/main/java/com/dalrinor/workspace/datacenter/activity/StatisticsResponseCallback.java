/*
 * Passes a statistics response to the data sheet unchanged, as Gson JSON through callSetData, and
 * shows any failure as a toast.
 */
package com.dalrinor.workspace.datacenter.activity;

import com.google.gson.Gson;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.datacenter.model.response.StatisticsResponseModel;

class StatisticsResponseCallback implements HttpInterface<StatisticsResponseModel>{
        final DataSheetActivity activity;

        StatisticsResponseCallback(DataSheetActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(StatisticsResponseModel obj) {
            // Errors during serializing or delivery are printed and dropped, so loading is still
            // hidden afterward.
            try {
                Gson gson = new Gson();
                String json = gson.toJson(obj);
                activity.callSetData(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.hideLoading();
        }

        @Override
        public void onFail(String error) {
            ToastUtils.showToast(error);
            // A failure also hides the loading indicator.
            activity.hideLoading();
        }
    }
