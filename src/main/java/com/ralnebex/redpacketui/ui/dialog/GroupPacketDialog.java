/*
 * Builds and sends a group red packet in one of three modes: a random split of a total, an equal
 * amount per packet, or an exclusive packet for one member picked on the member screen. initViews
 * binds the inputs and attaches the watchers and listeners. onClick validates the amount and
 * count, then writes the amount, type, count and greeting into packetInfo before calling
 * requestTokenThenSend. onActivityResult switches into or out of the exclusive mode. randomMode
 * and singleMemberMode decide how the amount is read and which labels show, while savedAmount and
 * savedCount keep the inputs across a trip to the member screen.
 */
package com.ralnebex.redpacketui.ui.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.redpacket.RedPacketManager;

import com.ralnebex.redpacketsdk.bean.RPUserBean;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketui.R;
import com.ralnebex.redpacketui.ui.activity.RPGroupMemberActivity;
import com.ralnebex.redpacketui.utils.ClickUtil;

import java.util.ArrayList;

/**
 * The group red packet dialog fragment
 */
public class GroupPacketDialog extends SendPacketFragment {

    /**
     * 群成员
     */
    private RPUserBean selectedMember;

    /**
     * Members selected last time, passed back to the member screen the next time it opens.
     */
    private ArrayList<RPUserBean> selectedMembers;

    /**
     * Packet count read from the count input when sending. validateInput divides by it in random
     * mode, and a count of 0 gives an infinite share, which then fails the limit check.
     */
    int count = 1;

    /**
     * True for a random split of the entered total, false when the entered amount is per packet;
     * the change-type button toggles it.
     */
    boolean randomMode = true;
    /**
     * 专属红包
     */
    private boolean singleMemberMode = false;

    private View popupLayout;

    private TextView popupMessageView;

    ImageView randomIcon;

    private Button putMoneyButton;

    private TextView countLabel;

    TextView totalMoneyView;

    private TextView moneyUnitView;

    private TextView countUnitView;

    TextView changeTypeButton;

    TextView typeInfoView;

    TextView moneyTextView;

    EditText moneyAmountInput;

    EditText moneyCountInput;

    private View moneyAmountLayout;

    private EditText greetingsInput;

    private TextView receiveNameView;

    private String moneyAmount;

    private TextView groupCountView;

    /**
     * Amount and count typed before opening the member screen; updateModeViews puts them back when
     * the selection returns to everyone. Both start empty.
     */
    private String savedAmount = "";

    private String savedCount = "";

    public static GroupPacketDialog newInstance(RedPacketInfo info) {
        GroupPacketDialog fragment = new GroupPacketDialog();
        Bundle args = new Bundle();
        args.putParcelable("money_info", info);
        fragment.setArguments(args);
        return fragment;
    }

    void setPutMoneyEnabled(boolean enabled) {
        putMoneyButton.setEnabled(enabled);
    }

    final void showPopupMessage(String message) {
        popupLayout.setVisibility(View.VISIBLE);
        popupMessageView.setText(message);
    }

    final void hidePopup() {
        popupLayout.setVisibility(View.GONE);
    }

    /**
     * Turns the amount fields red and disables sending. setTextColorsBlack turns all six fields
     * black again, but sending stays disabled until setPutMoneyEnabled(true) is called.
     */
    final void highlightAmountError() {
        setPutMoneyEnabled(false);
        moneyAmountInput.setTextColor(ContextCompat.getColor(context, R.color.rp_money_red_light));
        totalMoneyView.setTextColor(ContextCompat.getColor(context, R.color.rp_money_red_light));
        moneyUnitView.setTextColor(ContextCompat.getColor(context, R.color.rp_money_red_light));
    }

    final void highlightCountError() {
        setPutMoneyEnabled(false);
        moneyCountInput.setTextColor(ContextCompat.getColor(context, R.color.rp_money_red_light));
        countLabel.setTextColor(ContextCompat.getColor(context, R.color.rp_money_red_light));
        countUnitView.setTextColor(ContextCompat.getColor(context, R.color.rp_money_red_light));
    }

