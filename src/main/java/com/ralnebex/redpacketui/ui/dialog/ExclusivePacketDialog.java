/*
 * Shows an exclusive red packet addressed to one user and drives one button through three states:
 * claim, close, or reveal the content. onCreate reads the packet and the current user id from the
 * arguments, initViews fills the avatars and title and picks the starting state, and onClick acts
 * on that state. Claiming and Alipay authorization go through the presenter, and their results
 * come back through the ResultView and auth callbacks. Each of those callbacks hides the loading
 * view and makes the button clickable again after the request disabled it. onResume sizes the
 * window and moves the avatar down by a density-dependent share of the dialog height.
 */
package com.ralnebex.redpacketui.ui.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.redpacket.RedPacketManager;
import app.redpacket.ResponseCallback;
import app.redpacket.store.TokenPrefs;
import app.ui.base.BaseView;
import app.ui.redpacket.RedPacketDetailPresenter;
import a.k.a.view.RedPacketCallbackView;
import a.k.a.view.ResultView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketui.R;
import com.ralnebex.redpacketui.alipay.AliAuthHelper;
import com.ralnebex.redpacketui.ui.activity.RPDetailActivity;
import com.ralnebex.redpacketui.ui.base.BaseDialogFragment2;
import com.ralnebex.redpacketui.utils.CircleTransform;
import com.ralnebex.redpacketui.utils.ClickUtil;

