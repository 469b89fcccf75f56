/*
 * Shows the detail of one red packet, passed in through the arguments under "money_detail" and
 * rendered once in initViews. The packet's direction picks the layout. "SEND" fills the status
 * line and the receiver row, and hides the large amount and the record link. "RECEIVE" shows the
 * sender, greeting and taken amount, plus an icon for "member" packets. Avatars and an optional
 * background are loaded with Glide, and a tap on the record link opens RPRecordActivity.
 */
package com.ralnebex.redpacketui.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.base.BaseView;
import app.redpacket.store.TokenPrefs;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketui.R;
import com.ralnebex.redpacketui.ui.activity.RPRecordActivity;
import com.ralnebex.redpacketui.ui.base.BaseFragment2;
import com.ralnebex.redpacketui.utils.CircleTransform;
import com.ralnebex.redpacketui.utils.DateUtils;

public class PacketDetailFragment extends BaseFragment2 implements View.OnClickListener {
  /**
   * Starts as an empty object, which is what initViews reads when the fragment has no arguments.
   */
  private RedPacketInfo packetInfo = new RedPacketInfo();

  /**
   * Returns no presenter; nothing in this class calls one.
   */
  @Override public BaseView createPresenter() {
    return null;
  }

  @Override protected View getTargetLayout() {
    return null;
  }

  @Override protected int getLayoutId() {
    return R.layout.rp_fragment_single_packet_detail;
  }

