/*
 * Builds a two-tab sort and filter dropdown on an ExpandTabView and turns each confirmed choice
 * into query objects for a listener. The four-argument constructor sets up the customer variant,
 * whose filter rows are owners, sales stages, creation time, follow-up time and days since
 * follow-up; each sort or filter confirmation there reports the current SiftCondition together
 * with the chosen sort index through SiftOrSortResultListener. The two-argument constructor sets
 * up the open-sea variant, which reports PubCMSort and PubCMCondition lists through
 * PubCMConditionResultListener instead. In both variants the row order of data, the position
 * constants and the index of each map in a filter callback must stay aligned, and every
 * confirmation first closes the dropdown through onRefresh. Listeners left null are skipped, so
 * results are dropped until one is set.
 */
package com.dalrinor.crm.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dalrinor.crm.bean.PubCMCondition;
import com.dalrinor.crm.bean.PubCMSort;
import com.dalrinor.crm.bean.SiftCondition;
import com.dalrinor.crm.bean.Stage;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.view.dropdownmenu.ViewCrmSort;
import com.dalrinor.view.dropdownmenu.ViewLeft;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @function 排序和筛选
 */

public class ExpandTabViewHelper implements ViewCrmSort.OnAddCustomerOwnerListener, ViewLeft.OnSelectListener, ViewCrmSort.OnSelectListener {

    /**
     * Filter row indexes of the customer variant; they match the row order built in createSelect
     * and the list index passed to initCondition.
     */
    private static final int CUSTOMER_OWNER = 0;
    private static final int SALE_STAGE = 1;
    private static final int CREATE_TIME = 2;
    private static final int FOLLOW_TIME = 3;
    private static final int UN_FOLLOW_TIME = 4;
    /**
     * Filter row indexes of the open-sea variant, matching createPubSelection; reusing 0 to 2 is
     * harmless because only pubQueryCondition switches on them.
     */
    private static final int CHANGE_OWNER_COUNT = 0;
    private static final int BACK_OPEN_SEA_COUNT = 1;
    private static final int LAST_FOLLOW_TIME = 2;

    /**
     * Stages shown in the sales stage row; an option index in that row is used directly as an
     * index into this list, so its order must not change after construction.
     */
    private ArrayList<Stage> originalList = new ArrayList<>();
    private boolean hasSubMember;
    private Context context;
    private ExpandTabView tabView;
    private ViewLeft viewLeft;
    private ViewCrmSort viewCrmSort;
    private SiftCondition condition = new SiftCondition();
    /**
     * Option rows currently handed to ViewCrmSort; in the customer variant row 0 starts empty and
     * is filled by onAddClick.
     */
    private List<List<String>> data = new ArrayList<>();
    /**
     * Maps a displayed owner name back to its member id; entries are added but never removed, and
     * two members with the same name keep only the id added last.
     */
    private HashMap<String, String> contactMaps = new HashMap<>();
    private HashMap<String, String> stageMaps = new HashMap<>();
    /**
     * Last chosen sort index, resent with every filter confirmation so sort and filter results
     * always travel together; it is 0 until a sort is picked.
     */
    private int seqPosition = 0;
    private SiftOrSortResultListener resultListener;
    /**
     * Rebuilt on each open-sea filter confirmation; the listener receives this same list object,
     * which the next confirmation clears.
     */
    private List<PubCMCondition> pubCMConditions = new ArrayList<>();
    private PubCMConditionResultListener pubCMConditionListener;

    public interface SiftOrSortResultListener {
        void onSiftOrSortSelected(SiftCondition condition, int sqlPosition);
    }

    public interface PubCMConditionResultListener {
        void onPubSortSelected(List<PubCMSort> cmSorts);

        void onPubSiftSelected(List<PubCMCondition> conditions);
    }

