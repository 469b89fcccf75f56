/*
 * Fills the advanced-sort screen for a CRM module named by the caller: the module comes from the
 * "module" key of the serializable "data" extra, and the title bar text comes from the
 * "titleBarContent" extra. initData appends five groups in title order and leaves the product
 * group empty. It then starts an asynchronous pipeline request whose success callback refills that
 * group and tells the inherited adapter to redraw.
 */
package com.dalrinor.oa.datacenter.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.oa.datacenter.model.DataCenterDataManager;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;
import com.dalrinor.workspace.datacenter.model.response.StatisticsPipeline;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CRMAdvancedSearchActivity extends AdvancedSortActivity {
    @Override
    public List<List<ItemBean>> initData() {
        // The "data" extra must hold a Map with a String "module" value; the unchecked cast and
        // the get call both rely on it.
        Map<String, Object> data1 = (Map<String, Object>) this.getIntent().getSerializableExtra("data");
        fieldsRequestModel.setModule((String) data1.get("module"));
        Gson gson = new Gson();
        Type type = new TypeToken<List<ItemBean>>() {
        }.getType();
        title = new String[]{"对象:", "项目:", "产品:", "时间:", "参考标准线:"};
        titleBarContent = getIntent().getStringExtra("titleBarContent");
        checkbox = new Boolean[]{true, true, false, true};
        List<ItemBean> object = new ArrayList<>();
        data.add(object);
        List<ItemBean> project = new ArrayList<>();
        data.add(project);

        List<ItemBean> pipeline = new ArrayList<>();
        data.add(pipeline);


        String date = Utils.readAssetsFile("config/advanceddate.json");
        List<ItemBean> time;
        time = gson.fromJson(date, type);

        data.add(time);
        List<ItemBean> standard;
        // The standard-line options come from a CRM-specific asset rather than the
        // advancedavr.json file used by the approval and attendance screens.
        String standardItems = Utils.readAssetsFile("config/CRMavr.json");
        standard = gson.fromJson(standardItems, type);
        data.add(standard);

        /**
         * 动态加载产品数据
         */
        getPipeLine();

        return data;
    }

    //pipeline
    private void getPipeLine() {
        DataCenterDataManager.getPipeline(new HttpInterface<List<StatisticsPipeline>>() {
            @Override
            public void onSuccess(List<StatisticsPipeline> obj) {
                // The product group is located by searching the titles for "产品", which gives index
                // 2 with the titles above. It is rebuilt as a selected "全部" entry with key "0",
                // followed by one unselected entry per pipeline, so two pipelines give three
                // items.
                for (int i = 0; i < title.length; i++) {
                    if (title[i].contains("产品")) {
                        data.get(i).clear();
                        ItemBean bean = new ItemBean("0", "全部", true);
                        data.get(i).add(bean);

                        for (int j = 0; j < obj.size(); j++) {
                            ItemBean temp = new ItemBean(obj.get(j).getId(), obj.get(j).getName(), false);
                            data.get(i).add(temp);
                        }
                    }

                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFail(String errorMsg) {
                // A failure only shows the message, and the product group stays empty.
                ToastView.toast(CRMAdvancedSearchActivity.this, errorMsg, "");
            }
        });
    }
}
