/*
 * Builds parts of the customer screens. It fills a tab container with a pager layout and binds a
 * SmartTabLayout strip to a FragmentPagerItemAdapter holding one or two fragments. It also shows
 * yes/no confirmation dialogs and adds voice-clip bubbles to a layout. The pager methods look
 * views up by id through the activity, so the activity's content view must already hold the tab
 * container when they run. All bubbles share one MediaManager and a weak reference to the play
 * icon last started. Clips are found by md5 in a local audio table; a clip that is not there is
 * downloaded and then recorded in that table for a later click.
 */
package com.dalrinor.crm.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.ActivityAttachment;
import com.dalrinor.crm.db.bean.DBCRMAudio;
import com.dalrinor.crm.db.model.DBAudioDaoModel;
import com.dalrinor.crm.view.fragment.ContactListFragment;
import com.dalrinor.crm.view.fragment.CustomerOperateFragment;
import com.dalrinor.crm.view.fragment.FollowRecordFragment;
import com.dalrinor.crm.view.fragment.OrderListFragment;
import com.dalrinor.file.FileManager;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.task.fileDownloadTask.FileDownloadTask;
import com.dalrinor.im2.audio.MediaManager;
import com.dalrinor.utils.Utils;

import java.lang.ref.WeakReference;

public class ViewHelper {

    /**
     * Fetched once when the class loads and reused by every bubble; its isPlaying state decides
     * whether a click starts playback or stops it.
     */
    private static MediaManager manager = MediaManager.getInstance();

    /**
     * The play icon of the bubble whose clip was last started.
     */
    private static WeakReference<ImageView> playingIcon;

    /**
     * Builds the two-tab customer detail pager: customer on page 0 and contacts on page 1, each
     * fragment taking its own bundle as arguments. Each call adds another copy of the inflated
     * layout to the container, and findViewById then returns the first matching pager and strip.
     */
    public static void initViewPager(FragmentActivity context, Bundle bundleFirst, Bundle bundleSecond, ViewPager.OnPageChangeListener onPageChangeListener) {
        ViewGroup tab = (ViewGroup) context.findViewById(R.id.crm_customer_detail_tab);
        // attachToRoot is false, so the view joins the container only through this explicit
        // addView, while the container's layout params are still used to build the root's params.
        tab.addView(LayoutInflater.from(context).inflate(R.layout.viewpager_crm_customer_information, tab, false));
        ViewPager viewPager = (ViewPager) context.findViewById(R.id.crm_customer_detail_vp);
        SmartTabLayout viewPagerTab = (SmartTabLayout) context.findViewById(R.id.vp_customer_tab);

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(context.getSupportFragmentManager(),
                FragmentPagerItems.with(context).add("客户", CustomerOperateFragment.class, bundleFirst)
                        .add("联系人", ContactListFragment.class, bundleSecond)
                        .create());
        // The adapter is set before setCurrentItem and before the strip binds, because the strip
        // builds its tabs from the pager's adapter.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // addOnPageChangeListener appends rather than replaces, so calling this again on the same
        // pager stacks the caller's listeners.
        viewPager.addOnPageChangeListener(onPageChangeListener);
        viewPagerTab.setViewPager(viewPager);

        adapter.notifyDataSetChanged();
    }

    /**
     * Single-tab form of initViewPager that uses the same container, pager and strip ids and adds
     * only the customer fragment with bundleFirst.
     */
    public static void initViewPagerInPubCm(FragmentActivity context, Bundle bundleFirst, ViewPager.OnPageChangeListener onPageChangeListener) {
        ViewGroup tab = (ViewGroup) context.findViewById(R.id.crm_customer_detail_tab);
        tab.addView(LayoutInflater.from(context).inflate(R.layout.viewpager_crm_customer_information, tab, false));
        ViewPager viewPager = (ViewPager) context.findViewById(R.id.crm_customer_detail_vp);
        SmartTabLayout viewPagerTab = (SmartTabLayout) context.findViewById(R.id.vp_customer_tab);

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(context.getSupportFragmentManager(),
                FragmentPagerItems.with(context).add("客户", CustomerOperateFragment.class, bundleFirst)
                        .create());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        viewPagerTab.setViewPager(viewPager);

        adapter.notifyDataSetChanged();
    }

