/*
 * Sets up the team data advanced search. It names the module "team", defines four section titles
 * and adds one item list per title in the same order, because other handlers find sections by
 * title position.
 */
package com.dalrinor.workspace.datacenter.activity;

import com.google.gson.Gson;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TeamAdvancedSearchActivity extends AdvancedSortActivity {


    @Override
    public List<List<ItemBean>> initData() {

        fieldsRequest.setModule("team");
        Gson gson = new Gson();
        Type type2 = new TeamItemListType(this).getType();

        titles = new String[]{"对象:", "项目:", "时间:", "参考标准线:"};
        title = "团队数据";
        enabledFlags = new Boolean[]{true, true, false, true};


        List<ItemBean> items = new ArrayList<>();
        List<ItemBean> items1 = new ArrayList<>();


        // These lists start empty; user results later fill section 0 and the fields response fills
        // the item section.
        sectionItems.add(items);
        sectionItems.add(items1);

        String type1Json = CommonUtils.readAssetText("config/advanceddate.json");
        List<ItemBean> item2 = gson.fromJson(type1Json, type2);
        sectionItems.add(item2);
        type1Json = CommonUtils.readAssetText("config/advancedavr.json");
        List<ItemBean> item3 = gson.fromJson(type1Json, type2);
        // fillCompanyValue is applied to the reference-line list only.
        fillCompanyValue(item3);
        sectionItems.add(item3);



        return sectionItems;
    }


}