  /**
   * Reads the packet, looks up every view, then fills them by packetInfo.direction; a direction
   * other than "SEND" or "RECEIVE" only sets the background and the click listener and leaves the
   * layout's defaults.
   */
  @Override protected void initViews(View rootView, Bundle savedInstanceState) {
    Bundle args = getArguments();
    if (args != null) {
      packetInfo = args.getParcelable("money_detail");
    }
    ImageView backgroundImage = (ImageView) rootView.findViewById(R.id.iv_detail_bg);
    ImageView senderAvatar = (ImageView) rootView.findViewById(R.id.iv_avatar);
    ImageView groupRandomFlag = (ImageView) rootView.findViewById(R.id.iv_group_random);
    TextView senderName = (TextView) rootView.findViewById(R.id.tv_money_sender);
    TextView greetingLabel = (TextView) rootView.findViewById(R.id.tv_greeting);
    TextView amountText = (TextView) rootView.findViewById(R.id.tv_money_amount);
    TextView usedMsg = (TextView) rootView.findViewById(R.id.tv_money_use);
    TextView checkRecords = (TextView) rootView.findViewById(R.id.tv_check_records);
    TextView moneyStatus = (TextView) rootView.findViewById(R.id.tv_money_status);
    View moneyDetailTitle = rootView.findViewById(R.id.status_layout);
    View moneyDetailItem = rootView.findViewById(R.id.layout_item);
    ImageView openCenterAvatar = (ImageView) rootView.findViewById(R.id.iv_item_avatar_icon);
    TextView openCenterAmount = (TextView) rootView.findViewById(R.id.tv_money_to_user);
    TextView time = (TextView) rootView.findViewById(R.id.tv_time);
    TextView amount = (TextView) rootView.findViewById(R.id.tv_item_money_amount);
    checkRecords.setOnClickListener(this);
    // The background URL comes from TokenPrefs; when none is stored, the layout's own image stays.
    if (!TextUtils.isEmpty(TokenPrefs.getInstance().getBgUrl())) {
      DrawableTypeRequest backgroundRequest = Glide.with(context).load(TokenPrefs.getInstance().getBgUrl());
      backgroundRequest.placeholder(R.drawable.rp_open_packet_bg);
      backgroundRequest.into(backgroundImage);
    }
    if (packetInfo.direction.equals("SEND")) {
      senderName.setText(packetInfo.senderNickname);
      greetingLabel.setText(packetInfo.greeting);

      // Status 0 formats money_status_no_taken and status 1 money_status_taken; every other value,
      // e.g. 2, takes money_status_expired. Only status 1 shows the receiver row.
      int status = packetInfo.status;
      if (status == 0) {
        // The string resource is a format pattern that receives the packet's amount string.
        moneyStatus.setText(String.format(getResources().getString(R.string.money_status_no_taken),
            packetInfo.moneyAmount));
        moneyDetailItem.setVisibility(View.GONE);
      } else if (status == 1) {
        moneyStatus.setText(String.format(getResources().getString(R.string.money_status_taken), packetInfo.moneyAmount));
        moneyDetailItem.setVisibility(View.VISIBLE);
      } else {
        moneyStatus.setText(String.format(getResources().getString(R.string.money_status_expired),
            packetInfo.moneyAmount));
        moneyDetailItem.setVisibility(View.GONE);
      }
      // Each avatar request shows rp_avatar while loading and on error, and applies
      // CircleTransform; an empty URL skips the request and leaves the layout's image.
      if (!TextUtils.isEmpty(packetInfo.senderAvatarUrl)) {
        DrawableTypeRequest avatarRequest = Glide.with(context).load(packetInfo.senderAvatarUrl);
        avatarRequest.placeholder(R.drawable.rp_avatar);
        avatarRequest.error(R.drawable.rp_avatar);
        avatarRequest.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)});
        avatarRequest.into(senderAvatar);
      }

      if (!TextUtils.isEmpty(packetInfo.receiverAvatarUrl)) {
        DrawableTypeRequest avatarRequest = Glide.with(context).load(packetInfo.receiverAvatarUrl);
        avatarRequest.placeholder(R.drawable.rp_avatar);
        avatarRequest.error(R.drawable.rp_avatar);
        avatarRequest.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)});
        avatarRequest.into(openCenterAvatar);
      }
      // The receiver row gets the receiver's nickname, the taken date formatted by DateUtils, and
      // the amount through detail_money_sign.
      openCenterAmount.setText(packetInfo.receiverNickname);
      time.setText(DateUtils.format(packetInfo.takenDate));
      amount.setText(String.format(getString(R.string.detail_money_sign), packetInfo.moneyAmount));
      // For a sent packet the status bar takes the place of the large amount, the usage text and
      // the record link.
      amountText.setVisibility(View.GONE);
      moneyDetailTitle.setVisibility(View.VISIBLE);
      usedMsg.setVisibility(View.GONE);
      checkRecords.setVisibility(View.GONE);
    } else if (packetInfo.direction.equals("RECEIVE")) {
      moneyDetailTitle.setVisibility(View.GONE);
      moneyDetailItem.setVisibility(View.GONE);
      usedMsg.setVisibility(View.VISIBLE);
      senderName.setText(packetInfo.senderNickname);
      greetingLabel.setText(packetInfo.greeting);
      String takenAmount;
      // "avg" packets show averageAmount, every other type moneyAmount; an empty or null
      // packetType also takes the moneyAmount branch.
      if (!TextUtils.isEmpty(packetInfo.packetType) && packetInfo.packetType.equals("avg")) {
        takenAmount = String.format(getString(R.string.detail_money_sign), packetInfo.averageAmount);
      } else {
        takenAmount = String.format(getString(R.string.detail_money_sign), packetInfo.moneyAmount);
      }
      amountText.setText(takenAmount);
      // Only "member" packets make the flag visible with rp_exclusive_icon as its background;
      // other types leave the flag as the layout sets it.
      if (!TextUtils.isEmpty(packetInfo.packetType) && packetInfo.packetType.equals("member")) {
        groupRandomFlag.setVisibility(View.VISIBLE);
        groupRandomFlag.setBackgroundResource(R.drawable.rp_exclusive_icon);
      }
      if (!TextUtils.isEmpty(packetInfo.senderAvatarUrl)) {
        DrawableTypeRequest avatarRequest = Glide.with(context).load(packetInfo.senderAvatarUrl);
        avatarRequest.placeholder(R.drawable.rp_avatar);
        avatarRequest.error(R.drawable.rp_avatar);
        avatarRequest.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)});
        avatarRequest.into(senderAvatar);
      }
    }
  }

  /**
   * Stores the packet under "money_detail", the key initViews reads back, so the packet is kept in
   * the fragment's arguments bundle.
   */
  public static PacketDetailFragment newInstance(RedPacketInfo redPacketInfo) {
    PacketDetailFragment fragment = new PacketDetailFragment();
    Bundle args = new Bundle();
    args.putParcelable("money_detail", redPacketInfo);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Only the record link is handled: it opens RPRecordActivity with switch_record set to true.
   * Clicks on any other view are ignored.
   */
  @Override public void onClick(View v) {
    if (v.getId() == R.id.tv_check_records) {
      Intent intent = new Intent(getActivity(), RPRecordActivity.class);
      intent.putExtra("switch_record", true);
      startActivity(intent);
    }
  }
}
