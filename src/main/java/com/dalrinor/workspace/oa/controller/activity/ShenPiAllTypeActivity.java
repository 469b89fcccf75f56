/*
 * Lists approval form types for the user to pick: initData asks the form data manager for forms of
 * the class ids chosen by fromType, and the results go to an ApprovalTypeListCallback built with
 * this activity. A search field's watcher calls filterForms, which keeps forms whose title matches
 * the keyword as a regular expression and pushes the result into ApprovalTypeAdapter. The screen
 * also listens for form sync success, which reruns initData, and for approval creation, which
 * finishes it. Each row shows either a more indicator or an unused label, depending on the form's
 * is_using flag.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.core.utils.dialog.DialogUtils;
import com.dalrinor.form.interfaces.FormIncrementListener;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.SearchEditText;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.impl.OnApprovalCreateCompleteListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShenPiAllTypeActivity extends BasicBarActivity implements FormIncrementListener, OnApprovalCreateCompleteListener {

    EmptyView emptyView;

    private LinearLayout searchViewLayout;
    private SearchEditText searchEditText;

    private RecyclerView approvalTypeList;
    ApprovalTypeAdapter adapter;

    /**
     * Rebuilt on every filterForms call with a non-empty keyword.
     */
    private List<DBForm> filteredForms;
    /**
     * Full, unfiltered list; filterForms searches it and shows it unchanged when the keyword is
     * empty, and before any data arrives it is empty, so filtering shows no rows.
     */
    List<DBForm> forms = new ArrayList<>();

    /**
     * Comes from the fromType extra, default 3; initData maps 3 to class ids {3,4}, 4 and 5 to
     * {4}, and any other value to a null array.
     */
    int fromType;
    long unionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_alltype);
        FormManager.getInstance().getFormDataManager().register(this);
        ApprovalManager.getInstance().getDataManager().register(this);
        setTitle("申请类型");
        addRightItemImageResource(R.drawable.remind_rule_normal, v -> {
            DialogUtils.showReminderDialog(this, "温馨提示",getResources().getString(R.string.company_name_full) +"的审批表单是可以自定义的，如果审批表单内容不符合业务使用，请联系系统管理员在管理后台进行设置。");
        });
        // initIntent runs before initData so that fromType is set when the class ids are chosen.
        initIntent();
        initView();
        initData();

    }

    private void initData() {
        // Example: with no extra, fromType is 3 and class ids 3 and 4 are requested; fromType 7
        // leaves arg null, and the query receives null.
        Integer[] arg = null;
        if (fromType == 3) {
            arg = new Integer[]{3,4};
        } else if (fromType == 4) {
            arg = new Integer[]{4};
        } else if (fromType == 5) {
            arg = new Integer[]{4};
        }
        FormManager.getInstance().getFormDataManager().getFormByFormMultiClassId(new ApprovalTypeListCallback(this),arg);
    }

    private void initIntent() {
        fromType = getIntent().getIntExtra("fromType", 3);
        unionId = getIntent().getLongExtra("union_id", 0);
    }

    private void initView() {
        emptyView = (EmptyView) findViewById(R.id.comment_emptyview);
        searchViewLayout = (LinearLayout) findViewById(R.id.search_view_ly);
        searchEditText = (SearchEditText) findViewById(R.id.set_search);
        approvalTypeList = (RecyclerView) findViewById(R.id.rc_approval_alltype);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        approvalTypeList.setLayoutManager(layoutManager);
        adapter = new ApprovalTypeAdapter(this);
        approvalTypeList.setAdapter(adapter);

        searchEditText.addTextChangedListener(new ApprovalTypeSearchWatcher(this));

        // The list is registered as an extra view of the empty view, so the two are handled
        // together for the empty state.
        emptyView.addExtraView(approvalTypeList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FormManager.getInstance().getFormDataManager().unregister(this);
        ApprovalManager.getInstance().getDataManager().unregister(this);
    }


    final void filterForms(String keyword) {
        SpannableString spannableString;
        filteredForms = new ArrayList<>();
        // A null or empty keyword restores the full list; otherwise only forms whose titles match
        // are shown.
        if (!TextUtils.isEmpty(keyword)) {
            try {
                if (forms != null && forms.size() > 0) {
                    for (int i = 0; i < forms.size(); i++) {
                        spannableString = new SpannableString(forms.get(i).getTitle());
                        // The keyword is compiled as a regular expression, not matched literally:
                        // "a.c" matches "abc". A malformed pattern such as "(" throws on the first
                        // form, is logged, and an empty list is shown.
                        Pattern pattern = Pattern.compile(keyword);
                        Matcher matcher = pattern.matcher(spannableString);
                        // find can succeed several times in one title; the contains check keeps
                        // each form in the list once.
                        while (matcher.find()) {
                            if (!filteredForms.contains(forms.get(i))) {
                                filteredForms.add(forms.get(i));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("OA", "不合法的字符串" + keyword);
            }
            adapter.replaceForms(filteredForms);
        } else {
            adapter.replaceForms(forms);
        }
    }

    public class ApprovalTypeAdapter extends RecyclerView.Adapter<ApprovalTypeAdapter.ApprovalTypeViewHolder> {

        Context context;
        /**
         * The adapter's own list, separate from the activity's forms; replaceForms clears and
         * refills it, so callers can change their list afterwards without affecting the rows.
         */
        List<DBForm> forms = new ArrayList<>();

        public ApprovalTypeAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return forms != null ? forms.size() : 0;
        }

        /**
         * A null list makes addAll throw NullPointerException; the old contents are cleared first,
         * so the adapter is empty at that point.
         */
        public void replaceForms(List<DBForm> forms) {
            this.forms.clear();
            this.forms.addAll(forms);
            notifyDataSetChanged();
        }

        @Override
        public ApprovalTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_approval_type, parent, false);
            return new ApprovalTypeViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ApprovalTypeViewHolder holder, int position) {
            holder.bindForm(position, forms.get(position));
        }

        public class ApprovalTypeViewHolder extends RecyclerView.ViewHolder {

            private RelativeLayout itemLayout;
            private TextView nameView;
            private View moreView;

            private TextView unuseView;
            public ApprovalTypeViewHolder(View itemView) {
                super(itemView);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_approval_1);
                nameView = (TextView) itemView.findViewById(R.id.tv_approval_name);
                moreView = itemView.findViewById(R.id.tv_approval_more);
                unuseView = (TextView)itemView.findViewById(R.id.tv_approval_unuse);
                // The listener is attached once when the holder is created, not in bindForm, so it
                // receives the holder and adapter rather than a fixed form.
                itemLayout.setOnClickListener(new ApprovalTypeItemClickListener(this, ApprovalTypeAdapter.this));
            }

            public void bindForm(int position, DBForm form) {
                // is_using equal to 1 shows the more indicator; any other value shows the unused
                // label. Both views are set on each bind because holders are recycled across
                // forms.
                if (form.getIs_using() == 1){
                    moreView.setVisibility(View.VISIBLE);
                    unuseView.setVisibility(View.GONE);
                }else{
                    moreView.setVisibility(View.GONE);
                    unuseView.setVisibility(View.VISIBLE);
                }

                nameView.setText(form.getTitle());
            }
        }
    }

    /**
     * 表单同步成功
     */
    @Override
    public void onFormIncrementSuccess() {
        // A successful form sync reloads the list with the same class ids from fromType.
        initData();
    }

    @Override
    public void onApprovalCreateComplete() {
        // Closes the type picker once an approval has been created.
        finish();
    }
}
