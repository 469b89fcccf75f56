/*
 * Send screen for a one-to-one packet, built on SendPacketFragment. The user enters an amount and
 * an optional greeting. A tap on the put-money button checks the amount against maxAmount, fills
 * packetInfo and starts the inherited requestTokenThenSend. A second button cycles the greeting
 * text through the greetings array. Text and focus listeners created with this fragment are
 * attached to both inputs.
 */
package com.ralnebex.redpacketui.ui.dialog;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketui.R;
import com.ralnebex.redpacketui.utils.ClickUtil;

public class SingleChatPacketFragment extends SendPacketFragment {
  private Button putMoneyButton;
  private EditText greetingInput;
  EditText amountInput;
  TextView totalLabel;
  TextView amountText;
  TextView unitText;

  /**
   * Trimmed amount text, read on each put-money tap and checked by validateAmount.
   */
  private String amount;

  public SingleChatPacketFragment() {
  }

  /**
   * Stores the packet under "money_info", the key SendPacketFragment.onCreate reads.
   */
  public static SingleChatPacketFragment newInstance(RedPacketInfo packetInfo) {
    SingleChatPacketFragment fragment = new SingleChatPacketFragment();
    Bundle args = new Bundle();
    args.putParcelable("money_info", packetInfo);
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected void initViews(View rootView, Bundle savedInstanceState) {
    // Must run first: it sets greetings, whose entry 0 becomes the hint below.
    super.initViews(rootView, savedInstanceState);
    // Greetings
    greetingInput = (EditText) rootView.findViewById(R.id.et_greetings);
    greetingInput.setHint(greetings[0]);
    // button to put packets
    putMoneyButton = (Button) rootView.findViewById(R.id.btn_single_put_money);
    putMoneyButton.setOnClickListener(this);
    View changeButton = rootView.findViewById(R.id.btn_layout);
    changeButton.setOnClickListener(this);
    setPutMoneyEnabled(false);
    // money amount and unit labels
    amountText = (TextView) rootView.findViewById(R.id.tv_money_amount);
    unitText = (TextView) rootView.findViewById(R.id.tv_money_unit);
    // total money amount in packets
    amountInput = (EditText) rootView.findViewById(R.id.et_money_amount);
    totalLabel = (TextView) rootView.findViewById(R.id.tv_money);
    // The title bar is found in the host activity, not in this fragment's view; amount popups
    // appear just below it.
    titleBar = getActivity().findViewById(R.id.title_bar);
    // Must run before validateAmount can show a popup, since it creates the window and sets
    // popupMessage.
    initPopup();
    greetingInput.addTextChangedListener(new AmountAfterTextListener(this));
    totalLabel.setText(getString(R.string.rp_str_amount_zero));
    amountInput.setOnFocusChangeListener(new AmountFocusListener(this));
    amountInput.addTextChangedListener(new AmountTextWatcher(this));
  }

  @Override protected View getTargetLayout() {
    return getView().findViewById(R.id.target_layout);
  }

  @Override protected int getLayoutId() {
    return R.layout.rp_fragment_single_chat_packet;
  }

  @Override public void onClick(View v) {
    super.onClick(v);
    if (v.getId() == R.id.btn_single_put_money) {
      // Fast repeated taps are dropped before any work is done.
      if (ClickUtil.isFastDoubleClick()) {
        return;
      }
      hideKeyboard();
      amount = amountInput.getText().toString().trim();
      String greetingContent = greetingInput.getText().toString().trim();
      // validateAmount returns true on failure, so a true result stops here after its popup.
      if (validateAmount()) {
        return;
      }

      // An empty greeting falls back to the hint, which initViews set to greetings[0].
      if (TextUtils.isEmpty(greetingContent)) {
        greetingContent = greetingInput.getHint().toString();
      }
      packetInfo.moneyAmount = amount;
      // Line breaks are removed, so "Hi\nthere" becomes "Hithere".
      packetInfo.greeting = greetingContent.replaceAll("\n|\r", "");
      requestTokenThenSend(putMoneyButton);
    }

    // Shows greetings[greetingIndex], then advances, wrapping to 0 past the end; with 3 greetings
    // and the index starting at 1, taps show entries 1, 2, 0, 1.
    if (v.getId() == R.id.btn_layout) {
      String hint = greetings[0];
      if (greetingIndex < greetings.length) {
        hint = greetings[greetingIndex];
      } else {
        greetingIndex = 0;
        hint = greetings[greetingIndex];
      }
      greetingIndex += 1;
      greetingInput.setText(hint);
    }
  }

  void setPutMoneyEnabled(boolean enabled) {
    putMoneyButton.setEnabled(enabled);
  }

  /**
   * Disables the button and colors the amount input, the amount text and the unit text with
   * rp_money_red_light.
   */
  final void highlightAmountFields() {
    setPutMoneyEnabled(false);
    amountInput.setTextColor(ContextCompat.getColor(context, R.color.rp_money_red_light));
    amountText.setTextColor(ContextCompat.getColor(context, R.color.rp_money_red_light));
    unitText.setTextColor(ContextCompat.getColor(context, R.color.rp_money_red_light));
  }

  /**
   * Returns true on failure after a popup below the title bar: an empty amount gives
   * input_money_amount, 0 or less gives input_money_error, and above maxAmount gives
   * input_money_limited with formatAmount of the limit, e.g. "100" for 100.0.
   */
  private boolean validateAmount() {
    boolean failed = true;
    if (TextUtils.isEmpty(amount)) {
      showPopupAt(titleBar, popupMessage, context.getString(R.string.input_money_amount));
    } else if (Double.valueOf(amount) <= 0) {
      showPopupAt(titleBar, popupMessage, context.getString(R.string.input_money_error));
    } else if (Double.valueOf(amount) > maxAmount) {
      String msg = String.format(context.getResources().getString(R.string.input_money_limited),
          formatAmount(maxAmount));
      showPopupAt(titleBar, popupMessage, msg);
    } else {
      failed = false;
    }
    return failed;
  }
}
