/*
 * Holds the send flow shared by sending screens such as SingleChatPacketFragment, which fill
 * packetInfo and call requestTokenThenSend with their button. Without a stored token, the host
 * activity (cast to RedPacketView in onAttach) is asked for one. Otherwise the presenter generates
 * a packet id. From there the callbacks carry the flow: onPasswordSet requests app pay,
 * onVerifyRequested hands over to PacketSender, and onSendRequested sends the packet. onPacketSent
 * reports success to the RedPacketManager listener and finishes the activity. The last button
 * given to setSendButton is kept and toggled by later callbacks.
 */
package com.ralnebex.redpacketui.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.redpacket.RedPacketManager;
import app.ui.base.BaseView;
import app.ui.redpacket.RedPacketSendPresenter;
import app.redpacket.store.TokenPrefs;
import a.k.a.view.LoadingStatusView;
import a.k.a.view.RedPacketActionView;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketui.R;
import com.ralnebex.redpacketui.alipay.AliAuthHelper;
import com.ralnebex.redpacketui.contract.RedPacketView;
import com.ralnebex.redpacketui.pay.PacketSender;
import com.ralnebex.redpacketui.ui.base.BaseFragment2;

/**
 * Base screen for sending a packet. It is the callback target for the Ali auth and the PacketSender payment, the
 * presenter and the tip dialog. While a request runs the send button stays disabled; each failure
 * re-enables it before showing a tip.
 */
