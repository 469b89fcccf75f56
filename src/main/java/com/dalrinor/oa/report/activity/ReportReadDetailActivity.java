/*
 * Shows who has and has not read one report. onCreate reads the report id from the intent, builds
 * the views and adapters, then requests the read list from ReportManager. A successful reply
 * replaces both lists, refreshes the two adapters and writes the counts into the two titles, with
 * the unread count colored. Every outcome of the request closes the progress dialog.
 */
package com.dalrinor.oa.report.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.oa.report.model.response.CommentLikeBean;
import com.dalrinor.common.http.response.workreport.report.CommentReadBean;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.oa.manager.ReportManager;
import com.dalrinor.oa.report.adapter.ReadDetailAdapter;
import com.dalrinor.oa.report.adapter.UnReadDetailAdapter;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.view.MessageListview;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ReportReadDetailActivity extends BaseActionBarActivity {
    private TextView tvRead,tvUnRead;
    private MessageListview readListview,unreadListview;
    private ReadDetailAdapter readAdapter;
    private UnReadDetailAdapter unreadAdapter;

    /**
     * Stays 0 when the intent has no "report_id" extra; initdata then makes no request and both
     * lists stay empty.
     */
    private int reportid = 0 ;
    private List<CommentLikeBean> readlist = new ArrayList<CommentLikeBean>();
    private List<String> unreadlist = new ArrayList<>();

    private NativePlugin plugin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_read_list);

        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setBack().setBackText("返回").setText("查阅详情");

        reportid = getIntent().getIntExtra("report_id",0);
        // initview must run before initdata, because the request callbacks write into the adapters
        // and title views it creates.
        initview();
        initdata();
    }

    private void initdata() {
        if (reportid > 0) {
            // The dialog opened here is closed by updataview on success and by the callback itself
            // on every other outcome.
            showProgressDialog();
            new ReportManager().getReadList(reportid, new HttpInterface<HttpResponse<CommentReadBean>>() {
                @Override
                public void onSuccess(HttpResponse<CommentReadBean> data) {
                    if (data.getCode() == 0) {
                        if (data.getData() != null) {
                            updataview(data.getData());
                        } else {
                            dismissDialog();
                        }
                    } else {
                        ToastView.toast(ReportReadDetailActivity.this, data.getMsg(), "");
                        dismissDialog();
                    }
                }

                @Override
                public void onFail(String error) {
                    ToastView.toast(ReportReadDetailActivity.this, error, "");
                    dismissDialog();
                }
            });
        }
    }

    /**
     * Replaces the held lists with the server's lists rather than merging, so each call shows
     * exactly the latest reply.
     */
    private void updataview( CommentReadBean data) {
        readlist = data.getRead();
        unreadlist = data.getUnread();

        readAdapter.updateListView(readlist, 1);
        unreadAdapter.updateListView(unreadlist,1);
        tvRead.setText("已读人数("+ readlist.size()+")");
        SpannableStringBuilder unreadss = new SpannableStringBuilder("未读人数("+ unreadlist.size()+")");
        // Index 4 is just past the four-character label, so only the bracketed count is colored.
        // With 3 unread the text is 未读人数(3), of length 7, and characters 4 to 7 cover "(3)".
        // EXCLUSIVE_INCLUSIVE lets text appended at the end take the same color.
        unreadss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.flat_light_red)), 4, unreadss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvUnRead.setText(unreadss);
        // Closed last, so the dialog stays up until both lists and both titles are filled.
        dismissDialog();

    }

    private void initview() {
        tvRead = (TextView)findViewById(R.id.tv_read_title);
        tvUnRead = (TextView)findViewById(R.id.tv_unread_title);
        readListview = (MessageListview) findViewById(R.id.ll_read_list);
        unreadListview = (MessageListview) findViewById(R.id.ll_unread_list);
        readAdapter = new ReadDetailAdapter(this);
        unreadAdapter = new UnReadDetailAdapter(this);
        readListview.setAdapter(readAdapter);
        unreadListview.setAdapter(unreadAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (plugin != null) {
            plugin.dimissDialog();
            plugin = null;
        }
        EventBus.getDefault().unregister(this);
    }


}
