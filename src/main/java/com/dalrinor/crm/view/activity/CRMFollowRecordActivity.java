/*
 * Shows a paged, filterable list of customer follow-up records, with a like toggle on each entry.
 * Startup waits for the asynchronous subordinate check, whose result sets the scope (4 with
 * subordinates, 1 without), then builds the views and tips, the filter tabs and the title bar, and
 * requests page 0. Every request goes through the shared mParams map, whose "sift.*" keys hold
 * filters, sort, scope and page number; index holds the next page and is post-incremented on each
 * request. Load-more is gated by totalRecord, which arrives as an EventBus event, and loaded lists
 * come back through initIdentityData, initPraiseData and initData.
 */
package com.dalrinor.crm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.WSManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.adapter.FollowRecordAdapter;
import com.dalrinor.crm.bean.Condition;
import com.dalrinor.crm.bean.FollowWay;
import com.dalrinor.crm.bean.SalesRecord;
import com.dalrinor.crm.bean.Stage;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.manager.CRMRecordDataManager;
import com.dalrinor.crm.model.AddFollowRecordModelImpl;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.crm.presenter.SalesRecordPresenter;
import com.dalrinor.crm.presenter.SalesRecordPresenterImpl;
import com.dalrinor.crm.tools.SalesRecordExpandTabViewHelper;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.crm.view.viewimpl.ViewDataIdentityInterface;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.dropdownmenu.AdvanceBean;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.telnozo.utils.log;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;
import com.telnozo.view.pupuWindow.PopuItem;
import com.telnozo.view.pupuWindow.PopuJar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CRMFollowRecordActivity extends BaseActionBarActivity implements SalesRecordExpandTabViewHelper.SiftOrSortResultListener, ViewDataIdentityInterface<List<SalesRecord>>, FollowRecordAdapter.PraiseClickListener {

    public static String TAG = CRMFollowRecordActivity.class.getSimpleName();

    /**
     * Drives the loading dialog; once onDestroy nulls it, showProgress and hideProgress do
     * nothing.
     */
    private NativePlugin plugin = null;
    private PullToRefreshLayout ptrl;
    private PullableListView lvRecord;
    /**
     * Shared by reference with the adapter, so each change to it must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<SalesRecord> records = new ArrayList<>();
    private ArrayList<Stage> stages = new ArrayList<>();
    private LinearLayout empty;
    private FollowRecordAdapter adapter;
    /**
     * Next page to request: each request stores the current value and then increments it, so after
     * page 0 is requested index is 1.
     */
    private int index = 0;
    private int customerId;
    private int pipeId;
    private boolean isCRM;
    /**
     * Query sent to the presenter: "sift.index", "sift.sort" and "sift.range", plus the optional
     * "sift.activeway", "sift.creator", "sift.updatetime", "sift.updatetime.diy" and
     * "resume.list".
     */
    private HashMap<String, Object> mParams = new HashMap<>();
    private ExpandTabView expandTabView;
    private SalesRecordExpandTabViewHelper helper;
    private ArrayList<FollowWay> activityWayList = new ArrayList<>();
    private int seqPosition = 0;
    private int sort;
    private boolean isFirstComing;
    private int totalRecord;
    private SalesRecordPresenter presenter;
    /**
     * Scope sent as "sift.range"; the values 4, 1 and 2 match the popup action ids in search and
     * the cases in setTipsContent.
     */
    private int range = 4;
    /**
     * While true, initIdentityData ignores incoming lists; initPraiseData sets it back to false.
     */
    private boolean isPrais;
    /**
     * Position in records whose like count initPraiseData overwrites.
     */
    private int praisePos;
    private RelativeLayout rlTips;
    private TextView ivTipsContent;
    private ImageView ivTipsClosed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crmfollow_record);
        EventBus.getDefault().register(this);
        isCRM = CRMConstant.isCRMModule();
        EventBus.getDefault().register(this);

        plugin = new NativePlugin(this);
        isFirstComing = true;
        // initView must run before setTipsContent and setListener, because they use its views, and
        // before the request, because it creates the presenter.
        CrmUtils.hasSubordinate(CrmUtils.getLoginUserId(), new DMListener<Boolean>() {
            @Override
            public void onFinish(Boolean aBoolean) {
                range = aBoolean ? 4 : 1;
                initView();
                setTipsContent(range);
                setListener();
                initTabView(aBoolean);
                initTitleBar(aBoolean);
                sort = 0;
                // Requests page 0 and leaves index at 1; true is passed for fresh loads, while
                // freshData passes false for appended pages.
                mParams.put("sift.index", index++);
                mParams.put("resume.list", false);
                presenter.getSalesRecordWithSift(mParams, true);
            }
        });

    }

    /**
     * With subordinates, tapping the middle title opens the scope popup built by search; without
     * them the title is fixed.
     */
    private void initTitleBar(boolean hasSub) {
        if (hasSub) {
            String title = "全部客户跟进记录";
            actionMenuManager.setBack().setText(title).setBackText("返回");

            actionMenuManager.showMiddleView().setTextViewOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    search(actionMenuManager.getCenterView());
                }
            });
        } else {
            String title = "我的客户跟进记录";
            actionMenuManager.setBack().setText(title).setBackText("返回");
        }

    }

    /**
     * The helper reports filter and sort picks back through onSiftOrSortSelected. Follow ways load
     * asynchronously into activityWayList, which onSiftOrSortSelected uses to map a chosen title
     * to an id. Until the load succeeds, no title matches and no "sift.activeway" key is sent; the
     * failure callback leaves the list empty.
     */
    private void initTabView(boolean hasSub) {
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);


        helper = new SalesRecordExpandTabViewHelper(this, hasSub, expandTabView);
        helper.setResultListener(this);

        new AddFollowRecordModelImpl().loadFollowWay(new OnLoadDataResultListener<List<FollowWay>>() {

            @Override
            public void onLoadSuccess(List<FollowWay> result) {
                activityWayList.addAll(result);
                helper.setActivityWayList(activityWayList);
            }

            @Override
            public void onLoadFailure() {

            }
        });

    }


    private void setListener() {
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down only ends the refresh animation and does not reload.
                ptrl.refreshFinish(0);

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                Log.e(TAG, "totalRecord = " + totalRecord + " index = " + index);

                // Ten records per page are assumed: with totalRecord 25, index 1 (10) and index 2
                // (20) load more, but index 3 (30) stops.
                if (index * 10 < totalRecord) {
                    Log.e("ddd", "index = " + index + " index*10 = " + index * 10 + " < totalRecord = " + totalRecord);
                    freshData(mParams);
                }
                // Ends the load-more animation whether or not a request was sent.
                ptrl.loadmoreFinish(0);
            }


        });
    }

    /**
     * Keeps the current filters and asks for the next page; false makes the results append to the
     * list.
     */
    private void freshData(HashMap<String, Object> mParams) {
        mParams.put("sift.index", index++);
        Log.e("ddd", "index=" + index);
        mParams.put("resume.list", false);
        presenter.getSalesRecordWithSift(mParams, false);

    }

    private void initView() {

        ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        lvRecord = (PullableListView) findViewById(R.id.lv_follow_record);
        lvRecord.setOnItemClickListener(itemClickListener);
        empty = (LinearLayout) findViewById(R.id.empty_view_order);

        rlTips = (RelativeLayout) findViewById(R.id.record_rl_tips);
        ivTipsContent = (TextView) findViewById(R.id.tips_tv_content);
        ivTipsClosed = (ImageView) findViewById(R.id.tips_iv_closed);
        ivTipsClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlTips.setVisibility(View.GONE);
            }
        });

        // The adapter binds the same records and stages lists this activity mutates.
        adapter = new FollowRecordAdapter(CRMFollowRecordActivity.this, records, stages);
        adapter.setPraiseClickListener(this);
        lvRecord.setAdapter(adapter);
        plugin = new NativePlugin(this);

        presenter = new SalesRecordPresenterImpl(this);
    }

    /**
     * Shows the tips banner with text chosen by scope (4, 1 or 2); any other value leaves the
     * previous text. The close button hides the banner until the next call.
     */
    private void setTipsContent(int range) {
        rlTips.setVisibility(View.VISIBLE);
        switch (range) {
            case 4:
                ivTipsContent.setText(Html.fromHtml("<font color=\"#55a7fe\">温馨提醒：</font><font color=\"#939395\">此列表展示你和你下属创建的跟进记录" +
                        "\n（备注：如果当前客户负责人已不是你或你的下属，你将不可以进入详情查看）</font>"));
                break;
            case 1:
                ivTipsContent.setText(Html.fromHtml("<font color=\"#55a7fe\">温馨提醒：</font><font color=\"#939395\">此列表展示你创建的跟进记录" +
                        "\n（备注：如果当前客户负责人已不是你或你的下属，你将不可以进入详情查看）</font>"));
                break;
            case 2:
                ivTipsContent.setText(Html.fromHtml("<font color=\"#55a7fe\">温馨提醒：</font><font color=\"#939395\">此列表展示你下属创建的跟进记录" +
                        "\n（备注：如果当前客户负责人已不是你或你的下属，你将不可以进入详情查看）</font>"));
                break;
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            SalesRecord record = adapter.getItem(position);
            log.w(" record ==>  " + record);
            // Only records whose getActive_module() is 0 open the detail screen; taps on others do
            // nothing.
            if (record.getActive_module() == 0) {
                Intent intent = new Intent(CRMFollowRecordActivity.this, CRMSalesRecordDetailActivity.class);
                intent.putExtra("SALES_RECORD_ID", record.getId());
                intent.putExtra("isQuery", true);
                intent.putExtra("QueryModule", record.isCrmModule());
                intent.putExtra("hasPermission", record.hasEditPermission());
                startActivity(intent);
            }
        }
    };

    /**
     * Optimistic toggle: the like flag and count change locally and the list refreshes before the
     * request is sent. The null callback means no server response is applied here.
     */
    @Override
    public void onClickPraiseBtn(int position, int activityId) {
        log.w(" 点赞 click " + activityId);
        SalesRecord record = records.get(position);
        if (record.getIs_praise() == 0) {
            record.setPraise_count(record.getPraise_count() + 1);
            record.setIs_praise(1);
        } else {
            record.setPraise_count(record.getPraise_count() - 1);
            record.setIs_praise(0);
        }
        adapter.notifyDataSetChanged();
        addPraise(record.isCrmModule(), record.getId());
    }

    private void addPraise(boolean isCRM, long recordId) {
        CRMRecordDataManager.getInstance().addRecordPraise(isCRM, recordId, null);
    }

    /**
     * Cover mode clears the list and scrolls to the top; otherwise the page is appended. Data is
     * dropped while isPrais is true.
     */
    @Override
    public void initIdentityData(List<SalesRecord> data, boolean isCoverData) {
        if (!isPrais) {
            if (isCoverData) {
                records.clear();
            }
            records.addAll(data);
            adapter.notifyDataSetChanged();
            if (isCoverData) {
                lvRecord.setSelection(0);
            }
        }
    }

    @Override
    public void initPraiseData(List<SalesRecord> data) {
        // Copies only the first returned record's count into records[praisePos]; isPrais is
        // cleared even when the list is empty.
        if (!data.isEmpty() && data.get(0) != null) {
            records.get(praisePos).setPraise_count(data.get(0).getPraise_count());
            adapter.notifyDataSetChanged();
        }
        isPrais = false;
    }

    /**
     * Appends without clearing, so repeated calls accumulate records.
     */
    @Override
    public void initData(List<SalesRecord> data) {
        log.e("FollowRecordFragment   localData    ===>    " + data);
        records.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared at the first pause.
        if (isFirstComing) {
            isFirstComing = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the EventBus that onCreate registered with, so the subscriber methods
        // stop receiving events.
        EventBus.getDefault().unregister(this);

        if (plugin != null) {
            plugin = null;
        }
    }

    @Override
    public void showProgress() {
        if (plugin != null) {
            plugin.showDialog(this, "");
        }
    }

    @Override
    public void hideProgress() {
        if (plugin != null && plugin.isShowing()) {
            plugin.dimissDialog();
        }
    }

    @Override
    public void onSiftOrSortSelected(Condition condition, int position) {
        // The non-left branch rebuilds the filter set from scratch but keeps the current sort and
        // range.
        if (!condition.isLeft()) {
            mParams.clear();
            mParams.put("sift.sort", sort);
            mParams.put("sift.range", (range));
            Log.e(TAG, "position=" + position + " condition=" + condition);
            seqPosition = position;
            //筛选项
            int activeWay = -10;    //活动类型
            int updateTime = 10;    //最近创建
            List<AdvanceBean> names = null;  //创建人
            String activeWayString = condition.getActive_way_string();
            if (!TextUtils.isEmpty(activeWayString)) {
                // Maps the chosen title to its follow-way id; the first match wins.
                for (FollowWay followWay : activityWayList) {
                    if (activeWayString.equals(followWay.getTitle())) {
                        activeWay = followWay.getId();
                        break;
                    }
                }
                Log.e(TAG, "activeWay=" + activeWay);
            }
            names = condition.getNames();

            String insertTimeString = condition.getInsert_time_string();

            if (!TextUtils.isEmpty(insertTimeString)) {
                // Custom maps to 0, this week to -3, yesterday to -2 and today to -1; any other
                // string stays 10 and sends no time filter.
                switch (insertTimeString) {
                    case "自定义":
                        updateTime = 0;
                        break;
                    case "本周":
                        updateTime = -3;
                        break;
                    case "昨天":
                        updateTime = -2;
                        break;
                    case "今天":
                        updateTime = -1;
                        break;
                }
                Log.e(TAG, "updateTime=" + updateTime);
            }


            if (activeWay != -10) {
                mParams.put("sift.activeway", activeWay);
            }

            if (names != null) {
                mParams.put("sift.creator", names);
            }

            if (updateTime != 10) {
                mParams.put("sift.updatetime", updateTime);

                // A custom range also sends the id of the chosen time range.
                if(updateTime==0){
                    mParams.put("sift.updatetime.diy", condition.getInsert_time_id());
                }

            }


            // Any filter change restarts from page 0 and replaces the list.
            index = 0;
            mParams.put("sift.index", index++);
            presenter.getSalesRecordWithSift(mParams, true);
        } else {
            // The sort branch keeps the existing filters; a distance other than 0 or 1 keeps the
            // previous sort.
            mParams.put("resume.list", false);
            if (condition.getDistance() == 0) {
                sort = 0;
            } else if (condition.getDistance() == 1) {
                sort = 1;

            }
            index = 0;
            mParams.put("sift.sort", sort);
            mParams.put("sift.index", index++);
            presenter.getSalesRecordWithSift(mParams, true);
        }
    }

    /**
     * Sets the total that gates load-more; the log prints the old value because it runs before the
     * assignment.
     */
    @Subscriber(tag = "crm.total.record")
    public void onTotal(int totalCount) {
        Log.e(TAG, "totalRecord = " + totalRecord);
        totalRecord = totalCount;
    }

    /**
     * 接收数据，进行更新
     */
    @Subscriber(tag = "crm.refresh.data")
    public void onRefreshData(String _message) {
        // Reuses the other keys of mParams and reloads from page 0.
        index = 0;
        mParams.put("sift.index", index++);
        presenter.getSalesRecordWithSift(mParams, true);
    }

    /**
     * Lists the three scopes as popup items, each 40% of the screen width wide (432 px on a 1080
     * px screen). The window dims to 0.7 while the popup is open, and both item click and dismiss
     * restore it to 1.0.
     */
    private void search(View view) {
        PopuJar mpop = new PopuJar(this);
        Display display = Utils.getScreenSize();
        Integer[] actionIds = new Integer[]{4, 1, 2};
        String[] texts = new String[]{"全部客户跟进记录", "我的客户跟进记录", "下属客户跟进记录"};
        for (int i = 0; i < actionIds.length; i++) {
            PopuItem item = new PopuItem(actionIds[i], texts[i], null, display.getWidth() * 40 / 100, 75);
            item.setGravity(Gravity.CENTER);
            mpop.addPopuItem(item);
        }
        WSManager.setWindowAlpha(0.7f);
        mpop.setOnPopuItemClickListener(new PopuJar.OnPopuItemClickListener() {
            @Override
            public void onItemClick(PopuJar popuJar, int position, int actionId, String text, TextView textView) {
                // A new scope clears every filter and the helper's selections, keeps the sort,
                // reloads page 0 and updates the tips and the title.
                mParams.clear();
                helper.initSelectedData();
                index = 0;
                mParams.put("sift.index", index++);
                range = actionId;
                setTipsContent(range);
                mParams.put("sift.range", actionId);
                mParams.put("sift.sort", sort);
                presenter.getSalesRecordWithSift(mParams, true);
                actionMenuManager.setText(text).showMiddleView();
                WSManager.setWindowAlpha(1.0f);
            }
        });

        mpop.setOnDismissListener(new PopuJar.OnDismissListener() {
            @Override
            public void onDismiss() {
                WSManager.setWindowAlpha(1.0f);
            }
        });
        mpop.show(view);
    }
}
