/*
 * Lists the approval form types the user can start an application from, with live filtering by
 * title. initView sets up a tip that can be closed and a help link, the RecyclerView adapter and
 * the search listener. It then shows the types cached in the local database for choicetype, asks
 * ApprovalDataManager to fetch them from the server, and on success reads the database again, so
 * the list can be drawn twice. alldatalist holds the full list and each search builds a filtered
 * subset for the adapter. Tapping an enabled type opens ShenPiCreateActivity, and an EventBus
 * event with result 0 closes this screen.
 */
package com.dalrinor.oa.Approval.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.controller.activity.WebViewActivity;
import com.dalrinor.oa.Approval.model.ApprovalDataManager;
import com.dalrinor.oa.db.bean.DBApprovalCustom;
import com.dalrinor.oa.db.model.DBApprovalCustomTypeModel;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.SearchEditText;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 审批 -所有类型
 */
public class ShenPiAllTypeActivity extends BaseActionBarActivity implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private ApprovalTypeAdapter mTypeAdapter;
    private EmptyView emptyView;

    /**
     * Taken from the intent with a default of 0 and forwarded unchanged to ShenPiCreateActivity.
     */
    private long union_id;
    private TextView tv_content_tixing;
    private ImageView iv_closed;
    private LinearLayout llSearche;
    private SearchEditText tvSearch;
    /**
     * Starts as the "alltype" extra (null when it is absent) and is then replaced by each database
     * read; searches filter this list.
     */
    private List<DBApprovalCustom> alldatalist = new ArrayList<>();
    /**
     * Rebuilt on every search that has text, so it never keeps matches from an earlier query.
     */
    private List<DBApprovalCustom> materchlist;
    private View view_lines;
    /**
     * Defaults to 3 when no extra is given; both getCustomList calls use it to choose which types
     * are read.
     */
    private int choicetype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_alltype);
        new ActionMenuManager()
                .setText("申请类型")
                .setBack().setBackText("返回");

        choicetype = getIntent().getIntExtra("choicetype",3);
        alldatalist = (List<DBApprovalCustom>) getIntent().getSerializableExtra("alltype");
        union_id = getIntent().getLongExtra("union_id", 0);

        initView();

        // Registration is needed for oncreatesucess to receive events; onDestroy removes it.
        EventBus.getDefault().register(this);

    }

    private void initView() {
        view_lines = findViewById(R.id.view_line);
        iv_closed = (ImageView) findViewById(R.id.iv_closed);
        tv_content_tixing = (TextView) findViewById(R.id.tv_content_tixing);
        //温馨提醒
        iv_closed.setVisibility(View.VISIBLE);
        tv_content_tixing.setVisibility(View.VISIBLE);
        tv_content_tixing.setText(Html.fromHtml("<font color=\"#55a7fe\">温馨提醒：</font><font color=\"#939395\">示例协同的审批表单是可以自定义的，如果审批表单内容不符合业务使用，请联系系统管理员在管理后台进行设置。</font><font color=\"#55a7fe\">查看详情</font>"));
        // The whole text view opens the help page, not only its final coloured span.
        iv_closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_closed.setVisibility(View.GONE);
                tv_content_tixing.setVisibility(View.GONE);
                view_lines.setVisibility(View.GONE);
            }
        });
        tv_content_tixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //打开帮助页面
                Intent intent = new Intent(ShenPiAllTypeActivity.this, WebViewActivity.class);
                intent.putExtra("title","帮助");
                intent.putExtra("url","http://www.help-site.example/help.html#help-4");
                startActivity(intent);
            }
        });

        emptyView = (EmptyView) findViewById(R.id.comment_emptyview);
        llSearche = (LinearLayout) findViewById(R.id.search_view_ly);
        tvSearch = (SearchEditText) findViewById(R.id.set_search);
        mRecyclerView = (RecyclerView) findViewById(R.id.rc_approval_alltype);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mTypeAdapter = new ApprovalTypeAdapter(this);
        mRecyclerView.setAdapter(mTypeAdapter);

        // Moves focus into the search field when its container is touched; returning false lets
        // the touch continue through normal handling.
        llSearche.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tvSearch.setFocusable(true);
                tvSearch.requestFocus();
                return false;
            }
        });
        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering waits until a non-empty list has loaded; text typed before that takes
                // effect on the next change.
                if (alldatalist != null && alldatalist.size() > 0)
                    matcherdata(s.toString());
            }
        });

        emptyView.addExtraView(mRecyclerView);
        // This first read shows the locally cached types right away, before the server answers.
        DBApprovalCustomTypeModel.getInstance().getCustomList(choicetype,new DMListener<List<DBApprovalCustom>>() {
            @Override
            public void onFinish(List<DBApprovalCustom> data) {
                alldatalist = data;
                if (alldatalist != null && alldatalist.size() > 0) {
                    emptyView.hide();
                    mTypeAdapter.setdata(alldatalist);
                } else {
                    emptyView.showMessage("没有数据!", R.drawable.no_approval);
                }
            }
        });
        //从后台拿数据，并存到本地
        ApprovalDataManager.getInstance().getCustomData(new ApprovalDataManager.OAHttpListener() {
            // On success the database is read again with the same choicetype, and the refreshed
            // list replaces whatever the adapter shows, including a filtered view; a failure only
            // shows the error in a toast.
            @Override
            public void onSucess(Object data) {
                //从数据库中读取数据
                DBApprovalCustomTypeModel.getInstance().getCustomList(choicetype,new DMListener<List<DBApprovalCustom>>() {
                    @Override
                    public void onFinish(List<DBApprovalCustom> data) {
                        alldatalist = data;
                        if (alldatalist != null && alldatalist.size() > 0) {
                            emptyView.hide();
                            mTypeAdapter.setdata(alldatalist);
                        } else {
                            emptyView.showMessage("没有数据!", R.drawable.no_approval);
                        }
                    }
                });
            }

            @Override
            public void onFail(String error) {
                ToastView.toast(ShenPiAllTypeActivity.this, error, "");
            }
        });
    }

    /**
     * 搜索逻辑
     */
    private void matcherdata(String search) {

        // Works on a copy of alldatalist, keeps the types whose title contains the search text
        // literally, and shows them in their original order; empty text restores the full list.
        // For example, "请假" against the titles "请假", "请假调休" and "出差" keeps the first two.
        materchlist = new ArrayList<>();
        List<DBApprovalCustom> data = new ArrayList<>();
        data.addAll(alldatalist);
        if (!TextUtils.isEmpty(search)) {
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    SpannableString sp = new SpannableString(data.get(i).getTitle());
                    // 按字面文本匹配，避免输入中的正则特殊字符导致异常
                    Pattern p = Pattern.compile(Pattern.quote(search));
                    Matcher m = p.matcher(sp);
                    // A title containing the text more than once still gets only one entry,
                    // because of the contains check.
                    while (m.find()) {
                        if (!materchlist.contains(data.get(i)))
                            materchlist.add(data.get(i));
                    }

                }
            }
            mTypeAdapter.setdata(materchlist);
        } else {
            mTypeAdapter.setdata(alldatalist);
        }

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 审批创建成功后关闭窗口
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "approval.create.form.sucess")
    private void oncreatesucess(int result) {
        if (result == 0) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps its own list, separate from alldatalist and materchlist, so changes to those lists
     * show only after setdata is called again.
     */
    public class ApprovalTypeAdapter extends RecyclerView.Adapter<ApprovalTypeAdapter.ApprovalTypeViewHolder> {
        private List<DBApprovalCustom> datalist = new ArrayList<>();
        private Context context;

        public ApprovalTypeAdapter(Context context) {
            this.context = context;
        }

        /**
         * Clears the adapter's list and copies the given items into it, then redraws every row.
         */
        public void setdata(List<DBApprovalCustom> memberList) {
            datalist.clear();
            datalist.addAll(memberList);
            notifyDataSetChanged();

        }

        public List<DBApprovalCustom> getDatalist() {
            return datalist;
        }

        @Override
        public ApprovalTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ApprovalTypeViewHolder holder = new ApprovalTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_approval_type, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(ApprovalTypeViewHolder holder, int position) {
            DBApprovalCustom bean = datalist.get(position);
            log.w(" DBApprovalCustom ==> " + bean);
            holder.showhead(position, bean);
        }

        @Override
        public int getItemCount() {

            // Returns 0 for a null list and otherwise the number of items held.
            return datalist != null ? datalist.size() : 0;
        }

        public class ApprovalTypeViewHolder extends RecyclerView.ViewHolder {
            private View view;
            private RelativeLayout rlview;
            private TextView nametv;
            private View moretv;
            private TextView unusetv;

            public ApprovalTypeViewHolder(View itemView) {
                super(itemView);
                rlview = (RelativeLayout) itemView.findViewById(R.id.rl_approval_1);
                nametv = (TextView) itemView.findViewById(R.id.tv_approval_name);
                moretv = itemView.findViewById(R.id.tv_approval_more);
                unusetv = (TextView) itemView.findViewById(R.id.tv_approval_unuse);


                // The listener is attached once per holder and reads the position at click time; a
                // negative position means the holder no longer matches an item, so the tap is
                // ignored.
                rlview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //在这里判断申请单类型能不能启用
                        if (getAdapterPosition() < 0) {
                            return;
                        }
                        // Only is_using equal to 1 opens the create screen; any other value shows
                        // a toast naming the form instead.
                        if ( datalist.get(getAdapterPosition()).getIs_using() == 1) {
                            Intent intent = new Intent(ShenPiAllTypeActivity.this, ShenPiCreateActivity.class);
                            intent.putExtra("title_name", datalist.get(getAdapterPosition()).getTitle());
                            intent.putExtra("typeid", datalist.get(getAdapterPosition()).getId());
                            intent.putExtra("union_id", union_id);
                            //增加补考勤类型、申请的状态和申请的日期
                            intent.putExtra("makeup_attendance_type", getIntent().getSerializableExtra("makeup_attendance_type"));
                            intent.putExtra("makeup_attendance_step", getIntent().getSerializableExtra("makeup_attendance_step"));
                            intent.putExtra("makeup_attendance_date", getIntent().getSerializableExtra("makeup_attendance_date"));
                            intent.putExtra("original_status_type",getIntent().getSerializableExtra("original_status_type"));

                            startActivity(intent);
                        } else {
                            DataManager.toast(" 不能使用 " + datalist.get(getAdapterPosition()).getTitle() + "表单");
                        }
                    }
                });

            }

            /**
             * is_using equal to 1 shows the "more" view and hides the unusable label; any other
             * value does the opposite.
             */
            public void showhead(int pos, DBApprovalCustom bean) {
                if (bean.getIs_using() == 1) {
                    moretv.setVisibility(View.VISIBLE);
                    unusetv.setVisibility(View.GONE);
                } else {
                    moretv.setVisibility(View.GONE);
                    unusetv.setVisibility(View.VISIBLE);
                }
                nametv.setText(bean.getTitle());

            }

        }
    }
}