    /**
     * Form used on the customer info screen. It has its own container and pager ids but reuses the
     * inflated layout and the vp_customer_tab strip id, with follow-up records on page 0 and
     * orders on page 1.
     */
    public static void initCustomerInfoVp(FragmentActivity context, Bundle bundleFirst, Bundle bundleSecond, ViewPager.OnPageChangeListener onPageChangeListener) {
        ViewGroup tab = (ViewGroup) context.findViewById(R.id.crm_customer_info_tab);
        tab.addView(LayoutInflater.from(context).inflate(R.layout.viewpager_crm_customer_information, tab, false));
        ViewPager viewPager = (ViewPager) context.findViewById(R.id.crm_customer_info_vp);
        SmartTabLayout viewPagerTab = (SmartTabLayout) context.findViewById(R.id.vp_customer_tab);

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(context.getSupportFragmentManager(),
                FragmentPagerItems.with(context).add("跟进记录", FollowRecordFragment.class, bundleFirst)
                        .add("订单", OrderListFragment.class, bundleSecond)
                        .create());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        viewPagerTab.setViewPager(viewPager);

        adapter.notifyDataSetChanged();
    }

    /**
     * Yes/no confirm built by Utils.dialog. The left button only dismisses; the right button
     * dismisses and then finishes the activity.
     */
    public static void initDialog(final Activity activity, String title) {
        final com.flyco.dialog.widget.NormalDialog dialog = Utils.dialog(activity, title);
        dialog.btnText("否", "是");
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Dismissed before finish so the dialog window is not left attached to an
                        // activity that is going away.
                        dialog.dismiss();
                        activity.finish();
                    }
                });
    }

    /**
     * Neither button dismisses on its own here: the listener gets the dialog and must close it
     * itself. A null listener turns both buttons into no-ops.
     */
    public static void initDialogWithCallBack(final Activity activity, String title, final onDialogClickListener clickListener) {
        final com.flyco.dialog.widget.NormalDialog dialog = Utils.dialog(activity, title);
        dialog.btnText("否", "是");
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (clickListener != null) {
                            clickListener.onLeftClick(dialog);
                        }
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (clickListener != null) {
                            clickListener.onRightClick(dialog);
                        }
                    }
                });
    }

    /**
     * Appends one clip row to llyAudio: a speaker icon, then a bubble that holds the play icon and
     * the duration text. Each call adds a further row. The bubble's width grows with the
     * attachment's duration, and clicking the bubble plays the cached file or, when none is
     * cached, starts a download.
     */
    public static void initAudioView(final Context context, final LinearLayout llyAudio, final ActivityAttachment attachment) {
        llyAudio.setVisibility(View.VISIBLE);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // This margin is in raw pixels, not dp, so the spacing looks different on screens of
        // different density.
        lp1.topMargin = 20;
        // -- 图标
        ImageView icon = new ImageView(context);
        icon.setBackgroundResource(R.drawable.speech_1);
        LinearLayout.LayoutParams lpIcon = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpIcon.gravity = Gravity.CENTER;
        icon.setLayoutParams(lpIcon);
        LinearLayout layoutContent = new LinearLayout(context);
        layoutContent.setOrientation(LinearLayout.HORIZONTAL);
        layoutContent.setBackgroundResource(R.drawable.bubble);
        // 设置最大宽度
        WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wManager.getDefaultDisplay().getMetrics(outMetrics);
        // Width is the minimum plus a share of the maximum for each duration unit. On a
        // 1080-pixel-wide screen the max is 486 and the min 248, so a duration of 10 gives 248 +
        // 486/60f*10 = 329 pixels and a duration of 60 gives 734. Durations above 60 push the
        // bubble past 45% of the screen.
        int mMaxItemWidth = (int) (outMetrics.widthPixels * 0.45f);
        int mMinItemWidth = (int) (outMetrics.widthPixels * 0.23f);
        int reqWidth = (int) (mMinItemWidth + mMaxItemWidth / 60f * attachment.getDuration());
        // The height is a fixed 70 pixels, and this margin is 10 pixels; neither is scaled for
        // density.
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(reqWidth, 70);
        lp2.leftMargin = 10;
        layoutContent.setLayoutParams(lp2);
        // -- 播放按钮
        final ImageView ivPlay = new ImageView(context);
        ivPlay.setBackgroundResource(R.drawable.yuyin_3);
        LinearLayout.LayoutParams lpIvPlay = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lpIvPlay.gravity = Gravity.CENTER;
        lpIvPlay.leftMargin = 10;
        ivPlay.setLayoutParams(lpIvPlay);
        // -- 时间
        TextView tvTime = new TextView(context);
        // Shows the raw duration followed by two apostrophes, so a duration of 10 reads as 10''.
        tvTime.setText(String.format("%s''", String.valueOf(attachment.getDuration())));
        tvTime.setTextSize(12);
        tvTime.setTextColor(context.getResources().getColor(R.color.titlebar_bg_color));
        LinearLayout.LayoutParams lpTvTime = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lpTvTime.gravity = Gravity.CENTER_VERTICAL;
        lpTvTime.leftMargin = 20;
        tvTime.setLayoutParams(lpTvTime);

        // A horizontal LinearLayout lays children out from left to right in the order they are
        // added, so the play icon comes before the time, and the speaker icon before the bubble.
        layoutContent.addView(ivPlay);
        layoutContent.addView(tvTime);
        linearLayout.addView(icon);
        linearLayout.addView(layoutContent);
        // lp1 is applied here and replaces any params on the row, which gives the row its top
        // margin.
        llyAudio.addView(linearLayout, lp1);
        // The click target is the whole bubble, not just the play icon; an attachment with an
        // empty md5 gets no action.
        layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(attachment.getMd5())) {
                    // The lookup reports through a callback. A null row, or a row whose path is
                    // null, is treated as not cached.
                    DBAudioDaoModel.getInstance().getAudio(attachment.getMd5(), new DMListener<DBCRMAudio>() {
                        @Override
                        public void onFinish(DBCRMAudio data) {
                            if (data != null && data.getPath() != null) {
                                String filePath = data.getPath();
                                // The MediaManager is shared by every bubble. If any clip is
                                // playing, a click on any bubble stops it rather than starting
                                // this one. The stopped bubble's icon is reset as well as this
                                // one.
                                if (manager.isPlaying()) {
                                    manager.stop();
                                    ivPlay.setBackgroundResource(R.drawable.yuyin_3);
                                    // The weak reference may already be cleared once that bubble's
                                    // view is gone, so a null result is skipped.
                                    ImageView playing = playingIcon != null ? playingIcon.get() : null;
                                    if (playing != null) {
                                        playing.setBackgroundResource(R.drawable.yuyin_3);
                                    }
                                } else {
                                    // Stored before playback starts so that a later click on any
                                    // bubble can reset this icon.
                                    playingIcon = new WeakReference<>(ivPlay);
                                    ivPlay.setBackgroundResource(R.drawable.audio_receiver_playing);
                                    // The cast needs audio_receiver_playing to be an
                                    // animation-list drawable. start must run after
                                    // setBackgroundResource, because each call to it installs a
                                    // new background drawable.
                                    AnimationDrawable drawable = (AnimationDrawable) (ivPlay.getBackground());
                                    drawable.start();
                                    // On completion only this icon is reset; swapping the
                                    // background also ends the running animation.
                                    manager.playSound(filePath, new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mediaPlayer) {
                                            ivPlay.setBackgroundResource(R.drawable.yuyin_3);
                                        }
                                    });
                                }
                            } else {
                                // Cache miss: the clip is downloaded by md5. On success the
                                // md5-to-path row is stored so the next click finds it, and the
                                // path is set on the attachment, but nothing plays until the user
                                // clicks again.
                                FileDownloadTask task = FileManager.getInstance().downloadAudioTaskForKey(attachment.getMd5());
                                task.listener = new FileBaseTask.UpLoadListener() {
                                    @Override
                                    public void onSuccess(String path) {
                                        DBAudioDaoModel.getInstance().insertAudioAsync(new DBCRMAudio(attachment.getMd5(), path));
                                        attachment.setAudioPath(path);
                                    }

                                    @Override
                                    public void onError(String msg) {

                                    }
                                };
                                // The listener is assigned before start, so a download that
                                // finishes at once still reports back.
                                task.start();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Callback for initDialogWithCallBack, where left is the 否 button and right the 是 button as
     * btnText sets them. Both receive the dialog so the handler decides whether to dismiss it.
     */
    public interface onDialogClickListener {
        void onLeftClick(NormalDialog dialog);

        void onRightClick(NormalDialog dialog);
    }
}
