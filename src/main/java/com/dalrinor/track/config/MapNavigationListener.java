package com.dalrinor.track.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.core.utils.AppUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.bean.PioResult;

import java.net.URISyntaxException;

final class MapNavigationListener implements OnOperItemClickL {

    final PioResult result;
    final Context context;
    final ActionSheetDialog dialog;

    MapNavigationListener(PioResult result, Context context, ActionSheetDialog dialog)
    {
        this.result = result;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch (position)
        {
            case 0:

                if (AppUtils.isBaiduMapInstalled())
                {
                    Intent i1 = null;
                    try {
                        i1 = Intent.getIntent("intent://map/marker?location=" + result.getLocation().getLat() + "," + result.getLocation().getLng() +
                                "&title=" + result.getAddress() + "&content=" + result.getAddress() + "&src=示例应用"
                                + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        context.startActivity(i1);  //启动调用
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }  //打开百度地图定位
                }
                else
                {
                    ToastUtils.showToast("百度地图未下载");
                }
                break;
            case 1:
                if(AppUtils.isGdMapInstalled())
                {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse("androidamap://route?" +
                            "sourceApplication=" + "示例应用" + "&dlat=" + result.getLocation().getLat() +
                            "&dlon=" + result.getLocation().getLng() + "&dname=" + result.getAddress() + "&dev=0&m=0&t=0")); // 导航
                    intent.setPackage("com.autonavi.minimap");
                    context.startActivity(intent);
                }
                else
                {
                    ToastUtils.showToast("高德地图未下载");
                }
                break;
        }

        dialog.dismiss();
    }
}
