/*
 * Builds a filter screen whose single "筛选" tab opens a two-group, check-style filter panel.
 * onCreateView inflates fragment_task_filter, binds the views through ButterKnife and then runs
 * initView. initView hands ConditionFlatView one tab title paired with one SubMenuPanel, and wires
 * the back view to backClickListener. Panel results go to a TaskFilterFinishListener that wraps
 * this fragment. The bindings are released in onDestroyView.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.fragment.BasicBarFragment;
import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;
import com.dalrinor.view.dropdownmenu.submenu.utils.MenuUtils;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionFlatView;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.SubMenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.dalrinor.view.dropdownmenu.submenu.vo.TabBean;

import java.util.ArrayList;
import java.util.List;

public class TaskFilterFragment extends BasicBarFragment {

    TextView tvBack;
    LinearLayout llContentLayout;
    ConditionFlatView conditionLayout;

    Unbinder binder;

    /**
     * Read only once, inside initView during onCreateView, so it must be assigned before the view
     * is created; a later assignment does not reach tvBack.
     */
    public View.OnClickListener backClickListener;

    public TaskFilterFragment() {
    }

    /**
     * Requires the ButterKnife bindings to exist, which is why onCreateView calls it only after
     * bind.
     */
    private void initView() {
        setupConditionLayout();
        tvBack.setOnClickListener(backClickListener);
    }

    /**
     * 创建筛选面板
     */
    private MenuPanel createFilterPanel() {
        return buildFilterPanel(new TaskFilterFinishListener(this));
    }

    /**
     * names, types and filters are parallel arrays indexed by group, so each group needs an entry
     * in all three. Root ids are 0 and 1, and child ids restart at 0 in every group. A child is
     * therefore told apart by its type together with its id: "3·5次" becomes id 2 with type
     * total_order_count.
     */
    private MenuPanel buildFilterPanel(ViewFilterFinish finishListener) {
        String[] names = {"进货次数", "待付金额"};
        String[] types = {"total_order_count", "total_payable_amount"};
        String[][] filters = {{"0次", "1·2次", "3·5次", "5次以上"}, {"1,000元以下", "1,000·5,000元",  "5,000·10,000元", "10,000元以上"}};

        MenuPanel picker = new SubMenuPanel(context);
        List<SubMenuBean> tabBeans = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // 顶级筛选列表
            SubMenuBean root = new SubMenuBean((long) i, names[i], "", types[i]);

            List<SubMenuBean> categoryItems = new ArrayList<>();
            for (int j = 0; j < filters[i].length; j++) {
                // 每个筛选项添加到列表中
                categoryItems.add(new SubMenuBean((long)j, filters[i][j], MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_CHECK.toString(), types[i]));
            }
            root.setChildren(categoryItems);
            tabBeans.add(root);
        }
        // The full two-level tree is handed over in one call, after every group has its children
        // attached.
        picker.reloadView(tabBeans);
        picker.setFilterFinishListener(finishListener);
        return picker;
    }

    /**
     * The tab list and the view list are matched by index, so tab 0 ("筛选") shows the panel stored
     * at index 0.
     */
    private void setupConditionLayout() {
        List<TabBean> conditionBeans = new ArrayList<>();
        TabBean bean0 = new TabBean(0, "筛选", 0);
        bean0.setTitle("筛选");
        conditionBeans.add(bean0);

        ArrayList<View> conditionViews = new ArrayList<>();
        MenuPanel taskMenu = createFilterPanel();
        conditionViews.add(taskMenu);

        conditionLayout.setValues(conditionBeans, conditionViews);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_filter, container, false);
        binder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binder is set only in onCreateView, so this relies on the view having been created.
        binder.unbind();
    }
}
