/*
 * Panel of option rows, each row a titled list of AdvanceBeans that AdvanceSortPanel draws through
 * SortAdapter. The view answers the panel's questions through a Host. On completion,
 * getSelectedData collects the checked beans row by row for the OnSelectListener and stamps each
 * custom-range option with its start and end. Range picks go to customStart/customEnd or to
 * dueStart/dueEnd. A missing or reversed range shows a toast and delivers nothing.
 */
package com.dalrinor.view.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.view.dropdownmenu.interfaces.ViewBaseAction;

import java.util.ArrayList;
import java.util.List;

public class ViewAdvanceOrderSort extends RelativeLayout implements ViewBaseAction {
    /**
     * One inner list per row, index-aligned with titles. The checked state is read from each
     * bean's isSelect.
     */
    private List<List<AdvanceBean>> options;

    /**
     * Handed to the panel through Host.getContactType and changed by setSeletedContactType.
     */
    private int selectedType = 0;
    private String[] titles;

    private boolean hasSub;
    /** Rows of picked people; addTexts[i] labels the add button of peopleRows.get(i). */
    private List<Integer> peopleRows;
    /** Rows where several options may be checked (the people rows are too). */
    private List<Integer> multiSelectPositions;
    private boolean canAdd;
    private String[] addTexts;
    private AdvanceSortPanel panel;

    public ViewAdvanceOrderSort(Context context) {
        super(context);
    }

    /**
     * titles[i] labels options.get(i); the beans carry their checked state. With hasSub and canAdd
     * each row of peopleRows gets an add button labelled by the matching addTexts entry, which picks
     * people (from the subordinates when the contact type is 1) and appends them to that row. A
     * "自定义" option of a time row ("到期时间:" and "订单服务结束时间:" the due ones) asks for a
     * date range when checked: see AdvanceSortPanel.
     */
    public ViewAdvanceOrderSort(Context context, boolean hasSub, String[] titles, List<List<AdvanceBean>> options, List<Integer> peopleRows, List<Integer> multiSelectPositions, boolean canAdd, String[] addTexts, ExpandTabView tabView) {
        super(context);
        this.hasSub = hasSub;
        this.titles = titles;
        this.options = options;
        this.peopleRows = peopleRows;
        this.multiSelectPositions = multiSelectPositions;
        this.canAdd = canAdd;
        this.addTexts = addTexts;
        // Created before the panel, which receives it as its adapter.
        sortAdapter = new SortAdapter();
        panel = new AdvanceSortPanel(this, titles, options, sortAdapter, new AdvanceSortPanel.Host() {
            @Override
            public boolean isMultiSelect(int group) {
                // People rows count as multi-select even when they are missing from
                // multiSelectPositions.
                return ViewAdvanceOrderSort.this.multiSelectPositions.contains(group) || ViewAdvanceOrderSort.this.peopleRows.contains(group);
            }

            @Override
            public String getAddText(int group) {
                int peopleIndex = ViewAdvanceOrderSort.this.peopleRows.indexOf(group);
                // With peopleRows [2, 5] and addTexts {"A"}, row 2 gets "A" and row 5 gets null,
                // because index 1 is past the end of the array.
                if (peopleIndex >= 0 && ViewAdvanceOrderSort.this.hasSub && ViewAdvanceOrderSort.this.canAdd && peopleIndex < ViewAdvanceOrderSort.this.addTexts.length) {
                    return ViewAdvanceOrderSort.this.addTexts[peopleIndex];
                }
                return null;
            }

            @Override
            public boolean isDueGroup(int group) {
                // Titles must match exactly, colon included.
                return ViewAdvanceOrderSort.this.titles[group].equals("到期时间:") || ViewAdvanceOrderSort.this.titles[group].equals("订单服务结束时间:");
            }

            @Override
            public void setRange(boolean due, boolean end, long time) {
                if (due) {
                    if (end) dueEnd = time; else dueStart = time;
                } else {
                    if (end) customEnd = time; else customStart = time;
                }
            }

            @Override
            public int getContactType() {
                return selectedType;
            }

            @Override
            public void onComplete() {
                // null means a custom range is missing or reversed; the toast has told the user.
                List<List<AdvanceBean>> selected = getSelectedData();
                // Nothing is delivered when no listener is set.
                if (selected != null && listener != null) {
                    listener.getValue(selected);
                }
            }
        });
    }

    /**
     * Unchecks every option and forgets the custom ranges; the picked people stay listed.
     */
    public void initData() {
        panel.reset();
    }

