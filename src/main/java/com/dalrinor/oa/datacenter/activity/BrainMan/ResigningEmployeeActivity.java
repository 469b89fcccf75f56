/*
 * Configures the advanced sort screen for a module chosen by the caller, reading the module from a
 * map extra named data and the title from a titleBarContent extra. It appends five lists to data:
 * a type row from resigning_type.json comes before the date row, and the last row uses
 * CRMavr.json.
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

public class ResigningEmployeeActivity extends AdvancedSortActivity {

    @Override
    public List<List<ItemBean>> initData() {
        // The unchecked cast expects a Map<String, String> with a module key, like the maps built
        // in BrainManMainActivity; without that extra moduleData is null and the next line throws
        // NullPointerException.
        Map<String, String> moduleData = (Map<String, String>) getIntent().getSerializableExtra("data");
        fieldsRequestModel.setModule(moduleData.get("module"));

        Gson gson = new Gson();
        Type type = new TypeToken<List<ItemBean>>() {
        }.getType();
        title = new String[]{"对象:", "项目:", "类型:", "时间:", "参考标准线:"};
        titleBarContent = getIntent().getStringExtra("titleBarContent");
        checkbox = new Boolean[]{false, true, true, false};
        List<ItemBean> objectItem = new ArrayList<>();
        data.add(objectItem);

        List<ItemBean> objectItem2 = new ArrayList<>();
        data.add(objectItem2);

        String typeString = Utils.readAssetsFile("config/resigning_type.json");
        List<ItemBean> typeItem = gson.fromJson(typeString, type);
        data.add(typeItem);

        String dateString = Utils.readAssetsFile("config/advanceddate.json");
        List<ItemBean> dateItem = gson.fromJson(dateString, type);
        data.add(dateItem);

        List<ItemBean> varItem = gson.fromJson(Utils.readAssetsFile("config/CRMavr.json"), type);
        data.add(varItem);


        return data;

    }
}
