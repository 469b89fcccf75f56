/*
 * Lists the user's red packet records in a RecyclerView, with a header set from the detail
 * response and further pages appended through RecordAdapter. On start it loads records when
 * TokenPrefs holds an Alipay account. Otherwise it first fetches the account, and onAliBind stores
 * it and loads. Row actions from the adapter remember the tapped view and packet, disable the view
 * and start a presenter request, and the result callbacks enable the view again. The paging fields
 * are rewritten from each PageInfo and rolled back when a further page fails.
 */
package com.ralnebex.redpacketui.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.ralnebex.redpacketsdk.bean.PageInfo;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketui.R;
import com.ralnebex.redpacketui.adapter.RecordAdapter;
import com.ralnebex.redpacketui.alipay.AliAuthHelper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import com.ralnebex.redpacketui.ui.activity.RPRecordActivity;
import com.ralnebex.redpacketui.ui.base.BaseFragment2;
import com.ralnebex.redpacketui.utils.PageCalculator;

import java.util.ArrayList;

import a.k.a.view.PaymentView;
import a.k.a.view.RedPacketListView;
import app.redpacket.store.TokenPrefs;
import app.ui.base.BaseView;
import app.ui.redpacket.RecordPresenter;

public class RedPacketRecordFragment
		extends BaseFragment2
		implements RedPacketListView,
		AliAuthHelper.AuthCallback,
		RecordAdapter.RecordClickCallback,
		UserIconClickListener.OnTipClickListener {

	/**
	 * Paging state. lastIndex and pageSize are replaced from every PageInfo the presenter returns,
	 * and onNoRecordInfo resets both to 0 unless a further page failed.
	 */
	int pageNum = 1;
	int lastIndex = 0;
	int pageSize = 12;
	RecordAdapter recordAdapter;
	LinearLayoutManager layoutManager;
	/**
	 * Holds PageCalculator.calculatePages of the header's totalCount; onNoRecordInfo resets it to
	 * 0.
	 */
	int luckyRank = 0;

	private String userName;
	private String userAvatar;
	RedPacketInfo redPacketInfo;
	/**
	 * Set by onRecordLoadError and never cleared here. Without a stored account it makes
	 * onDetailLoaded mark the header -1 instead of 1.
	 */
	private boolean hasNetError;
	/**
	 * The row view whose action is pending. Only showUnbindTip and onOpenMoneyClick set it, and
	 * the result callbacks enable it again.
	 */
	private View actionView;

	/**
	 * True while a footer item sits at the adapter's end. onRecordsLoaded and onNoRecordInfo
	 * remove that last item and clear the flag.
	 */
	boolean hasFooter;

	/**
	 * Does nothing without an activity. commitAllowingStateLoss lets the tip be added even after
	 * the activity's state is saved.
	 */
	private void showTipDialog(int type, String content, UserIconClickListener.OnTipClickListener clickListener) {
		UserIconClickListener tipDialog = UserIconClickListener.newInstance(type, content);
		tipDialog.setOnTipClickListener(clickListener);
		if (getActivity() != null) {
			FragmentManager fm = fragmentManagerOf(getActivity());
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.add(tipDialog, "rp_tip_dialog_tag");
			transaction.commitAllowingStateLoss();
		}
	}

	public RedPacketRecordFragment() {

	}

	/**
	 * The name and avatar travel in the arguments so onCreate can read them back when the fragment
	 * is recreated.
	 */
	public static RedPacketRecordFragment newInstance(String userName, String userAvatar) {
		RedPacketRecordFragment fragment = new RedPacketRecordFragment();
		Bundle args = new Bundle();
		args.putString("user_name", userName);
		args.putString("user_avatar", userAvatar);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			userName = getArguments().getString("user_name");
			userAvatar = getArguments().getString("user_avatar");
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.rp_record_fragment;
	}

	@Override
	protected View getTargetLayout() {
		return getView().findViewById(R.id.target_layout);
	}

	public PaymentView<RedPacketListView> createRecordPresenter() {
		return new RecordPresenter(1);
	}

	@Override
	public BaseView createPresenter() {
		return createRecordPresenter();
	}

	private void initRecyclerView() {
		RecyclerView recyclerView = getView().findViewById(R.id.record_list);
		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(context);
		recordAdapter = new RecordAdapter(context, userName, userAvatar, this);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addOnScrollListener(new LoadMoreScrollListener3(this));
		recyclerView.setAdapter(recordAdapter);
	}

	@Override
	protected void initViews(View view, Bundle savedInstanceState) {
		initRecyclerView();
		showLoading();
		// An empty stored account sends the flow through fetchAlipayUsername. Its onAliBind stores
		// the account and then makes the same loadRecords call.
		if (TextUtils.isEmpty(TokenPrefs.getInstance().getAliAccount())) {
			((PaymentView) presenter).fetchAlipayUsername();
		} else {
			((PaymentView) presenter).loadRecords(20, lastIndex, pageSize);
		}
	}

	@Override
	public void showError(int code, String msg) {
		hideLoading();
		actionView.setEnabled(true);
		// A null listener means confirming this tip calls nothing in this fragment.
		showTipDialog(code, msg, null);
	}

	@Override
	public void showAliAuth(String url) {
		hideLoading();
		actionView.setEnabled(true);
		AliAuthHelper aliAuthHelper = new AliAuthHelper(context);
		aliAuthHelper.setAuthCallback(this);
		aliAuthHelper.startAuth(url);
	}

	@Override
	public void showBindError(int code, String msg) {
		hideLoading();
		actionView.setEnabled(true);
		showTipDialog(code, msg, null);
	}

	@Override
	public void showAuthError(int code, String msg) {
		hideLoading();
		actionView.setEnabled(true);
		showTipDialog(code, msg, null);
	}

	@Override
	public void showUnbindTip(View v, RedPacketInfo info) {
		// Stores the row and packet for onTipConfirm and onUnbindSuccess; the type 8 tip uses this
		// fragment as its listener.
		actionView = v;
		redPacketInfo = info;
		showTipDialog(8, getString(R.string.tip_msg_unbind_ali), this);
	}

	@Override
	public void onAliBind(String aliAccount) {
		TokenPrefs.getInstance().setAliAccount(aliAccount);
		((PaymentView) presenter).loadRecords(20, lastIndex, pageSize);
	}

	@Override
	public void onAliAuthSuccess() {
		hideLoading();
		actionView.setEnabled(true);
		showTipDialog(6, getString(R.string.str_ali_auth_success), null);
		// A separate RecordPresenter, with its view wrapped in SendCallbackAdapter, fetches the
		// account name after auth, leaving the main presenter's view untouched.
		RecordPresenter presenter = new RecordPresenter(1);
		presenter.setView(new SendCallbackAdapter(this));
		presenter.fetchAlipayUsername();
	}

	@Override
	public void onUnbindSuccess() {
		hideLoading();
		actionView.setEnabled(true);
		TokenPrefs.getInstance().setAliAccount("");
		// Marks the header packet with state 1, the same state onDetailLoaded gives when no
		// account is stored, and redraws adapter position 0.
		redPacketInfo.aliBindState = 1;
		recordAdapter.notifyItemChanged(0);
	}

	@Override
	public void onRecordsLoaded(ArrayList<RedPacketInfo> list, PageInfo info) {
		// Paging is taken from the server's PageInfo, so the next request continues at its offset
		// and size.
		pageSize = info.pageSize;
		lastIndex = info.offset;
		if (hasFooter) {
			recordAdapter.removeItem(recordAdapter.getItemCount() - 1);
		}
		recordAdapter.addList(list);
		hasFooter = false;
	}

	@Override
	public void onDetailLoaded(ArrayList<RedPacketInfo> list, RedPacketInfo greetingInfo, PageInfo info) {
		hideLoading();
		if (getActivity() != null) {
			((RPRecordActivity) getActivity()).hideLoading();
		}
		int bindState;
		// The header's bind state is 2 with a stored account, otherwise 1, or -1 once a record
		// load has failed.
		if (TextUtils.isEmpty(TokenPrefs.getInstance().getAliAccount())) {
			if (hasNetError) {
				bindState = -1;
			} else {
				bindState = 1;
			}
		} else {
			bindState = 2;
		}
		greetingInfo.aliBindState = bindState;
		recordAdapter.setHeaderInfo(greetingInfo);
		recordAdapter.addList(list);
		pageSize = info.pageSize;
		lastIndex = info.offset;
		luckyRank = PageCalculator.getInstance().calculatePages(greetingInfo.totalCount);
	}

	@Override
	public void onAliAuthResult(String code, String msg) {
		((PaymentView) presenter).confirmAuth(code, msg);
		showLoading();
		actionView.setEnabled(false);
	}

	@Override
	public void onRecordLoadError(int code, String msg) {
		((PaymentView) presenter).loadRecords(20, lastIndex, pageSize);
		hasNetError = true;
	}

	@Override
	public void onTipConfirm() {
		((PaymentView) presenter).unbindAliAccount();
		showLoading();
		actionView.setEnabled(false);
	}

	@Override
	public void onNoRecordInfo(String code, String msg) {
		// A failed further page takes its footer away and rolls the paging back, as when offline.
		if (hasFooter) {
			recordAdapter.removeItem(recordAdapter.getItemCount() - 1);
			hasFooter = false;
			pageNum = pageNum - 1;
			// The rollback is a fixed 12 whatever pageSize holds. Example: pageNum 3 and lastIndex
			// 24 become 2 and 12.
			lastIndex = lastIndex - 12;
			showToast(msg);
			return;
		}
		hideLoading();
		// With no records the header still shows, with zero totals and "0.00" money, and the
		// paging resets.
		RedPacketInfo info = new RedPacketInfo();
		info.totalMoney = "0.00";
		info.totalCount = 0;
		info.bestCount = 0;
		info.sentCount = 0;
		recordAdapter.setHeaderInfo(info);
		pageSize = 0;
		lastIndex = 0;
		luckyRank = 0;
		showToast(msg);
	}

	@Override
	public void onOpenMoneyClick(View v, RedPacketInfo info) {
		actionView = v;
		redPacketInfo = info;
		((PaymentView) presenter).requestAuth();
		showLoading();
		actionView.setEnabled(false);
	}
}