    public void setResultListener(SiftOrSortResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setPubCMConditionListener(PubCMConditionResultListener pubCMConditionListener) {
        this.pubCMConditionListener = pubCMConditionListener;
    }

    /**
     * Open-sea variant: init is not called, so hasSubMember stays false and originalList stays
     * empty.
     */
    public ExpandTabViewHelper(Context context, ExpandTabView tabView) {
        this.context = context;
        this.tabView = tabView;
        initPubSort();
    }

    /**
     * Customer variant; originalList may be null, in which case the stage row is simply empty.
     */
    public ExpandTabViewHelper(Context context, ArrayList<Stage> originalList,
                               boolean hasSubMember, ExpandTabView tabView) {
        this.context = context;
        this.originalList = originalList;
        this.hasSubMember = hasSubMember;
        this.tabView = tabView;
        init();
    }

    private void init() {
        // Sort values "0" and "1" pair with the two labels, by customer update time and by
        // creation time; the chosen index reaches listeners as seqPosition.
        String[] itemsValue = {"0", "1"};
        String[] sequenceArr = {"按客户更新时间排序", "按客户创建时间排序"};
        String[] sortSiftArr = {"销售负责人:", "销售阶段:", "创建时间:", "跟进时间:", "未跟进时间:"};
        String[] sortSiftArr2 = {"", "销售阶段:", "创建时间:", "跟进时间:", "未跟进时间:"};
        String[] serviceSiftArr = {"客服负责人:", "", "创建时间:", "跟进时间:", "未跟进时间:"};
        String[] serviceSiftArr2 = {"", "", "创建时间:", "跟进时间:", "未跟进时间:"};
        viewLeft = new ViewLeft(context, sequenceArr, itemsValue);
        // Labels depend on module and hasSubMember: without sub-members the owner title is blank,
        // and outside the CRM module the sales stage title is blank too, yet createSelect still
        // builds all five rows, so row indexes never shift.
        if (isCRM()) {
            if (hasSubMember) {
                viewCrmSort = getViewCrmSort(sortSiftArr, "+添加销售负责人", true);
            } else {
                viewCrmSort = getViewCrmSort(sortSiftArr2, "+添加销售负责人", false);
            }
        } else {
            if (hasSubMember) {
                viewCrmSort = getViewCrmSort(serviceSiftArr, "+添加客服负责人", true);
            } else {
                viewCrmSort = getViewCrmSort(serviceSiftArr2, "+添加客服负责人", false);
            }
        }
        viewCrmSort.setSeletedContactType(1);
        viewCrmSort.setOwnerListener(this);
        viewCrmSort.setOnSelectListener(this);
        viewLeft.setOnSelectListener(this);
        addTabViewValue();
    }

    private void addTabViewValue() {
        tabView.setValue(getViewTextArray(), null, getViewArray());
    }

    /**
     * 排序和筛选的下拉视图
     */
    private ArrayList<View> getViewArray() {
        // Sort view first and filter view second; this order gives the tab indexes returned by
        // getPosition and must match the label order in getViewTextArray.
        ArrayList<View> mViewArray = new ArrayList<>();
        mViewArray.add(viewLeft);
        mViewArray.add(viewCrmSort);
        return mViewArray;
    }

    /**
     * 标签栏显示的文本
     */
    private ArrayList<String> getViewTextArray() {
        ArrayList<String> mTextArray = new ArrayList<>();
        mTextArray.add("排序");
        mTextArray.add("筛选");
        return mTextArray;
    }

    private boolean isCRM() {
        return CRMConstant.isCRMModule();
    }


    /**
     * 封装一个 ViewCrmSort
     *
     * @param title 筛选的标题
     * @param text  添加负责人的文本
     * @param b     是否有下属成员
     */
    private ViewCrmSort getViewCrmSort(String[] title, String text, boolean b) {
        // The assignment keeps the same list object that ViewCrmSort receives, so onAddClick can
        // refill its first row in place before asking the view to reload.
        return new ViewCrmSort(context, title, data = createSelect(), 0, b, text);
    }


    /**
     * 创建出筛选条件的 选项
     */
    private List<List<String>> createSelect() {
        // Row order here defines the meaning of CUSTOMER_OWNER through UN_FOLLOW_TIME; creation
        // and follow-up time share the same four options: today, yesterday, this week, this month.
        List<List<String>> data = new ArrayList<>();
        data.add(new ArrayList<String>());
        data.add(getStages());
        data.add(getSiftDataTitle());
        data.add(getSiftDataTitle());
        data.add(getSiftDayTitle());

        return data;
    }

    /**
     * 获取客户的销售阶段
     */
    private List<String> getStages() {
        List<String> stageTemp = new ArrayList<>();
        if (originalList != null) {
            for (Stage stage : originalList) {
                stageTemp.add(stage.getStageName());
            }
        }
        return stageTemp;
    }

    /*时间筛选*/
    private List<String> getSiftDataTitle() {
        List<String> createTemp = new ArrayList<>();
        createTemp.add("今天");
        createTemp.add("昨天");
        createTemp.add("本周");
        createTemp.add("本月");
        return createTemp;
    }

    /*未跟进时间*/
    private List<String> getSiftDayTitle() {
        List<String> unFollowTemp = new ArrayList<>();
        unFollowTemp.add("1-3天");
        unFollowTemp.add("4-7天");
        unFollowTemp.add("8-15天");
        unFollowTemp.add("16-30天");
        unFollowTemp.add("30天以上");
        unFollowTemp.add("从未跟进");
        return unFollowTemp;
    }


    /**
     * Replaces the owner row with the names of the chosen member ids, then re-initialises the view
     * and refreshes its adapter so the new names appear. Ids whose name comes back empty are left
     * out of the row. Long.parseLong throws NumberFormatException on a non-numeric id, stopping
     * the update with the row only partly filled.
     */
    @Override
    public void onAddClick(List<String> ids) {
        log.w(" select ids ==> " + ids);
        // Cleared first so owners dropped from the selection vanish from the row.
        data.get(0).clear();
        for (String id : ids) {
            String name = CrmUtils.getMemberName(Long.parseLong(id));
            if (!TextUtils.isEmpty(name)) {
                data.get(0).add(name);
                contactMaps.put(name, id);
            }
        }
        log.e("data  ==>   " + data.get(0));
        viewCrmSort.initData();
        viewCrmSort.getSortAdapter().notifyDataSetChanged();
    }

    /**
     * Sort confirmation: the previous SiftCondition is reported unchanged with the new index, so a
     * filter chosen earlier stays in force.
     */
    @Override
    public void getValue(String distance, String showText, int position) {
        onRefresh(viewLeft, "排序");
        seqPosition = position;
        if (resultListener != null) {
            resultListener.onSiftOrSortSelected(condition, seqPosition);
        }
    }

    /**
     * Filter confirmation: condition is replaced with a fresh object before the rows are read, so
     * rows the user deselected do not carry over from the last confirmation. Each map in
     * isSelected belongs to one row, in the same order as data.
     */
    @Override
    public void getValue(List<Map<Integer, Boolean>> isSelected) {
        log.w(isSelected.toString());
        onRefresh(viewCrmSort, "筛选");
        condition = new SiftCondition();
        for (int i = 0; i < isSelected.size(); i++) {
            Map<Integer, Boolean> map = isSelected.get(i);
            /*添加搜索条件*/
            initCondition(map, i);
        }
        log.e("condition ==> " + condition);
        if (resultListener != null) {
            resultListener.onSiftOrSortSelected(condition, seqPosition);
        }
    }

    /**
     * Walks one row's option flags and writes only the checked options into condition. For
     * example, {1=true} at index 1 and {0=true} at index 2 set the stage id of originalList.get(1)
     * and a creation-time map from TimeUtil.getCreateTimeMap(0), the today option. For
     * single-value fields, when several options of a row are checked, the one visited last in map
     * iteration wins.
     */
    private void initCondition(Map<Integer, Boolean> map, int position) {
        List<String> names = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (entry.getValue()) {
                log.e("有选择");
                // 获取key
                System.out.println("key= " + entry.getKey() + " and value= "
                        + entry.getValue());
                switch (position) {
                    case CUSTOMER_OWNER:
                        // The option index points into the owner names row, and contactMaps turns
                        // that name back into a member id; all checked owners accumulate in the
                        // one names list set on the condition.
                        names.add(contactMaps.get(data.get(0).get(entry.getKey())));
                        if (!names.isEmpty()) {
                            log.w(" names ==> " + names);
                            condition.setContacts(names);
                        }
                        break;
                    case SALE_STAGE:
                        Stage stage = originalList.get(entry.getKey());
                        log.w(" select stage ==> " + stage);
                        condition.setStageId((long) stage.getId());
                        break;
                    case CREATE_TIME:
                        condition.setCreateTime(TimeUtil.getCreateTimeMap(entry.getKey()));
                        break;
                    case FOLLOW_TIME:
                        condition.setActivityTime(TimeUtil.getActivityTimeMap(entry.getKey()));
                        break;
                    case UN_FOLLOW_TIME:
                        condition.setUnActivityTime(TimeUtil.getUnActivityMap(entry.getKey()));
                        break;
                }
            }
        }
    }

