/*
 * Builds and drives the two dropdown panels of an order-record list's ExpandTabView: a sort panel
 * (ViewLeft) and a filter panel (ViewAdvanceOrderSort). setPipeline stores the pipeline list and
 * then runs init, which builds both panels, registers this helper as their select listener and
 * hands them to the tab view. When the user picks a sort or submits filters, the matching getValue
 * callback closes the dropdown and writes the choice into one shared Condition. It then passes
 * that Condition, with the last sort position, to the registered SiftOrSortResultListener.
 */
package com.dalrinor.crm.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dalrinor.common.FieldManager;
import com.dalrinor.common.bean.Options;
import com.dalrinor.crm.bean.Condition;
import com.dalrinor.crm.db.bean.DBCRMPipeline;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.view.dropdownmenu.AdvanceBean;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.view.dropdownmenu.ViewAdvanceOrderSort;
import com.dalrinor.view.dropdownmenu.ViewLeft;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to both panels; the two getValue overloads tell a sort pick from a filter submission by
 * their parameter lists.
 */
public class OrderRecordExpandTabViewHelper implements ViewAdvanceOrderSort.OnSelectListener, ViewLeft.OnSelectListener {

    public static final String TAG = "OrderRecExpTabViewHelp";
    private ExpandTabView tabView;
    /**
     * Row indexes of the filter panel as used by initCondition; a given index stands for a
     * different filter depending on hasSub.
     */
    private static final int ROW0 = 0;
    private static final int ROW1 = 1;
    private static final int ROW2 = 2;
    private static final int ROW3 = 3;
    private static final int ROW4 = 4;
    private static final int ROW5 = 5;
    private static final int ROW6 = 6;
    private static final int ROW7 = 7;
    private Context context;
    /**
     * When true the filter panel gets two extra rows, creator and customer owner, at positions 4
     * and 5, shifting the two time rows to 6 and 7.
     */
    private boolean hasSub;
    private ViewLeft viewLeft;
    private ViewAdvanceOrderSort viewAdvanceOrderSort;
    List<Options> optionsList;

    /**
     * Data for the creator and customer-owner rows; both start empty, so those rows open with no
     * items.
     */
    private List<AdvanceBean> createrList = new ArrayList<AdvanceBean>();
    private List<AdvanceBean> orderCustomerOwnerList = new ArrayList<AdvanceBean>();

    private SiftOrSortResultListener resultListener;
    // 传递一个选择的position
    private int seqPosition = 0;


    /**
     * Field id passed to FieldManager to load the order-type options.
     */
    private static final int TYPE_ID = 3237;

    /**
     * Reused across every callback: sort picks update it without clearing, so filter fields stay
     * in place when only the sort changes.
     */
    private Condition condition = new Condition();

    private ArrayList<DBCRMPipeline> mPipeLineList;

    public interface SiftOrSortResultListener {
        void onSiftOrSortSelected(Condition condition, int selectedPosition);
    }

