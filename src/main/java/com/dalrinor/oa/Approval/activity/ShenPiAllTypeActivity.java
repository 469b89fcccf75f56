/*
 * Lists the approval form types the user can start and filters them by title as the user types.
 * The intent supplies the type filter (default 3), an initial list and a union id. The screen
 * first shows the types stored in the local database, then asks the presenter for a cloud update
 * and reloads from the database when it succeeds. Tapping an enabled type opens
 * ShenPiCreateActivity and forwards the union id and four attendance extras; a disabled type only
 * shows a toast. The activity listens on EventBus and closes when a create-success event with
 * position 0 arrives.
 */
package com.dalrinor.oa.Approval.activity;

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
import com.dalrinor.oa.Approval.presenter.ApprovalMainPresenter;
import com.dalrinor.oa.Approval.controller.activity.ShenPiCreateActivity;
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

public class ShenPiAllTypeActivity extends BaseActionBarActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private ApprovalTypeAdapter mTypeAdapter;
    /**
     * The list the search filters against. It starts as the intent's "alltype" extra and is
     * replaced by each database load.
     */
    private List<DBApprovalCustom> alldatalist = new ArrayList<>();
    private EmptyView emptyView;
    private LinearLayout llSearche;
    private SearchEditText tvSearch;
    /**
     * Rebuilt from scratch on every search, so matches from earlier keystrokes never carry over.
     */
    private List<DBApprovalCustom> materchlist;
    private ImageView iv_closed;
    private View view_lines;
    private TextView tv_content_tixing;
    /**
     * Read with default 3 when the caller sets no "choicetype" extra, and passed to both
     * getCustomList queries.
     */
    private int choicetype;
    /**
     * Defaults to 0 when absent and is forwarded unchanged to the create screen.
     */
    private long union_id;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_alltype);
        new ActionMenuManager().setText("申请类型").setBack().setBackText("返回");

        choicetype = getIntent().getIntExtra("choicetype", 3);
        // Can be null when the caller omits the extra; afterTextChanged checks for this before
        // filtering.
        alldatalist = (List<DBApprovalCustom>) getIntent().getSerializableExtra("alltype");
        union_id = getIntent().getLongExtra("union_id",0);
        initView();
        // Registered after the views exist so the subscriber can act at any time; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        view_lines = findViewById(R.id.view_line);
        iv_closed = (ImageView) findViewById(R.id.iv_closed);
        tv_content_tixing = (TextView) findViewById(R.id.tv_content_tixing);
        iv_closed.setVisibility(View.VISIBLE);
        tv_content_tixing.setVisibility(View.VISIBLE);
        tv_content_tixing.setText(Html.fromHtml("<font color=\"#55a7fe\">温馨提醒：</font>" + "<font color=\"#939395\">"
                + "示例应用的审批表单是可以自定义的，如果审批表单内容不符合业务使用，请联系系统管" +
                "理员在管理后台进行设置。" + "</font>" + "<font color=\"#55a7fe\">查看详情</font>"));
        // Hides the close icon, the notice and its divider together. Nothing is saved, so the
        // notice comes back the next time the screen opens.
        iv_closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_closed.setVisibility(View.GONE);
                tv_content_tixing.setVisibility(View.GONE);
                view_lines.setVisibility(View.GONE);
            }
        });
        // Tapping the notice opens the help page in WebViewActivity with a "帮助" title.
        tv_content_tixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到网页上去学习

                Intent intent = new Intent(ShenPiAllTypeActivity.this, WebViewActivity.class);
                intent.putExtra("title","帮助");
                intent.putExtra("url","http://www.office-app.example/help.html#help-4");
                startActivity(intent);

            }
        });
        emptyView = (EmptyView) findViewById(R.id.comment_emptyview);
        llSearche = (LinearLayout) findViewById(R.id.search_view_ly);
        tvSearch = (SearchEditText) findViewById(R.id.set_search);
        mRecyclerView = (RecyclerView) findViewById(R.id.rc_approval_alltype);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mTypeAdapter = new ApprovalTypeAdapter(this);
        mRecyclerView.setAdapter(mTypeAdapter);

        // Returning false only moves focus to the search field; the touch is not consumed and
        // still reaches other handlers.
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

            // With a null or empty list, typing does nothing and the adapter keeps its current
            // rows.
            @Override
            public void afterTextChanged(Editable s) {
                if (alldatalist != null && alldatalist.size() > 0) {
                    matcherdata(s.toString());
                }

            }
        });
        emptyView.addExtraView(mRecyclerView);

        // Shows the local copy right away; only this first load shows the empty message when
        // nothing is stored.
        DBApprovalCustomTypeModel.getInstance().getCustomList(choicetype, new DMListener<List<DBApprovalCustom>>() {
            @Override
            public void onFinish(List<DBApprovalCustom> data) {
                alldatalist = data;
                if (alldatalist != null && alldatalist.size() > 0) {
                    mTypeAdapter.setdata(alldatalist);
                } else {
                    emptyView.showMessage("没有数据!", R.drawable.no_approval);
                }
            }
        });

        /**
         * 云端更新本地数据
         */
        ApprovalMainPresenter.getmInstance().getCustomData(new ApprovalMainPresenter.OAHttpListener() {
            @Override
            public void onSucess(Object data) {
                // On success this replaces the adapter contents with the full list, even while
                // search text is entered. An empty result here leaves the earlier rows on screen.
                DBApprovalCustomTypeModel.getInstance().getCustomList(choicetype, new DMListener<List<DBApprovalCustom>>() {
                    @Override
                    public void onFinish(List<DBApprovalCustom> data) {
                        alldatalist = data;
                        if (alldatalist != null && alldatalist.size() > 0) {
                            mTypeAdapter.setdata(alldatalist);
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
     * Empty text restores the full list. Otherwise a type matches when its title contains the
     * text, compared case-sensitively: with titles "Leave", "Overtime leave" and "Expense", the
     * text "leave" matches only "Overtime leave".
     */
    private void matcherdata(String regular) {

        materchlist = new ArrayList<>();
        List<DBApprovalCustom> showmate = new ArrayList<>();
        // Works on a copy, so a database reload that replaces alldatalist during the scan does not
        // change the list being iterated.
        showmate.addAll(alldatalist);

        if (!TextUtils.isEmpty(regular)) {

            if (showmate != null && showmate.size() > 0) {
                for (int i = 0; i < showmate.size(); i++) {

                    SpannableString sp = new SpannableString(showmate.get(i).getTitle());

                    // search text is matched literally
                    Pattern p = Pattern.compile(Pattern.quote(regular));
                    Matcher m = p.matcher(sp);
                    // The contains check keeps a type from being added again when its title holds
                    // the text more than once.
                    while (m.find()) {
                        if (!materchlist.contains(showmate.get(i))) {
                            materchlist.add(showmate.get(i));
                        }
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
     * Runs on the main thread; only position 0 closes this screen, and any other position is
     * ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "approval.create.form.sucess")
    private void oncreatesucess(int position) {
        if (position == 0) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Keeps its own list. setdata clears it and copies the given elements in, so later changes to
     * the caller's list do not reach the adapter until setdata is called again.
     */
    public class ApprovalTypeAdapter extends RecyclerView.Adapter<ApprovalTypeAdapter.ApprovalTypeViewHolder> {

        private Context context;
        private List<DBApprovalCustom> datalist = new ArrayList<>();

        public ApprovalTypeAdapter(Context context) {
            this.context = context;
        }

        public void setdata(List<DBApprovalCustom> memberList) {

            // The argument must not be null, because addAll would throw; every caller checks for
            // this or passes a list it built itself.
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
            final DBApprovalCustom bean = datalist.get(position);
            log.w(" DBApprovalCustom ==> " + bean);
            holder.showhead(position, bean);
        }

        @Override
        public int getItemCount() {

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

                // Registered once per holder. The row is looked up at click time through
                // getAdapterPosition, so it stays correct after setdata swaps the data; a negative
                // position, which means the row is not currently bound, is ignored.
                rlview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (getAdapterPosition() < 0) {
                            return;
                        }
                        // Only is_using equal to 1 counts as enabled; every other value shows the
                        // "cannot use" toast with the form title.
                        if (datalist.get(getAdapterPosition()).getIs_using() == 1) {
                            Intent intent = new Intent(ShenPiAllTypeActivity.this, ShenPiCreateActivity.class);
                            intent.putExtra("title_name", datalist.get(getAdapterPosition()).getTitle());
                            intent.putExtra("typeid", datalist.get(getAdapterPosition()).getId());
                            intent.putExtra("union_id",union_id);
                            // These four extras are copied from this activity's own intent as they
                            // arrived, and each is null when the caller did not set it.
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


            public void showhead(int position, DBApprovalCustom bean) {

                // Enabled types show the arrow view and hide the unused label; every other
                // is_using value does the opposite, matching the click rule above.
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
