/*
 * Sets up the report-data advanced search by filling fields inherited from AdvancedSortActivity
 * with module "report", five row labels, checkbox flags, the title bar text and five option lists.
 * The object and project lists start empty. Gson parses the report type, time and reference-line
 * options from config/report_type.json, config/advanceddate.json and config/advancedavr.json in
 * the app assets.
 */
package com.dalrinor.oa.datacenter.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;
import com.dalrinor.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ReportAdvancedSearchActivity extends AdvancedSortActivity {


    @Override
    public List<List<ItemBean>> initData() {
        fieldsRequestModel.setModule("report");
        Gson gson = new Gson();
        Type type = new TypeToken<List<ItemBean>>(){}.getType();
        title = new String[]{"对象:","项目:","类型:","时间:","参考标准线:"};
        titleBarContent = "汇报数据";
        checkbox = new Boolean[]{true,true,false,true};
        List<ItemBean> item1 = new ArrayList<ItemBean>();
        List<ItemBean> item2 = new ArrayList<ItemBean>();
        data.add(item1);
        data.add(item2);
        // The report-type list goes third, between the project and time lists, matching where the
        // 类型 label sits in title.
        String filter = Utils.readAssetsFile("config/report_type.json");
        List<ItemBean> item5 = gson.fromJson(filter, type);
        data.add(item5);
        String item3string = Utils.readAssetsFile("config/advanceddate.json");
        List<ItemBean> item3 = gson.fromJson(item3string, type);
        data.add(item3);
        String item4string = Utils.readAssetsFile("config/advancedavr.json");
        List<ItemBean> item4 = gson.fromJson(item4string, type);
        data.add(item4);
        return data;
    }
}
