/*
 * Builds the attendance module's option groups for the inherited advanced-sort screen. initData
 * marks the request model as "attendance" and defines four titles with their checkbox flags. It
 * then appends to the inherited data list, in title order, two empty lists for object and project
 * and two lists parsed from the bundled date and standard-line JSON assets, and returns that same
 * list.
 */
package com.dalrinor.oa.datacenter.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;
import com.dalrinor.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 考勤高级界面逻辑
 */
public class AttendanceAdvancedSearchActivity extends AdvancedSortActivity {

    @Override
    public List<List<ItemBean>> initData() {
        fieldsRequestModel.setModule("attendance");
        Gson gson = new Gson();
        Type type = new TypeToken<List<ItemBean>>() {
        }.getType();
        title = new String[]{"对象:", "项目:", "时间:", "参考标准线:"};
        titleBarContent = "考勤数据";
        checkbox = new Boolean[]{true, true, false, true};
        List<ItemBean> object = new ArrayList<>();
        data.add(object);
        List<ItemBean> project = new ArrayList<>();
        data.add(project);

        String date = Utils.readAssetsFile("config/advanceddate.json");
        List<ItemBean> time;
        time = gson.fromJson(date, type);
        data.add(time);
        List<ItemBean> standard;
        String standardItems = Utils.readAssetsFile("config/advancedavr.json");
        standard = gson.fromJson(standardItems, type);
        data.add(standard);
        return data;
    }
}
