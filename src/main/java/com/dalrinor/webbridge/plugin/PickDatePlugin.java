/*
 * Opens CustomPickerTimeActivity, preset from the page's request, and registers a
 * TimeCommitListener that sends the chosen times back to the page as JSON. The request's mode,
 * range flag, selected times and limits become intent extras.
 */
package com.dalrinor.webbridge.plugin;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalrinor.webviewplugin.base.BasePlugin;
import com.dalrinor.webviewplugin.model.nati.PickDateModel;
import com.dalrinor.workspace.datacenter.activity.CustomPickerTimeActivity;

public class PickDatePlugin extends BasePlugin {


    public PickDatePlugin(Context ctx, WebView webView) {
        super(ctx, webView);
    }

    @Override
    public void setParams(String params) {
        Gson gson = new GsonBuilder().create();
        //传递过来的字段是dateType,所以要转化
        params = params.replace("dateType", "mode");
        PickDateModel pickDateModel = gson.fromJson(params, PickDateModel.class);
        //初始化
        Intent intent = new Intent(context, CustomPickerTimeActivity.class);
        //是否是数据中心
        intent.putExtra("isDataCenter", false);
        //是否可修改类型
        intent.putExtra("canChangeType", false);

        //是否范围选择
        boolean isRange = pickDateModel.getIsRange() == 1;
        intent.putExtra("isRange", isRange);

        //设置类型
        int dataType = pickDateModel.getMode();

        // The picker numbers types one higher than the page does: mode 0 is sent as the string
        // "1".
        int type = dataType + 1;
        intent.putExtra("typeDate", type + "");
        long defaultStartTime;
        // A single date wins when positive; otherwise the range start is used, e.g. date 0 and
        // begin 1000 give 1000.
        if (pickDateModel.getSelected().getDate() > 0) {
            defaultStartTime = pickDateModel.getSelected().getDate();
        } else {
            defaultStartTime = pickDateModel.getSelected().getBegin();
        }
        //默认值
        intent.putExtra("defaultStartTime", defaultStartTime);
        intent.putExtra("defaultEndTime", pickDateModel.getSelected().getEnd());

        //最小/ 大时间
        intent.putExtra("minDate", pickDateModel.getMinDate());
        intent.putExtra("maxDate", pickDateModel.getMaxDate());
        context.startActivity(intent);

        //设置回调
        CustomPickerTimeActivity.setTimeCommitListener(new TimeCommitListener(this));

    }
}
