/*
 * Shows a dialog for opening one red packet, described by the RedPacketInfo passed in the
 * arguments under "money_info". The packet's chatType, type and status decide its title, greeting
 * and buttons. Tapping open sends the packet to the RedPacketDetailPresenter from createPresenter,
 * shows loading and locks the button. The result callbacks unlock it and hide loading, then redraw
 * the packet as out or expired, show a tip or toast, or open RPDetailActivity and dismiss. When
 * the presenter asks for Alipay authorization, AliAuthHelper runs it and its result goes back
 * through the presenter in the same lock-and-unlock cycle.
 */
package com.ralnebex.redpacketui.ui.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketui.R;
import com.ralnebex.redpacketui.alipay.AliAuthHelper;
import com.ralnebex.redpacketui.ui.activity.RPDetailActivity;
import com.ralnebex.redpacketui.ui.base.BaseDialogFragment2;
import com.ralnebex.redpacketui.utils.CircleTransform;
import com.ralnebex.redpacketui.utils.ClickUtil;

import app.redpacket.RedPacketManager;
import app.redpacket.ResponseCallback;
import a.k.a.view.RedPacketCallbackView;
import a.k.a.view.ResultView;
import app.redpacket.store.TokenPrefs;
import app.ui.base.BaseView;
import app.ui.redpacket.RedPacketDetailPresenter;

