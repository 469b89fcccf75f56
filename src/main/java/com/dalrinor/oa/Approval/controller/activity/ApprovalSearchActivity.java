/*
 * Screen that filters an approval list passed in through the Intent by a typed key. onCreate reads
 * the Intent flags as the source type and the serialized "data" extra, then initView binds the
 * views, loads the full list into the adapter and expands every group. Each text change calls
 * matcherdata, which builds a filtered copy of the groups and pushes it into the same adapter.
 * Clearing the box pushes the full list back, and the cancel text closes the screen.
 */
package com.dalrinor.oa.Approval.controller.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.oa.Approval.controller.adapter.ApprovalListAdapter;
import com.dalrinor.oa.Approval.model.bean.MyApprovalListBean;
import com.dalrinor.oa.Approval.utils.ApprovalUtils;
import com.dalrinor.oa.db.bean.DBApprovalMain;
import com.dalrinor.view.SearchEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Package: com.dalrinor.oa.Approval.controller.activity
 */

public class ApprovalSearchActivity extends BaseActionBarActivity {

    private TextView tvCancelSearch;
    private AnimatedExpandableListView searchAnimatedExpand;
    private AnimatedExpandableListView animatedExpand;
    private ApprovalListAdapter mAdapter;
    private int currentPosition = -1;
    private SearchEditText etSearch;

    /**
     * Rebuilt on every text change. It holds one entry per group in alldatalist, each carrying
     * only that group's matching items.
     */
    private List<MyApprovalListBean> materchlist;
    /**
     * Replaced in onCreate by the Intent extra, so it is null when no "data" was sent, which is
     * why every read checks it.
     */
    private List<MyApprovalListBean> alldatalist= new ArrayList<MyApprovalListBean>();
    private int sourcetype;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_search);
        // The source type comes from the Intent flags rather than an extra and is passed on to the
        // adapter.
        sourcetype =getIntent().getFlags();
        alldatalist =(List<MyApprovalListBean>)getIntent().getSerializableExtra("data");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {

        etSearch=(SearchEditText)findViewById(R.id.set_search);
        tvCancelSearch =(TextView)findViewById(R.id.tv_cancel_search);
        tvCancelSearch .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        searchAnimatedExpand=(AnimatedExpandableListView) findViewById(R.id.search_animatedExpand);
        searchAnimatedExpand.setGroupIndicator(null);
        // Handles group clicks itself to animate expand and collapse. Returning true stops the
        // default toggle from also running.
        searchAnimatedExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent,
                                        View v, int groupPosition, long id) {
                if (searchAnimatedExpand.isGroupExpanded(groupPosition)) {
                    searchAnimatedExpand.collapseGroupWithAnimation(groupPosition);
                } else {
                    searchAnimatedExpand.expandGroupWithAnimation(groupPosition);
                }

                return true;
            }
        });

        mAdapter=new ApprovalListAdapter(this, sourcetype, false);
        searchAnimatedExpand.setAdapter(mAdapter);

        // Skipped when no data arrived, which leaves the adapter without data until a search runs.
        if(alldatalist!=null&& alldatalist.size()>0) {

            mAdapter.setdata(alldatalist, 0, animatedExpand);
            // Expands groups 0 through size-1, one for each entry in the list.
            for (int i = 0; i < alldatalist.size(); i++) {
               searchAnimatedExpand.expandGroupWithAnimation(i);
            }
        }


        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke repeats the whole search.
                matcherdata(s.toString());

            }
        });
    }

    /**
     * Works on a copy of alldatalist so that the full list stays intact for when the key is
     * cleared. Take group A with items "Leave" and "Trip" and group B with "Leave2", where no
     * applicant's name contains the key. The key "Leave" yields A holding "Leave" and B holding
     * "Leave2". The key "x" yields A and B with empty item lists, because groups are kept even
     * when nothing matches.
     */
    private void matcherdata(String key){

        materchlist =new ArrayList<MyApprovalListBean>();
        List<MyApprovalListBean> data =new ArrayList<MyApprovalListBean>();
        if (alldatalist != null) {
            data.addAll(alldatalist);
        }
        if (!TextUtils.isEmpty(key)) {

            if(data!=null&&data.size()>0){
                for (int i= 0;i<data.size();i++){
                    // A new group bean is built, so the setItembean call further down changes this
                    // copy and not the bean held in alldatalist.
                    MyApprovalListBean bean=new MyApprovalListBean(data.get(i).getGroupname(),data.get(i).getGrouptype(),data.get(i).getItembean());
                    List<DBApprovalMain> itemBeanList= new ArrayList<>();
                    itemBeanList.addAll(bean.getItembean());
                    List<DBApprovalMain> matcheritemlist= new ArrayList<>();

                    if (itemBeanList!=null){
                        for (int j=0;j<itemBeanList.size();j++){
                        SpannableString sp = new SpannableString(itemBeanList.get(j).getTitle());
                        // search text is matched literally
                        Pattern p = Pattern.compile(Pattern.quote(key));
                        Matcher m = p.matcher(sp);

                        // The member name is looked up from the item's uid and matched as well.
                        // The uid must parse as a long, or Long.parseLong throws.
                        SpannableString sp2=new SpannableString(ApprovalUtils.getMemberName(Long.parseLong(itemBeanList.get(j).getUid())));
                        Matcher m2 = p.matcher(sp2);

                            // Each find locates only the first occurrence. An item qualifies if
                            // either its title or its member name contains the key.
                            boolean found = m.find();
                            boolean found2 = m2.find();
                            if(found||found2){
                                if(found){
                                    int start=m.start();
                                    int end=m.end();
                                    sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light_blue)), start, end,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                if(found2){
                                    int start=m2.start();
                                    int end=m2.end();
                                    sp2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light_blue)), start, end,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                                matcheritemlist.add(itemBeanList.get(j));
                            }
                        }
                    }
                    // Exactly one bean is added per outer index, so get(i) is the bean just added.
                    // Its items are then replaced by the matches alone.
                    materchlist.add(bean);
                    materchlist.get(i).setItembean(matcheritemlist);

                }
               }

            // The filtered list replaces the adapter data even when every group ended up empty.
            mAdapter.setdata(materchlist,0, animatedExpand);
        }else if(alldatalist!=null){

            // An empty key restores the unfiltered list.
            mAdapter.setdata(alldatalist,0, animatedExpand);
        }


    }


}
