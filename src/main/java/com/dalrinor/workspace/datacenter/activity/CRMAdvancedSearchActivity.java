/*
 * Builds the advanced-search form for a CRM module named by the caller. The module comes from the
 * "module" entry of the serialized "data" map, and the title from the "titleBarContent" extra.
 * Five section lists are added: the first three empty, the last two parsed from asset JSON, with
 * the reference-line list passed through fillCompanyValue. Before returning, it starts a pipeline
 * request on the workspace data manager, and CrmStatisticsCallback receives this activity to
 * handle the result.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;
import com.dalrinor.workspace.hub.WorkspaceManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CRMAdvancedSearchActivity extends AdvancedSortActivity {

    private void loadPipeline() {
        WorkspaceManager.getInstance().getDataManager().getPipeline(new CrmStatisticsCallback(this));
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<List<ItemBean>> initData() {
        Intent intent = getIntent();
        // The "data" extra must be a serialized Map that holds a String under "module".
        Map<String, Object> data = (Map) intent.getSerializableExtra("data");
        String module = (String) data.get("module");
        fieldsRequest.setModule(module);
        Gson gson = new Gson();
        Type type = new CrmItemListType(this).getType();
        titles = new String[]{"对象:", "项目:", "产品:", "时间:", "参考标准线:"};
        title = getIntent().getStringExtra("titleBarContent");
        Boolean[] enabledFlags = {true, true, false, true};
        this.enabledFlags = enabledFlags;
        List<ItemBean> selectList0 = new ArrayList<>();
        sectionItems.add(selectList0);
        List<ItemBean> selectList1 = new ArrayList<>();
        sectionItems.add(selectList1);
        List<ItemBean> selectList2 = new ArrayList<>();
        sectionItems.add(selectList2);
        /**
         * 时间
         */
        List<ItemBean> selectList3 = gson.fromJson(CommonUtils.readAssetText("config/advanceddate.json"), type);
        sectionItems.add(selectList3);
        /**
         * 参考标准线
         */
        List<ItemBean> selectList4 = gson.fromJson(CommonUtils.readAssetText("config/CRMavr.json"), type);
        fillCompanyValue(selectList4);
        sectionItems.add(selectList4);
        // Sent only after every section list has been added. The form data is returned without
        // waiting for the reply.
        loadPipeline();
        return sectionItems;
    }
}
