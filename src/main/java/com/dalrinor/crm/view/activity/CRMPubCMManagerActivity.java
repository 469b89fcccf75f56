/*
 * Lists the public pool customers of one pipeline page by page, with sorting, filtering, search
 * and an add action. onCreate reads the permission and pipeline id, builds the query and creates
 * the presenter before requesting the first page. Results come back through initCustomer. One
 * shared query object carries sort, filter and paging. Every reload path clears isGetMore and
 * resets the offset to 0, so its result replaces the list, while the get-more listener sets the
 * offset to the current count, so its result is appended. The tip banner uses the fetched open sea
 * rule in the CRM module and the permission level otherwise.
 */
package com.dalrinor.crm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.crm.adapter.PubCustomerListAdapter;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.OpenSeaRule;
import com.dalrinor.crm.bean.PubCMCondition;
import com.dalrinor.crm.bean.PubCMPageInfo;
import com.dalrinor.crm.bean.PubCMQuery;
import com.dalrinor.crm.bean.PubCMSort;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.contract.PubCustomerContact;
import com.dalrinor.crm.manager.CRMCustomerDataManager;
import com.dalrinor.crm.model.OpenSeaRuleListener;
import com.dalrinor.crm.presenter.PubCustomerPresenter;
import com.dalrinor.crm.tools.ExpandTabViewHelper;
import com.dalrinor.crm.tools.PubConstant;
import com.dalrinor.crm.view.fragment.CustomerSearchFragment;
import com.dalrinor.im2.events.ServiceEvents;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.view.pullListView.PullListView;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CRMPubCMManagerActivity extends BaseActionBarActivity implements ExpandTabViewHelper.PubCMConditionResultListener,
		PubCustomerContact.View, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

	/**
	 * Page size for every request; in initCustomer a page shorter than this marks the end of the
	 * list.
	 */
	private static final int PAGE_COUNT = 100; //默认100
	private List<Customer> customers = new ArrayList<Customer>();
	private PubCustomerListAdapter adapter;
	private NativePlugin plugin;


	private PullListView mLvCustomer;
	private FrameLayout mFlView;
	private TextView mTvEmptyText;
	private LinearLayout mLlyEmpterCutomer;
	private RelativeLayout mRlTips;
	ExpandTabView mExpandTabView;

	private TextView mTvTipsContent;
	private ImageView mIvTipsClosed;
	private PubCustomerContact.Presenter presenter;
	private long pipelineId;
	private PubCMQuery query;
	/**
	 * Separates an appended page (true) from a full reload (false); initCustomer reads it to
	 * decide whether to clear the list first.
	 */
	private boolean isGetMore = false;
	private int pubCmPermission;
	/**
	 * Starts as an empty rule so setTipsContent can read it before the server answers; it stays
	 * unchanged if the callback delivers null.
	 */
	private OpenSeaRule mOpenSeaRule = new OpenSeaRule();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSwipeBackEnable(false);
		setContentView(R.layout.activity_open_sea_customer_manager);

		// Registration lets pubCmFresh receive "pub_customer_refresh" events; it is undone in
		// onDestroy.
		EventBus.getDefault().register(this);

		// Read before initView, which uses it to choose between the filter bar and the no-access
		// message.
		pubCmPermission = CRMConstant.getPubCmPermisson();
		initIntent();
		initQuery();
		initTitleBar();
		initView();
		plugin = new NativePlugin(this);
		// The presenter field is only assigned through setPresenter, so this construction has to
		// come before the getPubCustomers call below, or presenter would still be null.
		new PubCustomerPresenter(this);

		log.w(" PubCMQuery ==> " + query);
		//请求客户列表
		presenter.getPubCustomers(query);
		// In the CRM module the tip waits for the asynchronous rule; otherwise it is built at once
		// from the permission level.
		if (CRMConstant.isCRMModule()) {
			CRMCustomerDataManager.getInstance().getOpenSeaRule(pipelineId, new OpenSeaRuleListener() {
				@Override
				public void getOpenSeaRule(OpenSeaRule openSeaRule) {
					if (openSeaRule != null) {
						mOpenSeaRule = openSeaRule;
						setTipsContent();
					}
				}
			});
		} else {
			setTipsContent();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		presenter.loadFieldIndentity();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void initIntent() {
		pipelineId = getIntent().getLongExtra("PIPELINE_ID", 0L);
		log.w(" pipelineId ==> " + pipelineId);
	}

	private void initQuery() {

		query = new PubCMQuery();
		query.setPipeline_id(pipelineId);
		query.setRange(3); // 查询全部
		query.setPage_info(new PubCMPageInfo(PAGE_COUNT));

		List<PubCMSort> cmSorts = new ArrayList<>();
		// Index 0 picks the first sort field as the default ordering, wrapped as the query's only
		// sort entry.
		PubConstant.SortField sortField = PubConstant.SortField.valueOf(0);
		PubCMSort cmSort = new PubCMSort(sortField.getV(), sortField.getSort());
		cmSorts.add(cmSort);
		query.setSort(cmSorts);

	}

	private PullListView.OnGetMoreListener getMoreListener = new PullListView.OnGetMoreListener() {
		@Override
		public void onGetMore() {
			isGetMore = true;
			log.w(" 开始加载更多....");
			// The offset is the number already loaded; for example, after one full page of 100 the
			// next request starts at 100.
			query.setPage_info(new PubCMPageInfo(PAGE_COUNT, customers.size()));
			log.w("query ==> " + query);
			presenter.getPubCustomers(query);
		}
	};

	private void initTitleBar() {

		setActivityTitle("公海客户");
		setBackText("返回");
		setBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setRightIcon1(R.drawable.search_email, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				CustomerSearchFragment pubCMSearchFragment = new CustomerSearchFragment();
				pubCMSearchFragment.setStyle(1, R.style.processDialog);
				pubCMSearchFragment.show(getSupportFragmentManager());
				Bundle bundle = new Bundle();
				// The search dialog receives the pipeline id under "PIPE_ID" through its arguments
				// bundle.
				bundle.putLong("PIPE_ID", pipelineId);
				pubCMSearchFragment.setArguments(bundle);
			}
		});

		setRightIcon2(R.drawable.icon_add, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CRMPubCMManagerActivity.this, CRMAddCustomerActivity.class);
				// The add screen gets the pipeline id as an int extra, together with a flag
				// marking the new customer as public.
				intent.putExtra("PIPE_ID", (int) pipelineId);
				intent.putExtra("Public_Customer", true);
				startActivity(intent);
			}
		});

	}

	private void initView() {

		mExpandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
		mFlView = (FrameLayout) findViewById(R.id.open_sea_fl_view);
		mLlyEmpterCutomer = (LinearLayout) findViewById(R.id.open_sea_lly_empty);
		mTvEmptyText = (TextView) findViewById(R.id.open_sea_tv_empty_content);
		mLvCustomer = (PullListView) findViewById(R.id.lv_customer_lst);
		mLvCustomer.setAdapter(adapter = new PubCustomerListAdapter(this, customers));

		mRlTips = (RelativeLayout) findViewById(R.id.open_sea_rl_tips);
		mTvTipsContent = (TextView) findViewById(R.id.tips_tv_content);
		mIvTipsClosed = (ImageView) findViewById(R.id.tips_iv_closed);
		mIvTipsClosed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mRlTips.setVisibility(View.GONE);
			}
		});


		// Outside CRM with permission 0, the filter bar and list area are hidden. No condition
		// listener is registered, so onPubSortSelected and onPubSiftSelected are never triggered
		// there.
		if (!CRMConstant.isCRMModule() && pubCmPermission == 0) {//CRM(pubCmPermission无意义)
			//只有客服模块, 无权限
			mExpandTabView.setVisibility(View.GONE);
			mFlView.setVisibility(View.GONE);
			mLlyEmpterCutomer.setVisibility(View.VISIBLE);
			mTvEmptyText.setText("只有客服主管可以查看/领取分\n配客服公海中的客户，如需调整\n请联系管理员");
		} else { //CRM 和 服务
			ExpandTabViewHelper helper = new ExpandTabViewHelper(this, mExpandTabView);
			helper.setPubCMConditionListener(this);
		}

		mLvCustomer.setOnItemClickListener(this);
		mLvCustomer.setOnScrollListener(this);
		mLvCustomer.setOnGetMoreListener(getMoreListener);

	}

	/**
	 * In CRM, the two rule sentences are joined when both flags equal 1, for example a 30-day
	 * no-order rule with the activity rule off gives only the first sentence. If neither flag is
	 * set, the banner stays hidden. In service mode, permissions 0 and 1 share one text, 2 has its
	 * own, and any other value leaves the banner untouched.
	 */
	private void setTipsContent() {

		if(CRMConstant.isCRMModule()){

			String content ="";
			if(mOpenSeaRule.getIs_no_order_auto_back() == 1){
				content = mOpenSeaRule.getNo_order_day() + "天未成单，客户自动退回公海。";
			}
			if(mOpenSeaRule.getIs_no_activity_auto_back() == 1){
				content = content +  mOpenSeaRule.getNo_activity_day() + "天未跟进，客户自动退回公海。";
			}

			if(!TextUtils.isEmpty(content)){
				mRlTips.setVisibility(View.VISIBLE);
				mTvTipsContent.setText(Html.fromHtml("<font color=\"#55a7fe\">温馨提醒：</font><font color=\"#939395\">"+content+"</font>"));
			}

		}else{//服务
			switch (pubCmPermission) {
				case 1://查看权限 两者相同
				case 0:
					mRlTips.setVisibility(View.VISIBLE);
					mTvTipsContent.setText(Html.fromHtml("<font color=\"#55a7fe\">温馨提醒：</font><font color=\"#939395\">只有客服主管可以查看/领取分配客服公海中的客户，如需调整请联系管理员</font>"));
					break;
				case 2:
					mRlTips.setVisibility(View.VISIBLE);
					mTvTipsContent.setText(Html.fromHtml("<font color=\"#55a7fe\">温馨提醒：</font><font color=\"#939395\">自由领取(客服人员可自由领取客服公海客户)，如需调整设置，请联系管理员。</font>"));
					break;
			}

		}
	}

	@Override
	public void onPubSortSelected(List<PubCMSort> cmSorts) {

		// A new sort order invalidates the loaded pages, so this is treated as a reload rather
		// than an append.
		isGetMore = false;
		query.setSort(cmSorts);
		query.setPage_info(new PubCMPageInfo(PAGE_COUNT, 0));//从第一页重新加载
		presenter.getPubCustomers(query);

	}

	@Override
	public void onPubSiftSelected(List<PubCMCondition> pubCMConditions) {
		// Same reset as for sorting, so the filtered result replaces the current list.
		isGetMore = false;
		query.setCondition(pubCMConditions);
		query.setPage_info(new PubCMPageInfo(PAGE_COUNT, 0));//从第一页重新加载
		presenter.getPubCustomers(query);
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
	public void showToast(String toastText) {
		ToastView.toast(this, toastText);
	}

	@Override
	public void initCustomer(List<Customer> _customers) {

		// The page size decides the footer state: 100 results means more may exist, while 37 means
		// this was the last page.
		if (_customers.size() < PAGE_COUNT) {//默认为100
			mLvCustomer.setNoMore();
		} else {
			mLvCustomer.setHasMore();
		}


		// A reload drops old rows before adding; an append keeps them.
		if (!isGetMore) customers.clear();
		// An empty appended page only produces a toast and forces the no-more state; the list
		// itself is kept.
		if (isGetMore && _customers.isEmpty()) {
			ToastView.toast(this, "没有更多了~");
			mLvCustomer.setNoMore();
		}
		// Called for every result, so the footer leaves its loading state for reloads as well as
		// appends.
		mLvCustomer.getMoreComplete();
		customers.addAll(_customers);

		// An empty list shows "no customers". A non-empty list is only revealed when viewing is
		// allowed, so a service user with permission 0 keeps the no-access message that initView
		// set.
		if (customers.isEmpty()) {//空数据
			mFlView.setVisibility(View.GONE);
			mLlyEmpterCutomer.setVisibility(View.VISIBLE);
			mTvEmptyText.setText("暂无客户");
		} else if (CRMConstant.isCRMModule() || pubCmPermission != 0) {
			mFlView.setVisibility(View.VISIBLE);
			mLlyEmpterCutomer.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();

	}

	@Override
	public void setPresenter(PubCustomerContact.Presenter _presenter) {
		this.presenter = _presenter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The customer is read from the list's adapter at the clicked position, and its id is
		// passed to the details screen with the public flag set.
		Customer customer = (Customer) parent.getAdapter().getItem(position);
		long cid = customer.getId();
		log.w(" click position cid ==> " + cid);

		Intent intent = new Intent(CRMPubCMManagerActivity.this, CRMCustomerInformationActivity.class);
		intent.putExtra("Public_Customer", true);
		intent.putExtra("id", cid);
		startActivity(intent);

	}

	/**
	 * Reuses the current sort and filter, and reloads from the first page so the result replaces
	 * the current list.
	 */
	@Subscriber(tag = "pub_customer_refresh")
	public void pubCmFresh(ServiceEvents events) {
		isGetMore = false;
		query.setPage_info(new PubCMPageInfo(PAGE_COUNT, 0));//从第一页重新加载
		presenter.getPubCustomers(query);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// This activity is the list's registered scroll listener, so both callbacks are passed to
		// PullListView's own handlers.
		mLvCustomer.doOnScrollStateChanged(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		mLvCustomer.doOnScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

}