    void setTextColorsBlack(Context context) {
        moneyAmountInput.setTextColor(ContextCompat.getColor(context, R.color.rp_text_black));
        moneyCountInput.setTextColor(ContextCompat.getColor(context, R.color.rp_text_black));
        totalMoneyView.setTextColor(ContextCompat.getColor(context, R.color.rp_text_black));
        moneyUnitView.setTextColor(ContextCompat.getColor(context, R.color.rp_text_black));
        countLabel.setTextColor(ContextCompat.getColor(context, R.color.rp_text_black));
        countUnitView.setTextColor(ContextCompat.getColor(context, R.color.rp_text_black));
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        popupLayout = view.findViewById(R.id.pop_layout);
        popupMessageView = (TextView) view.findViewById(R.id.tv_popup_msg);
        randomIcon = (ImageView) view.findViewById(R.id.iv_random_icon);
        groupCountView = (TextView) view.findViewById(R.id.tv_group_count);

        // A member count of 0 or below hides the count label.
        if (packetInfo.groupMemberCount <= 0) {
            groupCountView.setVisibility(View.GONE);
        } else {
            String msg = String.format(getResources().getString(R.string.group_member_count), packetInfo.groupMemberCount + "");
            groupCountView.setText(msg);
        }

        // The member picker appears only when a user list provider is set and the group has more
        // than one member; otherwise the layout's default visibility applies.
        if (RedPacketManager.getInstance().getUserListProvider() != null && packetInfo.groupMemberCount > 1) {
            view.findViewById(R.id.layout_members).setVisibility(View.VISIBLE);
        }

        moneyAmountLayout = view.findViewById(R.id.money_amount_layout);
        putMoneyButton = (Button) view.findViewById(R.id.btn_group_put_money);
        putMoneyButton.setOnClickListener(this);
        changeTypeButton = (TextView) view.findViewById(R.id.tv_change_type);
        changeTypeButton.setOnClickListener(this);
        typeInfoView = (TextView) view.findViewById(R.id.tv_type_info);
        View greetingsButton = view.findViewById(R.id.btn_layout);
        greetingsButton.setOnClickListener(this);
        // Sending starts disabled until something calls setPutMoneyEnabled(true).
        setPutMoneyEnabled(false);
        countLabel = (TextView) view.findViewById(R.id.tv_money_count);
        countUnitView = (TextView) view.findViewById(R.id.tv_count_unit);
        totalMoneyView = (TextView) view.findViewById(R.id.tv_total_money);
        moneyUnitView = (TextView) view.findViewById(R.id.tv_money_unit);
        moneyAmountInput = (EditText) view.findViewById(R.id.et_money_amount);
        moneyCountInput = (EditText) view.findViewById(R.id.et_money_count);
        moneyTextView = (TextView) view.findViewById(R.id.tv_money);
        greetingsInput = (EditText) view.findViewById(R.id.et_greetings);
        // The first greeting becomes the hint, and onClick sends the hint when the field is left
        // empty.
        greetingsInput.setHint(greetings[0]);
        receiveNameView = (TextView) view.findViewById(R.id.tv_receive_name);
        View receiveMemberLayout = view.findViewById(R.id.layout_members);
        receiveMemberLayout.setOnClickListener(this);
        initPopup();
        greetingsInput.addTextChangedListener(new AmountTextWatcherAdapter(this));
        moneyTextView.setText(getString(R.string.rp_str_amount_zero));
        moneyAmountInput.setOnFocusChangeListener(new AmountFocusChangeListener(this));
        moneyAmountInput.addTextChangedListener(new AmountInputWatcher(this));
        moneyCountInput.addTextChangedListener(new CountInputWatcher(this));
    }

