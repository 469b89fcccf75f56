/*
 * Sets up the team-data advanced search by filling fields inherited from AdvancedSortActivity:
 * module "team", four row labels, their checkbox flags, the title bar text, and one option list
 * per label. The object and project lists start empty. Gson parses the time and reference-line
 * lists from config/advanceddate.json and config/advancedavr.json in the app assets.
 */
package com.dalrinor.oa.datacenter.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;
import com.dalrinor.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TeamAdvancedSearchActivity extends AdvancedSortActivity {

    @Override
    public List<List<ItemBean>> initData() {
        fieldsRequestModel.setModule("team");
        Gson gson = new Gson();
        Type type = new TypeToken<List<ItemBean>>(){}.getType();
        title = new String[]{"对象:","项目:","时间:","参考标准线:"};
        titleBarContent = "团队数据";
        checkbox = new Boolean[]{true,true,false,true};
        List<ItemBean> item1 = new ArrayList<ItemBean>();
        List<ItemBean> item2 = new ArrayList<ItemBean>();
        // The first two lists are added empty; nothing in this method fills them.
        data.add(item1);
        data.add(item2);
        String item3string = Utils.readAssetsFile("config/advanceddate.json");
        List<ItemBean> item3 = gson.fromJson(item3string, type);
        data.add(item3);
        String item4string = Utils.readAssetsFile("config/advancedavr.json");
        List<ItemBean> item4 = gson.fromJson(item4string, type);
        data.add(item4);
        return data;
    }
}
