/*
 * Sets up the advanced sort screen for a module chosen upstream, reading the module from the data
 * map extra and the title from titleBarContent, then appending the usual four rows to data.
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
import java.util.Map;

public class TeamQuantityActivity extends AdvancedSortActivity{
    @Override
    public List<List<ItemBean>> initData() {
        // BrainManMainActivity lists biz_team_quantity and biz_team_quantity_sale as module values
        // in what it hands to ClassifyActivity; a missing data extra leaves moduleData null and
        // makes the next line throw.
        Map<String, String> moduleData = (Map<String, String>) getIntent().getSerializableExtra("data");
        fieldsRequestModel.setModule(moduleData.get("module"));

        Gson gson = new Gson();
        Type type = new TypeToken<List<ItemBean>>() {
        }.getType();
        title = new String[]{"对象:", "项目:", "时间:", "参考标准线:"};
        titleBarContent = getIntent().getStringExtra("titleBarContent");
        checkbox = new Boolean[]{false, true, false, false};
        List<ItemBean> objectItem = new ArrayList<>();
        data.add(objectItem);

        List<ItemBean> objectItem2 = new ArrayList<>();
        data.add(objectItem2);

        String dateString = Utils.readAssetsFile("config/advanceddate.json");
        List<ItemBean> dateItem = gson.fromJson(dateString, type);
        data.add(dateItem);

        List<ItemBean> varItem = gson.fromJson(Utils.readAssetsFile("config/advancedavr.json"), type);
        data.add(varItem);
        return data;
    }
}