    @Override
    protected View getTargetLayout() {
        return getView().findViewById(R.id.target_layout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_group_chat_packet;
    }

    /**
     * Returns true when the input is invalid, after showing the reason. Example: in random mode
     * "10" over 4 packets is 2.5 each, which is checked against maxAmount.
     */
    private boolean validateInput() {
        String msg;
        // The checks run in order: missing amount, non-positive amount, then a per-packet value
        // above maxAmount, and only the first failure is shown. In equal mode the amount itself is
        // compared, so "30" against a maxAmount of 20 fails; a non-numeric amount throws
        // NumberFormatException.
        if (TextUtils.isEmpty(moneyAmount)) {
            msg = context.getString(R.string.input_money_amount);
        } else if (Double.valueOf(moneyAmount) <= 0) {
            msg = context.getString(R.string.input_money_zero);
        } else if ((randomMode ? Double.valueOf(moneyAmount) / count : Double.valueOf(moneyAmount)) > maxAmount) {
            msg = String.format(context.getResources()
                    .getString(R.string.input_money_limited), formatAmount(maxAmount));
        } else {
            return false;
        }
        showPopupMessage(msg);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A closed member screen may return no data, and then nothing changes.
        if (data == null) {
            return;
        }
        // Request code 1 matches the member-screen launch in onClick.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            //用户信息
            selectedMember = data.getParcelableExtra("group_member");
            selectedMembers = data.getParcelableArrayListExtra("group_members");
            // Any nickname other than the "all" entry means one member was picked. The count is
            // then fixed at 1, the amount is cleared and sending is disabled.
            if (!TextUtils.equals(selectedMember.userNickname, context.getString(R.string.tv_all_person))) {
                //用户手动选择了用户
                singleMemberMode = true;
                moneyCountInput.setEnabled(false);
                moneyCountInput.setText("1");
                moneyAmountInput.setText("");
                totalMoneyView.setText("");
                setPutMoneyEnabled(false);
                randomIcon.setVisibility(View.VISIBLE);
                randomIcon.setBackgroundResource(R.drawable.rp_exclusive_icon);
                changeTypeButton.setVisibility(View.GONE);
                totalMoneyView.setText(context.getString(R.string.group_money_total));

                // When the member count is unknown (0 or below), the label is made visible again
                // with the text that carries no number.
                if (packetInfo.groupMemberCount <= 0) {
                    groupCountView.setVisibility(View.VISIBLE);
                    groupCountView.setText(R.string.group_choose_few_person2);
                } else {
                    groupCountView.setText(String.format(getResources().getString(R.string.group_choose_few_person), packetInfo.groupMemberCount + ""));
                }

                typeInfoView.setText(context.getString(R.string.msg_choose_few_person_red_packet));
            } else {
                // Choosing everyone re-enables the count input, and updateModeViews restores the
                // saved amount, the saved count and the current mode's labels.
                singleMemberMode = false;
                moneyCountInput.setEnabled(true);
                changeTypeButton.setVisibility(View.VISIBLE);
                if (packetInfo.groupMemberCount <= 0) {
                    groupCountView.setVisibility(View.GONE);
                } else {
                    groupCountView.setText(String.format(getResources().getString(R.string.group_member_count), packetInfo.groupMemberCount + ""));
                }
                updateModeViews();
            }
            receiveNameView.setText(selectedMember.userNickname);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_group_put_money) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            hideKeyboard();
            String tmpAmount = moneyAmountInput.getText().toString().trim();
            moneyAmount = tmpAmount;
            // Integer.valueOf throws NumberFormatException when the count field is empty or
            // non-numeric, so the field must hold digits when sending.
            int count = Integer.valueOf(moneyCountInput.getText().toString());
            // The local count shadows the field and is copied into it, so validateInput and
            // totalCount both use the value just read.
            this.count = count;
            String greeting = greetingsInput.getText().toString().trim();
            if (validateInput()) {
                return;
            }
            String rpText = TextUtils.isEmpty(greeting) ? greetingsInput.getHint().toString()
                    : greeting;
            // Line breaks are stripped from the greeting before it is stored.
            packetInfo.redPacketGreeting = rpText.replaceAll("\n|\r", "");
            double tValue;
            String type;
            // Exclusive and random modes send the entered amount as the total, while equal mode
            // multiplies the per-packet amount by count; for example, "2.5" × 4 sends 10.0 with
            // type "avg".
            if (singleMemberMode) {
                tValue = Double.valueOf(moneyAmount);
                // The chosen member becomes the recipient of the exclusive packet.
                packetInfo.toUserId = selectedMember.userId;
                packetInfo.toNickName = selectedMember.userNickname;
                packetInfo.toAvatarUrl = selectedMember.userAvatar;
                type = "member";
            } else {
                if (randomMode) {
                    tValue = Double.valueOf(moneyAmount);;
                    type = "rand";
                } else {
                    tValue = Double.valueOf(moneyAmount) * count;
                    type = "avg";
                }
            }
            packetInfo.redPacketAmount = formatMoney(tValue);
            packetInfo.redPacketType = type;
            packetInfo.totalCount = this.count;
            requestTokenThenSend(putMoneyButton);
        }

