/*
 * Shows an advert-style red packet from the RedPacketInfo placed in its arguments. initViews finds
 * the views and calls bindAdvert, which loads the images, colours the banner and picks the layout
 * from the packet status. Clicks on the receive button go to the presenter, which answers through
 * the SimpleView and auth callbacks below; most of them hide loading and re-enable the button. The
 * Alipay path runs onAuthRequestSuccess, then AliAuthHelper, then onAliAuthResult, then the
 * presenter's confirmAuth, then onAuthConfirmSuccess. onResume sizes the background image from the
 * screen metrics.
 */
package com.ralnebex.redpacketui.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketui.R;
import com.ralnebex.redpacketui.alipay.AliAuthHelper;
import com.ralnebex.redpacketui.ui.base.BaseFragment2;
import com.ralnebex.redpacketui.utils.AuthRefresher;
import com.ralnebex.redpacketui.utils.ClickUtil;
import com.ralnebex.redpacketui.utils.ImageTransformation;
import com.ralnebex.redpacketui.widget.RPTextView;

import app.redpacket.RedPacketManager;
import a.k.a.view.RedPacketInfoView;
import a.k.a.view.SimpleView;
import app.ui.base.BaseView;
import app.ui.redpacket.RedPacketPayPresenter;

/**
 * Acts as its own click listener, presenter view, Alipay auth callback and tip-dialog callback, so
 * all these events arrive on the main fragment instance.
 */