public class ExclusivePacketDialog extends BaseDialogFragment2
        implements View.OnClickListener, ResultView, AliAuthHelper.AuthCallback, UserIconClickListener.Callback {

    /**
     * Packet read from the "money_info" argument in onCreate; initViews and the click and result
     * handlers all read it, so the argument must be present before the view is built.
     */
    private RedPacketInfo packetInfo;

    private ImageView avatarView;

    private Button openButton;

    private TextView greetingView;

    private TextView usernameView;

    private TextView amountView;

    private TextView titleView;

    /**
     * Notified with the claimed amount in onOpenSuccess. No code here assigns it, and while it is
     * null a successful open only hides the loading view and re-enables the button.
     */
    private ResponseCallback<String> callback;

    private FrameLayout avatarLayout;

    /**
     * 打开红包的状态
     * 0:领取 1:关闭 2:显示红包内容
     */
    private int openState = 0;

    /**
     * Compared with packetInfo.toUserId in initViews to decide whether the viewer is the
     * recipient; a null value never equals a non-null recipient id.
     */
    private String currentUserId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and initViews would then throw on packetInfo.
        if (getArguments() != null) {
            packetInfo = getArguments().getParcelable("money_info");
            currentUserId = getArguments().getString("current_user_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        initDialogStyle();

        View root = inflater.inflate(R.layout.rp_open_exclusive_packet_dialog, container, false);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        float width;
        float height;
        int top;
        width = getResources().getDimension(R.dimen.dialogWidth);
        height = getResources().getDimension(R.dimen.dialogHeight);
        // Keeps the aspect ratio of the dimension resources while the width is 80% of screenWidth;
        // for example, dimensions of 300 by 400 on a 1080 px screen give a dialog of 864 by 1152.
        float radio = height / width;
        int dialogWidth = (int) (0.8f * screenWidth);
        int dialogHeight = (int) (dialogWidth * radio);
        if (getDialog() != null) {
            // A zero ARGB color makes the window background fully transparent, so only the
            // layout's own shape shows.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x0000));
            getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
        }
        // Share of the dialog height used as the avatar's top margin, chosen by screen density;
        // above 3 only exactly 3.5 gets 0.080, and every other value falls back to 0.05.
        float proportion = 0.0f;
        if (density <= 1.5f) {
            proportion = 0.02f;
        } else if (density <= 2) {
            proportion = 0.072f;
        } else if (density <= 2.625f) {
            proportion = 0.083f;
        } else if (density <= 3) {
            proportion = 0.05f;
        } else if (density == 3.5f) {
            proportion = 0.080f;
        } else {
            proportion = 0.05f;
        }
        // For example, density 2.0 and a dialog height of 1152 px give 0.072 × 1152 = 82.9, which
        // the cast truncates to 82 px.
        top = (int) (dialogHeight * proportion);

        // avatarView is bound in onViewCreated, which runs before onResume; only the top margin
        // changes, and the other margins are kept.
        ViewGroup.MarginLayoutParams layout = (ViewGroup.MarginLayoutParams) avatarView.getLayoutParams();
        layout.setMargins(layout.leftMargin, top, layout.rightMargin, layout.bottomMargin);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View root) {
        this.avatarView = (ImageView) root.findViewById(R.id.iv_avatar);
        this.avatarLayout = (FrameLayout) root.findViewById(R.id.layout_exclusive_avatar);
        this.openButton = (Button) root.findViewById(R.id.btn_exclusive_open_money);
        this.greetingView = (TextView) root.findViewById(R.id.tv_exclusive_greeting);
        this.amountView = (TextView) root.findViewById(R.id.tv_exclusive_amount);
        usernameView = (TextView) root.findViewById(R.id.tv_exclusive_username);
        titleView = (TextView) root.findViewById(R.id.tv_exclusive_title);
        View closedLayout = root.findViewById(R.id.layout_exclusive_closed);

        ImageView openBg = (ImageView) root.findViewById(R.id.iv_open_bg);
        ImageView sendAvatar = (ImageView) root.findViewById(R.id.iv_send_avatar);
        ImageView receiveAvatar = (ImageView) root.findViewById(R.id.iv_receive_avatar);

        closedLayout.setOnClickListener(this);

        openButton.setOnClickListener(this);

        // An avatar loads only when its URL is non-empty. It shows the default avatar while
        // loading or on error and is cropped by CircleTransform. With an empty URL the layout's
        // own image stays.
        if (!TextUtils.isEmpty(packetInfo.fromAvatarUrl)) {
            DrawableTypeRequest<String> glideUrl = Glide.with(context).load(packetInfo.fromAvatarUrl);
            glideUrl.placeholder(R.drawable.rp_avatar)
                    .error(R.drawable.rp_avatar)
                    .transform(new CircleTransform(context));
            glideUrl.into(sendAvatar);
        }
        if (!TextUtils.isEmpty(packetInfo.toAvatarUrl)) {
            DrawableTypeRequest<String> glideUrl = Glide.with(context).load(packetInfo.toAvatarUrl);
            glideUrl.placeholder(R.drawable.rp_avatar)
                    .error(R.drawable.rp_avatar)
                    .transform(new CircleTransform(context));
            glideUrl.into(receiveAvatar);
        }
        // The opened-packet background comes from a URL stored in TokenPrefs when one exists, with
        // the bundled background as the placeholder.
        if (!TextUtils.isEmpty(TokenPrefs.getInstance().getOpenUrl())) {
            DrawableTypeRequest<String> glideUrl = Glide.with(context).load(TokenPrefs.getInstance().getOpenUrl());
            glideUrl.placeholder(R.drawable.rp_open_packet_bg);
            glideUrl.into(openBg);
        }

        int status = packetInfo.status;
        usernameView.setText(packetInfo.fromNickName);
        // Status -1 hides the button and the title, so only the sender name and the close area
        // remain, and openState stays 0.
        if (status == -1) {
            openButton.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        } else {
            // The recipient starts in state 0 (claim) for every status except -1.
            if (TextUtils.equals(currentUserId, packetInfo.toUserId)) {
                //当前用户是专属红包的接收者
                titleView.setText(R.string.send_you_money);
                openState = 0;
            } else {
                //当前用户不是专属红包的接收者
                if (status == 0) {
                    String name = String.format(context.getString(R.string.send_who_money), packetInfo.toNickName);
                    SpannableString spannableString = new SpannableString(name);
                    // The color span covers indexes 1 up to the nickname length plus 1, so it
                    // marks the nickname only when the format string puts exactly one character
                    // before it; for example, "Ann" colors indexes 1 to 3.
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.rp_title_color)), 1, packetInfo.toNickName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleView.setText(spannableString);
                    openButton.setText(R.string.btn_silence_turn_off);
                    openState = 1;
                } else if (status == 1) {
                    String name = String.format(context.getString(R.string.send_who_money), packetInfo.toNickName);
                    SpannableString spannableString = new SpannableString(name);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.rp_title_color)), 1, packetInfo.toNickName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleView.setText(spannableString);
                    openButton.setText(R.string.btn_secretly_look);
                    openState = 2;
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtil treats as fast repeats are dropped before any state is read.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.btn_exclusive_open_money) {

            if (openState == 0) {
                //领取按钮
                ((RedPacketCallbackView<ResultView>) presenter).openRedPacket(packetInfo);
                // The button stays unclickable until a result callback such as onOpenResult,
                // onOpenSuccess or showError re-enables it.
                showLoading();
                openButton.setClickable(false);
            } else if (openState == 1) {
                //关闭红包
                if (RedPacketManager.getInstance().getInitCallback() != null) {
                    // The manager's init callback, when one is set, is told before the dialog
                    // closes; the close area below does the same.
                    RedPacketManager.getInstance().getInitCallback().onInitComplete();
                }
                dismiss();
            } else if (openState == 2) {
                //拆开了专属红包，显示红包的内容
                openButton.setClickable(false);
                // Called on avatarLayout with its own id, findViewById returns that layout itself,
                // so the whole avatar block is hidden.
                avatarLayout.findViewById(R.id.layout_exclusive_avatar).setVisibility(View.GONE);
                usernameView.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
                greetingView.setVisibility(View.VISIBLE);
                amountView.setVisibility(View.VISIBLE);
                greetingView.setText(packetInfo.redPacketGreeting);
                amountView.setText(String.format(context.getString(R.string.detail_money_sign), packetInfo.redPacketAmount));
                openButton.setText(R.string.btn_silence_turn_off);
                // After the reveal the button becomes a close button, so the next click takes the
                // state 1 path.
                openState = 1;
                openButton.setClickable(true);
            }
        } else if (v.getId() == R.id.layout_exclusive_closed) {
            if (RedPacketManager.getInstance().getInitCallback() != null) {
                RedPacketManager.getInstance().getInitCallback().onInitComplete();
            }
            dismiss();
        }
    }

    /**
     * The casts in onClick and the auth callbacks expect the presenter to be a
     * RedPacketCallbackView<ResultView>; createPresenter returns this instance.
     */
    public RedPacketCallbackView<ResultView> newPresenter() {
        return new RedPacketDetailPresenter();
    }

    @Override
    public void onAliAuthResult(String senderId, String receiveId) {
        ((RedPacketCallbackView<ResultView>) presenter).uploadAuthInfo(senderId, receiveId);
        //开始领取，显示加载框
        showLoading();
        // Uploading auth info disables the button the same way a claim does, until a result
        // callback re-enables it.
        openButton.setClickable(false);
    }

    @Override
    public void onOpenResult(String code, String msg) {
        hideLoading();
        openButton.setClickable(true);
        // Code "3014" opens the detail screen for this packet id instead of showing a toast, while
        // any other code shows msg; code must be non-null because equals is called on it.
        if (code.equals("3014")) {
            Intent intent = new Intent(getActivity(), RPDetailActivity.class);
            intent.putExtra("ID", packetInfo.redPacketId);
            intent.putExtra("chat_type", packetInfo.chatType);
            intent.putExtra("message_direct", packetInfo.messageDirect);
            intent.putExtra("group_red_packet_type", packetInfo.redPacketType);
            startActivity(intent);
            // dismissAllowingStateLoss lets the dialog close even if this callback arrives after
            // the fragment's state has been saved.
            this.dismissAllowingStateLoss();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        hideLoading();
        openButton.setClickable(true);
        // The error code and message go to the base class's tip dialog, with this fragment as its
        // listener.
        showTipDialog(errorCode, msg, this);
    }

    @Override
    public void onOpenSuccess(String s, String amount) {
        hideLoading();
        openButton.setClickable(true);
        if (callback != null) {
            callback.onSuccess(amount);
            Intent intent = new Intent(getActivity(), RPDetailActivity.class);
            // The detail screen opens with the id returned by the open call rather than
            // packetInfo.redPacketId, and then the dialog closes.
            intent.putExtra("ID", s);
            intent.putExtra("chat_type", packetInfo.chatType);
            intent.putExtra("message_direct", packetInfo.messageDirect);
            intent.putExtra("group_red_packet_type", packetInfo.redPacketType);
            startActivity(intent);
            dismiss();
        }
    }

    @Override
    public void onAliAuthSuccess() {
        hideLoading();
        openButton.setClickable(true);
        // Shows the auth success text through the same tip dialog that errors use.
        showTipDialog(6, getString(R.string.str_ali_auth_success), this);
    }

    @Override
    public void showAliAuth(String status) {
        hideLoading();
        openButton.setClickable(true);
        // A new AliAuthHelper is created for each request, with this fragment as its AuthCallback,
        // so onAliAuthResult receives the outcome and uploads the ids through the presenter.
        AliAuthHelper dialogUtils = new AliAuthHelper(context);
        dialogUtils.setAuthCallback(this);
        dialogUtils.startAuth(status);
    }

    @Override
    public void showBindError(int errorCode, String msg) {
        hideLoading();
        openButton.setClickable(true);
        showTipDialog(errorCode, msg, this);
    }

    /**
     * Out-of-money and expired results leave the dialog unchanged.
     */
    @Override
    public void onMoneyOut() {

    }

    @Override
    public void onMoneyExpired() {

    }

    @Override
    public void onAuthorizedReceive() {
        hideLoading();
        openButton.setClickable(true);
        showTipDialog(2, getString(R.string.str_authorized_receive_rp), this);
    }

    @Override
    public void onDialogCancel() {
        ((RedPacketCallbackView<ResultView>) presenter).requestAuthInfo();
        // Asks the presenter for the auth info again and keeps the button unclickable until a
        // result arrives.
        showLoading();
        openButton.setClickable(false);
    }

    @Override
    protected View getTargetLayout() {
        // getView() is non-null only after onCreateView has returned the inflated layout, so this
        // lookup needs the view to exist.
        return getView().findViewById(R.id.target_layout);
    }

    @Override
    public BaseView createPresenter() {
        return newPresenter();
    }

}