    public void setResultListener(SiftOrSortResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Builds nothing yet; the panels exist only after setPipeline is called.
     */
    public OrderRecordExpandTabViewHelper(Context context, boolean hasSub, ExpandTabView tabView) {
        this.context = context;
        this.hasSub = hasSub;
        this.tabView = tabView;
    }

    /**
     * Accumulators for the multi-select rows, cleared and refilled on each filter submission
     * before being set on the condition.
     */
    List<AdvanceBean> names = new ArrayList<>();
    List<AdvanceBean> myOrderMold = new ArrayList<>();
    List<AdvanceBean> customerOwner = new ArrayList<>();
    List<AdvanceBean> orderTypes = new ArrayList<>();

    /**
     * Title arrays must line up with createSelect: with hasSub, eight titles match eight data
     * rows; without it, six titles match six rows, since the creator and owner rows are left out
     * of both.
     */
    private void init() {

        String[] itemsValue = new String[]{"0", "1", "2"};
        String[] sequenceArr = new String[]{"按订单服务结束时间排序", "按订单创建时间排序", "按订单状态排序"};
        String[] sortSiftArr = {"产品线:", "订单类型", "订单状态:", "订单分类", "订单创建人:", "客户负责人:", "创建时间:", "订单服务结束时间:"};
        String[] sortSiftArr2 = {"产品线:", "订单类型", "订单状态:", "订单分类", "创建时间:", "订单服务结束时间:"};
        //初始化viewLeft
        viewLeft = new ViewLeft(context, sequenceArr, itemsValue, 1);
        // Rows 4 and 5 get the default texts in the same order; rows 1 and 3 (order type and order
        // category) are the multi-select ones, matching the rows initCondition collects into
        // lists.
        if (hasSub) {
            List<Integer> list = new ArrayList<Integer>();
            list.add(4);
            list.add(5);
            String[] defaultShowText = {"+添加订单创建人", "+添加客户负责人"};
            List<Integer> multiSelectPositions = new ArrayList<>();
            multiSelectPositions.add(1);
            multiSelectPositions.add(3);
            viewAdvanceOrderSort = getViewAdvanceOrderSort(hasSub, sortSiftArr, defaultShowText, list, multiSelectPositions, true, tabView);

        } else {
            List<Integer> list = new ArrayList<Integer>();
            // A single -1 entry with an empty text is passed instead of real row indexes when the
            // two extra rows are absent.
            list.add(-1);
            String[] defaultShowText = {""};
            List<Integer> multiSelectPositions = new ArrayList<>();
            multiSelectPositions.add(1);
            multiSelectPositions.add(3);
            viewAdvanceOrderSort = getViewAdvanceOrderSort(hasSub, sortSiftArr2, defaultShowText, list, multiSelectPositions, false, tabView);
        }

        // tab选择
        viewAdvanceOrderSort.setSeletedContactType(1);
        viewAdvanceOrderSort.setOnSelectListener(this);
        viewLeft.setOnSelectListener(this);
        // Must run last, after both panels are fully built and have their listeners.
        addTabViewValue();
    }

    /**
     * Entry point that must be called before initSelectedData or any callback, because those use
     * the panels that init creates; the list must not be null, since getPipelineTitle iterates it.
     * Calling it again rebuilds both panels.
     */
    public void setPipeline(ArrayList<DBCRMPipeline> dbcrmPipelines) {

        mPipeLineList = dbcrmPipelines;

        init();

    }


    private void addTabViewValue() {
        // Titles and views are matched by index: "排序" with viewLeft at 0 and "筛选" with the filter
        // panel at 1.
        tabView.setValue(getViewTextArray(), null, getViewArray());
    }


    /**
     * Returns a new list on each call; getPosition relies on this fixed order.
     */
    private ArrayList<View> getViewArray() {
        ArrayList<View> mViewArray = new ArrayList<View>();
        mViewArray.add(viewLeft);
        mViewArray.add(viewAdvanceOrderSort);
        return mViewArray;
    }

    private ArrayList<String> getViewTextArray() {
        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("排序");
        mTextArray.add("筛选");
        return mTextArray;
    }

    private ViewAdvanceOrderSort getViewAdvanceOrderSort(boolean hasSub, String title[], String[] text, List<Integer> rowList, List<Integer> multiSelectPositions, boolean i, ExpandTabView tabView) {
        ViewAdvanceOrderSort view = new ViewAdvanceOrderSort(context, hasSub, title, createSelect(), rowList, multiSelectPositions, i, text, tabView);
        return view;
    }


    /**
     * Row order here defines the positions initCondition switches on, for example the create-time
     * row is index 6 with hasSub and index 4 without it.
     */
    private List<List<AdvanceBean>> createSelect() {
        List<List<AdvanceBean>> data = new ArrayList<List<AdvanceBean>>();
        data.add(getPipelineTitle());
        data.add(getOrderTypeTitle());
        data.add(getSiftApproveTitle());
        data.add(getMyOrderMold());
        if (hasSub) {
            data.add(createrList);
            data.add(orderCustomerOwnerList);
        }
        data.add(getSiftDataTitle());
        data.add(getSiftDayTitle());
        return data;
    }

    // 产品线筛选
    private List<AdvanceBean> getPipelineTitle() {
        List<AdvanceBean> pipelineTemp = new ArrayList<AdvanceBean>();
        // Each pipeline yields one item, even when its name is empty; such an item just has no
        // name set.
        for (DBCRMPipeline dbcrmPipeline : mPipeLineList) {
            Log.e(TAG, "pipeline name = " + dbcrmPipeline.getName());
            AdvanceBean advanceBean = new AdvanceBean();
            if (dbcrmPipeline != null) {
                if (!TextUtils.isEmpty(dbcrmPipeline.getName())) {
                    advanceBean.setName(dbcrmPipeline.getName());
                }
            }
            pipelineTemp.add(advanceBean);
        }
        return pipelineTemp;
    }

    // 订单类型
    private List<AdvanceBean> getOrderTypeTitle() {
        List<AdvanceBean> orderTypeTemp = new ArrayList<AdvanceBean>();
        // Loaded synchronously on the calling thread; a null result gives an empty order-type row.
        optionsList = FieldManager.getInstance().getOptionsByFieldIdSync(TYPE_ID);
        if (optionsList == null) {
            return orderTypeTemp;
        }

        if (!optionsList.isEmpty()) {

            for (Options options : optionsList) {
                AdvanceBean advanceBean = new AdvanceBean();
                // Null options or options with an empty title still add an item, but with neither
                // name nor id set.
                if (options != null) {
                    if (!TextUtils.isEmpty(options.getTitle())) {
                        advanceBean.setName(options.getTitle());
                        advanceBean.setId(String.valueOf(options.getId()));
                    }
                }
                orderTypeTemp.add(advanceBean);
            }

        }

        return orderTypeTemp;
    }

    // 订单状态
    private List<AdvanceBean> getSiftApproveTitle() {
        List<AdvanceBean> approveTemp = new ArrayList<AdvanceBean>();
        AdvanceBean advanceBean0 = new AdvanceBean();
        advanceBean0.setName("审批通过");
        approveTemp.add(advanceBean0);
        AdvanceBean advanceBean1 = new AdvanceBean();
        advanceBean1.setName("审批驳回");
        approveTemp.add(advanceBean1);
        AdvanceBean advanceBean2 = new AdvanceBean();
        advanceBean2.setName("审批中");
        approveTemp.add(advanceBean2);
        AdvanceBean advanceBean3 = new AdvanceBean();
        advanceBean3.setName("未提交");
        approveTemp.add(advanceBean3);
        AdvanceBean advanceBean4 = new AdvanceBean();
        advanceBean4.setName("退单");
        approveTemp.add(advanceBean4);
        AdvanceBean advanceBean5 = new AdvanceBean();
        advanceBean5.setName("退单审批中");
        approveTemp.add(advanceBean5);
        return approveTemp;
    }

    // 我的订单
    private List<AdvanceBean> getMyOrderMold() {
        List<AdvanceBean> myOrderTemp = new ArrayList<AdvanceBean>();
        long id = CrmUtils.getLoginUserId();

        myOrderTemp.add(new AdvanceBean(String.valueOf(id), "我创建的订单", false));
        myOrderTemp.add(new AdvanceBean(String.valueOf(id), "归属人是我的订单", false));
        myOrderTemp.add(new AdvanceBean(String.valueOf(id), "我负责的客户的订单", false));
        return myOrderTemp;
    }

    /**
     * Create-time presets; these items have no id set here, so getId on them returns whatever
     * AdvanceBean defaults to.
     */
    private List<AdvanceBean> getSiftDataTitle() {
        List<AdvanceBean> createTemp = new ArrayList<AdvanceBean>();
        AdvanceBean advanceBean0 = new AdvanceBean();
        advanceBean0.setName("上周");
        createTemp.add(advanceBean0);
        AdvanceBean advanceBean1 = new AdvanceBean();
        advanceBean1.setName("昨天");
        createTemp.add(advanceBean1);
        AdvanceBean advanceBean2 = new AdvanceBean();
        advanceBean2.setName("今天");
        createTemp.add(advanceBean2);
        AdvanceBean advanceBean3 = new AdvanceBean();
        advanceBean3.setName("本周");
        createTemp.add(advanceBean3);
        AdvanceBean advanceBean4 = new AdvanceBean();
        advanceBean4.setName("本月");
        createTemp.add(advanceBean4);
        AdvanceBean advanceBean5 = new AdvanceBean();
        advanceBean5.setName("自定义");
        createTemp.add(advanceBean5);
        return createTemp;
    }

    /**
     * End-time presets, a different set from the create-time row.
     */
    private List<AdvanceBean> getSiftDayTitle() {
        List<AdvanceBean> endingTemp = new ArrayList<AdvanceBean>();
        AdvanceBean advanceBean0 = new AdvanceBean();
        advanceBean0.setName("本周");
        endingTemp.add(advanceBean0);
        AdvanceBean advanceBean1 = new AdvanceBean();
        advanceBean1.setName("本月");
        endingTemp.add(advanceBean1);
        AdvanceBean advanceBean2 = new AdvanceBean();
        advanceBean2.setName("3个月内");
        endingTemp.add(advanceBean2);
        AdvanceBean advanceBean3 = new AdvanceBean();
        advanceBean3.setName("自定义");
        endingTemp.add(advanceBean3);
        return endingTemp;
    }

    @Override
    public void getValue(String distance, String showText, int _seqPosition) {
        // Closes the dropdown and keeps the sort tab's title fixed as "排序" rather than the chosen
        // item text.
        onRefresh(viewLeft, "排序");
        // 记录选择的position
        seqPosition = _seqPosition;
        // Marks the condition as a sort result so the consumer can tell it from a filter result.
        condition.setLeft(true);
        // Integer.valueOf throws NumberFormatException if distance is not a decimal integer.
        condition.setDistance(Integer.valueOf(distance));
        if (resultListener != null) {
            resultListener.onSiftOrSortSelected(condition, seqPosition);
        }


    }

    @Override
    public void getValue(List<List<AdvanceBean>> isSelected) {
        log.w(isSelected.toString());
        // Closes the dropdown before rebuilding the condition from the submitted rows.
        onRefresh(viewAdvanceOrderSort, "筛选");
        // Clears the previous condition data before the rows are read again, so deselected filters
        // do not linger.
        condition.clearData();
        condition.setLeft(false);
        // The same four list objects are cleared and refilled on every submission and then set on
        // the condition again.
        names.clear();
        myOrderMold.clear();
        customerOwner.clear();
        orderTypes.clear();
        Log.e(TAG, "isSelected.size()=" + isSelected.size());
        // The index of each submitted row is its position, so isSelected must follow the row order
        // built in createSelect.
        for (int i = 0; i < isSelected.size(); i++) {
            initCondition(isSelected.get(i), i);
        }
        condition.setNames(names);
        condition.setMyOrderMold(myOrderMold);
        condition.setCustomerOwner(customerOwner);
        condition.setOrderTypes(orderTypes);

        for (AdvanceBean advanceBean : orderTypes) {
            Log.e(TAG, advanceBean.getName() + " " + advanceBean.getId());
        }
        if (resultListener != null) {
            Log.e(TAG, "GO TO order activity");
            resultListener.onSiftOrSortSelected(condition, seqPosition);
        }

    }

    // 行号含义取决于是否显示创建人和客户负责人两行
    private void initCondition(List<AdvanceBean> list, int position) {
        for (int i = 0; i < list.size(); i++) {
            log.e("有选择");
            // With hasSub false there is no creator or owner row, so the same position numbers
            // shift: position 4 is create time and 5 is end time, while 6 and 7 never occur.
            if (hasSub) {
                switch (position) {
                    case ROW0:
                        if (list.get(i) != null) {
                            if (list.get(i).isSelect()) {
                                condition.setPipeling_string(list.get(i).getName());
                            }
                        }
                        break;
                    case ROW1:
                        if (list.get(i) != null) {
                            if (list.get(i).isSelect()) {
                                orderTypes.add(list.get(i));
                            }
                        }
                        break;
                    case ROW2:
                        if (list.get(i) != null) {
                            if (list.get(i).isSelect()) {
                                condition.setApprove_string(list.get(i).getName());
                            }
                        }
                        break;
                    case ROW3:
                        if (list.get(i) != null) {
                            if (list.get(i).isSelect()) {
                                myOrderMold.add(list.get(i));
                            }
                        }
                        break;
                    case ROW4:
                        if (list.get(i) != null) {

                            if (list.get(i).isSelect()) {
                                names.add(list.get(i));

                            }
                        }
                        break;

                    case ROW5:
                        if (list.get(i) != null) {
                            if (list.get(i).isSelect()) {
                                customerOwner.add(list.get(i));
                            }
                        }
                        break;
                    case ROW6:
                        if (list.get(i) != null) {
                            if (list.get(i).isSelect()) {
                                // Create time keeps both name and id; the preset items from
                                // getSiftDataTitle set only a name.
                                condition.setInsert_time_string(list.get(i).getName());
                                condition.setInsert_time_id(list.get(i).getId());
                            }
                        }
                        break;
                    case ROW7:
                        if (list.get(i) != null) {
                            if (list.get(i).isSelect()) {
                                condition.setEnding_time_string(list.get(i).getName());
                                condition.setEnding_time_id(list.get(i).getId());
                            }
                        }
                        break;
                }
            } else {
                // Positions 0 to 3 map the same as in the hasSub branch; only 4 and 5 differ.
                switch (position) {
                    case ROW0:
                        if (list.get(i) != null) {
                            if (list.get(i).isSelect()) {
                                condition.setPipeling_string(list.get(i).getName());
                            }
                        }
                        break;
                    case ROW1:
                        if (list.get(i) != null) {
                            if (list.get(i).isSelect()) {
                                orderTypes.add(list.get(i));
                            }
                        }
                        break;
                    case ROW2:
                        if (list.get(i) != null) {
                            if (list.get(i).isSelect()) {
                                condition.setApprove_string(list.get(i).getName());
                            }
                        }
                        break;
                    case ROW3:
                        if (list.get(i) != null) {
                            if (list.get(i).isSelect()) {
                                myOrderMold.add(list.get(i));
                            }
                        }
                        break;
                    case ROW4:
                        if (list.get(i) != null) {
                            if (list.get(i).isSelect()) {
                                condition.setInsert_time_string(list.get(i).getName());
                                condition.setInsert_time_id(list.get(i).getId());
                            }
                        }
                        break;
                    case ROW5:
                        if (list.get(i) != null) {
                            if (list.get(i).isSelect()) {
                                condition.setEnding_time_string(list.get(i).getName());
                                condition.setEnding_time_id(list.get(i).getId());
                            }
                        }
                        break;
                }
            }
        }
    }


    /**
     * Closes the open dropdown, then resets the tab title to the fixed label; setTitle is skipped
     * when the title already matches or the view is not one of the two panels.
     */
    private void onRefresh(View view, String showText) {
        tabView.onPressBack();
        int position = getPosition(view);
        if (position >= 0 && !tabView.getTitle(position).equals(showText)) {
            tabView.setTitle(showText, position);
        }
    }

    /**
     * Compares by reference against viewLeft and the filter panel; returns -1 for any other view.
     */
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
     * Delegates to the filter panel's initData; needs setPipeline to have run first, or
     * viewAdvanceOrderSort is still null.
     */
    public void initSelectedData() {
        viewAdvanceOrderSort.initData();
    }
}