public class AdvertFragment extends BaseFragment2 implements View.OnClickListener, SimpleView,
        AliAuthHelper.AuthCallback, UserIconClickListener.Callback {
    /**
     * Set from the arguments in initViews and updated in place by onAuthConfirmSuccess, so
     * showOpenedResult sees the confirmed amount and landing page.
     */
    RedPacketInfo packetInfo;
    private ImageView bgImage;
    private ImageView iconImage;
    Button receiveButton;
    private TextView sponsorNameView;
    private TextView greetingText;
    private TextView moneyText;
    private TextView hintText;
    private RPTextView checkLandView;
    private RPTextView checkShareView;
    private RelativeLayout bottomLayout;
    private View extraLayout;
    /**
     * Decided once in initViews. When false, showOpenedResult hides the share entry.
     */
    private boolean hasExtra;
    /**
     * 默认的广告图片url
     */
    private String adImageUrl = "none";

    /**
     * The dialog is added through a transaction committed with state loss allowed, so it can still
     * be added after the activity has saved its state. Nothing is shown when the fragment has no
     * activity. callback may be null, as onAuthSuccess passes.
     */
    private void showTipDialog(int type, String msg, UserIconClickListener.Callback callback) {
        UserIconClickListener tipDialog = UserIconClickListener.newInstance(type, msg);
        tipDialog.setCallback(callback);
        if (getActivity() != null) {
            FragmentTransaction fragmentTransaction = fragmentManagerOf(getActivity()).beginTransaction();
            fragmentTransaction.add(tipDialog, "rp_tip_dialog_tag");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * 新建fragment
     *
     * @param info 详情数据
     * @return AdvertFragment
     */
    public static AdvertFragment newInstance(RedPacketInfo info) {
        AdvertFragment fragment = new AdvertFragment();
        Bundle args = new Bundle();
        // The key must match the one read back in initViews.
        args.putParcelable("red_packet_info", info);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * red packet已经抢完的展示页面
     */
    private void showDisabledButton(String btnMsg) {
        // For an emptied packet the greeting goes in the money field, because no amount is
        // available.
        moneyText.setText(packetInfo.redPacketGreeting);
        //按钮显示已被领完
        receiveButton.setEnabled(false);
        receiveButton.setText(btnMsg);
    }

    /**
     * Color.parseColor throws if bannerColor is not a valid color string. In the switch, status 1
     * parses myAmount, so myAmount must be numeric. Status values other than 0, 1 and -1 leave the
     * layout untouched.
     */
    private void bindAdvert() {
        chooseAdImage();
        // The background is loaded through AdImageTarget, which is given this fragment and
        // bgImage.
        Glide.with(context)
                .load(adImageUrl)
                .into(new AdImageTarget(this, bgImage));
        DrawableTypeRequest bmPhoto = Glide.with(context)
                .load(packetInfo.sponsorAvatarUrl);
        // The avatar is passed through ImageTransformation before it is set on iconImage.
        bmPhoto.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new ImageTransformation(context)});
        bmPhoto.into(iconImage);
        bottomLayout.setBackgroundColor(Color.parseColor(packetInfo.bannerColor));
        sponsorNameView.setText(String.format(getString(R.string.money_sponsor_username_format), packetInfo.sponsorName));
        switch (packetInfo.status) {
            case 0:
                moneyText.setText(packetInfo.redPacketGreeting);
                break;
            case 1:
                // For example, myAmount "0.00" gives 0, so the button reads money_is_out. "1.50"
                // shows the opened result.
                if (Double.parseDouble(packetInfo.myAmount) > 0) {
                    //已领取的状态
                    showOpenedResult();
                } else {
                    //已经抢完的状态
                    showDisabledButton(getString(R.string.money_is_out));
                }
                break;
            case -1:
                //已经抢完的状态
                showDisabledButton(getString(R.string.ad_packet_out));
                break;
        }
    }

    /**
     * The default is the first non-empty of the 3x, 2x and 1x images, otherwise "none". A density
     * strictly between 1 and 3 then prefers 2x, and exactly 1 prefers 1x; any other value keeps the
     * default.
     */
    private void chooseAdImage() {
        //设置默认值
        if (!TextUtils.isEmpty(packetInfo.adImageUrl3x)) {
            adImageUrl = packetInfo.adImageUrl3x;
        } else if (!TextUtils.isEmpty(packetInfo.adImageUrl2x)) {
            adImageUrl = packetInfo.adImageUrl2x;
        } else if (!TextUtils.isEmpty(packetInfo.adImageUrl1x)) {
            adImageUrl = packetInfo.adImageUrl1x;
        }

        //按不同分辨率取不同图片
        if (1 < density && density < 3 && !TextUtils.isEmpty(packetInfo.adImageUrl2x)) {
            // For example, density 2.0 with a 2x url picks 2x even when 3x exists. Density 3.0 or
            // 0.75 keeps the default chosen above.
            adImageUrl = packetInfo.adImageUrl2x;
        } else if (density == 1 && !TextUtils.isEmpty(packetInfo.adImageUrl1x)) {
            adImageUrl = packetInfo.adImageUrl1x;
        }
    }

    /**
     * Switches to the received layout. It hides the receive button, shows the amount with the
     * detail_money_sign format and shows the extra links. It reads myAmount and landingPageUrl, so
     * onAuthConfirmSuccess must set them before calling it.
     */
    private void showOpenedResult() {
        //抢了之后返回的字段
        greetingText.setVisibility(View.VISIBLE);
        greetingText.setText(packetInfo.redPacketGreeting);
        // The amount is forced onto a single 38dip line to fit the received layout.
        moneyText.setSingleLine(true);
        moneyText.setText(String.format(getString(R.string.detail_money_sign), packetInfo.myAmount));
        moneyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 38);
        receiveButton.setVisibility(View.GONE);
        extraLayout.setVisibility(View.VISIBLE);
        if (!hasExtra) {
            checkShareView.setVisibility(View.GONE);
        }
        // With a landing page the entry is centred, loses its drawables and stays clickable, which
        // leads to startAuth in onClick. Without one it is disabled and shows ad_receive instead.
        if (!TextUtils.isEmpty(packetInfo.landingPageUrl)) {
            checkLandView.setGravity(Gravity.CENTER);
            checkLandView.setCompoundDrawables(null, null, null, null);
            checkLandView.setText(getString(R.string.ad_check_land_page));
        } else {
            checkLandView.setEnabled(false);
            checkLandView.setText(getString(R.string.ad_receive));
        }
        hintText.setText(getString(R.string.money_detail_use));
    }

    private int getStatusBarHeight() {
        // A 45 px fallback is used when the platform dimen cannot be found, since getIdentifier
        // returns 0 then.
        int statusBarHeight = 45;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen",
                "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Display.getRealMetrics is called through reflection. Any failure returns 0, which
     * hasNavigationBar then reports as a navigation bar whenever screenHeight is non-zero.
     */
    private int getRealScreenHeight() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int realHeight = 0;
        try {
            Class.forName("android.view.Display")
                    .getMethod("getRealMetrics", DisplayMetrics.class)
                    .invoke(display, displayMetrics);
            realHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realHeight;
    }

    /**
     * For example, density 3 gives h = 144. With screenHeight 1920, a 72 px status bar and
     * no navigation bar, topDistance is 1704, and 0.48 × 1704 = 817.92 is truncated to 817.
     */
    private int computeAdHeight() {
        // Converts 48dp to pixels, rounded to the nearest pixel.
        int h = (int) (48 * density + 0.5f);
        int topDistance;
        // The navigation bar height is subtracted only when the real display height differs from
        // screenHeight.
        if (hasNavigationBar()) {
            topDistance = screenHeight - getStatusBarHeight() - h - getNavigationBarHeight(context);
        } else {
            topDistance = screenHeight - getStatusBarHeight() - h;
        }
        return (int) (0.48 * topDistance);
    }

    /**
     * Reads the platform navigation_bar_height dimen in pixels, or returns 0 when the resource id
     * is not found.
     */
    public int getNavigationBarHeight(Context context) {
        int result = 0;
        int resourceId;
        Resources resources = context.getResources();
        resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;

    }

    public RedPacketInfoView<SimpleView> newPresenter() {
        return new RedPacketPayPresenter();
    }

    /**
     * Any difference counts. For example, a real height of 2040 against a screenHeight of 1920
     * returns true.
     */
    public boolean hasNavigationBar() {
        int height = getRealScreenHeight();
        return height != screenHeight;
    }

    /**
     * Looks the layout up in getView, so it only works once the view has been created.
     */
    @Override
    protected View getTargetLayout() {
        return getView().findViewById(R.id.target_layout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_advert;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The packet is read before any view is bound, because bindAdvert and the hasExtra check
        // depend on it. The open event is logged with its id.
        if (bundle != null) {
            packetInfo = bundle.getParcelable("red_packet_info");
            assert packetInfo != null;
            ((RedPacketInfoView) presenter).reportLog("rp.hb.ad.open_hb", packetInfo.redPacketId);
        }
        bgImage = (ImageView) view.findViewById(R.id.iv_advert_bg);
        iconImage = (ImageView) view.findViewById(R.id.iv_advert_icon);
        sponsorNameView = (TextView) view.findViewById(R.id.tv_ad_sponsor_name);
        greetingText = (TextView) view.findViewById(R.id.tv_ad_receive_greeting);
        moneyText = (TextView) view.findViewById(R.id.tv_ad_money);
        hintText = (TextView) view.findViewById(R.id.tv_ad_hint);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.layout_ad_bottom);
        receiveButton = (Button) view.findViewById(R.id.btn_click_received);
        checkLandView = (RPTextView) view.findViewById(R.id.tv_check_land);
        checkShareView = (RPTextView) view.findViewById(R.id.tv_check_share);
        extraLayout = view.findViewById(R.id.ad_ll_extra);
        // All three clickable views route to onClick, which tells them apart by view id.
        receiveButton.setOnClickListener(this);
        checkLandView.setOnClickListener(this);
        checkShareView.setOnClickListener(this);
        // Both shareMessage and shareUrl must be non-empty, since the share dialog and onDialogCancel
        // use them.
        hasExtra = !TextUtils.isEmpty(packetInfo.shareMessage) && !TextUtils.isEmpty(packetInfo.shareUrl);
        // Runs last, because it needs every view found above and hasExtra already set.
        bindAdvert();
    }

    /**
     * Hands the params to AliAuthHelper, with this fragment receiving the auth result.
     */
    @Override
    public void onAuthRequestSuccess(String authParams) {
        // Re-enables the button before starting Alipay auth. onAliAuthResult disables it again
        // once a result comes back.
        hideLoading();
        receiveButton.setEnabled(true);
        AliAuthHelper authHelper = new AliAuthHelper(context);
        authHelper.setAuthCallback(this);
        authHelper.startAuth(authParams);
    }

    /**
     * The auth code and Alipay user id go to the presenter to confirm the auth; loading stays
     * visible and the receive button disabled until the presenter answers.
     */
    @Override
    public void onAliAuthResult(String code, String errMsg) {
        ((RedPacketInfoView) presenter).confirmAuth(code, errMsg);
        // Loading is shown after the confirm request has been handed to the presenter.
        showLoading();
        receiveButton.setEnabled(false);
    }

    /**
     * Stores the confirmed amount, landing page and token before calling showOpenedResult, which
     * reads them. The token replaces redPacketId, so later click logs report it. The manager's
     * auth callback, if registered, then receives the amount, and refreshAuth triggers
     * AuthRefresher for the host activity.
     */
    @Override
    public void onAuthConfirmSuccess(String otherToken, String money, String adUrl) {
        hideLoading();
        receiveButton.setEnabled(true);
        packetInfo.myAmount = money;
        packetInfo.landingPageUrl = adUrl;
        packetInfo.redPacketId = otherToken;
        showOpenedResult();

        if (RedPacketManager.getInstance().getAuthCallback() != null) {
            RedPacketManager.getInstance().getAuthCallback().onAuthResult(money);
        }
        if (packetInfo.refreshAuth) {
            AuthRefresher.getInstance().refresh(getActivity());
        }
    }

    @Override
    public void onAuthSuccess() {
        hideLoading();
        receiveButton.setEnabled(true);
        // Tip type 6 with no callback, so the dialog reports nothing back.
        showTipDialog(6, getString(R.string.str_ali_auth_success), null);
    }

    @Override
    public void onAuthFailure(String code, String errMsg) {
        hideLoading();
        receiveButton.setEnabled(true);
        showToast(errMsg);
    }

    @Override
    public void onAuthorized() {
        hideLoading();
        receiveButton.setEnabled(true);
        // Tip type 2, whose callback is a ButtonResetListener bound to this fragment.
        showTipDialog(2, getString(R.string.str_authorized_receive_rp),
                new ButtonResetListener(this));
    }

    @Override
    public void onOpenError(String code, String errMsg) {
        hideLoading();
        receiveButton.setEnabled(true);
        // Code "3013" switches to the emptied-packet layout instead of a toast. TextUtils.equals
        // also accepts a null code and treats it as no match.
        if (TextUtils.equals(code, "3013")) {
            showDisabledButton(getString(R.string.money_is_out));
        } else {
            showToast(errMsg);
        }
    }

    /**
     * This fragment is the callback of the type 7 share tip dialog opened from the share entry. It
     * passes the share text, url and icon to the manager's auth callback when one is registered.
     */
    @Override
    public void onDialogCancel() {
        if (RedPacketManager.getInstance().getAuthCallback() != null) {
            RedPacketManager.getInstance()
                    .getAuthCallback()
                    .startAuthWithCode(getActivity(), packetInfo.shareMessage, packetInfo.shareUrl, packetInfo.shareIconUrl);
        }
    }

    @Override
    public void onCheckError(String code, String errMsg) {
        hideLoading();
        receiveButton.setEnabled(true);
        showToast(errMsg);
    }

    @Override
    public void onClick(View v) {
        // Drops clicks that ClickUtil reports as too fast, so one tap cannot send two receive
        // requests.
        if (ClickUtil.isFastClick()) {
            return;
        }
        // Loading is shown and the button disabled until one of the presenter callbacks re-enables
        // it.
        if (v.getId() == R.id.btn_click_received) {
            ((RedPacketInfoView) presenter).receiveRedPacket(packetInfo);
            showLoading();
            receiveButton.setEnabled(false);
        }
        if (v.getId() == R.id.tv_check_land) {
            ((RedPacketInfoView) presenter).reportLog("rp.hb.ad.click_ad", packetInfo.redPacketId);
            // The landing page url and sponsor name reach the host app only through the manager's
            // auth callback. Without one, the click is only logged.
            if (RedPacketManager.getInstance().getAuthCallback() != null) {
                RedPacketManager.getInstance()
                        .getAuthCallback()
                        .startAuth(getActivity(), packetInfo.landingPageUrl, packetInfo.sponsorName);
            }
        }
        if (v.getId() == R.id.tv_check_share) {
            // Opens the share dialog as tip type 7 with this fragment as its callback.
            showTipDialog(7, packetInfo.shareMessage, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears Glide's request on the background view so a pending load does not land on a
        // destroyed fragment.
        Glide.clear(bgImage);
    }

    @Override
    public void onResume() {
        super.onResume();
        //加上动态高度
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, computeAdHeight());
        bgImage.setLayoutParams(params);
    }

    /**
     * Delegates to newPresenter, which builds a RedPacketPayPresenter.
     */
    @Override
    public BaseView createPresenter() {
        return newPresenter();
    }
}
