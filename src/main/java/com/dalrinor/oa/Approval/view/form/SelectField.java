/*
 * Renders a multi-select form field as a horizontal row of tappable chips and keeps the form value
 * in step with the chosen options. build inflates the layout and marks the options whose ids
 * appear in this field's saved form data. It hands the full option list and the preselected
 * options to the adapter, then writes the name, id, title, type and initial id string into
 * formInfo. After that, each chip click toggles one option in the adapter's selection list,
 * rebuilds selectOptionsValues and the id string from that list, and calls setEdit.
 */
package com.dalrinor.oa.Approval.view.form;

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
import com.dalrinor.oa.Approval.view.ApprovalCustomCreateView;
import com.dalrinor.workspace.oa.view.helper.ApprovalLayoutManage;
import com.dalrinor.oa.db.bean.DBCustomDetail;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 选择框
 */
public class SelectField extends AbstractField {

    /**
     * Replaced with a new list on every chip click and filled with the options currently
     * selected.
     */
    private List<DBCustomDetail.ApprovalCustomViewOptions> selectOptionsValues = new ArrayList<>();

    public SelectField(ApprovalCustomCreateView customView) {
        super(customView);
    }

    @Override
    public void build() {
        // Because a root is given, inflate attaches the layout to customView and returns
        // customView itself, so the lookups below search that whole container.
        view = LayoutInflater.from(context).inflate(R.layout.view_approval_muliteselect_view, customView);
        title = (TextView) view.findViewById(R.id.tv_title);
        more = view.findViewById(R.id.more_view);
        RecyclerView rcview = (RecyclerView) view.findViewById(R.id.rc_approval_select_view);
        rcview.setLayoutManager(new ApprovalLayoutManage(context, LinearLayoutManager.HORIZONTAL, false));
        ApprovalMuliteSelectViewAdapter selectAdapter = new ApprovalMuliteSelectViewAdapter(context);
        rcview.setAdapter(selectAdapter);
        List<DBCustomDetail.ApprovalCustomViewOptions> optionsList = info.getOptionsJsonList();

        setTitle();
        setMoreView();
        // Preselected options are gathered in the order of optionsList, not in the order of the
        // saved ids; for example, saved ids 3 then 1 with options listed 1, 2, 3 give option 1
        // then option 3.
        List<DBCustomDetail.ApprovalCustomViewOptions> yixuanselectlist = new ArrayList<>();

        // Any failure while reading the saved value, such as an id that Integer.parseInt rejects,
        // is swallowed. For a single matching entry the field then starts with nothing selected,
        // because options are added only after all of that entry's ids have parsed.
        try {
            if (detailbean != null && detailbean.getFormdata() != null && detailbean.getFormdata().size() > 0) {
                yixuanselectlist.clear();
                // Ids from every form-data entry carrying this field's id accumulate in this one
                // list.
                List<Integer> selectidlist = new ArrayList<>();
                for (int i = 0; i < detailbean.getFormdata().size(); i++) {
                    if (info.getId() == detailbean.getFormdata().get(i).getId()) {
                        String value = detailbean.getFormdata().get(i).getValue();
                        if (value != null) {
                            List<String> list = Utils.stringToList(value);
                            for (String id : list) {
                                selectidlist.add(Integer.parseInt(id));

                            }
                            if (selectidlist != null && selectidlist.size() > 0) {
                                for (DBCustomDetail.ApprovalCustomViewOptions op : optionsList) {
                                    // op.getId() is boxed and compared by value through
                                    // List.contains, and saved ids that match no option are
                                    // silently dropped.
                                    if (selectidlist.contains(op.getId())) {
                                        yixuanselectlist.add(op);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

        // setdata copies both lists into the adapter's own lists, so later changes to
        // yixuanselectlist do not affect the chips.
        selectAdapter.setdata(optionsList, yixuanselectlist);


        formInfo.setField_name(info.getField_name());
        formInfo.setId(info.getId());
        formInfo.setTitle(info.getTitle());
        formInfo.setFieldType(info.getField_type());
        List<String> selectlist2 = new ArrayList<>();
        for (DBCustomDetail.ApprovalCustomViewOptions options : yixuanselectlist) {
            selectlist2.add(String.valueOf(options.getId()));
        }

        // The initial value uses the same Utils.listToString encoding as the click handler, so an
        // untouched field submits the saved selection minus any ids that no longer match an
        // option.
        String value = Utils.listToString(selectlist2);
        formInfo.setValue(value);

    }

    /**
     * Shows every option as a chip and tracks which ones are selected. selectlist holds the
     * selected options, while selectmap pairs a currently bound chip with its option only when
     * that option is selected; onClick checks selectmap to decide between selecting and
     * deselecting.
     */
    public class ApprovalMuliteSelectViewAdapter extends RecyclerView.Adapter<ApprovalMuliteSelectViewAdapter.ApprovalMuliteSelectViewHolder> {
        private Context context;
        /**
         * Holds the measured height of whichever chip was pre-drawn most recently, since every
         * holder's listener overwrites it.
         */
        private int itemHeight;
        private Map<TextView, DBCustomDetail.ApprovalCustomViewOptions> selectmap = new HashMap<>();
        private List<DBCustomDetail.ApprovalCustomViewOptions> selectlist = new ArrayList<>();
        private List<DBCustomDetail.ApprovalCustomViewOptions> datalist = new ArrayList<>();


        public ApprovalMuliteSelectViewAdapter(Context context) {
            this.context = context;
        }

        public int getItemHeight() {
            return itemHeight;
        }

        public Map<TextView, DBCustomDetail.ApprovalCustomViewOptions> getSelectmap() {
            return selectmap;
        }

        /**
         * Clears the old selection and chip map, then copies in the new selection. A null or empty
         * memberList keeps the previous option list but still replaces the selection, and a null
         * selectlist would make addAll throw.
         */
        public void setdata(List<DBCustomDetail.ApprovalCustomViewOptions> memberList, List<DBCustomDetail.ApprovalCustomViewOptions> selectlist) {
            selectmap.clear();
            this.selectlist.clear();
            if (memberList != null && memberList.size() > 0) {
                datalist.clear();
                datalist.addAll(memberList);
            }
            this.selectlist.addAll(selectlist);

            notifyDataSetChanged();
        }

        public List<DBCustomDetail.ApprovalCustomViewOptions> getDatalist() {
            return datalist;
        }

        @Override
        public ApprovalMuliteSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each chip is a bare TextView built in code and used directly as the holder's item
            // view.
            TextView nametv = new TextView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Margins and padding are raw pixels, not dp, so chips look smaller and tighter on
            // denser screens.
            params.leftMargin = 10;
            params.rightMargin = 10;
            params.bottomMargin = 10;
            params.topMargin = 10;
            nametv.setLayoutParams(params);
            nametv.setSingleLine(true);
            nametv.setGravity(Gravity.CENTER);
            nametv.setPadding(30, 10, 30, 10);
            nametv.setTextColor(context.getResources().getColor(R.color.chat_content_text_color));
            nametv.setTextSize(12.0f);
            nametv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_button_sort_uncheck));


            ApprovalMuliteSelectViewHolder holder = new ApprovalMuliteSelectViewHolder(nametv);
            return holder;
        }

        @Override
        public void onBindViewHolder(ApprovalMuliteSelectViewHolder holder, final int position) {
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
                // The listener is registered once per holder and then runs before every draw,
                // refreshing the adapter's itemHeight; returning true lets the draw go ahead.
                ViewTreeObserver vto = nametv.getViewTreeObserver();
                vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        itemHeight = nametv.getMeasuredHeight();
                        return true;
                    }
                });

            }

            /**
             * Styling is reset on every bind from the selected options, so a recycled chip
             * shows the state of the option it now displays.
             */
            public void showhead(final int pos, final DBCustomDetail.ApprovalCustomViewOptions bean) {
                nametv.setText(bean.getTitle());
                // Drops any entry left over from the option this recycled chip showed before, so
                // selectmap never pairs a chip with a stale option.
                selectmap.remove(nametv);
                if (selectlist != null && selectlist.contains(bean)) {
                    selectmap.put(nametv, bean);
                    nametv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_button_sort_check));
                    nametv.setTextColor(context.getResources().getColor(R.color.titlebar_bg_color));
                } else {
                    nametv.setTextColor(context.getResources().getColor(R.color.chat_content_text_color));
                    nametv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_button_sort_uncheck));
                }
                // Each bind installs a fresh listener, so the captured bean is always the option
                // the chip currently shows.
                nametv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A chip counts as selected only when it has an entry in selectmap, which
                        // showhead and this handler keep in step with selectlist.
                        if (selectmap.containsKey(nametv)) {
                            // Removes the entries keyed by this exact chip instance; the option
                            // value read from each entry is not used.
                            Iterator it = selectmap.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry entry = (Map.Entry) it.next();
                                TextView key = (TextView) entry.getKey();
                                DBCustomDetail.ApprovalCustomViewOptions value = (DBCustomDetail.ApprovalCustomViewOptions) entry.getValue();
                                if (key == nametv) {
                                    it.remove();
                                }
                            }
                            // List.remove(Object) drops the first option equal to bean.
                            ApprovalMuliteSelectViewAdapter.this.selectlist.remove(bean);
                            nametv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_button_sort_uncheck));
                            nametv.setTextColor(context.getResources().getColor(R.color.chat_content_text_color));
                        } else {
                            selectmap.put(nametv, bean);
                            // Newly chosen options are appended after those already selected; for
                            // example, preselected 1 and 3 followed by tapping 2 yields ids 1, 3,
                            // 2.
                            ApprovalMuliteSelectViewAdapter.this.selectlist.add(bean);
                            nametv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_button_sort_check));
                            nametv.setTextColor(context.getResources().getColor(R.color.titlebar_bg_color));
                        }
                        // This local id list shadows the adapter's selectlist field, which is why
                        // the field is reached through ApprovalMuliteSelectViewAdapter.this.
                        List<Integer> selectlist = new ArrayList<>();
                        selectOptionsValues = new ArrayList<>();
                        // Ids follow the order in which options were selected.
                        for (DBCustomDetail.ApprovalCustomViewOptions value : ApprovalMuliteSelectViewAdapter.this.selectlist) {
                            selectlist.add(value.getId());
                            selectOptionsValues.add(value);
                        }
                        // All selected options count, including preselected ones never bound
                        // to a chip.
                        formInfo.setValue(Utils.listToString(selectlist));
                        // setEdit runs only after formInfo already holds the new value.
                        setEdit();
                    }
                });
            }

        }
    }


}
