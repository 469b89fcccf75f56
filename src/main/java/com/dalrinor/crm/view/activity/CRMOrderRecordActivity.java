/*
 * Shows a paged list of orders that the user can sort, filter and scope to their own, their
 * subordinates' or all orders. Views, presenter and tab helper are only built after an async check
 * for subordinates finishes, and that check also sets the default range. The shared mParams map
 * carries every "sift." key to OrderPresenter, and index counts requested pages. Results return
 * through the OrderViewInterFace callbacks, which either replace or append to orderList. A total
 * count arrives over EventBus and decides whether load-more fetches another page.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.bean.Field;
import com.dalrinor.common.manager.WSManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.adapter.OrderRecordListAdapter;
import com.dalrinor.crm.bean.Condition;
import com.dalrinor.crm.bean.Invoice;
import com.dalrinor.crm.bean.Order;
import com.dalrinor.crm.bean.OrderReturn;
import com.dalrinor.crm.bean.ReceiveMoney;
import com.dalrinor.crm.bean.Refund;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMOrder;
import com.dalrinor.crm.db.bean.DBCRMPipeline;
import com.dalrinor.crm.db.model.DBCRMPipeLineModel;
import com.dalrinor.crm.presenter.OrderPresenter;
import com.dalrinor.crm.presenter.OrderPresenterImpl;
import com.dalrinor.crm.tools.OrderRecordExpandTabViewHelper;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.crm.view.viewimpl.OrderViewInterFace;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.dropdownmenu.AdvanceBean;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;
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

/**
 * Receives sort and filter picks from the tab helper, item clicks from the list adapter, and fetch
 * results from the presenter.
 */
