/*
 * Shows which people have and have not read one report. onCreate takes the report id from the
 * intent, binds the two list views to their adapters, then asks the report data manager for the
 * read list. If the response has code 0 and data, updataview fills both adapters and both count
 * headers, then closes the progress dialog. Every other outcome only closes the dialog, and shows
 * a toast for an error code or a failed request.
 */
package com.dalrinor.oa.report.controller.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.oa.report.ReportManager;
import com.dalrinor.oa.report.controller.adapter.ReadDetailAdapter;
import com.dalrinor.oa.report.controller.adapter.UnReadDetailAdapter;
import com.dalrinor.oa.report.model.response.CommentLikeBean;
import com.dalrinor.oa.report.model.response.CommentReadBean;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.view.MessageListview;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ReportReadDetailActivity extends BaseActionBarActivity {
    private TextView tvRead;
    private TextView tvUnRead;
    private MessageListview readListview;
    private MessageListview unreadListview;
    private ReadDetailAdapter readAdapter;
    private UnReadDetailAdapter unreadAdapter;
    private NativePlugin plugin;

    /**
     * Defaults to 0 when the intent has no "report_id" extra; initdata treats any value of 0 or
     * below as missing.
     */
    private int reportid=0;
    private List<CommentLikeBean> readlist=new ArrayList<>();
    private List<String> unreadlist=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_read_list);
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager
                .setBack()
                .setBackText("返回")
                .setText("查阅详情");
        reportid=getIntent().getIntExtra("report_id",0);
        // initview has to run first because the request callback reaches updataview, which uses
        // the adapters and title views created there.
        initview();
        initdata();
    }
    private void initdata(){
        // Without a positive id no dialog is shown and no request is sent, so both lists stay
        // empty.
        if(reportid<=0)
            return;
        showProgressDialog();
            ReportManager.getInstance().dataManager.getReadList(reportid, new HttpInterface<HttpResponse<CommentReadBean>>() {
                @Override
                public void onSuccess(HttpResponse<CommentReadBean> data) {
                    if(data.getCode()==0){
                            // A code-0 response with no data closes the dialog and leaves the
                            // lists and headers untouched.
                            if(data.getData()!=null){
                                updataview(data.getData());
                            }else{
                                dismissDialog();
                            }
                    }else{

                        ToastView.toast(ReportReadDetailActivity.this,data.getMsg(),"");
                        dismissDialog();
                    }
                }

                @Override
                public void onFail(String error) {
                    ToastView.toast(ReportReadDetailActivity.this,error,"");
                    dismissDialog();
                }
            });
    }
    private void updataview( CommentReadBean bean){
        readlist=bean.getRead();
        unreadlist=bean.getUnread();
        readAdapter.updateListView(readlist,1);
        unreadAdapter.updateListView(unreadlist,1);
        tvRead.setText("已读人数("+readlist.size()+")");
        SpannableStringBuilder unreadss=new SpannableStringBuilder("未读人数("+unreadlist.size()+")");
        // The span starts at index 4, right after the four-character label, so only the "(N)" part
        // is coloured: for 3 unread the text "未读人数(3)" has length 7 and characters 4 to 6 turn
        // red.
        unreadss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.flat_light_red)), 4, unreadss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvUnRead.setText(unreadss);
        // The dialog is dismissed only after both adapters and headers are updated.
        dismissDialog();
    }
    private void initview(){
        tvRead=(TextView)findViewById(R.id.tv_read_title);
        tvUnRead=(TextView)findViewById(R.id.tv_unread_title);
        readListview=(MessageListview)findViewById(R.id.ll_read_list);
        unreadListview=(MessageListview)findViewById(R.id.ll_unread_list);
        readAdapter=new ReadDetailAdapter(this);
        unreadAdapter=new UnReadDetailAdapter(this);
        readListview.setAdapter(readAdapter);
        unreadListview.setAdapter(unreadAdapter);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The plugin is released only if one was set.
        if (plugin != null) {
            plugin.dimissDialog();
            plugin = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
