/*
 * Binds voice-message rows (type 2) and plays them. Each bind sizes both bubbles from the audio
 * length and routes taps to playAudioMessage. Playback needs a local file: the path is looked up
 * in audioPathCache by MD5, and a miss starts a background download whose listener caches the path
 * and calls playAudioMessage again. The animated icon in use is kept in playingView, which the
 * completion listener and the next tap read and reset.
 */
package com.dalrinor.workspace.card.controller.type.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.recycler.base.ViewHolder2;

import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.im2.utils.audio.AudioPlayer;
import com.dalrinor.im2.utils.tools.ChatFileUtils;
import com.dalrinor.workspace.card.model.bean.AudioMessageBean;
import com.dalrinor.workspace.card.model.db.bean.DBCardMessage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AudioMessageDelegate extends CardChatBaseDelegate {
    private AudioPlayer audioPlayer = AudioPlayer.getInstance();
    /**
     * Maps audio MD5 to a downloaded local path. AudioDownloadListener fills it, and
     * playAudioMessage reads it and downloads again when the cached file no longer exists.
     */
    Map<String, String> audioPathCache = new HashMap();
    /**
     * Both widths are in pixels and stay 0 if initBubbleWidths finds no window manager.
     */
    private int maxBubbleWidth;
    private int minBubbleWidth;
    View playingView;
    public AudioMessageDelegate(Context context, ChatAdapterDataSource dataSource) {
        super(context, dataSource);
        initBubbleWidths();
    }

    @SuppressLint({"DefaultLocale"})
    private void bindSendAudio(ViewHolder2 holder, AudioMessageBean audioMessageBean) {
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.to_audio_lly);
        TextView textView = (TextView) holder.getView(R.id.audio_to_time);
        // With no bean or no length, the bubble falls back to the minimum width and the duration
        // label is hidden.
        if (audioMessageBean == null || audioMessageBean.getAudioLength() == null) {
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            layoutParams.width = this.minBubbleWidth;
            linearLayout.setLayoutParams(layoutParams);
            textView.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams2 = linearLayout.getLayoutParams();
            // Width grows linearly: minBubbleWidth plus maxBubbleWidth/60 per second. On a 1080 px
            // screen min is 248 and max is 486, so 30000 ms gives 248 + 8.1 × 30 = 491 px.
            layoutParams2.width = (int) (((float) this.minBubbleWidth) + ((((float) this.maxBubbleWidth) / 60.0f) * (Float.valueOf((float) audioMessageBean.getAudioLength().intValue()) / 1000.0f)));
            linearLayout.setLayoutParams(layoutParams2);
            textView.setVisibility(View.VISIBLE);
            // The length is treated as milliseconds and truncated to whole seconds, so 2500 shows
            // as 2''.
            textView.setText(String.format("%d''", new Object[]{Integer.valueOf(audioMessageBean.getAudioLength().intValue() / 1000)}));
        }
        linearLayout.setOnClickListener(new SenderAudioClickListener(this, audioMessageBean));
    }

    @Override
    public boolean isForViewType(DBCardMessage dBCardMessage, int i) {
        return dBCardMessage.getType().intValue() == 2;
    }

    @Override
    public void convert(ViewHolder2 holder, DBCardMessage dBCardMessage, int i) {
        // super.convert must run first because it sets isReceiver and shows only one side's
        // bubble, while both bind methods below fill their own side regardless.
        super.convert(holder, dBCardMessage, i);
        AudioMessageBean audioMessageBean = JSONUtils.fromJson(dBCardMessage.getContent(), AudioMessageBean.class);
        bindReceiverAudio(holder, audioMessageBean);
        bindSendAudio(holder, audioMessageBean);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im_chat_audio;
    }

    private void initBubbleWidths() {
        WindowManager windowManager = (WindowManager) DalrinorApplication.getInstance().getSystemService("window");
        if (windowManager != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int i = displayMetrics.widthPixels;
            this.maxBubbleWidth = (int) (((float) i) * 0.45f);
            this.minBubbleWidth = (int) (((float) i) * 0.23f);
        }
    }

    @SuppressLint({"DefaultLocale"})
    private void bindReceiverAudio(ViewHolder2 holder, AudioMessageBean bean) {
        LinearLayout llAudio = (LinearLayout) holder.getView(R.id.receiver_audio_lly);
        ImageView ivUnRead = (ImageView) holder.getView(R.id.un_read_lab);
        TextView tvDuration = (TextView) holder.getView(R.id.audio_from_time);
        // The unread dot is shown for every incoming bubble on each bind;
        // ReceiverAudioClickListener hides it only on the view, until the next bind.
        if (isReceiver) {
            ivUnRead.setVisibility(View.VISIBLE);
            ivUnRead.setBackgroundResource(R.drawable.lab_point);
        } else {
            ivUnRead.setVisibility(View.GONE);
        }
        if (bean != null && bean.getAudioLength() != null) {
            ViewGroup.LayoutParams layoutParams = llAudio.getLayoutParams();
            // The width uses the same formula as the send side.
            layoutParams.width = (int) (((float) this.minBubbleWidth) + ((((float) this.maxBubbleWidth) / 60.0f) * (Float.valueOf((float) bean.getAudioLength().intValue()) / 1000.0f)));
            llAudio.setLayoutParams(layoutParams);
            tvDuration.setText(String.format("%d''", new Object[]{Integer.valueOf(bean.getAudioLength().intValue() / 1000)}));
        }
        llAudio.setOnClickListener(new ReceiverAudioClickListener(this, ivUnRead, bean));
    }

    void playAudioMessage(AudioMessageBean audioMessageBean, View view) {
        if (audioMessageBean != null && audioMessageBean.getAudioMD5() != null) {
            String audioPath = this.audioPathCache.get(audioMessageBean.getAudioMD5());
            // A missing cache entry or a deleted file both lead to a download, and
            // AudioDownloadListener calls this method again once the path is cached.
            if (audioPath == null || !new File(audioPath).exists()) {
                downloadAudio(audioMessageBean.getAudioMD5(), new AudioDownloadListener(this, audioMessageBean, view));
                return;
            }
            // Any previous icon is set back to its idle drawable before the player state is
            // checked.
            if (this.playingView != null) {
                resetPlayingIcon();
            }
            // A tap while audio is playing only stops it and returns, so a second tap is needed to
            // start another clip.
            if (this.audioPlayer.isPlaying()) {
                this.audioPlayer.stop();
                return;
            }
            // The icon view is chosen by which icon the tapped bubble contains.
            View leftIcon = view.findViewById(R.id.audio_left);
            if (leftIcon != null) {
                this.playingView = leftIcon;
                this.playingView.setBackgroundResource(R.drawable.audio_receiver_playing);
            } else {
                this.playingView = view.findViewById(R.id.audio_right);
                this.playingView.setBackgroundResource(R.drawable.audio_send_playing);
            }
            // startPlaying casts the icon background to AnimationDrawable, so the drawables set
            // above must be animation lists.
            startPlaying(audioPath);
        }
    }

    void onAudioClick(AudioMessageBean audioMessageBean, View view) {
        playAudioMessage(audioMessageBean, view);
    }

    private void downloadAudio(String str, DMListener<String> dMListener) {
        // The download runs off the calling thread, and the listener receives the result later
        // through UploadResultListener.
        ChatFileUtils.runOnThreadPool(new AudioFileDownloadTask(this, str, dMListener));
    }

    private void resetPlayingIcon() {
        // Picks the idle drawable from isReceiver, which holds the value set by the most recent
        // convert, then clears playingView.
        if (this.isReceiver.booleanValue()) {
            this.playingView.setBackgroundResource(R.drawable.yuyin_3);
        } else {
            this.playingView.setBackgroundResource(R.drawable.yuyin_6);
        }
        this.playingView = null;
    }

    private void startPlaying(String str) {
        ((AnimationDrawable) this.playingView.getBackground()).start();
        this.audioPlayer.play(str, new AudioPlaybackCompletionListener(this));
    }
}
