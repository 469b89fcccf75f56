/*
 * Handles the statistics response for the data sheet. It copies the request's company-average and
 * top-average flags onto the response, serializes the response with Gson and hands the JSON to
 * callSetData.
 */
package com.dalrinor.workspace.datacenter.activity;

import com.google.gson.Gson;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.datacenter.model.request.StatisticsRequestModel;
import com.dalrinor.workspace.datacenter.model.response.StatisticsResponseModel;

class StatisticsRequestCallback implements HttpInterface<StatisticsResponseModel> {
        final DataSheetActivity activity;
        final StatisticsRequestModel requestModel;

        StatisticsRequestCallback(DataSheetActivity activity, StatisticsRequestModel requestModel) {
            this.activity = activity;
            this.requestModel = requestModel;
        }

        @Override
        public void onSuccess(StatisticsResponseModel obj) {
            // Any exception here is printed and swallowed, so hideLoading below still runs.
            try {
                obj.setShowCompanyAver(requestModel.getShowCompanyAver());
                obj.setShowTopAver(requestModel.getShowTopAver());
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
            // Both outcomes end by hiding the loading indicator.
            activity.hideLoading();
        }
    }