    private PubConstant.SortField getSortField(int seqPosition) {
        return PubConstant.SortField.valueOf(seqPosition);
    }


    private void initPubSort() {
        String[] itemsValue = {"0", "1"};
        String[] openSeaSequenceArr = {"按更新时间", "按退回次数"};
        String[] openSeaSiftArr = {"转手次数", "退回次数", "最后跟进时间"};
        viewLeft = new ViewLeft(context, openSeaSequenceArr, itemsValue);
        viewCrmSort = getPubViewCrmSort(openSeaSiftArr);
        // Open-sea listeners are anonymous classes, so the customer-variant callbacks implemented
        // by this class are not used in this variant.
        viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText, int position) {
                onRefresh(viewLeft, "排序");
                PubConstant.SortField sortField = getSortField(position);
                //添加排序条件
                if (pubCMConditionListener != null) {
                    pubCMConditionListener.onPubSortSelected(getSort(sortField));
                }
                log.w(" PubCMSort ==>  " + getSort(sortField));
            }
        });
        viewCrmSort.setOnSelectListener(new ViewCrmSort.OnSelectListener() {
            @Override
            public void getValue(List<Map<Integer, Boolean>> isSelected) {
                onRefresh(viewCrmSort, "筛选");
                // Cleared first so only options checked in this confirmation are sent.
                pubCMConditions.clear();
                for (int i = 0; i < isSelected.size(); i++) {
                    Map<Integer, Boolean> map = isSelected.get(i);
                    /*添加搜索条件*/
                    pubQueryCondition(map, i);
                }
                log.w(" pubCMConditions  ==> " + pubCMConditions);
                if (pubCMConditionListener != null) {
                    pubCMConditionListener.onPubSiftSelected(pubCMConditions);
                }
            }
        });
        addTabViewValue();
    }

    /**
     * Returns at most one PubCMSort; a sort field whose value is null or empty yields an empty
     * list, which is still passed to the listener.
     */
    private List<PubCMSort> getSort(PubConstant.SortField sortField) {
        List<PubCMSort> cmSorts = new ArrayList<>();
        if (sortField.getV() != null && !sortField.getV().equals("")) {
            cmSorts.add(new PubCMSort(sortField.getV(), sortField.getSort()));
        }
        return cmSorts;
    }

    private ViewCrmSort getPubViewCrmSort(String[] title) {
        return new ViewCrmSort(context, title, data = createPubSelection(), -1, false, "", true);
    }


    /**
     * Rows 0 and 1 share the count ranges and row 2 holds the last-follow-up periods, matching
     * CHANGE_OWNER_COUNT, BACK_OPEN_SEA_COUNT and LAST_FOLLOW_TIME.
     */
    private List<List<String>> createPubSelection() {
        List<List<String>> data = new ArrayList<>();
        data.add(backPubOrToOtherTimes());
        data.add(backPubOrToOtherTimes());
        data.add(newBackPubTime());
        return data;
    }

    /**
     * 1~3次 4~7次  8-10次  10次以上  退回和转手次数
     */
    private List<String> backPubOrToOtherTimes() {
        List<String> backTimes = new ArrayList<>();
        backTimes.add("1~3次");
        backTimes.add("4~7次");
        backTimes.add("8-10次");
        backTimes.add("10次以上");
        return backTimes;
    }

    private List<String> newBackPubTime() {
        List<String> unFollowTemp = new ArrayList<>();
        unFollowTemp.add("昨天");
        unFollowTemp.add("今天");
        unFollowTemp.add("本周");
        return unFollowTemp;
    }

    /**
     * Appends the conditions for every checked option of one row, so several checked ranges in a
     * row all reach the listener. The field name comes from the row position, and the option index
     * picks the range or period inside the PubConstant helper.
     */
    private void pubQueryCondition(Map<Integer, Boolean> map, int position) {
        String name;
        List<PubCMCondition> changeCond;
        List<PubCMCondition> backCond;
        List<PubCMCondition> followCond;
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (entry.getValue()) {
                log.e("有选择");
                System.out.println("key= " + entry.getKey() + " and value= "
                        + entry.getValue());
                 name = PubConstant.SiftField.getFiledName(position);
                switch (position) {
                    case CHANGE_OWNER_COUNT:
                        changeCond = PubConstant.ChangeOrBackCount.getPubConditions(name, entry.getKey());
                        pubCMConditions.addAll(changeCond);
                        break;
                    case BACK_OPEN_SEA_COUNT:
                        backCond = PubConstant.ChangeOrBackCount.getPubConditions(name, entry.getKey());
                        pubCMConditions.addAll(backCond);
                        break;
                    case LAST_FOLLOW_TIME:
                        followCond = PubConstant.LastFollowTime.getPubConditions(name, entry.getKey());
                        pubCMConditions.addAll(followCond);
                        break;
                }
            } else {
                log.w("  没有选择 ==> ");
            }
        }
    }

    /**
     * Appends every element of pubs to queryPub in order.
     */
    private void addCondition(List<PubCMCondition> pubs, List<PubCMCondition> queryPub) {
        for (PubCMCondition pub : pubs) {
            queryPub.add(pub);
        }
    }


    /**
     * 排序和筛选过后执行这个功能
     */

    private void onRefresh(View view, String showText) {
        // Closes the open dropdown, then sets the tab title of the view that fired to showText
        // when it differs.
        tabView.onPressBack();
        int position = getPosition(view);
        if (position >= 0 && !tabView.getTitle(position).equals(showText)) {
            tabView.setTitle(showText, position);
        }
    }

    /**
     * Returns 0 for viewLeft, 1 for viewCrmSort and -1 for any other view, comparing by identity
     * against a freshly built list.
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
}