public class OpenPacketDialogFragment extends
		BaseDialogFragment2
		implements View.OnClickListener,
		ResultView,
		AliAuthHelper.AuthCallback,
		UserIconClickListener.OnTipClickListener {

	/**
	 * Kept as fields because presenter callbacks change these views after initViews; they are null
	 * until onViewCreated has run.
	 */
	private View avatarLayout;
	private Button openButton;
	private TextView greetingView;
	private TextView openTitleView;
	private TextView checkLuckyView;
	/**
	 * Read by initViews and by every navigation to RPDetailActivity, so the arguments must carry a
	 * "money_info" parcel before the view is built.
	 */
	private RedPacketInfo redPacketInfo;
	/**
	 * When null, a successful open does not report the value, but still navigates and dismisses.
	 */
	private ResponseCallback<String> resultCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			redPacketInfo = getArguments().getParcelable("money_info");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initDialogStyle comes from the base class and runs before the layout is inflated.
		initDialogStyle();
		return inflater.inflate(R.layout.rp_open_packet_dialog, container, false);
	}

	@Override
	protected View getTargetLayout() {
		// Uses getView, so it only works once onCreateView has returned the inflated layout.
		return getView().findViewById(R.id.target_layout);
	}

	@Override
	public void onResume() {
		super.onResume();
		// screenWidth, density and context are not declared here and come from the base class.
		float dialogWidth = getResources().getDimension(R.dimen.dialogWidth);
		float dialogHeight = getResources().getDimension(R.dimen.dialogHeight);
		// Width is 80% of screenWidth, and height keeps the dialogHeight/dialogWidth ratio.
		// Example: screenWidth 1080 gives width 864; dimens 400/300 give height (int)(1.333 × 864)
		// = 1152.
		float ratio = dialogHeight / dialogWidth;
		int pxWidth = (int) (screenWidth * 0.8f);
		int pxHeight = (int) (ratio * pxWidth);
		if (getDialog() != null) {
			// A transparent window background lets the layout's own shape show without the default
			// dialog frame.
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
			getDialog().getWindow().setLayout(pxWidth, pxHeight);
		}
		// top margin of the avatar, depending on screen density
		float bannerPadding = .05f;
		// Densities above 3.0 other than exactly 3.5, such as 3.25 or 4.0, keep the .05 default.
		// Example: pxHeight 1152 at density 2.625 picks .09, giving a top margin of (int) 103.68 =
		// 103.
		if (density <= 1.5f) {
			bannerPadding = .02f;
		} else if (density <= 2f) {
			bannerPadding = .072f;
		} else if (density <= 2.625f) {
			bannerPadding = .09f;
		} else if (density <= 3.0f) {
			bannerPadding = .05f;
		} else if (density == 3.5f) {
			bannerPadding = .087f;
		}
		int marginTop = (int) (pxHeight * bannerPadding);
		// Only the top margin is replaced; the left, right and bottom margins from the layout are
		// kept.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) avatarLayout.getLayoutParams();
		params.setMargins(params.leftMargin, marginTop, params.rightMargin, params.bottomMargin);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	private void initViews(View view) {
		ImageView bgView = view.findViewById(R.id.iv_open_bg);
		openButton = view.findViewById(R.id.btn_open_money);
		View cancelButton = view.findViewById(R.id.layout_closed);
		TextView username = view.findViewById(R.id.tv_username);
		greetingView = view.findViewById(R.id.tv_greeting);
		avatarLayout = view.findViewById(R.id.layout_avatar);
		ImageView userAvatar = view.findViewById(R.id.iv_avatar);
		openTitleView = view.findViewById(R.id.tv_open_title);
		checkLuckyView = view.findViewById(R.id.tv_check_lucky);
		checkLuckyView.setOnClickListener(this);
		/**
		 *  get avatar from SDK
		 */
		if (!TextUtils.isEmpty(redPacketInfo.fromAvatarUrl)) {
			// With an empty URL no request is made and the layout's own avatar stays. While
			// loading, or if the load fails, rp_avatar shows, and CircleTransform crops the image
			// round.
			DrawableTypeRequest requestBuilder = Glide.with(context).load(redPacketInfo.fromAvatarUrl);
			requestBuilder.placeholder(R.drawable.rp_avatar);
			requestBuilder.error(R.drawable.rp_avatar);
			requestBuilder.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)});
			requestBuilder.into(userAvatar);
		}
		/**
		 *  get background from SDK
		 */
		if (!TextUtils.isEmpty(TokenPrefs.getInstance().getOpenUrl())) {
			// The background URL comes from TokenPrefs rather than the packet. When it is empty,
			// the layout's background stays.
			DrawableTypeRequest requestBuilder = Glide.with(context).load(TokenPrefs.getInstance().getOpenUrl());
			requestBuilder.placeholder(R.drawable.rp_open_packet_bg);
			requestBuilder.into(bgView);
		}
		cancelButton.setOnClickListener(this);
		openButton.setOnClickListener(this);
		int moneyState = redPacketInfo.status;
		username.setText(redPacketInfo.fromNickname);
		// Only chatType 2 and 1 change the views. Any other chatType, and any status without a
		// case below, leaves the inflated defaults.
		switch (redPacketInfo.chatType) {
			case 2:
				checkLuckyView.setVisibility(View.VISIBLE);
				// redPacketType must be non-null here. "rand" gets the random-money title, "avg"
				// and "randpri" get send_you_money, and any other type keeps the layout's title.
				if (redPacketInfo.redPacketType.equals("rand")) {
					openTitleView.setText(R.string.title_random_money); // 拼手气
				} else if (redPacketInfo.redPacketType.equals("avg") ||
					redPacketInfo.redPacketType.equals("randpri")) {
					openTitleView.setText(R.string.send_you_money);
				}
				switch (moneyState) {
					// Status 1 hides the title and the open button. The check-lucky link is hidden
					// only for "avg" and "randpri", so other types keep it visible.
					case 1:
						openTitleView.setVisibility(View.INVISIBLE);
						if (redPacketInfo.redPacketType.equals("avg") ||
								redPacketInfo.redPacketType.equals("randpri")) {
							checkLuckyView.setVisibility(View.INVISIBLE);
							greetingView.setText(R.string.money_is_out_avg);
						} else {
							greetingView.setText(R.string.money_is_out);
						}
						openButton.setVisibility(View.GONE);
						break;
					case 0:
						openButton.setVisibility(View.VISIBLE);
						greetingView.setText(redPacketInfo.redPacketGreeting);
						// messageDirect must be non-null here; a "RECEIVE" message hides the
						// check-lucky link while the open button stays.
						if (redPacketInfo.messageDirect.equals("RECEIVE")) { // 领取红包消息
							checkLuckyView.setVisibility(View.INVISIBLE);
						}
						break;
					// Status -1 hides the open button, title and check-lucky link and shows the
					// expired text.
					case -1:
						openButton.setVisibility(View.GONE);
						openTitleView.setVisibility(View.INVISIBLE);
						greetingView.setText(R.string.money_expired_str);
						checkLuckyView.setVisibility(View.INVISIBLE);
						break;
				}
				break;
			case 1:
				// In chatType 1 the check-lucky link is always hidden, and status 1 has no case,
				// so the layout defaults remain.
				checkLuckyView.setVisibility(View.INVISIBLE);
				switch (moneyState) {
					case 0:
						openButton.setVisibility(View.VISIBLE);
						greetingView.setText(redPacketInfo.redPacketGreeting);
						break;
					case -1:
						openButton.setVisibility(View.GONE);
						username.setText(redPacketInfo.fromNickname);
						openTitleView.setVisibility(View.INVISIBLE);
						greetingView.setText(R.string.money_expired_str);
						break;
				}
				break;
			default:
		}
	}

	@Override
	public BaseView createPresenter() {
		return createOpenPacketPresenter();
	}

	/**
	 * Public with a concrete return type; presenter calls below cast the inherited presenter field
	 * to RedPacketCallbackView.
	 */
	public RedPacketCallbackView<ResultView> createOpenPacketPresenter() {
		return new RedPacketDetailPresenter();
	}

	@Override
	public void showError(int code, String msg) {
		hideLoading();
		openButton.setClickable(true);
		// This fragment is the listener; an error tip only informs, so confirming it does not
		// reach onTipConfirm.
		showTipDialog(code, msg, this);
	}

	@Override
	public void showAliAuth(String url) {
		hideLoading();
		openButton.setClickable(true);
		AliAuthHelper aliAuthHelper = new AliAuthHelper(context);
		aliAuthHelper.setAuthCallback(this);
		aliAuthHelper.startAuth(url);
	}

	@Override
	public void onAliAuthSuccess() {
		hideLoading();
		openButton.setClickable(true);
		showTipDialog(6, getString(R.string.str_ali_auth_success), this);
	}

	@Override
	public void showBindError(int code, String msg) {
		hideLoading();
		openButton.setClickable(true);
		showTipDialog(code, msg, this);
	}

	@Override
	public void onAliAuthResult(String code, String msg) {
		((RedPacketCallbackView) presenter).uploadAuthInfo(code, msg);
		showLoading();
		openButton.setClickable(false);
	}

	@Override
	public void onAuthorizedReceive() {
		hideLoading();
		openButton.setClickable(true);
		showTipDialog(2, getString(R.string.str_authorized_receive_rp), this);
	}

	@Override
	public void onOpenResult(String code, String msg) {
		hideLoading();
		openButton.setClickable(true);
		// code must be non-null. Only "3014" navigates to the details of this packet's own
		// redPacketId; any other code only shows msg as a toast.
		if (code.equals("3014")) {
			Intent intent = new Intent(getActivity(), RPDetailActivity.class);
			intent.putExtra("ID", redPacketInfo.redPacketId);
			intent.putExtra("chat_type", redPacketInfo.chatType);
			intent.putExtra("message_direct", redPacketInfo.messageDirect);
			intent.putExtra("group_red_packet_type", redPacketInfo.redPacketType);
			startActivity(intent);
			dismissAllowingStateLoss();
		} else {
			showToast(msg);
		}
	}

	@Override
	public void onTipConfirm() {
		((RedPacketCallbackView) presenter).requestAuthInfo();
		showLoading();
		openButton.setClickable(false);
	}

	@Override
	public void onOpenSuccess(String rpId, String value) {
		hideLoading();
		openButton.setClickable(true);
		if (resultCallback != null) {
			resultCallback.onSuccess(value);
		}
		Intent intent = new Intent(getActivity(), RPDetailActivity.class);
		intent.putExtra("ID", rpId);
		intent.putExtra("chat_type", redPacketInfo.chatType);
		intent.putExtra("message_direct", redPacketInfo.messageDirect);
		intent.putExtra("group_red_packet_type", redPacketInfo.redPacketType);
		startActivity(intent);
		dismiss();
	}

	@Override
	public void onMoneyOut() {
		hideLoading();
		openButton.setClickable(true);
		openButton.setVisibility(View.GONE);
		openTitleView.setVisibility(View.INVISIBLE);
		greetingView.setText(R.string.money_is_out);
		checkLuckyView.setVisibility(View.GONE);
	}

	@Override
	public void onMoneyExpired() {
		hideLoading();
		openButton.setClickable(true);
		openButton.setVisibility(View.GONE);
		openTitleView.setVisibility(View.INVISIBLE);
		greetingView.setText(R.string.money_expired_str);
		// The text and the hidden check-lucky link match the expired state in initViews.
		checkLuckyView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Clicks that ClickUtil.isFastClick reports are dropped before any id is checked.
		if (ClickUtil.isFastClick()) {
			return;
		}
		// The button stays unclickable from here until one of the result callbacks above sets it
		// clickable again.
		if (v.getId() == R.id.btn_open_money) {
			((RedPacketCallbackView) presenter).openRedPacket(redPacketInfo);
			showLoading();
			openButton.setClickable(false);
		} else if (v.getId() == R.id.layout_closed) {
			// Closing tells the RedPacketManager's init callback, when one is set, that it is
			// complete before dismissing.
			if (RedPacketManager.getInstance().getInitCallback() != null) {
				RedPacketManager.getInstance().getInitCallback().onInitComplete();
			}
			dismiss();
		} else if (v.getId() == R.id.tv_check_lucky) {
			// Opens the details of this packet directly, without any presenter request.
			Intent intent = new Intent(getActivity(), RPDetailActivity.class);
			intent.putExtra("ID", redPacketInfo.redPacketId);
			intent.putExtra("chat_type", redPacketInfo.chatType);
			intent.putExtra("message_direct", redPacketInfo.messageDirect);
			intent.putExtra("group_red_packet_type", redPacketInfo.redPacketType);
			startActivity(intent);
			dismissAllowingStateLoss();
		}
	}
}