        //根据点击次数显示相应的祝福语
        else if (v.getId() == R.id.btn_layout) {
            String txt;
            // Each click shows the next greeting and wraps around. With 3 greetings, an index of 3
            // resets to 0, shows greetings[0] and leaves the index at 1.
            if (greetingIndex < greetings.length) {
                txt = greetings[greetingIndex];
            } else {
                greetingIndex = 0;
                txt = greetings[greetingIndex];
            }
            greetingIndex += 1;
            greetingsInput.setText(txt);
        }

        //切换普通红包和拼手气红包
        else if (v.getId() == R.id.tv_change_type) {
            // The button is disabled during the switch, and the mode flips at once.
            // GroupSwitchAnimatorListener receives the 300 ms slide of the amount row from its
            // full width back to 0.
            changeTypeButton.setEnabled(false);
            randomMode = !randomMode;
            ObjectAnimator animator = ObjectAnimator.ofFloat(moneyAmountLayout, "translationX",
                    moneyAmountLayout.getWidth(), 0.0f);
            animator.setDuration(300);
            animator.start();
            animator.addListener(new GroupSwitchAnimatorListener(this));
        }

        //选择专属用户
        else if (v.getId() == R.id.layout_members) {
            // The inputs are saved only outside exclusive mode, because that mode overwrites them
            // with a count of 1 and an empty amount.
            if (!singleMemberMode) {
                savedAmount = moneyAmountInput.getText().toString();
                savedCount = moneyCountInput.getText().toString();
            }
            Intent intent = new Intent(context, RPGroupMemberActivity.class);
            intent.putExtra("group_id", packetInfo.groupId);
            intent.putParcelableArrayListExtra("group_members", selectedMembers);
            // Request code 1 routes the result to onActivityResult.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews reads packetInfo, so the "money_info" argument must be present.
        if (getArguments() != null) {
            packetInfo = getArguments().getParcelable("money_info");
        }
    }

    /**
     * Restores the saved inputs, then shows the labels and rule tip for the current randomMode.
     * The icon is reset from the exclusive icon first, and only random mode shows it.
     */
    public void updateModeViews() {
        moneyCountInput.setText(savedCount);
        moneyAmountInput.setText(savedAmount);
        randomIcon.setBackgroundResource(R.drawable.rp_random_icon);
        if (randomMode) {
            totalMoneyView.setText(context.getString(R.string.group_money_total));
            randomIcon.setVisibility(View.VISIBLE);
            typeInfoView.setText(context.getString(R.string.group_rule_tips_random));
            changeTypeButton.setText(context.getString(R.string.group_change_normal));
        } else {
            totalMoneyView.setText(context.getString(R.string.group_money_every));
            randomIcon.setVisibility(View.GONE);
            typeInfoView.setText(context.getString(R.string.group_rule_tips_normal));
            changeTypeButton.setText(context.getString(R.string.group_change_random));
        }
    }
}
