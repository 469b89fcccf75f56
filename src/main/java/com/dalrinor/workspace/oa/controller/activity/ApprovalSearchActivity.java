/*
 * Searches the grouped approval list passed in the "data" extra. The full list is shown first with
 * every group expanded. Each text change goes through ApprovalSearchTextWatcher to
 * filterApprovals, which copies each group, keeps only the items whose title or member name
 * contains the keyword, and hands the result to the adapter. The cancel action and group clicks
 * are handled by separate listener classes.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.view.SearchEditText;
import com.dalrinor.workspace.oa.controller.adapter.ApprovalExpandableListAdapter;
import com.dalrinor.workspace.oa.model.bean.MyApprovalListBean;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApprovalSearchActivity extends BasicActivity {

    private SearchEditText searchEdit;

    private TextView cancelView;

    private AnimatedExpandableListView groupListView;

    private ApprovalExpandableListAdapter adapter;

    /**
     * The launching intent's flags, passed to the adapter as its mode.
     */
    private int flags;

    private List<MyApprovalListBean> searchResults;

    private int selectedGroup = -1;

    private List<MyApprovalListBean> approvalList = new ArrayList<>();

    AnimatedExpandableListView expandableList;

    private void initView(){
        searchEdit = (SearchEditText) findViewById(R.id.set_search);

        cancelView = (TextView) findViewById(R.id.tv_cancel_search);
        cancelView.setOnClickListener(new ApprovalSearchBackClickListener(this));

        expandableList = (AnimatedExpandableListView) findViewById(R.id.search_animatedExpand);
        expandableList.setGroupIndicator(null);
        expandableList.setOnGroupClickListener(new ApprovalSearchGroupClickListener(this));

        adapter = new ApprovalExpandableListAdapter(this, flags, null);
        expandableList.setAdapter(adapter);

        // Groups are expanded one at a time with animation, so the initial list opens fully.
        if (approvalList != null && approvalList.size() > 0) {
            adapter.updateData(approvalList, 0, groupListView);
            for (int i = 0; i < approvalList.size(); i++) {
                expandableList.expandGroupWithAnimation(i);
            }
        }
        searchEdit.addTextChangedListener(new ApprovalSearchTextWatcher(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_search);
        flags = getIntent().getFlags();
        // Becomes null when the extra is missing, which is why the later uses check for null.
        approvalList = (List<MyApprovalListBean>) getIntent().getSerializableExtra("data");
        initView();
    }

    /**
     * Each call starts a new result list. An empty keyword restores the full list. Groups are kept
     * even when no item matches, so searchResults.get(i) points at the group just added for index
     * i. Example: keyword "报销" keeps an item titled "差旅报销单".
     */
    final void filterApprovals(String keyword) {
        searchResults = new ArrayList<>();
        List<MyApprovalListBean> list = new ArrayList<>();
        if (approvalList != null) {
            list.addAll(approvalList);
        }
        if (!TextUtils.isEmpty(keyword)) {
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // setItembean is later called on this new group object, so the original group
                    // keeps its own item list.
                    MyApprovalListBean myList = new MyApprovalListBean(list.get(i).getGroupname(), list.get(i).getGrouptype(), list.get(i).getItembean());
                    List<DBApprovalList> dbmydatelist = new ArrayList<>();
                    dbmydatelist.addAll(myList.getItembean());
                    List<DBApprovalList> newdbmydatelist = new ArrayList<>();
                    for (int m=0;m<dbmydatelist.size();m++){
                        SpannableString spannableString = new SpannableString(dbmydatelist.get(m).getTitle());
                        // keyword is matched literally
                        Pattern p = Pattern.compile(Pattern.quote(keyword));
                        Matcher m2 = p.matcher(spannableString);
                        // The uid is parsed as a long to look up the member name; a non-numeric
                        // uid throws NumberFormatException.
                        SpannableString spannableString2 = new SpannableString(ApprovalUtils.getMemberName(Long.parseLong(dbmydatelist.get(m).getUid())));
                        Matcher m3 = p.matcher(spannableString2);
                        boolean titleFound = m2.find();
                        boolean memberFound = m3.find();
                        // Because of the break the body runs at most once. An item is kept once if
                        // the title or the member name matches, and only the first match in each
                        // string gets a colour span.
                        while (titleFound||memberFound){
                            if (titleFound){
                                int start = m2.start();
                                int end = m2.end();
                                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light_blue)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            if (memberFound){
                                int start = m3.start();
                                int end = m3.end();
                                spannableString2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light_blue)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            newdbmydatelist.add(dbmydatelist.get(m));
                            break;
                        }

                    }
                    searchResults.add(myList);
                    searchResults.get(i).setItembean(newdbmydatelist);

                }
            }
            adapter.updateData(searchResults, 0, groupListView);
        } else if (approvalList != null) {
            adapter.updateData(approvalList, 0, groupListView);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