public class CRMOrderRecordActivity extends BaseActionBarActivity implements OrderRecordExpandTabViewHelper.SiftOrSortResultListener,
                                    View.OnClickListener,
                                    OrderViewInterFace,
                                    OrderRecordListAdapter.OrderItemClickListener{
    public static final String TAG = "CRMOrderRecordActivity";
    private NativePlugin plugin = null;
    private PullToRefreshLayout ptrl;
    private LinearLayout empty;
    private PullableListView lvRecord;
    private OrderRecordListAdapter mOrderRecordListAdapter;
    /**
     * The same list instance is handed to the adapter, so the code updates it in place and then
     * calls notifyDataSetChanged rather than assigning a new list.
     */
    private List<Order> orderList = new ArrayList<>();
    /**
     * Page number for the next request. Each request stores the current value and then
     * post-increments it, so after the first page is requested index is 1.
     */
    private int index = 0;
    /**
     * Request parameters reused by every fetch. Sort picks keep the other filters, while filter
     * picks and range picks rebuild the map.
     */
    private HashMap<String, Object> mParams = new HashMap<>();
    private RelativeLayout rlTips;
    private TextView ivTipsContent;
    private ImageView ivTipsClosed;
    private boolean isCRM;
    private OrderPresenter orderPresenter;
    /**
     * Stays true until the first onPause, so the first onResume does not fetch a second time
     * before the initial load.
     */
    private boolean isFistComing;


    private List<DBCRMPipeline> mPipeLineList = new ArrayList<>();
    /**
     * Range code sent as "sift.range": 4 when the user has subordinates, 1 otherwise, and 1, 2 or
     * 4 after a popup pick. setTipsContent shows matching text for each code.
     */
    private int range=4;
    private int sort;
    private ExpandTabView expandTabView;
    private OrderRecordExpandTabViewHelper helper;
    private int totalOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crmorder_record);
        isCRM = CRMConstant.isCRMModule();
        isFistComing = true;
        plugin = new NativePlugin(this);
        EventBus.getDefault().register(this);
        // Everything that uses the views, helper or presenter runs inside this callback, so those
        // fields stay null until it fires. onResume is safe before then because isFistComing is
        // still true.
        CrmUtils.hasSubordinate(CrmUtils.getLoginUserId(), new DMListener<Boolean>() {
            @Override
            public void onFinish(Boolean hasSub) {
                range = hasSub?4:1;
                // initView must run before setTipsContent, which uses rlTips, and before the
                // fetch, which needs orderPresenter. initTabView must run before initPipeline,
                // which hands pipelines to the helper.
                initView();
                setTipsContent(range);
                initTabView(hasSub);
                initTitleBar(hasSub);
                setListener();
                initPipeline();
                // sort is kept for later requests; this first request does not put "sift.sort"
                // into mParams.
                sort= 1;
                mParams.put("sift.index", index++);
                mParams.put("resume.list", false);
                // true asks for the result to replace the list rather than be appended.
                orderPresenter.getOrderListWithSift(mParams, true);
            }
        });
    }

    private void initPipeline() {
        mPipeLineList.clear();
        mPipeLineList.addAll(DBCRMPipeLineModel.getInstance().getAll());
        // The cast holds because mPipeLineList is created as an ArrayList and is never reassigned.
        helper.setPipeline((ArrayList<DBCRMPipeline>) mPipeLineList);
    }


    private void initView() {
        ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        lvRecord = (PullableListView) findViewById(R.id.lv_order_record);
        empty = (LinearLayout) findViewById(R.id.empty_view_order);
        rlTips = (RelativeLayout) findViewById(R.id.order_rl_tips);
        ivTipsContent = (TextView) findViewById(R.id.tips_tv_content);
        ivTipsClosed = (ImageView) findViewById(R.id.tips_iv_closed);
        ivTipsClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlTips.setVisibility(View.GONE);
            }
        });
        mOrderRecordListAdapter = new OrderRecordListAdapter(this, orderList);
        lvRecord.setAdapter(mOrderRecordListAdapter);
        mOrderRecordListAdapter.setItemClickListener(this);
        // Created last, after the adapter, and used by every fetch that follows.
        orderPresenter = new OrderPresenterImpl(isCRM, this);
    }

    private void initTabView(boolean hasSub) {
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        helper = new OrderRecordExpandTabViewHelper(this, hasSub, expandTabView);
        helper.setResultListener(this);
    }

    private void initTitleBar(boolean hasSub) {
        // Only users with subordinates get a clickable title that opens the range popup.
        if(hasSub){
            String title = "全部订单记录";
            actionMenuManager.setBack().setText(title).setBackText("返回");
            actionMenuManager.showMiddleView().setTextViewOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    search(actionMenuManager.getCenterView());
                }
            });
        }else {
            String title = "我的订单记录";
            actionMenuManager.setBack().setText(title).setBackText("返回");
        }
    }

    /**
     * position is a range code; only 1, 2 and 4 set text, and any other value leaves the previous
     * text while still showing the banner.
     */
    private void setTipsContent(int position){
        rlTips.setVisibility(View.VISIBLE);
        switch (position){
            case 1:
                ivTipsContent.setText(Html.fromHtml("<font color=\"#55a7fe\">温馨提醒：</font><font color=\"#939395\">此列表展示创建人、归属人、客户负责人是你的订单\n（备注：如果当前客户负责人不是你或你的下属，你将不可对订单进行操作）</font>"));
                break;
            case 2:
                ivTipsContent.setText(Html.fromHtml("<font color=\"#55a7fe\">温馨提醒：</font><font color=\"#939395\">此列表展示创建人、归属人、客户负责人是你下属的订单\n（备注：如果当前客户负责人不是你或你的下属，你将不可对订单进行操作）</font>"));
                break;
            case 4:
                ivTipsContent.setText(Html.fromHtml("<font color=\"#55a7fe\">温馨提醒：</font><font color=\"#939395\">此列表展示创建人、归属人、客户负责人是你和你下属的订单\n（备注：如果当前客户负责人不是你或你的下属，你将不可对订单进行操作）</font>"));
                break;
        }
    }


    private void setListener() {
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pulling down sends no request; it only ends the refresh state.
                ptrl.refreshFinish(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                Log.e(TAG, "index = " + index + " index*10 = " + (index * 10) + " totalOrder = " + totalOrder);
                // Each page is treated as 10 orders. With totalOrder 25: at index 2, 20 < 25 so
                // page 2 is fetched; at index 3, 30 < 25 fails and nothing is fetched. totalOrder
                // is 0 until the first EventBus count, so load-more does nothing before then.
                if (index * 10 < totalOrder) {
                    initData(mParams);
                }
                ptrl.refreshFinish(0);
            }
        });
    }

    /**
     * Fetches the next page with the current filters; false makes getOrderList append instead of
     * replace.
     */
    private void initData(HashMap<String, Object> mParams) {
        mParams.put("resume.list", false);
        mParams.put("sift.index", index++);
        orderPresenter.getOrderListWithSift(mParams, false);
    }


    @Override
    public void onSiftOrSortSelected(Condition condition, int position)  {
        // The left tab is the sort menu. Distance 0 gives sort 0, 1 gives 1, and any other value
        // gives 2. The other filters already in mParams are kept, and paging restarts from page 0.
        if(condition.isLeft()){
            mParams.put("resume.list", false);
            if(condition.getDistance() == 0){
                sort =0;
            }else if(condition.getDistance() == 1){
                sort =1;
            }else {
                sort =2;
            }
            index = 0;
            mParams.put("sift.sort", sort);
            mParams.put("sift.index", index++);
            orderPresenter.getOrderListWithSift(mParams, true);
        }else {
            // The filter tab rebuilds the map from scratch, keeping only sort and range, so
            // filters that are not chosen again are dropped.
            mParams.clear();
            mParams.put("sift.sort", sort);
            mParams.put("sift.range", range);
            Log.e(TAG, "position=" +position + " condition=" + condition);
            // -1 and 10 are "not chosen" markers; a key is added below only when its value differs
            // from its marker.
            int approveStatus = -1;
            int insertTime = 10;
            int endingTime = 10;
            long pipleLineId = -1;
            String pipelingString = condition.getPipeling_string();
            // Matches the chosen pipeline by name and takes the id of the first match; if no name
            // matches, the id stays -1 and no pipeline key is sent.
            if (!TextUtils.isEmpty(pipelingString)) {
                for (DBCRMPipeline pipeline : mPipeLineList) {
                    pipeline.toPipeLine().getPipeline_id();
                    if(pipeline != null && !TextUtils.isEmpty(pipeline.getName()) && pipeline.getName().equals(pipelingString)) {
                        pipleLineId = pipeline.getId();
                        break;
                    }
                }
                Log.e(TAG, "pipleLineId=" + pipleLineId);
            }
            String approveString = condition.getApprove_string();
            if(!TextUtils.isEmpty(approveString)) {
                // Maps the approval label to status codes 1 through 6; an unknown label leaves -1,
                // so no status key is added.
                switch (approveString) {
                    case "未提交":
                        approveStatus = 1;
                        break;
                    case "审批中":
                        approveStatus = 2;
                        break;
                    case "审批驳回":
                        approveStatus = 3;
                        break;
                    case "审批通过":
                        approveStatus = 4;
                        break;
                    case "退单":
                        approveStatus = 5;
                        break;
                    case "退单审批中":
                        approveStatus = 6;
                        break;
                    default:
                        break;
                }
                Log.e(TAG, "approveStatus="+approveStatus);
            }
            List<AdvanceBean> orderCreator = condition.getNames();
            List<AdvanceBean> customerOwner = condition.getCustomerOwner();
            List<AdvanceBean> orderTypes = condition.getOrderTypes();
            String insertTimeString = condition.getInsert_time_string();
            if(!TextUtils.isEmpty(insertTimeString)){
                // Insert-time labels map to -1, -2, -3, -4 and -6, and the custom choice maps to
                // 0, which also sends the custom range id below.
                switch (insertTimeString){
                    case "今天":
                        insertTime = -1;
                        break;
                    case "昨天":
                        insertTime = -2;
                        break;
                    case "本周":
                        insertTime = -3;
                        break;
                    case "上周":
                        insertTime = -4;
                        break;
                    case "本月":
                        insertTime = -6;
                        break;
                    case "自定义":
                        insertTime = 0;
                        break;
                }
                Log.e(TAG,"insertTime="+insertTime);
            }
            String endingTimeString = condition.getEnding_time_string();
            if(!TextUtils.isEmpty(endingTimeString)){
                // The end-time filter has fewer presets: -3, -6 and -8, plus 0 for the custom
                // choice.
                switch (endingTimeString){
                    case "本周":
                        endingTime = -3;
                        break;
                    case "本月":
                        endingTime = -6;
                        break;
                    case "自定义":
                        endingTime = 0;
                        break;
                    case "三个月内":
                        endingTime = -8;
                        break;

                }
                Log.e(TAG,"endingTime="+endingTime);
            }
            // getMyOrderMold must not return null, because the loop calls size() on it. The "mine"
            // shortcuts are merged into the creator or customer-owner lists, or sent under their
            // own belong-owner key.
            List<AdvanceBean> myOrderMolds = condition.getMyOrderMold();
            for (int i=0; i<myOrderMolds.size(); i++){
                switch (myOrderMolds.get(i).getName()){
                    case "我创建的订单":
                        orderCreator.add(myOrderMolds.get(i));
                        break;
                    case "我负责的客户的订单":
                        customerOwner.add(myOrderMolds.get(i));
                        break;
                    case "归属人是我的订单":
                        mParams.put("sift.order.belong.owner",myOrderMolds.get(i));
                        break;
                }
            }
            if(pipleLineId != -1){
                mParams.put("sift.pipeline",pipleLineId);
            }
            if(approveStatus != -1){
                mParams.put("sift.approvestatus",approveStatus);
            }
            // A list is sent whenever it is non-null, even when it is empty.
            if(orderCreator != null){
                mParams.put("sift.creator",orderCreator);
            }
            if(customerOwner !=null){
                mParams.put("sift.customer.owner",customerOwner);
            }
            if(orderTypes!=null){
                mParams.put("sift.ordertype",orderTypes);
            }
            if(insertTime != 10){
                mParams.put("sift.inserttime",insertTime);
                if(insertTime==0){
                    mParams.put("sift.inserttime.diy",condition.getInsert_time_id());
                }
            }
            if(endingTime != 10){
                mParams.put("sift.endtime",endingTime);
                if(endingTime==0){
                    mParams.put("sift.endtime.diy",condition.getEnding_time_id());
                }
            }
            // Any filter change restarts paging from page 0 and replaces the list.
            index = 0;
            mParams.put("sift.index", index++);
            orderPresenter.getOrderListWithSift(mParams, true);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onOrderSummeryClick(Order order) {
        goToSalesRecordDetail(order);
    }

    @Override
    public void onOrderTotalClick(Order order) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER", order);
        bundle.putBoolean("isCRM", isCRM);
        bundle.putBoolean("Public_Customer",false);
        bundle.putString("CUSTOMER_NAME", order.getCustomer_name());
        Intent intent = new Intent(this, CRMOrderDocumentActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The presenter decides isCoverData. When true, the list is replaced and scrolled back to the
     * top; when false, the page is appended and the scroll position kept. Load-more is ended with
     * status 0 in both cases.
     */
    @Override
    public void getOrderList(List<Order> result, boolean isCoverData) {
        ptrl.loadmoreFinish(0);
        if(isCoverData){
            orderList.clear();
        }
        orderList.addAll(result);
        mOrderRecordListAdapter.notifyDataSetChanged();
        if (isCoverData) {
            lvRecord.setSelection(0);
        }
    }

    @Override
    public void getOrderListFail() {
        // Ends load-more with status 1, where a successful load passes 0; the list is left
        // unchanged.
        ptrl.loadmoreFinish(1);
    }

    @Override
    public void getOrderReturn(OrderReturn result) {

    }

    @Override
    public void getOrderFields(List<Field> result) {

    }

    @Override
    public void initInvoiceData(Invoice data) {

    }

    @Override
    public void initReceiveMoneyData(ReceiveMoney data) {

    }

    @Override
    public void initRefundData(Refund data) {

    }
    
    @Override
    public void initApproveStatus(DBApprovalList.ApprovalDetailApprovalInfo info) {

    }

    @Override
    public void loadOrderBySift(List<DBCRMOrder> result) {
        log.e(" sift result ==> " + result);
        orderList.clear();
        orderList.addAll(toOrder(result));
        mOrderRecordListAdapter.notifyDataSetChanged();
    }

    private List<Order> toOrder(List<DBCRMOrder> data) {
        // Input must be non-null; an empty list gives an empty result.
        List<Order> orders = new ArrayList<>();
        if(!data.isEmpty()) {
            for (DBCRMOrder order : data) {
                orders.add(order.toOrder());
            }
        }
        return orders;
    }

    @Override
    public void showProgress() {
        if(plugin != null){
            plugin.showDialog(this, "");
        }
    }

    @Override
    public void hideProgress() {
        if(plugin != null){
            if(plugin.isShowing())
                plugin.dimissDialog();
        }
    }

    @Override
    public void viewFinish() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(UserManager.getInstance().isLogin() && !isFistComing){
            mParams.put("resume.list", true);
            orderPresenter.getOrderListWithSift(mParams, true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(isFistComing){
            isFistComing = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops onTotal from being delivered once the activity is destroyed.
        EventBus.getDefault().unregister(this);
        if(plugin != null){
            plugin = null;
        }
    }


    /**
     * 跳转到订单详情
     * @param order
     */
    private void goToSalesRecordDetail(Order order) {
        // Sets the module flag held by CRMConstant before the detail screen opens: module 1 sets
        // it true, and any other value sets it false.
        if(order.getModule()==1){
            CRMConstant.setModule(true);
        }else {
            CRMConstant.setModule(false);
        }
        long customerId = order.getCustomerId();
        Log.e(TAG, "customerId"+ customerId);
        Intent intent = new Intent(this, CRMOrderDetailActivity.class);
        intent.putExtra("orderId", order.getId());
        intent.putExtra("isQuery", true);
        intent.putExtra("hasPermission", order.hasOrderPermission());
        intent.putExtra("TYPE", 6);
        intent.putExtra("isCRM", isCRM);
        startActivity(intent);
    }

    /**
     * 展示 三个选项的弹窗
     * @param searchView 传递过来的view 用于固定弹窗位置
     */
    private void search(View searchView) {
        // Builds a three-item popup whose action ids 4, 1 and 2 become the range code. Each item
        // is 40% of the screen width wide, for example 432 px on a 1080 px display.
        final PopuJar mpop = new PopuJar(this);
        Display display = Utils.getScreenSize();
        Integer[] ranges = new Integer[]{4,1,2};
        String[] names = new String[]{"全部订单记录","我的订单记录","下属订单记录"};
        for (int i=0 ; i<ranges.length; i++){
            PopuItem item = new PopuItem(ranges[i], names[i],null, display.getWidth() * 40 / 100, 75);
            item.setGravity(Gravity.CENTER);
            mpop.addPopuItem(item);
        }
        // The window is dimmed while the popup is open, and both the item click and the dismiss
        // handlers restore full opacity.
        WSManager.setWindowAlpha(.7f);
        mpop.setOnPopuItemClickListener(new PopuJar.OnPopuItemClickListener() {
            @Override
            public void onItemClick(PopuJar source, int pos, int actionId, String title, TextView textView) {
                // Picking a range clears every filter in mParams and in the helper's selections,
                // keeps the current sort, and loads page 0 for the new range.
                mParams.clear();
                helper.initSelectedData();
                index = 0;
                mParams.put("sift.index", index++);
                range = actionId;
                setTipsContent(range);
                mParams.put("sift.range", actionId);
                mParams.put("sift.sort", sort);
                orderPresenter.getOrderListWithSift(mParams, true);
                actionMenuManager.setText(title).showMiddleView();
                WSManager.setWindowAlpha(1.0F);
            }
        });
        mpop.setOnDismissListener(new PopuJar.OnDismissListener() {
            @Override
            public void onDismiss() {
                WSManager.setWindowAlpha(1.0F);
            }
        });
        mpop.show(searchView);
    }

    /**
     * Receives the total order count posted under this tag; the load-more check compares it
     * against the pages requested so far.
     */
    @Subscriber(tag = "crm.total.order")
    public void onTotal(int count){
        totalOrder=count;
    }
}
