/*
 * Builds the advanced-search form for attendance data. It works the same way as the approval form
 * but tags the request with module "attendance" and uses its own screen title. It adds four
 * section lists to sectionItems: two empty ones, then time and reference-line choices parsed from
 * asset JSON. The reference-line list is passed through fillCompanyValue before it is added.
 */
package com.dalrinor.workspace.datacenter.activity;

import com.google.gson.Gson;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AttendanceAdvancedSearchActivity extends AdvancedSortActivity {

    @Override
    public List<List<ItemBean>> initData() {
        fieldsRequest.setModule("attendance");
        Gson gson = new Gson();
        Type type = new AttendanceItemListType(this).getType();
        titles = new String[]{"对象:", "项目:", "时间:", "参考标准线:"};
        title = "考勤数据";
        // Index-aligned with titles. Only the time section is flagged false.
        Boolean[] enabledFlags = {true, true, false, true};
        this.enabledFlags = enabledFlags;
        List<ItemBean> selectList0 = new ArrayList<>();
        sectionItems.add(selectList0);
        List<ItemBean> selectList1 = new ArrayList<>();
        sectionItems.add(selectList1);
        /**
         * 时间
         */
        List<ItemBean> selectList2 = gson.fromJson(CommonUtils.readAssetText("config/advanceddate.json"), type);
        sectionItems.add(selectList2);
        /**
         * 参考标准线
         */
        List<ItemBean> selectList3 = gson.fromJson(CommonUtils.readAssetText("config/advancedavr.json"), type);
        fillCompanyValue(selectList3);
        sectionItems.add(selectList3);

        return sectionItems;
    }
}
