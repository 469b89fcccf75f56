/*
 * Shows a pipe's customers as a paged list that follows either the sales-customer path or the
 * service-customer path depending on isCRM, with a title popup choosing whose customers to show
 * and a drop-down tab view for sifting and sorting. onCreate reads the pipe and product ids, then
 * asynchronously asks whether the logged-in user has subordinates; only after that answer are the
 * title bar, list and first load set up. Every load goes through the presenter with the shared
 * QueryCond, SiftCondition, owner action id and sort position, and comes back through
 * loadCustomerBySift or loadServiceCustomerBySift into handleResult. Load-more pages by using the
 * last row's time as the next start, while every other reload resets the query and replaces the
 * rows. A second presenter pulls stages and customer data, and its onSuccess or onFailure triggers
 * a fresh reload of the list.
 */
package com.dalrinor.crm.view.activity;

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
import com.dalrinor.crm.adapter.CustomerListAdapter;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.SiftCondition;
import com.dalrinor.crm.bean.Stage;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.constant.CustomerBelongOptions;
import com.dalrinor.crm.contract.CRMSalesCustomerContact;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.db.model.DBCRMServiceCustomerModel;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.crm.presenter.CRMSalesCustomerPresenter;
import com.dalrinor.crm.presenter.CustomerManagerPresenterImpl;
import com.dalrinor.crm.tools.CRMCustomerRightPopManager;
import com.dalrinor.crm.tools.ExpandTabViewHelper;
import com.dalrinor.crm.tools.GetMoreListView;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.crm.view.fragment.CustomerSearchFragment;
import com.dalrinor.crm.view.viewimpl.CustomerManagerViewInterface;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;
import com.telnozo.view.pupuWindow.PopuJar;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 客户管理 -->  销售管道
 * 客户信息列表
 *
 */
public class CRMCustomerManagerActivity extends BaseActionBarActivity implements CustomerManagerViewInterface,CRMSalesCustomerContact.View,OnLoadDataStatusListener, ExpandTabViewHelper.SiftOrSortResultListener{
    /**
     * Page size given to QueryCond; every reload other than load-more restarts the query at this
     * size.
     */
    private static final int PAGE_COUNT = 50;
    /**
     * Stages of the pipe, filled by initStages; this same instance goes to the adapter, the tab
     * helper and the add and detail intents, so it is appended to rather than replaced.
     */
    private ArrayList<Stage> originalList = new ArrayList<>();//原始数据数据
    /**
     * Backing list of listAdapter; it is cleared and refilled in place, followed by
     * notifyDataSetChanged, because the adapter holds this instance.
     */
    private ArrayList<Customer> customers = new ArrayList<>();//客户数据

    private CustomerListAdapter listAdapter = null;

    private LinearLayout llyEmptyCustomer;
    private GetMoreListView lvCustomer;
    private FrameLayout flCustomer;


    private NativePlugin plugin;
    private int productId;//销售产品id


    private int pipeId;//管道ID

    private ExpandTabView expandTabView;


    private String[] popTitleHasSub = {"全部客户", "我负责的", "我参与的", "下属客户"};

