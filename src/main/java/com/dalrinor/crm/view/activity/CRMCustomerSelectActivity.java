/*
 * Shows a pageable customer list for picking one customer, and opens the activity whose class name
 * was passed in with the picked customer. onCreate first asks whether the login user has
 * subordinates, then builds the title popup options, the title bar and the list. Every load goes
 * through CustomerManagerPresenterImpl with the shared qc, condition, popTitleActionId and
 * seqPosition, and results come back through loadCustomerBySift or loadServiceCustomerBySift into
 * handleResult. The isGetMore flag, set before each request, decides whether a result replaces the
 * list or is appended. After CRMSalesCustomerPresenter reports success, contacts and record ways
 * are initialised and the list is reloaded from the first page.
 */
package com.dalrinor.crm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.WSManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.QueryCond;
import com.dalrinor.crm.adapter.CustomerSelectListAdapter;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.SiftCondition;
import com.dalrinor.crm.bean.Stage;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.constant.CustomerBelongOptions;
import com.dalrinor.crm.contract.CRMSalesCustomerContact;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.crm.presenter.CRMSalesCustomerPresenter;
import com.dalrinor.crm.presenter.CustomerManagerPresenterImpl;
import com.dalrinor.crm.tools.CRMCustomerRightPopManager;
import com.dalrinor.crm.tools.ExpandTabViewHelper;
import com.dalrinor.crm.tools.GetMoreListView;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.crm.view.viewimpl.CustomerManagerViewInterface;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;
import com.telnozo.view.pupuWindow.PopuJar;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取客户选择类
 */
