/*
 * Renders a multi-select approval field as a horizontal row of tags, one per option from info;
 * tapping a tag toggles it. The form value is the joined ids of the selected options. build reads
 * previously saved ids from detailbean, picks the matching options, hands both lists to the
 * adapter, and writes those ids as the initial value. The adapter keeps the current selection in
 * its selectlist and maps each bound, selected tag to its option in selectmap. showhead styles a
 * tag on bind, and its click handler toggles membership in both structures, then rewrites formInfo
 * and calls setEdit. Values are encoded and decoded with Utils.listToString and
 * Utils.stringToList.
 */
package com.dalrinor.workspace.oa.view.form;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.utils.Utils;
import com.dalrinor.workspace.oa.model.db.bean.DBFormDetail;
import com.dalrinor.workspace.oa.view.ApprovalCustomCreateView;
import com.dalrinor.workspace.oa.view.helper.ApprovalLayoutManage;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SelectField extends AbstractField {
    public SelectField(ApprovalCustomCreateView customView) {
        super(customView);
    }

    @Override
    public void build() {
        view = LayoutInflater.from(context).inflate(R.layout.view_approval_muliteselect_view, customView);
        title = (TextView) view.findViewById(R.id.tv_title);
        more = view.findViewById(R.id.more_view);
        RecyclerView rcview = (RecyclerView) view.findViewById(R.id.rc_approval_select_view);
        ApprovalLayoutManage approvalLayoutManage = new ApprovalLayoutManage(context, LinearLayoutManager.HORIZONTAL, false);
        rcview.setLayoutManager(approvalLayoutManage);
        ApprovalMuliteSelectViewAdapter selectAdapter = new ApprovalMuliteSelectViewAdapter(context);
        rcview.setAdapter(selectAdapter);
        List<DBFormDetail.ApprovalCustomViewOptions> list = new ArrayList<>();
        List<DBFormDetail.ApprovalCustomViewOptions> optionsList = info.getOptionsJsonList();
        setTitle();
        setMoreView();
        List<DBFormDetail.ApprovalCustomViewOptions> yixuanselectlist = new ArrayList<>();
        // Any failure while reading saved ids, such as an id that Integer.parseInt rejects, ends
        // the scan silently; options collected before it stay selected.
        try {
            if (detailbean != null) {
                if (detailbean.getFormdata() != null && detailbean.getFormdata().size() > 0) {
                    yixuanselectlist.clear();
                    List<Integer> selectidlist = new ArrayList<>();
                    for (int i = 0; i < detailbean.getFormdata().size(); i++) {
                        // Only entries for this field count, and ids from all of them go into
                        // selectidlist.
                        if (info.getField_name().equals(detailbean.getFormdata().get(i).field_name)) {
                            String value = ApprovalUtils.valueText(detailbean.getFormdata().get(i));
                            if (value != null) {
                                List<String> list1 = Utils.stringToList(value);
                                for (String id : list1) {
                                    selectidlist.add(Integer.parseInt(id));
                                }
                                if (selectidlist != null && selectidlist.size() > 0) {
                                    for (DBFormDetail.ApprovalCustomViewOptions op : optionsList) {
                                        // Matching keeps the order of optionsList, not the saved
                                        // order; saved ids with no matching option are dropped.
                                        if (selectidlist.contains(op.getId())) {
                                            yixuanselectlist.add(op);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {

        }
        // The adapter copies yixuanselectlist into its own list, so later taps change only the
        // adapter's copy.
        selectAdapter.setdata(optionsList, yixuanselectlist);
        formInfo.setField_name(info.getField_name());
        formInfo.setId(info.getId());
        formInfo.setTitle(info.getTitle());
        formInfo.setFieldType(info.getField_type());
        List<String> selectlist = new ArrayList<>();
        for (DBFormDetail.ApprovalCustomViewOptions options : yixuanselectlist) {
            selectlist.add(String.valueOf(options.getId()));
        }
        // The initial value lists the preselected ids in option order, so a value exists even
        // before any tap.
        String value = Utils.listToString(selectlist);
        formInfo.setValue(value);
    }

    /**
     * Shows one tag per option; selectlist holds the current selection, and selectmap holds the
     * selected options of the bound tags keyed by the tag's TextView.
     */
    public class ApprovalMuliteSelectViewAdapter extends RecyclerView.Adapter<ApprovalMuliteSelectViewAdapter.ApprovalMuliteSelectViewHolder> {
        /**
         * Used for the resource lookups that style each tag.
         */
        private Context context;
        /**
         * Measured height of a tag, updated by every holder's pre-draw listener, so it holds
         * whichever tag measured last.
         */
        private int itemHeight;
        private Map<TextView, DBFormDetail.ApprovalCustomViewOptions> selectmap = new HashMap<>();
        private List<DBFormDetail.ApprovalCustomViewOptions> selectlist = new ArrayList<>();
        private List<DBFormDetail.ApprovalCustomViewOptions> datalist = new ArrayList<>();


        public ApprovalMuliteSelectViewAdapter(Context context) {
            this.context = context;
        }

        public int getItemHeight() {
            return itemHeight;
        }

        public Map<TextView, DBFormDetail.ApprovalCustomViewOptions> getSelectmap() {
            return selectmap;
        }

        /**
         * Clears both selection structures before loading. The option list is replaced only when
         * memberList is non-empty, so a null or empty list keeps the previous options.
         */
        public void setdata(List<DBFormDetail.ApprovalCustomViewOptions> memberList, List<DBFormDetail.ApprovalCustomViewOptions> selectlist) {
            selectmap.clear();
            this.selectlist.clear();
            if (memberList != null && memberList.size() > 0) {
                datalist.clear();
                datalist.addAll(memberList);
            }
            this.selectlist.addAll(selectlist);
            // Rebinding every tag rebuilds selectmap from selectlist through showhead.
            notifyDataSetChanged();
        }

        public List<DBFormDetail.ApprovalCustomViewOptions> getDatalist() {
            return datalist;
        }

        @Override
        public ApprovalMuliteSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Tags are built in code with the unchecked style; margins and padding are in pixels,
            // and showhead switches the style when the option is selected.
            TextView nametv = new TextView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 10;
            params.rightMargin = 10;
            params.bottomMargin = 10;
            params.topMargin = 10;
            nametv.setLayoutParams(params);
            nametv.setSingleLine(true);
            nametv.setGravity(Gravity.CENTER);
            nametv.setPadding(30, 10, 30, 10);
            nametv.setTextColor(context.getResources().getColor(R.color.chat_content_text_color));
            nametv.setTextSize(12);
            nametv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_button_sort_uncheck));

            ApprovalMuliteSelectViewHolder holder = new ApprovalMuliteSelectViewHolder(nametv);
            return holder;
        }

        @Override
        public void onBindViewHolder(ApprovalMuliteSelectViewHolder holder, int position) {
            holder.showhead(position, datalist.get(position));

        }

        @Override
        public int getItemCount() {
            return datalist != null ? datalist.size() : 0;
        }


        public class ApprovalMuliteSelectViewHolder extends RecyclerView.ViewHolder {

            private TextView nametv;

            public ApprovalMuliteSelectViewHolder(View itemView) {
                super(itemView);
                nametv = (TextView) itemView;
                // Returning true lets the draw proceed; the listener only records the height.
                nametv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        itemHeight = nametv.getMeasuredHeight();
                        return true;
                    }
                });

            }

            public void showhead(int pos, DBFormDetail.ApprovalCustomViewOptions bean) {
                nametv.setText(bean.getTitle());
                // The style is reset on every bind from the selected options, so a recycled tag
                // shows the state of the option it now displays.
                selectmap.remove(nametv);
                // contains relies on the options' equals, so whether a tag shows as selected
                // depends on how ApprovalCustomViewOptions compares.
                if (selectlist != null && selectlist.contains(bean)) {
                    selectmap.put(nametv, bean);
                    nametv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_button_sort_check));
                    nametv.setTextColor(context.getResources().getColor(R.color.titlebar_bg_color));
                } else {
                    nametv.setTextColor(context.getResources().getColor(R.color.chat_content_text_color));
                    nametv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_button_sort_uncheck));
                }
                nametv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tag counts as selected when showhead or an earlier tap put it in
                        // selectmap.
                        if (selectmap.containsKey(nametv)) {
                            // The entry is removed through the iterator by identity with this tag,
                            // so other tags' entries are left alone.
                            Iterator entries = selectmap.entrySet().iterator();
                            while (entries.hasNext()) {
                                Map.Entry entry = (Map.Entry) entries.next();
                                TextView key = (TextView) entry.getKey();
                                DBFormDetail.ApprovalCustomViewOptions value = (DBFormDetail.ApprovalCustomViewOptions) entry.getValue();
                                if (key == nametv) {
                                    entries.remove();
                                }
                            }
                            // The option itself is also removed from selectlist, which is what the
                            // value rebuilt below reads.
                            ApprovalMuliteSelectViewAdapter.this.selectlist.remove(bean);
                            nametv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_button_sort_uncheck));
                            nametv.setTextColor(context.getResources().getColor(R.color.chat_content_text_color));
                        } else {
                            selectmap.put(nametv, bean);
                            ApprovalMuliteSelectViewAdapter.this.selectlist.add(bean);
                            nametv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_button_sort_check));
                            nametv.setTextColor(context.getResources().getColor(R.color.titlebar_bg_color));
                        }
                        // The value is rebuilt on each tap from all selected options, including
                        // preselected ones never bound to a tag, in the order they were selected.
                        List<Integer> selectlist = new ArrayList<>();
                        selectOptionsValues = new ArrayList<>();
                        // The local selectlist above shadows the adapter field, which is why the
                        // field is reached through ApprovalMuliteSelectViewAdapter.this.
                        for (DBFormDetail.ApprovalCustomViewOptions value : ApprovalMuliteSelectViewAdapter.this.selectlist) {
                            selectlist.add(value.getId());
                            selectOptionsValues.add(value);
                        }
                        formInfo.setValue(Utils.listToString(selectlist));
                        setEdit();
                    }
                });

            }
        }
    }

    /**
     * Written on each tap with the selected options, in the same order as the ids stored in
     * formInfo.
     */
    private List<DBFormDetail.ApprovalCustomViewOptions> selectOptionsValues = new ArrayList<>();
}
