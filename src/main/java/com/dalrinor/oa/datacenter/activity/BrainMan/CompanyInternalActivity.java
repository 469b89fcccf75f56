/*
 * Supplies the rows for module biz_company_internal: initData writes the module, labels, title
 * text and flags into inherited fields, appends four lists to data and returns it.
 */
package com.dalrinor.oa.datacenter.activity.BrainMan;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.oa.datacenter.activity.AdvancedSortActivity;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;
import com.dalrinor.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CompanyInternalActivity extends AdvancedSortActivity {

    @Override
    public List<List<ItemBean>> initData() {
        fieldsRequestModel.setModule("biz_company_internal");

        Gson gson = new Gson();
        Type type = new TypeToken<List<ItemBean>>() {
        }.getType();
        title = new String[]{"对象:", "项目:", "时间:", "参考标准线:"};
        titleBarContent = "公司内控评估";
        checkbox = new Boolean[]{true, true, false, true};
        // The first two rows start with empty lists; only the date and last rows get options from
        // assets.
        List<ItemBean> objectItem = new ArrayList<>();
        data.add(objectItem);

        List<ItemBean> objectItem2 = new ArrayList<>();
        data.add(objectItem2);

        // readAssetsFile returns the JSON text, which Gson turns into the date row's ItemBean list
        // using the captured list type.
        String dateString = Utils.readAssetsFile("config/advanceddate.json");
        List<ItemBean> dateItem = gson.fromJson(dateString, type);
        data.add(dateItem);

        List<ItemBean> varItem = gson.fromJson(Utils.readAssetsFile("config/advancedavr.json"), type);
        data.add(varItem);


        return data;
    }
}