    /**
     * Set by the subordinate check in onCreate; decides whether four or two owner options are
     * offered.
     */
    private boolean isHasSub;//是否有下属  true 有 false 无
    /**
     * True only while a load-more request is pending; every other load path sets it false so
     * handleResult replaces rows instead of appending them.
     */
    private boolean isGetMore;
    private SiftCondition condition;//筛选条件
    private CustomerManagerPresenterImpl presenter;
    private CRMSalesCustomerContact.Presenter customerPresenter;
    /**
     * Relate id of the chosen owner option, starting as the first entry of options; passed to
     * every load.
     */
    private int popTitleActionId;
    /**
     * Index of the chosen popup item, handed back to the popup each time it opens.
     */
    private int popTitlePosition = 0;
    List<CustomerBelongOptions> options = new ArrayList<>();
    /**
     * Created lazily with PAGE_COUNT in initCustomerList and shared by all loads; load-more moves
     * its start, other reloads reset it.
     */
    private QueryCond qc;
    /**
     * Chooses between the sales path and the service path for loading, item details and the tab
     * view.
     */
    private boolean isCRM = CRMConstant.isCRMModule();
    /**
     * Sort choice from the tab view; 0 pages by update_time, any other value by insert_time.
     */
    private int seqPosition = 0;
    /**
     * True until the first result arrives; while true, handleResult neither hides the dialog nor
     * toggles the empty view.
     */
    private boolean isFirstLoad = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crm_customer_manager);
        plugin = new NativePlugin(this);
        initIntent();
        EventBus.getDefault().register(this);
        // Title bar and list setup wait for this callback, so until it fires there is no adapter,
        // no options and no load; options.get(0) cannot fail because both option lists are
        // non-empty.
        CrmUtils.hasSubordinate(CrmUtils.getLoginUserId(), new DMListener<Boolean>() {
            @Override
            public void onFinish(Boolean data) {
                isHasSub = data;
                CRMCustomerManagerActivity.this.options = getCusBelongOpts(isHasSub);
                popTitleActionId = options.get(0).getRelateId();
                initTitleBar(isHasSub);
                initView(isHasSub);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Nulling plugin turns showDialog, hideDialog and the progress methods into no-ops for
        // callbacks that arrive after destruction.
        if (plugin != null) {
            if (plugin.isShowing()) {
                plugin.dimissDialog();
            }
            plugin = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (expandTabView != null)
            expandTabView.destroyView();
    }

    @Override
    public void onBackPressed() {
        // Lets the tab view consume Back first; the activity finishes only when there is no tab
        // view or onPressBack returns false.
        if (expandTabView == null || !expandTabView.onPressBack()) {
            finish();
        }
    }

    private void initIntent() {
        // Expects the launching intent to carry a "DATA" bundle; a missing pipeId or productId key
        // reads as 0.
        Bundle bundle = getIntent().getBundleExtra("DATA");
        pipeId = bundle.getInt("pipeId");
        productId = bundle.getInt("productId");
        presenter = new CustomerManagerPresenterImpl(this, pipeId);
    }

    private void initTitleBar(boolean isHasSub) {
        setBackText("返回");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Matches options.get(0) in both cases, so the initial title agrees with the initial
        // popTitleActionId.
        setActivityTitle(isHasSub ? CustomerBelongOptions.CUSTOMER_ALL.getTitle() : CustomerBelongOptions.CUSTOMER_ME_BELONG.getTitle());
        showMiddleView();//显示三角

        setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CRMCustomerRightPopManager.popSelectionInCusManager(v, options, popItemClickListener, popTitlePosition);
            }
        });
        setRightIcon1(R.drawable.search_email, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerSearchFragment pubCMSearchFragment = new CustomerSearchFragment();
                pubCMSearchFragment.setStyle(1, R.style.processDialog);
                pubCMSearchFragment.show(getSupportFragmentManager());
                Bundle bundle = new Bundle();
                // The pipe id is sent as a long under PIPE_ID here, while the add screen receives
                // it as an int.
                bundle.putLong("PIPE_ID", pipeId);
                pubCMSearchFragment.setArguments(bundle);
            }
        });
        setRightIcon2(R.drawable.icon_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CRMCustomerManagerActivity.this, CRMAddCustomerActivity.class);
                intent.putExtra("PIPE_ID", pipeId);
                // Passes the stages loaded so far; this list is still empty if initStages has not
                // run yet.
                intent.putExtra("STAGES", originalList);
                CRMCustomerManagerActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Four options are returned with subordinates and two without; order matters because index 0
     * sets the initial action id and title.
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

    private void initView(boolean isHasSub) {
        llyEmptyCustomer = (LinearLayout) findViewById(R.id.empty_customer);
        lvCustomer = (GetMoreListView) findViewById(R.id.lv_customer_lst);
        flCustomer = (FrameLayout) findViewById(R.id.fl_customer);
        listAdapter = new CustomerListAdapter(this, customers, originalList, pipeId,isCRM);
        lvCustomer.setAdapter(listAdapter);
        lvCustomer.setOnItemClickListener(itemClickListener);
        lvCustomer.setGetMoreListener(getMoreListener);
        // On the service path the tab view is built here; initStages builds it again once stages
        // arrive, on either path.
        if (!isCRM) {
            initTabView(isHasSub);
        }
        initCustomerList();
        // customerPresenter is assigned only in setPresenter, so the start call relies on that
        // having happened by this point; passing this makes onSuccess and onFailure the completion
        // callbacks of the pull.
        new CRMSalesCustomerPresenter(this);
        customerPresenter.start(productId, pipeId, this);
    }

    @Override
    public void initData(List<DBCRMCustomer> data) {
        // Replaces all rows with the given records, showing the empty view when there are none.
        if (data.isEmpty()) {
            llyEmptyCustomer.setVisibility(View.VISIBLE);
            lvCustomer.setVisibility(View.GONE);
        } else {
            llyEmptyCustomer.setVisibility(View.GONE);
            lvCustomer.setVisibility(View.VISIBLE);
        }
        customers.clear();
        customers.addAll(toCustomer(data));
        listAdapter.notifyDataSetChanged();
    }

    private List<Customer> toCustomer(List<DBCRMCustomer> data) {
        List<Customer> customers = new ArrayList<>();
        if (!data.isEmpty()) {
            for (DBCRMCustomer customer : data) {
                customers.add(customer.toCustomer());
            }
        }
        return customers;
    }

    private void initCustomerList() {
        // Created only once; later calls reuse whatever start and count the callers left in qc.
        if (this.qc == null) {
            this.qc = new QueryCond(PAGE_COUNT);
        }
        log.w(" qc ==> "+qc);
        showDialog();
        if (isCRM) {
            log.w(" 本地数据库获取数据销售客户  ==> ");
            presenter.loadCustomerBySift(this.qc, this.condition, popTitleActionId, seqPosition);
        } else {
            log.w(" 本地数据库获取数据客服客户  ==> ");
            presenter.loadServiceCustomerBySift(this.qc, this.condition, popTitleActionId, seqPosition);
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
    private boolean isFirst = true;
    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadFieldIdentity();
        // The first resume follows onCreate, which already starts the pull; only later resumes
        // call initCustomers again.
        if (isFirst) {
            isFirst = false;
        } else {
            //重置已加载数据的
            customerPresenter.initCustomers(productId, pipeId, this);
        }
    }

    private void initTabView(boolean isHasSub) {
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        ExpandTabViewHelper helper = new ExpandTabViewHelper(this, originalList, isHasSub, expandTabView);
        helper.setResultListener(this);
    }

    @Override
    public void showDialog() {
        if (plugin != null) {
            plugin.showDialog(this, "");
        }
    }

    @Override
    public void hideDialog() {
        if (plugin != null && plugin.isShowing()) {
            plugin.dimissDialog();
        }
    }


    @Override
    public void initStages(List<Stage> stages) {
        log.w(" 管道下的阶段 ==>  " + stages);
        if (stages != null) {
            // Appends, then rebuilds the tab helper so it is given the stages.
            originalList.addAll(stages);
            initTabView(isHasSub);
        }
    }

    @Override
    public void setPresenter(CRMSalesCustomerContact.Presenter _presenter) {
        this.customerPresenter = _presenter;
    }

    @Override
    public void onSuccess() {
        // Runs on the UI thread because the reload touches views; the query is reset so the reload
        // starts from the first page.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                log.w("客户增量拉取完成 ========> ");
                if (qc != null) {
                    qc.reset(PAGE_COUNT);
                }
                customerPresenter.initContact(pipeId);
                customerPresenter.initRecordWay();
                isGetMore = false;
                initCustomerList();
            }
        });
    }

    @Override
    public void onFailure(String error) {
        // The list is reloaded with the current query even when the pull fails.
        ToastView.toast(this,error);
        initCustomerList();
    }


    @Override
    public void onSiftOrSortSelected(SiftCondition condition, int position) {
        log.w(" SiftCondition ==> " + condition+" position ==>  "+position+" popTitleActionId ==>  "+popTitleActionId);
        // A new sift or sort restarts paging: it clears load-more, stores the sort position and
        // condition, and reset reloads from the first page.
        this.isGetMore = false;
        showDialog();
        seqPosition = position;
        this.condition = condition;
        reset();
    }


    /**
     * 加载更多监听
     */
    private GetMoreListView.GetMoreListener getMoreListener = new GetMoreListView.GetMoreListener() {
        @Override
        public void onGetMore() {
            isGetMore = true;
            log.w(" 开始加载更多....");
            // Cursor paging: the last loaded row's time becomes the next start, so with 50 rows
            // and seqPosition 0, row 49's update_time starts the next page; this expects at least
            // one row to be loaded.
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

    /**
     * item 点击监听
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (isCRM) {
                Customer customer = (Customer) parent.getAdapter().getItem(position);
                DBCRMCustomer dbcrmCustomer = DBCRMCustomerModel.getInstance().loadByKey(customer.getId());
                Intent intent = new Intent(CRMCustomerManagerActivity.this, CRMCustomerInformationActivity.class);
                intent.putExtra("CUSTOMER_INFO", dbcrmCustomer);
                intent.putExtra("STAGE_LIST", originalList);
                startActivity(intent);
            } else {
                Customer customer = (Customer) parent.getAdapter().getItem(position);
                DBCRMServiceCustomer serviceCustomer = DBCRMServiceCustomerModel.getInstance().loadByKey(customer.getId());
                Intent intent = new Intent(CRMCustomerManagerActivity.this, CRMCustomerInformationActivity.class);
                intent.putExtra("SERVICE_CUSTOMER_INFO", serviceCustomer);
                startActivity(intent);
            }
        }
    };

    /**
     * 客户 - 》全部客户 下拉popuwindow item点击事件
     */
    private PopuJar.OnPopuItemClickListener popItemClickListener = new PopuJar.OnPopuItemClickListener() {
        @Override
        public void onItemClick(PopuJar source, int pos, int actionId, String title, TextView tv) {
            // Restores full window alpha once an item is chosen.
            WSManager.setWindowAlpha(1f);
            popTitleActionId = actionId;
            popTitlePosition = pos;
            isGetMore = false;
            // Resets paging and replaces the rows for the new owner filter; the sift condition and
            // sort position are kept.
            if (qc != null) {
                qc.reset(PAGE_COUNT);
            }
            showDialog();
            if (isCRM) {
                presenter.loadCustomerBySift(qc, condition, popTitleActionId, seqPosition);
            } else {
                presenter.loadServiceCustomerBySift(qc, condition, popTitleActionId, seqPosition);
            }
            setActivityTitle(title);
            showMiddleView();
        }
    };

    @Override
    public void loadCustomerBySift(List<Customer> result) {
        // The first result leaves the dialog shown; later results hide it.
        if (!isFirstLoad) {
            hideDialog();
        }
        log.w(" result 1 ==> " +result);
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

    private void handleResult(List<Customer> result) {
        this.lvCustomer.setFootViewUnVisible();
        // Re-enables load-more after any non-empty page, and always after the first result.
        if (!result.isEmpty() || isFirstLoad) {
            lvCustomer.loadMoreComplete(true);
        }
        // Any result that is not load-more replaces the list, so it is cleared before appending.
        if (!isGetMore) {
            log.w(" 不是加载更多 .....");
            customers.clear();
            listAdapter.notifyDataSetChanged();
        }
        if (isGetMore && result.isEmpty()) {
            // The no-more toast appears only when the list is scrolled past position 7, so a short
            // list that ends on its first page stays silent.
            if (lvCustomer.getLastVisiblePosition() > 7) {
                ToastView.toast(this, "没有更多了~");
            }
        }
        if (!result.isEmpty()) {
            customers.addAll(result);
            listAdapter.notifyDataSetChanged();
        }
        // On later results the empty view follows the row count; a load-more returning 0 rows
        // after 50 keeps the list visible.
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

    /**
     * Restarts the query at PAGE_COUNT before reloading, so the next page starts from the
     * beginning.
     */
    private void reset() {
        if (qc != null) {
            this.qc.reset(PAGE_COUNT);
        }
        this.initCustomerList();
    }
}
