/*
 * Configures the shared advanced sort screen by filling inherited fields: the module sent with the
 * fields request, four header labels, the title text, four row flags, and the row option lists
 * appended to data.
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

/**
 * Advanced sort screen for the biz_dalrinor module, with four filter rows.
 */
public class BizDalrinorActivity extends AdvancedSortActivity {

    @Override
    public List<List<ItemBean>> initData() {
        fieldsRequestModel.setModule("biz_dalrinor");

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<ItemBean> type at runtime, so
        // Gson builds ItemBean elements rather than generic maps.
        Type type = new TypeToken<List<ItemBean>>() {
        }.getType();
        title = new String[]{"对象:", "项目:", "时间:", "参考标准线:"};
        titleBarContent = "哨子使用";
        checkbox = new Boolean[]{true, true, false, true};
        // The first two rows get empty lists here, so this method supplies no options for them.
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
