/*
 * Lists subordinate service tasks in an expandable list with a two-tab filter bar above it.
 * onCreate runs initView to wire up the action bar, refresh container, list and filter views, then
 * runs setValue to attach the adapter. The owner filter keeps the first inner list of dataMember,
 * which holds names, in step with contactMaps, which maps each name to a member id. Names added
 * through the add-owner action go into both, and selection indices are turned back into ids
 * through them. mViewArray holds the filter views in tab order for onRefresh and getPositon, and
 * onBackPressed closes an open dropdown before leaving the screen.
 */
package com.dalrinor.crmservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.crmservice.adapter.CRMServiceListAdapter;
import com.dalrinor.crmservice.bean.CRMServiceListBean;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.view.dropdownmenu.ViewCrmSort;
import com.dalrinor.view.pullListView.PullableExpandableListView;
import com.telnozo.utils.log;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CRMServiceListActivity extends BaseActionBarActivity{
    private PullableExpandableListView animatedExpand;
    private EmptyView mEmptyView;

    private ViewCrmSort viewMember;
    private ViewCrmSort viewProduct;

    /**
     * Each ViewCrmSort receives a list of lists, and only index 0 is used here, matching the
     * single entry in each title array.
     */
    private List<List<String>> dataMember = new ArrayList<>();
    private List<List<String>> dataProduct = new ArrayList<>();
    /**
     * Maps each displayed owner name to its member id. Because it is keyed by name, a second
     * member whose name is already listed is skipped in onAddClick.
     */
    private HashMap<String, Long> contactMaps = new HashMap<>();
    /**
     * Holds the filter views in tab order. Its indices must line up with mTextArray, and
     * getPositon depends on that order.
     */
    private ArrayList<View> mViewArray = new ArrayList<>();

    private ExpandTabView expandTabView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crmservice_list);
        initView();
        setValue();
    }

    private void setValue(){
        List<CRMServiceListBean> list = new ArrayList<>();
        // Builds five beans whose count equals the index and whose title is the shared prefix plus
        // that index. For example, index 2 gives count 2 and the prefix followed by 2.
        for(int i = 0; i<5;i++){
            CRMServiceListBean bean = new CRMServiceListBean();
            bean.setCount(i);
            bean.setTitile("数据"+i);
            list.add(bean);
        }
        CRMServiceListAdapter adapter = new CRMServiceListAdapter(this , list);
        animatedExpand.setAdapter(adapter);
    }

    private void initView() {
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText("下属任务")
                .setBackText("返回")
                .setRightMenu1(R.drawable.icon_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CRMServiceListActivity.this,CRMServiceCreateActivity.class);
                        startActivity(intent);
                    }
                });
        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        PullToRefreshLayout pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
        mEmptyView.addExtraView(pullToRefreshLayout);
        animatedExpand = (PullableExpandableListView) this.findViewById(R.id.animatedExpand);
        animatedExpand.canRefresh(false);
        animatedExpand.canLoadMore(false);
        animatedExpand.setGroupIndicator(null);
        animatedExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (animatedExpand.isGroupExpanded(groupPosition)) {
                    animatedExpand.collapseGroupWithAnimation(groupPosition);
                } else {
                    animatedExpand.expandGroupWithAnimation(groupPosition);
                }
                // Returning true consumes the click, so ExpandableListView skips its default
                // toggle and only the animated expand or collapse above runs.
                return true;
            }
        });

        //下拉菜单的筛选栏设置
        expandTabView = (ExpandTabView)findViewById(R.id.expandtab_view);
        //设置筛选菜单的信息
        String[] title = {"按负责人:"};
        List<String> temp = new ArrayList<>();
        dataMember.add(temp);
        viewMember = new ViewCrmSort(this, title, dataMember, 0,true,"+选择客户负责人");
        viewMember.setOwnerListener(new ViewCrmSort.OnAddCustomerOwnerListener() {
            @Override
            public void onAddClick(List<String> ids) {
                log.w(" select ids ==> "+ids);
                for(String id : ids){
                    // 根据选中的id 在id name map 中查找名字
                    String name = CrmUtils.getMemberName(Long.parseLong(id));
                    if(name != null){
                        if(!dataMember.get(0).contains(name)){
                            dataMember.get(0).add(name);
                            contactMaps.put(name,Long.parseLong(id));
                        }
                    }
                }
                // The view is rebuilt once after the loop, so all newly added names appear
                // together.
                viewMember.initData();
                viewMember.getSortAdapter().notifyDataSetChanged();
            }
        });
        viewMember.setOnSelectListener(new ViewCrmSort.OnSelectListener() {
            @Override
            public void getValue(List<Map<Integer,Boolean>> isSelected) {
                // The dropdown is closed and the tab title set before the selected ids are
                // gathered.
                onRefresh(viewMember,"负责人");
                List<Long> ids = new ArrayList<>();
                for (Map.Entry<Integer, Boolean> entry : isSelected.get(0).entrySet()) {
                    if(entry.getValue()){
                        // 根据名字获取用户id
                        ids.add(contactMaps.get(dataMember.get(0).get(entry.getKey())));
                    }
                }
            }
        });

        String[] title2 = {"按产品线:"};
        List<String> temp2 = new ArrayList<>();
        temp2.add("产品1");
        temp2.add("产品2");
        temp2.add("产品3");
        temp2.add("产品4");
        temp2.add("产品5");
        dataProduct.add(temp2);
        // The product filter gets fixed names, no add option and no select listener, so choosing a
        // product never reaches onRefresh from here.
        viewProduct = new ViewCrmSort(this, title2, this.dataProduct, 0,false,"");
        mViewArray.add(viewMember);
        mViewArray.add(viewProduct);
        ArrayList<String> mTextArray = new ArrayList<>();
        mTextArray.add("负责人");
        mTextArray.add("产品线");
        // The text list and view list match by index: tab 0 is the owner filter and tab 1 the
        // product line filter.
        expandTabView.setValue(mTextArray, null, mViewArray);
    }

    private void onRefresh(View view, String showText) {
        // The open dropdown is closed first, and the tab is renamed only when the new text differs
        // from the current title. A view not found in mViewArray gives -1 and leaves every title
        // unchanged.
        expandTabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0&&!expandTabView.getTitle(position).equals(showText)) {
            expandTabView.setTitle(showText, position);
        }
    }

    /**
     * Views are compared by reference, so only the exact instance added to mViewArray matches. The
     * method returns the first matching index, or -1 if none matches.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        // With a dropdown open, one back press only closes it. finish runs only on a press where
        // onPressBack returns false.
        if (!expandTabView.onPressBack()) {//判断是否有下拉框没有关闭
            finish(); // 下拉菜单都已关闭的情况下才关闭activity
        }
    }


}