public class SendPacketFragment extends BaseFragment2 implements View.OnClickListener,
    LoadingStatusView, AliAuthHelper.AuthCallback, PacketSender.SendCallback,
    UserIconClickListener.Callback {

  /**
   * Greetings from TokenPrefs, or the R.array.greetings resource when TokenPrefs has none;
   * subclasses use entry 0 as the input hint.
   */
  public String[] greetings;
  /**
   * initViews raises this from 0 to 1, so in SingleChatPacketFragment the first greeting switch
   * shows entry 1 after hint 0.
   */
  public int greetingIndex;
  /**
   * onCreate replaces this with the "money_info" argument whenever arguments exist.
   */
  public RedPacketInfo packetInfo = new RedPacketInfo();
  public TextView popupMessage;
  /**
   * Defaults only: loadAmountLimits overwrites both from TokenPrefs during initViews.
   */
  public double maxAmount = 100;
  public double minAmount = 0.01f;
  private View popupView;
  private PopupWindow popupWindow;
  public View titleBar;
  /**
   * The host activity, cast in onAttach and asked for a token when none is stored.
   */
  private RedPacketView retryListener;
  /**
   * Set only by setSendButton, so callbacks that enable or disable it rely on a send having
   * started.
   */
  private Button sendButton;

  /**
   * Loads greetings and amount limits before reporting a page view; subclasses call this first so
   * greetings is set before they read it.
   */
  @Override protected void initViews(View rootView, Bundle savedInstanceState) {
    if (TokenPrefs.getInstance().getGreetings().length == 0) {
      greetings = getResources().getStringArray(R.array.greetings);
    } else {
      greetings = TokenPrefs.getInstance().getGreetings();
    }
    greetingIndex += 1;
    loadAmountLimits();
    ((RedPacketActionView) presenter).reportPageView();
  }

  /**
   * Confirming the auth-needed tip requests the Ali auth and disables the stored send button again.
   */
  @Override public void onDialogCancel() {
    ((RedPacketActionView) presenter).requestAuth();
    hideLoading();
    setSendButton(sendButton);
  }

  /**
   * The received value becomes packetInfo.redPacketId, then app payment is requested for the
   * packet's amount.
   */
  @Override public void onPasswordSet(String password) {
    packetInfo.redPacketId = password;
    ((RedPacketActionView) presenter).requestAppPay(packetInfo.moneyAmount);
  }

  /**
   * Re-enables the button and starts Ali auth with the given value, with this fragment as the auth
   * callback.
   */
  @Override public void onPasswordSubmitted(String password) {
    hideLoading();
    enableButton(sendButton);
    AliAuthHelper aliAuthHelper = new AliAuthHelper(context);
    aliAuthHelper.setAuthCallback(this);
    aliAuthHelper.startAuth(password);
  }

  /**
   * Stores the button for later callbacks and disables it, so no second send can be started while
   * one runs.
   */
  public void setSendButton(Button button) {
    this.sendButton = button;
    button.setEnabled(false);
  }

  public void enableButton(Button button) {
    button.setEnabled(true);
  }

  /**
   * Asks the presenter for a packet id, disables the button and hides loading at once.
   */
  void submitPacket(Button button) {
    ((RedPacketActionView) presenter).generateRedPacketId();
    setSendButton(button);

    hideLoading();
  }

  /**
   * An empty or null token hides loading and has the host activity request one, passing a
   * ButtonCallback that holds this fragment and the button; otherwise the send starts at once.
   */
  public void requestTokenThenSend(Button button) {
    if (TextUtils.isEmpty(TokenPrefs.getInstance().getLmToken())) {
      hideLoading();
      retryListener.requestToken(new ButtonCallback(this, button));
    } else {
      submitPacket(button);
    }
  }

  // ---------- UI Methods ---------------------
  public void showPopupAt(View rootView, TextView popMsg, String message) {
    // Places the popup at the left edge directly below the anchor view: for an anchor at screen y
    // 200 with height 96, the top is 296. The text is set every time, but the popup only appears
    // once initPopup has run and while it is not already showing.
    popMsg.setText(message);
    int[] anchor = new int[2];
    rootView.getLocationOnScreen(anchor);
    int yPosition = anchor[1] + rootView.getHeight();
    if (null != popupWindow && !popupWindow.isShowing()) {
      popupWindow.showAtLocation(rootView, Gravity.TOP | Gravity.LEFT, 0, yPosition);
    }
  }

  /**
   * Creates the view and the window once and then reuses them; it must run before showPopupAt,
   * which shows nothing without a window, and it sets popupMessage, the text view callers pass in.
   */
  public void initPopup() {
    if (null == popupView) {
      LayoutInflater inflater = getActivity().getLayoutInflater();
      popupView = inflater.inflate(R.layout.rp_popup_layout, null);
    }

    if (null == popupWindow) {
      popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      popupMessage = (TextView) popupView.findViewById(R.id.tv_popup_msg);
      popupWindow.setOutsideTouchable(false);
    }
  }

  /**
   * PacketCallbackAdapter calls this once a token is valid.
   */
  public void dismissPopup() {
    if (null != popupWindow && popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
  }

  /**
   * The presenter is cast to RedPacketActionView throughout this class, so an override of
   * createSendPresenter must return that type.
   */
  @Override public BaseView createPresenter() {
    return createSendPresenter();
  }

  public RedPacketActionView<LoadingStatusView> createSendPresenter() {
    return new RedPacketSendPresenter();
  }

  /**
   * Does nothing; subclasses call super and handle their own view ids.
   */
  @Override public void onClick(View v) {
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      packetInfo = args.getParcelable("money_info");
    }
  }

  @Override protected View getTargetLayout() {
    return null;
  }

  @Override protected int getLayoutId() {
    return 0;
  }

  /**
   * Dismisses any popup as the fragment leaves its activity and hides the keyboard.
   */
  @Override public void onDetach() {
    super.onDetach();
    if (null != popupWindow) {
      popupWindow.dismiss();
    }
    hideKeyboard();
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // The host activity must implement RedPacketView. Otherwise attaching fails with a
      // message naming the activity.
      retryListener = (RedPacketView) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement RedPacketView");
    }
  }

  /**
   * Re-enables the button, keeps the order id, and hands the received password to a new
   * PacketSender that reports back to this fragment.
   */
  @Override public void onVerifyRequested(String orderId, String password) {
    hideLoading();
    enableButton(sendButton);

    packetInfo.orderId = orderId;
    PacketSender packetSender = new PacketSender(context);
    packetSender.setSendCallback(this);
    packetSender.requestSend(password);
  }

  /**
   * Sends packetInfo with everything gathered so far, including the order id stored in
   * onVerifyRequested.
   */
  @Override public void onSendRequested() {
    ((RedPacketActionView) presenter).sendPacket(packetInfo);
  }

  /**
   * Queries the payment status of the stored order and keeps the button disabled while that runs.
   */
  @Override public void onVerifyPassed() {
    ((RedPacketActionView) presenter).queryPayStatus(packetInfo.orderId);
    hideLoading();
    setSendButton(sendButton);
  }

  /**
   * Hands the Ali auth result to the presenter to confirm and keeps the button disabled for that
   * request.
   */
  @Override public void onAliAuthResult(String paySign, String orderId) {
    ((RedPacketActionView) presenter).confirmAuth(paySign, orderId);
    hideLoading();
    setSendButton(sendButton);
  }

  /**
   * From here each failure follows one order: hide loading, enable the button, show the tip;
   * onAuthorized and onAuthSuccess pass fixed codes 2 and 6 with fixed strings instead of a
   * caller's message.
   */
  @Override public void onCheckOrderError(int code, String msg) {
    hideLoading();
    enableButton(sendButton);
    showTipDialog(code, getString(R.string.str_check_ali_order_error_content));
  }

  @Override public void onAuthorized() {
    hideLoading();
    enableButton(sendButton);
    showTipDialog(2, getString(R.string.str_authorized_content));
  }

  @Override public void onAuthSuccess() {
    hideLoading();
    enableButton(sendButton);
    showTipDialog(6, getString(R.string.str_ali_auth_success));
  }

  /**
   * Success is only reported when a packet listener is registered: the order id becomes the packet
   * id and the activity finishes; without a listener the screen stays open with the button
   * enabled.
   */
  @Override public void onPacketSent(String orderId) {
    hideLoading();
    enableButton(sendButton);
    if (RedPacketManager.getInstance().getPacketListener() != null) {
      packetInfo.redPacketId = orderId;
      RedPacketManager.getInstance().getPacketListener().onSendPacketSuccess(packetInfo);
      getActivity().finish();
    }
  }

  @Override public void onPayFailed(int code, String msg) {
    hideLoading();
    enableButton(sendButton);
    showTipDialog(code, msg);
  }

  @Override public void onPayError(int code, String msg) {
    hideLoading();
    enableButton(sendButton);
    showTipDialog(code, msg);
  }

  @Override public void onRequestError(int code, String msg) {
    hideLoading();
    enableButton(sendButton);
    showTipDialog(code, msg);
  }

  @Override public void onFailure(int code, String msg) {
    hideLoading();
    enableButton(sendButton);
    showTipDialog(code, msg);
  }

  @Override public void onUnknownError(int code, String msg) {
    hideLoading();
    enableButton(sendButton);
    showTipDialog(code, msg);
  }

  /**
   * Unlike the failure callbacks, a notice leaves loading and the button as they are.
   */
  @Override public void onNotice(int code, String msg) {
    showTipDialog(code, msg);
  }

  /**
   * Adds a UserIconClickListener dialog for the code and message with this fragment as its
   * callback, which ends in onDialogCancel; commitAllowingStateLoss lets it be added even after
   * state was saved, and nothing is shown without an activity.
   */
  private void showTipDialog(int code, String msg) {
    UserIconClickListener tipDialog = UserIconClickListener.newInstance(code, msg);
    tipDialog.setCallback(this);
    if (getActivity() != null) {
      FragmentTransaction ft = fragmentManagerOf(getActivity()).beginTransaction();
      ft.add(tipDialog, "rp_tip_dialog_tag");
      ft.commitAllowingStateLoss();
    }
  }

  /**
   * Amounts of 1 or more lose their fraction: 100.0 gives "100" and 12.5 gives "12"; smaller
   * amounts keep String.valueOf, so 0.5 stays "0.5".
   */
  public String formatAmount(double money) {
    if (money >= 1) {
      String moneyStr = String.valueOf(money);
      if (moneyStr.indexOf(".") > 0) {
        moneyStr = moneyStr.split("\\.")[0];
      }
      return moneyStr;
    } else {
      return String.valueOf(money);
    }
  }

  /**
   * The amount with two decimals, as it is sent: 10 gives "10.00" and 2.5 gives "2.50".
   */
  public String formatMoney(double money) {
    return String.format(java.util.Locale.US, "%.2f", money);
  }

  /**
   * A value equal to zero returns the whole string length, e.g. "0.00" gives 4; otherwise the int
   * form's digit count is subtracted, e.g. "12" gives 0 and "012" gives 1. A non-numeric string
   * makes Double.valueOf throw NumberFormatException.
   */
  public int countFractionDigits(String amount) {
    double chars = Double.valueOf(amount);
    int digits = 0;
    if (chars == 0) {
      digits = amount.length();
    } else {
      int beforeDot = Integer.parseInt(amount);
      String input = String.valueOf(beforeDot);
      digits = amount.length() - input.length();
    }
    return digits;
  }

  /**
   * Reads the amount limits from TokenPrefs
   */
  public void loadAmountLimits() {
    // Both limits are stored as strings and parsed here; if the max value is not a number,
    // Double.valueOf throws before minAmount is read.
    maxAmount = Double.valueOf(TokenPrefs.getInstance().getMoneyLimit());
    minAmount = Double.valueOf(TokenPrefs.getInstance().getMoneyMinLimit());
  }
}
