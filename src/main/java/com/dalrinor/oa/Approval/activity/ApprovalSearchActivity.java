/*
 * Shows the approval groups passed in through the intent and filters them as the user types. Each
 * text change builds new group beans whose item lists keep only items whose title or applicant
 * name contains the typed text, then hands that list to the adapter. Clearing the text gives the
 * adapter the full list again. The intent's flags carry the source type for the adapter, and the
 * "data" extra carries the serialized group list.
 */
package com.dalrinor.oa.Approval.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.oa.Approval.adapter.ApprovalListAdapter;
import com.dalrinor.oa.Approval.model.bean.MyApprovalListBean;
import com.dalrinor.oa.db.bean.DBApprovalMain;
import com.dalrinor.view.SearchEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApprovalSearchActivity extends BaseActionBarActivity {

    private SearchEditText etSearch;
    private TextView tvCancelSearch;
    private ApprovalListAdapter mAdapter;
    private AnimatedExpandableListView searchAnimatedExpand;
    private int currentPosition = -1;
    private int sourcetype;
    private List<MyApprovalListBean> alldatalist = new ArrayList<>();
    private AnimatedExpandableListView animatedExpand;
    /**
     * Replaced on every search with one bean per source group, each holding only its matching
     * items.
     */
    private List<MyApprovalListBean> materchlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_search);
        // The source type is read from the intent's flags, not from an extra, and is passed to the
        // adapter constructor.
        sourcetype = getIntent().getFlags();
        // Unchecked cast; this is null when no "data" extra was sent, which initView and
        // matcherdata both check before using it.
        alldatalist = (List<MyApprovalListBean>) getIntent().getSerializableExtra("data");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        etSearch = (SearchEditText) findViewById(R.id.set_search);
        tvCancelSearch = (TextView) findViewById(R.id.tv_cancel_search);
        tvCancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchAnimatedExpand = (AnimatedExpandableListView) findViewById(R.id.search_animatedExpand);
        searchAnimatedExpand.setGroupIndicator(null);
        // Returning true consumes the click so the list's default expand or collapse does not run
        // on top of the animated one.
        searchAnimatedExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (searchAnimatedExpand.isGroupExpanded(groupPosition)) {
                    searchAnimatedExpand.collapseGroupWithAnimation(groupPosition);

                } else {
                    searchAnimatedExpand.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });
        mAdapter = new ApprovalListAdapter(this, sourcetype);
        searchAnimatedExpand.setAdapter(mAdapter);
        // The full list is shown first, with each group expanded; group positions run from 0 to
        // size - 1, one per list entry.
        if (alldatalist != null && alldatalist.size() > 0) {
            mAdapter.setdata(alldatalist, 0, animatedExpand);
            for (int i = 0; i < alldatalist.size(); i++) {
                searchAnimatedExpand.expandGroupWithAnimation(i);
            }
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                matcherdata(text);
            }
        });

    }

    /***
     * 正则匹配
     *
     * @param key
     */
    private void matcherdata(String key) {
        materchlist = new ArrayList<>();
        // Working copy of the group list; it stays empty when no data was passed, so the loop
        // below does nothing.
        List<MyApprovalListBean> data = new ArrayList<MyApprovalListBean>();
        if (alldatalist != null) {
            data.addAll(alldatalist);
        }
        if (!TextUtils.isEmpty(key)) {
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    // A new bean per group means the filtered item list is set on this bean, not
                    // on the group in alldatalist, so a later search or cleared text still sees
                    // every item.
                    MyApprovalListBean bean = new MyApprovalListBean(data.get(i).getGroupname(), data.get(i).getGrouptype(), data.get(i).getItembean());
                    List<DBApprovalMain> itemBeanList = new ArrayList<DBApprovalMain>();
                    itemBeanList.addAll(bean.getItembean());
                    List<DBApprovalMain> matcheritemlist = new ArrayList<DBApprovalMain>();
                    if (itemBeanList != null) {
                        for (int j = 0; j < itemBeanList.size(); j++) {
                            SpannableString sp = new SpannableString(itemBeanList.get(j).getTitle());
                            // Pattern.quote makes the key literal and case-sensitive, so "a.b"
                            // matches only the text "a.b" and not "axb".
                            Pattern p = Pattern.compile(Pattern.quote(key));
                            Matcher m = p.matcher(sp);
                            // The applicant is looked up by uid so a search also matches the
                            // person's name, not just the title.
                            DBMember dbMember = DBMemberModel.getInstance().getInfo(itemBeanList.get(j).getUid());
                            SpannableString sp2 = new SpannableString(dbMember.getName());
                            Matcher m2 = p.matcher(sp2);
                            // find stops at the first occurrence, so only that one receives the
                            // highlight span.
                            boolean found = m.find();
                            boolean found2 = m2.find();
                            if (found || found2) {
                                if (found) {
                                    int start = m.start();
                                    int end = m.end();
                                    sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light_blue)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                if (found2) {
                                    int start = m2.start();
                                    int end = m2.end();
                                    sp2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light_blue)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                matcheritemlist.add(itemBeanList.get(j));
                            }
                        }
                    }

                    // Each group is added even when none of its items match, so index i in
                    // materchlist is the same group as index i in data; get(i) on the next line
                    // depends on this.
                    materchlist.add(bean);
                    materchlist.get(i).setItembean(matcheritemlist); //设置group下的子项
                }
            }
            mAdapter.setdata(materchlist, 0, animatedExpand);
        } else if (alldatalist != null) {
            mAdapter.setdata(alldatalist, 0, animatedExpand);
        }
    }
}
