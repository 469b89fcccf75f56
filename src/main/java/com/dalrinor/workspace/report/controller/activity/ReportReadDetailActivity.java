/*
 * Lists who has read a report and who has not. onCreate reads the "report_id" extra, sets up a
 * RecyclerView with a ReadDetailAdapter bound to the items list, and requests the read list from
 * ReportManager. bindReadList turns the response into one flat list of read entries followed by
 * unread entries, refreshes the adapter and dismisses the loading indicator.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.workspace.report.ReportManager;
import com.dalrinor.workspace.report.controller.adapter.ReadDetailAdapter;
import com.dalrinor.workspace.report.model.response.CommentReadBean;
import com.dalrinor.workspace.report.model.response.CommentsReadDetailBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportReadDetailActivity extends BasicBarActivity {

    private int reportId = 0;
    private ReadDetailAdapter readAdapter;
    private RecyclerView listView;
    /**
     * The adapter holds this same list, so bindReadList adds to it and then calls
     * notifyDataSetChanged.
     */
    private List<CommentsReadDetailBean> items = new ArrayList<>();

    private void initData() {
        showLoading();
        // Without a positive "report_id", no request is sent; dismissLoading is called only from
        // bindReadList.
        if (reportId > 0) {
            ReportManager.getInstance().getDataManager().getReadList(reportId,new ReportReadDetailCallback(this));
        }
    }

    private void initView() {
        listView = (RecyclerView) findViewById(R.id.ll_read_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.addItemDecoration(new DividerItemDecoration(this, 0));
        readAdapter = new ReadDetailAdapter(this, items);
        listView.setAdapter(readAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_read_list);
        setTitle("查阅详情");
        reportId = getIntent().getIntExtra("report_id", 0);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Read entries come first and unread entries follow. The first entry of each part carries the
     * type and the count for that part: type 0 with the read count, and type 1 with the unread
     * count. For example, two read and one unread give three items: item 0 with readCount 2, and
     * item 2 with unReadCount 1.
     */
    final void bindReadList(CommentReadBean readBean) {

        if (readBean.getRead() != null) {
            // Sorts the response's own read list in place, using the order defined by
            // CommentLikeTimeComparator.
            Collections.sort(readBean.getRead(), new CommentLikeTimeComparator(this));
        }

        if (readBean.getRead() != null && readBean.getRead().size() > 0) {
            for (int i = 0; i < readBean.getRead().size(); i++) {
                CommentsReadDetailBean read = new CommentsReadDetailBean();
                if (i == 0) {
                    read.setFirstItemType(0);
                    read.setReadCount(readBean.getRead().size());
                }
                read.setInsert_time(readBean.getRead().get(i).getInsert_time());
                read.setUid(readBean.getRead().get(i).getUid());
                items.add(read);
            }
        }

        if (readBean.getUnread() != null && readBean.getUnread().size() > 0) {
            for (int i = 0; i < readBean.getUnread().size(); i++) {
                CommentsReadDetailBean unRead = new CommentsReadDetailBean();
                if (i == 0) {
                    unRead.setFirstItemType(1);
                    unRead.setUnReadCount(readBean.getUnread().size());
                }
                // Unread users arrive as strings, and a non-numeric one makes parseInt throw
                // NumberFormatException.
                unRead.setUid(Integer.parseInt(readBean.getUnread().get(i)));
                items.add(unRead);
            }
        }
        readAdapter.notifyDataSetChanged();
        dismissLoading();
    }
}
