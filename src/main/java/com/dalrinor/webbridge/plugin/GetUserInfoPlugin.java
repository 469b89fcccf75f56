/*
 * Resolves a mixed list of department and user ids from the page into names and icons. setParams
 * splits the ids by type and starts a chain: the department lookup, then DepartmentCallback, then
 * the user lookup in UserInfoCallback, which sends one JSON array back with departments first.
 */
package com.dalrinor.webbridge.plugin;

import android.content.Context;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalrinor.user.UserManager;
import com.dalrinor.webviewplugin.base.BasePlugin;
import com.dalrinor.webviewplugin.model.nati.GetUserInfoModel;

import java.util.ArrayList;
import java.util.List;

public class GetUserInfoPlugin extends BasePlugin {

    public GetUserInfoPlugin(Context ctx, WebView webView) {
        super(ctx, webView);
    }

    @Override
    public void setParams(String params) {
        //传递的参数
        ArrayList<Long> deptIds = new ArrayList<>();
        List ids = new ArrayList();
        //返回
        List results = new ArrayList();

        //解析
        Gson gson = new GsonBuilder().create();
        GetUserInfoModel getUserInfoModel = gson.fromJson(params, GetUserInfoModel.class);

        //获取id列表
        List<GetUserInfoModel.UserBean> data = getUserInfoModel.getIds();

        //分别取出人员和部门
        for (int i = 0; i < data.size(); i++) {
            //1 部门, 其他为人员
            if (data.get(i).getType() == 1) {
                // For entries {type 1, id 5} and {type 0, id 9}, deptIds gets 5 and ids gets 9,
                // and the reply lists department 5 before user 9.
                deptIds.add(data.get(i).getId());
            } else {
                ids.add(data.get(i).getId());
            }
        }
        //先请求部门数据
        UserManager.getInstance().getUserDataManager().getDepartmentList(deptIds, new DepartmentCallback(this, results, ids));

    }
}
