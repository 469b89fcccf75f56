/*
 * Builds the two dropdown tabs of an ExpandTabView, a sort list and a multi-row filter panel, and
 * turns the user's picks into a Condition handed to a SiftOrSortResultListener. Nothing is built
 * until setActivityWayList is called, because init needs the follow-way titles for the first
 * filter row. The sort and filter callbacks share one Condition object and the last sort position.
 * A sort pick sets only the sort fields, while a filter pick clears the condition and rebuilds it,
 * and both then report the condition together with the stored sort position. The filter has three
 * rows when hasSub is true and two otherwise, and the row index decides what each selection sets.
 */
package com.dalrinor.crm.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dalrinor.crm.bean.Condition;
import com.dalrinor.crm.bean.FollowWay;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMPipeline;
import com.dalrinor.crm.db.model.DBCRMPipeLineModel;
import com.dalrinor.view.dropdownmenu.AdvanceBean;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.view.dropdownmenu.ViewAdvanceSort;
import com.dalrinor.view.dropdownmenu.ViewLeft;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class SalesRecordExpandTabViewHelper implements ViewAdvanceSort.OnSelectListener, ViewLeft.OnSelectListener {

    private SiftOrSortResultListener resultListener;
    private Context context;
    /**
     * When true, the filter gets an extra follower row between follow way and follow time, which
     * moves the time row from index 1 to index 2.
     */
    private boolean hasSub;
    private ExpandTabView tabView;
    private ViewLeft viewLeft;
    private ViewAdvanceSort viewAdvanceSort;
    private static final int ROW0 = 0,
            ROW1 = 1,
            ROW2 = 2,
            ROW3 = 3;
    /**
     * Passed in as the follower row; this class never adds to it.
     */
    private List<AdvanceBean> createrList = new ArrayList<>();
    /**
     * Last position picked in the sort tab, kept so a later filter callback can report it too.
     */
    private int seqPosition = 0;
    private Condition condition = new Condition();
    /**
     * Followers selected in the latest filter callback; cleared at the start of each one.
     */
    List<AdvanceBean> names = new ArrayList<>();

    private ArrayList<FollowWay> activityWayList = new ArrayList<>();
    public SalesRecordExpandTabViewHelper(Context context, boolean hasSub, ExpandTabView tabView) {
        this.context = context;
        this.hasSub = hasSub;
        this.tabView = tabView;
    }

    public void setResultListener(SiftOrSortResultListener resultListener) {
        this.resultListener = resultListener;
    }
    /**
     * Replaces the follow-way list and rebuilds both tab views, so it must run before
     * initSelectedData or any selection callback.
     */
    public void setActivityWayList(ArrayList<FollowWay> activityWayList){
        this.activityWayList = activityWayList;
        init();
    }

    private void init() {
        // The item values are numeric strings because the sort callback parses the chosen value
        // with Integer.valueOf; a non-numeric value would throw NumberFormatException.
        String[] itemsValue = new String[]{"0", "1"};
        String[] sequenceArr = new String[]{"按跟进时间排序", "按跟进方式排序"};
        String[] sortSiftArr = new String[]{"跟进方式:", "跟进人:", "跟进时间:"};
        String[] sortSiftArr2 = new String[]{"跟进方式:", "跟进时间:"};
        viewLeft = new ViewLeft(context, sequenceArr, itemsValue);
        // With followers, the panel gets an add-follower label and is built with 1 and true;
        // without them, it gets an empty label with -1 and false.
        if (hasSub) {
            viewAdvanceSort = getViewAdvanceSort(hasSub, sortSiftArr, "+添加跟进人", 1, true, tabView);
        } else {
            viewAdvanceSort = getViewAdvanceSort(hasSub, sortSiftArr2, "", -1, false, tabView);
        }
        viewAdvanceSort.setSeletedContactType(1);
        viewAdvanceSort.setOnSelectListener(this);
        viewLeft.setOnSelectListener(this);
        addTabViewValue();
    }

    private void addTabViewValue() {
        tabView.setValue(getViewTextArray(), null, getViewArray());
    }

    /**
     * Returns a new list on each call, but always the same two views in the same order: index 0 is
     * the sort tab and index 1 the filter tab, matching getViewTextArray and relied on by
     * getPosition.
     */
    private ArrayList<View> getViewArray() {
        ArrayList<View> mViewArray = new ArrayList<>();
        mViewArray.add(viewLeft);
        mViewArray.add(viewAdvanceSort);
        return mViewArray;
    }

    private ArrayList<String> getViewTextArray() {
        ArrayList<String> mTextArray = new ArrayList<>();
        mTextArray.add("排序");
        mTextArray.add("筛选");
        return mTextArray;
    }

    private boolean isCRM() {
        return CRMConstant.isCRMModule();
    }
    private ViewAdvanceSort getViewAdvanceSort(boolean hasSub, String[] sortSiftArr, String str1, int maxHeight, boolean isConvey, ExpandTabView tabView) {
        return new ViewAdvanceSort(context, hasSub, sortSiftArr, createSelect(), maxHeight, isConvey, str1, tabView);
    }

    /**
     * The row order here sets the position indices that initCondition switches on: follow way,
     * then followers if hasSub is true, then follow time.
     */
    private List<List<AdvanceBean>> createSelect() {
        List<List<AdvanceBean>> data = new ArrayList<>();
        data.add(getFollowWayTitle());

        if (hasSub) {
            data.add(createrList);
        }
        data.add(getSiftDataTitle());
        return data;
    }
    /**
     * Skips null entries and empty titles, so a row index need not match the index in
     * activityWayList.
     */
    private List<AdvanceBean> getFollowWayTitle(){
        List<AdvanceBean> approveTemp = new ArrayList<>();
        for (FollowWay followWay : activityWayList){
            if (followWay!=null && !TextUtils.isEmpty(followWay.getTitle()))
            {
                AdvanceBean advanceBean = new AdvanceBean();
                advanceBean.setName(followWay.getTitle());
                approveTemp.add(advanceBean);
            }
        }
        return approveTemp;
    }
    /**
     * Loads every stored pipeline; unlike the follow-way row, it still adds a bean for a null or
     * unnamed pipeline, just without a name.
     */
    private List<AdvanceBean> getPipelineTitle() {
        List<AdvanceBean> pipelineTemp = new ArrayList<>();
        ArrayList<DBCRMPipeline> pipelineList = new ArrayList<>();
        pipelineList.addAll(DBCRMPipeLineModel.getInstance().getAll());
        for (DBCRMPipeline dbcrmPipeline : pipelineList) {
            AdvanceBean advanceBean = new AdvanceBean();
            if (dbcrmPipeline != null && !TextUtils.isEmpty(dbcrmPipeline.getName())) {
                advanceBean.setName(dbcrmPipeline.getName());
            }
            pipelineTemp.add(advanceBean);
        }
        return pipelineTemp;
    }

    /**
     * Four fixed time options, in order: yesterday, today, this week and custom.
     */
    private List<AdvanceBean> getSiftDataTitle() {
        List<AdvanceBean> createTemp = new ArrayList<>();
        AdvanceBean advanceBean0 = new AdvanceBean();
        advanceBean0.setName("昨天");
        createTemp.add(advanceBean0);
        AdvanceBean advanceBean1 = new AdvanceBean();
        advanceBean1.setName("今天");
        createTemp.add(advanceBean1);
        AdvanceBean advanceBean2 = new AdvanceBean();
        advanceBean2.setName("本周");
        createTemp.add(advanceBean2);
        AdvanceBean advanceBean3 = new AdvanceBean();
        advanceBean3.setName("自定义");
        createTemp.add(advanceBean3);
        return createTemp;
    }

    @Override
    public void getValue(String distance, String showText, int sequencePosition) {
        onRefresh(viewLeft, "排序");
        seqPosition = sequencePosition;
        condition.setLeft(true);
        condition.setDistance(Integer.valueOf(distance));
        if (resultListener != null) {
            resultListener.onSiftOrSortSelected(condition,seqPosition);
        }
    }

    @Override
    public void getValue(List<List<AdvanceBean>> isSelected) {
        log.w(isSelected.toString());
        onRefresh(viewAdvanceSort, "筛选");
        condition.clearData();
        condition.setLeft(false);
        // Cleared so that followers from the previous filter do not carry over before the list is
        // handed to the condition.
        names.clear();
        Log.e("aaa", "isSelected.size()=" + isSelected.size());
        for (int i = 0; i < isSelected.size(); i++) {
            initCondition(isSelected.get(i),i);
        }
        condition.setNames(names);
        if (resultListener != null) {
            resultListener.onSiftOrSortSelected(condition,seqPosition);
        }
    }

    /**
     * Walks every item of one row and acts only on selected, non-null items. In the way and time
     * rows, a later selected item overwrites an earlier one, so the last selection wins; the
     * follower row appends each selected item. With hasSub, rows 0, 1 and 2 are way, followers and
     * time; without it, rows 0 and 1 are way and time, and any other index is ignored.
     */
    private void initCondition(List<AdvanceBean> list,int position){
        for (int i = 0; i < list.size(); i++) {
            log.e("有选择");
            if (hasSub) {
                switch (position) {
                    case ROW0:
                        if (list.get(i) != null && list.get(i).isSelect()) {
                            condition.setActive_way_string(list.get(i).getName());
                        }
                        break;
                    case ROW1:
                        if (list.get(i) != null && list.get(i).isSelect()) {
                            names.add(list.get(i));
                        }
                        break;
                    case ROW2:
                        if (list.get(i) != null && list.get(i).isSelect()) {
                            Log.e("aaa", "be createTime=" + i + " id=" + list.get(i).getId() + " name=" + list.get(i).getName());
                            condition.setInsert_time_string(list.get(i).getName());
                            Log.e("aaa", "list.get(i).getId() = " + list.get(i).getId());
                            condition.setInsert_time_id(list.get(i).getId());
                        }
                        break;
                }
            } else {
                switch (position) {
                    case ROW0:
                        if (list.get(i) != null && list.get(i).isSelect()) {
                            condition.setActive_way_string(list.get(i).getName());
                        }
                        break;
                    case ROW1:
                        if (list.get(i) != null && list.get(i).isSelect()) {
                            Log.e("aaa", "be createTime=" + i + " id=" + list.get(i).getId() + " name=" + list.get(i).getName());
                            condition.setInsert_time_string(list.get(i).getName());
                            Log.e("aaa", "list.get(i).getId() = " + list.get(i).getId());
                            condition.setInsert_time_id(list.get(i).getId());
                        }
                        break;
                }
            }
        }
    }

    //更新筛选的头部标题
    private void onRefresh(View view, String showText) {
        // Closes the open dropdown first; the title then changes only when the view is one of the
        // two tabs and its current text differs.
        tabView.onPressBack();
        int position = getPosition(view);
        if (position >= 0 && !tabView.getTitle(position).equals(showText)) {
            tabView.setTitle(showText, position);
        }

    }

    //如果下拉不是我们定义View的显示，需要额外处理
    private int getPosition(View tView) {
        ArrayList<View> mViewArray = getViewArray();
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    /**
     * viewAdvanceSort is null until setActivityWayList has run, so calling this earlier throws
     * NullPointerException.
     */
    public void initSelectedData() {
        viewAdvanceSort.initData();
    }
    public interface SiftOrSortResultListener {
        /**
         * Receives the shared Condition and the last sort position on both sort and filter picks.
         */
        void onSiftOrSortSelected(Condition condition,int position);
    }

    public interface OpenSeaConditionResultListener {
        void onOpenSeaConditionSelected();
    }
}