public class CRMCustomerSelectActivity extends BaseActionBarActivity implements CustomerManagerViewInterface,
        CRMSalesCustomerContact.View, OnLoadDataStatusListener, ExpandTabViewHelper.SiftOrSortResultListener {

    /**
     * Built in initIntent with pipeId, so initIntent must run before any load.
     */
    private CustomerManagerPresenterImpl presenter;
    private FrameLayout flCustomer;
    private ExpandTabView expandTabView;
    private LinearLayout llyEmptyCustomer;
    private GetMoreListView lvCustomer;
    private NativePlugin mPlugin;
    /**
     * Stages received in initStages; ExpandTabViewHelper uses them as its source.
     */
    private ArrayList<Stage> originalList = new ArrayList<>();
    /**
     * Backing list shared with listAdapter: it is cleared on fresh loads and appended to on
     * get-more, and its last element sets where the next page starts.
     */
    private ArrayList<Customer> customers = new ArrayList<>();
    private boolean isHasSub;
    private CustomerSelectListAdapter listAdapter;
    /**
     * Fixed when the activity is built: true sends every load to the sales customer query, false
     * sends it to the service query and also makes initView build the tab view.
     */
    private boolean isCRM = CRMConstant.isCRMModule();
    private static final int PAGE_COUNT = 50;
    /**
     * Created lazily with PAGE_COUNT in initCustomerList and reset to PAGE_COUNT before each fresh
     * load.
     */
    private QueryCond qc;
    private boolean isGetMore;
    /**
     * seqPosition comes from the tab view's sort choice: 0 pages by update_time, any other value
     * pages by insert_time.
     */
    private int seqPosition = 0, pipeId, productId;
    List<CustomerBelongOptions> options = new ArrayList<>();
    private int popTitlePosition = 0;
    /**
     * Relate id of the chosen belong option; it starts as the id of the first entry in options.
     */
    private int popTitleActionId;
    private SiftCondition condition;
    private String className;
    /**销售客户初始化*/
    private CRMSalesCustomerContact.Presenter customerPresenter;
    private boolean isFirstLoad = true;// 是否是刚开始加载

    /**
     * className must be a fully qualified activity class, because a list tap resolves it with
     * Class.forName.
     */
    public static void doStartActivity(Context context, String className, int pipeId, int productId) {
        Intent intent = new Intent(context, CRMCustomerSelectActivity.class);
        intent.putExtras(getBundle(className, pipeId, productId));
        context.startActivity(intent);
    }

    private static Bundle getBundle(String className, int pipeId, int productId) {
        Bundle bundle = new Bundle();
        bundle.putString("className", className);
        bundle.putInt("pipeId", pipeId);
        bundle.putInt("productId", productId);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crmcustomer_select);
        mPlugin = new NativePlugin(this);
        initIntent();
        // The title bar and list are built only inside this callback, so options is filled before
        // the title popup can be opened.
        CrmUtils.hasSubordinate(CrmUtils.getLoginUserId(), new DMListener<Boolean>() {
            @Override
            public void onFinish(Boolean data) {
                isHasSub = data;
                options = getCusBelongOpts(isHasSub);
                // With subordinates the first option is CUSTOMER_ALL; without them it is
                // CUSTOMER_ME_BELONG.
                popTitleActionId = options.get(0).getRelateId();
                initTitleBar(isHasSub);
                initView(isHasSub);
            }
        });
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    private void initIntent() {
        // Reads the extras written by getBundle, so the activity expects to be started through
        // doStartActivity.
        Bundle bundle = getIntent().getExtras();
        className = bundle.getString("className");
        pipeId = bundle.getInt("pipeId");
        productId = bundle.getInt("productId");
        presenter = new CustomerManagerPresenterImpl(this, pipeId);
    }

    private void initTitleBar(boolean isHashSub) {
        setBackText("返回");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setActivityTitle(isHashSub ? "全部客户" : "我的客户");
        showMiddleView();
        setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CRMCustomerRightPopManager.popSelectionInCusManager(v,
                        options,
                        popItemClickListener, popTitlePosition);// 筛选排序选择框点击弹出
            }
        });
    }

    /**
     * With subordinates this returns four options (all, mine, cooperating, subordinates); without,
     * only the two options that cover the user's own customers.
     */
    private List<CustomerBelongOptions> getCusBelongOpts(boolean isHasSub) {
        List<CustomerBelongOptions> options = new ArrayList<>();
        if (isHasSub) {
            options.add(CustomerBelongOptions.CUSTOMER_ALL);
            options.add(CustomerBelongOptions.CUSTOMER_ME_BELONG);
            options.add(CustomerBelongOptions.CUSTOMER_ME_COOPERATE);
            options.add(CustomerBelongOptions.CUSTOMER_MY_SUBORDINATE);
        } else {
            options.add(CustomerBelongOptions.CUSTOMER_ME_BELONG);
            options.add(CustomerBelongOptions.CUSTOMER_ME_COOPERATE);
        }
        return options;
    }

    private void initView(boolean isHashSub) {
        llyEmptyCustomer = (LinearLayout) findViewById(R.id.empty_customer);
        lvCustomer = (GetMoreListView) findViewById(R.id.lv_customer_lst);
        flCustomer = (FrameLayout) findViewById(R.id.fl_customer);
        listAdapter = new CustomerSelectListAdapter(this, customers);
        lvCustomer.setAdapter(listAdapter);
        // Taps open the target activity, and scrolling to the end triggers getMoreListener.
        lvCustomer.setOnItemClickListener(itemClickListener);
        lvCustomer.setGetMoreListener(getMoreListener);
        if (!isCRM) {
            initTabView(isHashSub);
        }
        initCustomerList();
        // customerPresenter is assigned only in setPresenter, so the start call below depends on
        // this constructor having passed itself back through setPresenter.
        new CRMSalesCustomerPresenter(this);
        customerPresenter.start(productId,pipeId,this);
    }

    private void initCustomerList() {
        if (qc == null) {
            qc = new QueryCond(PAGE_COUNT);
        }
        log.w(" qc ==> " + qc);
        showDialog();
        if (isCRM) {
            log.w(" 本地数据库获取数据销售客户  ==> ");
            // Sales and service customers use separate query methods with the same arguments; the
            // matching callback later feeds handleResult.
            presenter.loadCustomerBySift(qc, condition, popTitleActionId, seqPosition);
        } else {
            log.w(" 本地数据库获取数据客服客户  ==> ");
            presenter.loadServiceCustomerBySift(qc, condition, popTitleActionId, seqPosition);
        }
    }

    private void initTabView(boolean isHashSub) {
        // init menu items
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        // Rebuilt each time it is called, so stages that arrive later in initStages are picked up.
        ExpandTabViewHelper helper = new ExpandTabViewHelper(this, originalList, isHashSub, expandTabView);
        helper.setResultListener(this);
    }

    // 筛选弹出框点击
    private PopuJar.OnPopuItemClickListener popItemClickListener = new PopuJar.OnPopuItemClickListener() {

        @Override
        public void onItemClick(PopuJar source, int pos, int actionId, String title, TextView tv) {
            WSManager.setWindowAlpha(1f);// 恢复背景透明度
            popTitlePosition = pos;
            popTitleActionId = actionId;
            // Clearing isGetMore and resetting qc makes this selection replace the list from the
            // first page instead of appending to it.
            isGetMore = false;
            if (qc != null) {
                qc.reset(PAGE_COUNT);
            }
            showDialog();
            if (isCRM) {
                presenter.loadCustomerBySift(qc, condition,
                        popTitleActionId, seqPosition);
            } else {
                presenter.loadServiceCustomerBySift(qc, condition,
                        popTitleActionId, seqPosition);
            }

            setActivityTitle(title);
            showMiddleView();
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item comes from the parent's adapter, so the position is resolved the same way
            // the list view counts it.
            Customer customer = (Customer) parent.getAdapter().getItem(position);
            Intent intent = null;
            try {
                intent = new Intent(CRMCustomerSelectActivity.this, Class.forName(className));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // customerType tells the target activity whether the picked customer is a sales or a
            // service customer, matching the isCRM query used.
            if (isCRM) {
                intent.putExtra("customerType", CRMConstant.SALE_CUSTOMER);
            } else {
                intent.putExtra("customerType", CRMConstant.SERVICE_CUSTOMER);
            }
            intent.putExtra("customer", customer);
            startActivity(intent);
        }
    };

    private GetMoreListView.GetMoreListener getMoreListener = new GetMoreListView.GetMoreListener() {
        @Override
        public void onGetMore() {
            isGetMore = true;
            log.w(" 开始加载更多....");
            // The next page starts at the last shown customer's timestamp, for example update_time
            // 1000 gives qc.setStart(1000) when sorting at position 0.
            if (seqPosition == 0) {
                long updateTime = customers.get(listAdapter.getCount() - 1).getUpdate_time();
                log.w("updateTime ==> " + updateTime);
                qc.setStart(updateTime);
            } else {
                long insert_time = customers.get(listAdapter.getCount() - 1).getInsert_time();
                log.w(" insert_time  ==> " + insert_time);
                qc.setStart(insert_time);
            }
            log.w(" qc load more ==> " + qc.getStart());
            if (isCRM) {
                presenter.loadCustomerBySift(qc, condition, popTitleActionId, seqPosition);
            } else {
                presenter.loadServiceCustomerBySift(qc, condition, popTitleActionId, seqPosition);
            }
        }
    };

    private void handleResult(List<Customer> result) {
        lvCustomer.setFootViewUnVisible();
        // The first result always completes the get-more state, even if it is empty; after that,
        // only a non-empty page does.
        if (!result.isEmpty() || isFirstLoad) {
            lvCustomer.loadMoreComplete(true);
        }
        // A fresh load drops the old rows before the new ones are added.
        if (!isGetMore) {
            log.w(" 不是加载更多 .....");
            customers.clear();
            listAdapter.notifyDataSetChanged();
        }
        // The toast shows only when a get-more request returns nothing and the list shows rows
        // past index 7, so short lists stay quiet.
        if (isGetMore && result.isEmpty() && lvCustomer.getLastVisiblePosition() > 7) {
            ToastView.toast(this, "没有更多了~");
        }
        if (!result.isEmpty()) {
            customers.addAll(result);
            listAdapter.notifyDataSetChanged();
        }
        // The first result never toggles the empty view; later results show it when customers ends
        // up empty.
        if (!isFirstLoad) {
            if (customers.isEmpty()) {
                llyEmptyCustomer.setVisibility(View.VISIBLE);
                lvCustomer.setVisibility(View.GONE);
            } else {
                llyEmptyCustomer.setVisibility(View.GONE);
                lvCustomer.setVisibility(View.VISIBLE);
            }
        }
        isFirstLoad = false;
    }

    private void reset() {
        if (qc != null) {
            qc.reset(PAGE_COUNT);
        }
        initCustomerList();
    }

    @Override
    public void showDialog() {
        if (mPlugin != null) {
            mPlugin.showDialog(this, "");
        }
    }

    @Override
    public void hideDialog() {
        // isShowing is checked first, so calling hideDialog twice closes the dialog only once.
        if (mPlugin != null && mPlugin.isShowing()) {
            mPlugin.dimissDialog();
        }
    }

    @Override
    public void initData(List<DBCRMCustomer> data) {
    }

    @Override
    public void initStages(List<Stage> stages) {
        log.w(" 管道下的阶段 ==>  " + stages);
        // A null stage list leaves the tab view untouched; otherwise stages are appended and the
        // tabs are rebuilt, whatever isCRM is.
        if (stages != null) {
            originalList.addAll(stages);
            initTabView(isHasSub);
        }
    }


    @Override
    public void onSuccess() {
        // Runs on the UI thread because it touches the list and dialog state after the incremental
        // pull finishes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                log.w("客户增量拉取完成 ========> ");
                if (qc != null) {
                    qc.reset(PAGE_COUNT);
                }
                //初始化联系人
                customerPresenter.initContact(pipeId);
                //初始化方式
                customerPresenter.initRecordWay();
                isGetMore = false;
                initCustomerList();
            }
        });
    }

    @Override
    public void onFailure(String error) {
        ToastView.toast(this, error);
        // Even on failure the list is loaded again with the current query.
        initCustomerList();
    }

    @Override
    public void onSiftOrSortSelected(SiftCondition condition, int position) {
        log.w(" SiftCondition ==> " + condition + " position ==>  " + position + " popTitleActionId ==>  "
                + popTitleActionId);
        isGetMore = false;
        showDialog();
        // The new sort position and condition are stored before reset so that initCustomerList
        // queries with them.
        seqPosition = position;
        this.condition = condition;// 存储起来，后面获取数据使用
        reset();
    }

    @Override
    public void loadCustomerBySift(List<Customer> result) {
        // While isFirstLoad is true the dialog stays open, since the incremental pull triggers a
        // second load that closes it.
        if (!isFirstLoad) {
            hideDialog();
        }
        log.w(" result 1 ==> " + result);
        handleResult(result);
    }

    @Override
    public void loadServiceCustomerBySift(List<Customer> result) {
        if (!isFirstLoad) {
            hideDialog();
        }
        log.w(" result 2 ==> " + result);
        handleResult(result);
    }

    @Override
    public void showProgress() {
        // NOT SUPPORT
    }

    @Override
    public void hideProgress() {
        // NOT SUPPORT
    }

    @Override
    public void setPresenter(CRMSalesCustomerContact.Presenter presenter) {
        // The only place customerPresenter is assigned; onSuccess and initView both call it.
        customerPresenter = presenter;
    }

}