    public SortAdapter getSortAdapter() {
        return sortAdapter;
    }

   

    private SortAdapter sortAdapter;

    private OnSelectListener listener;

    /**
     * Returns one list per row, in options order, holding that row's checked beans, and rows with
     * none checked still get an empty list. Any failed range check returns null and drops the
     * partial result. For example, dueStart 100 and dueEnd 200 give a checked "自定义" bean in a due
     * row the id "100,200".
     */
    private List<List<AdvanceBean>> getSelectedData(){
        List<List<AdvanceBean>> result = new ArrayList<List<AdvanceBean>>();
        for (int i = 0; i < options.size(); i++) {
            List<AdvanceBean> sub = new ArrayList<AdvanceBean>();
            for(int j = 0 ; j < options.get(i).size() ; j++){
                if(options.get(i).get(j).isSelect()){

                    // The "创建时间:" and "跟进时间:" rows share the customStart/customEnd pair.
                    if( (titles[i].equals("创建时间:") || titles[i].equals("跟进时间:")) && options.get(i).get(j).getName().equals("自定义") ){
                        // Zero counts as unset, since it is the fields' initial value.
                        if( customStart == 0 || customEnd == 0 ) {
                            ToastUtils.showToast("请选择时间");
                            return null;
                        }else{
                            // Equal times pass, and only a start later than the end is rejected.
                            if( customStart > customEnd ) {
                                ToastUtils.showToast("开始时间不能大于结束时间");
                                return null;
                            }else{
                                Log.e("ViewAdvanceOrderSort","in ViewAdvanceSort = " + customStart + " , " + customEnd );
                                // Overwrites the bean's id, so the chosen range reaches the
                                // listener inside the bean.
                                options.get(i).get(j).setId(customStart + "," + customEnd);
                                sub.add(options.get(i).get(j));
                            }
                        }
                    }else  if( (titles[i].equals("到期时间:")) && options.get(i).get(j).getName().equals("自定义") ){
                        if( dueStart == 0 || dueEnd == 0 ) {
                            ToastUtils.showToast("请选择时间");
                            return null;
                        }else{
                            if( dueStart > dueEnd ) {
                                ToastUtils.showToast("开始时间不能大于结束时间");
                                return null;
                            }else{
                                options.get(i).get(j).setId(dueStart + "," + dueEnd);
                                Log.e("ViewAdvanceOrderSort","getId = " + options.get(i).get(j).getId());
                                sub.add(options.get(i).get(j));
                            }
                        }
                    }else  if( (titles[i].equals("订单服务结束时间:")) && options.get(i).get(j).getName().equals("自定义") ){
                        // This row reads the same due pair as the "到期时间:" row, so a range picked
                        // on either row applies to both.
                        if( dueStart == 0 || dueEnd == 0 ) {
                            ToastUtils.showToast("请选择时间");
                            return null;
                        }else{
                            if( dueStart > dueEnd ) {
                                ToastUtils.showToast("开始时间不能大于结束时间");
                                return null;
                            }else{
                                options.get(i).get(j).setId(dueStart + "," + dueEnd);
                                Log.e("ViewAdvanceOrderSort","getId = " + options.get(i).get(j).getId());
                                sub.add(options.get(i).get(j));
                            }
                        }
                    }

                    else {
                        // Any other checked option is passed through unchanged.
                        sub.add(options.get(i).get(j));
                    }
                }
            }
            result.add(sub);
        }
        return result;
    }


    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect the next time the panel asks for getContactType.
     */
    public void setSeletedContactType(int selectedType) {
        this.selectedType = selectedType;
    }

    public ViewAdvanceOrderSort(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewAdvanceOrderSort(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    /**
     * Receives one list per row, as built by getSelectedData.
     */
    public interface OnSelectListener {
        void getValue(List<List<AdvanceBean>> elementData );
    }

    /**
     * Range of the "创建时间:" and "跟进时间:" rows, filled by Host.setRange when due is false.
     */
    public long customStart = 0 ; //自定义时间
    public long customEnd = 0 ;

    /**
     * Range shared by both due-time rows, filled by Host.setRange when due is true.
     */
    public long dueStart = 0 ; //自定义到期时间
    public long dueEnd = 0 ;

    /**
     * One adapter item per option row. getView hands the position and convertView to the panel,
     * which builds the row.
     */
    public class SortAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return panel.getRowView(position, convertView);
        }
    }

   

    
}
