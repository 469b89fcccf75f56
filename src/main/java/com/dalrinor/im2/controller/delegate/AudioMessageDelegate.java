/*
 * Renders voice-message rows in the chat list and plays them on tap. convert fills the shared base
 * parts of the row, then sizes both the received and the sent bubble from the audio length in
 * milliseconds, and attaches a long-press menu to the side that applies. A tap goes through play
 * to playAudio, which does one of three things: it starts a download keyed by MD5 when there is no
 * local path, stops whatever MediaManager is playing, or swaps ivPlay to an animated icon and
 * starts playback. ivPlay is shared by all rows, so only one row's icon is tracked as playing at a
 * time. The completion callback in showAnimPlay restores that icon and sends a read receipt for
 * unread received messages.
 */
package com.dalrinor.im2.controller.delegate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.file.FileManager;
import com.dalrinor.file.task.fileDownloadTask.FileDownloadTask;
import com.dalrinor.im2.audio.MediaManager;
import com.dalrinor.im2.controller.adapter.ChatMessageAdapter2;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBAudioContent;
import com.dalrinor.im2.model.socket.IMChatManager;
import app.recycler.base.ViewHolder2;
import app.recycler.base.delegate.ItemViewDelegate;

import java.util.List;

/**
 * @desc 语音聊天
 */
public class AudioMessageDelegate extends BaseMessageDelegate implements
        ItemViewDelegate<ChatMessage> {

    /**
     * Singleton player taken at construction; its isPlaying state decides whether a tap stops
     * playback or starts it.
     */
    private MediaManager manager;
    /**
     * Menus returned by menuItems: reply only, or reply followed by revoke.
     */
    private String[] title = new String[]{"回复"};
    private String[] titles = new String[]{"回复", "撤回"};
    private ChatMessageAdapter2 adapter;

    /**
     * Icon of the row whose audio was last started, shared by every row this delegate binds;
     * resetView sets it to an idle icon and nulls it.
     */
    View ivPlay;

    public AudioMessageDelegate(Context context, List<ChatMessage> _chats, String id, ChatMessageAdapter2 _adapter) {
        super(context, _chats, id);
        this.manager = MediaManager.getInstance();
        this.adapter = _adapter;
        // Bubble widths depend only on screen width, so they are computed once per delegate.
        initDistance();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im_chat_audio;
    }

    @Override
    public boolean isForViewType(ChatMessage item, int position) {
        return item.isAudio();
    }

    @Override
    public void convert(ViewHolder2 holder, final ChatMessage chat, int position) {
        super.bindBubbleLayout(holder, chat);
        super.bindAvatar(holder, chat);
        super.bindTimestamp(holder, chat);
        super.bindSentStatus(holder, chat);
        super.bindFromName(holder, chat);
        // Both setters run for every row, so the received and the sent bubble of the layout are
        // both filled whatever the message direction.
        setAudioReceiveItem(holder, chat);
        setAudioSendItem(holder, chat);
        // Received rows always get the long-press menu; sent rows get it only after sending
        // succeeded, so pending or failed sends have none.
        if (chat.isReceive()) {
            onAudioLongPress(holder.getView(R.id.receiver_audio_lly), chat);
        } else if (chat.isSendSuccess()) {
            onAudioLongPress(holder.getView(R.id.to_audio_lly), chat);
        }
        super.bindAnimation(holder, chat, adapter);
    }

    private void onAudioLongPress(View view, final ChatMessage chat) {
        bindLongClick(view, chat);
    }

    /**
     * "titles" adds revoke after reply, offered only while the message may still be revoked; the
     * base delegate quotes on "回复" and revokes on "撤回".
     */
    @Override
    protected String[] menuItems(ChatMessage chat) {
        return shouldShowTimestamp(chat) ? titles : title;
    }

    private int mMaxItemWidth;
    private int mMinItemWidth;

    private void initDistance() {
        /** 初始化宽度 **/
        WindowManager wManager = (WindowManager) DalrinorApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wManager.getDefaultDisplay().getMetrics(outMetrics);
        // On a 1080 px wide screen the maximum is 486 px and the minimum is 248 px, since 1080 ×
        // 0.23 = 248.4 is truncated.
        mMaxItemWidth = (int) (outMetrics.widthPixels * 0.45f);
        mMinItemWidth = (int) (outMetrics.widthPixels * 0.23f);
    }

    @SuppressLint("DefaultLocale")
    private void setAudioReceiveItem(ViewHolder2 holder, final ChatMessage chat) {
        final LinearLayout llyReceive = holder.getView(R.id.receiver_audio_lly);
        final ImageView
                ivLab = holder.getView(R.id.un_read_lab);
        TextView tvAudioTime = holder.getView(R.id.audio_from_time);

        // The unread dot shows until the message is marked read or the bubble is tapped.
        if (!chat.isRead()) {
            ivLab.setVisibility(View.VISIBLE);
            ivLab.setBackgroundResource(R.drawable.lab_point);
        } else {
            ivLab.setVisibility(View.GONE);
        }
        final DBAudioContent audioContent = (DBAudioContent) chat.getBasicContent();
        if (audioContent != null && audioContent.getAudioLength() != null) {
            ViewGroup.LayoutParams layoutParams = llyReceive.getLayoutParams();
            // Width starts at the minimum and grows by max/60 px per second of audio. With the
            // widths above, a 30000 ms clip gives 248 + 8.1 × 30 = 491 px. The result is not
            // capped, so a 60 s clip reaches min + max.
            layoutParams.width = (int) (mMinItemWidth + (mMaxItemWidth / 60f) * (Float.valueOf(audioContent.getAudioLength()) / 1000f));
            llyReceive.setLayoutParams(layoutParams);
            // Integer division truncates to whole seconds, so 30500 ms shows 30''.
            tvAudioTime.setText(String.format("%d''", audioContent.getAudioLength() / 1000));
        }
        llyReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dot is hidden when the bubble is tapped, but the read receipt waits until
                // playback completes in showAnimPlay.
                if (ivLab.isShown()) {
                    ivLab.setVisibility(View.GONE);
                }
                play(chat, v);
            }
        });
    }

    @SuppressLint("DefaultLocale")
    private void setAudioSendItem(ViewHolder2 holder, final ChatMessage chat) {
        final DBAudioContent audioContent = (DBAudioContent) chat.getBasicContent();
        final LinearLayout llyTo = holder.getView(R.id.to_audio_lly);
        TextView tvAudioTime = holder.getView(R.id.audio_to_time);
        // Without a length the sent bubble falls back to the minimum width and hides the duration
        // text.
        if (audioContent == null || audioContent.getAudioLength() == null) {
            ViewGroup.LayoutParams layoutParams = llyTo.getLayoutParams();
            layoutParams.width = mMinItemWidth;
            llyTo.setLayoutParams(layoutParams);
            tvAudioTime.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = llyTo.getLayoutParams();
            layoutParams.width = (int) (mMinItemWidth + (mMaxItemWidth / 60f)
                    * (Float.valueOf(audioContent.getAudioLength()) / 1000f));
            llyTo.setLayoutParams(layoutParams);
            tvAudioTime.setVisibility(View.VISIBLE);
            tvAudioTime.setText(String.format("%d''", audioContent.getAudioLength() / 1000));
        }
        llyTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(chat, v);
            }
        });
    }

    /**
     * 播放音频
     *
     * @param chat 音频消息
     * @param v    指定播放控件
     */
    void play(ChatMessage chat, View v) {
        playAudio(chat, v);
    }

    private void playAudio(final ChatMessage chat, View v) {
        DBAudioContent content = (DBAudioContent) chat.getBasicContent();
        // A message without an MD5 is ignored, even if it has a path.
        if (content != null && content.getAudioMD5() != null) {
            String filePath = content.getAudioPath();
            // With no local path the tap only starts a download keyed by the MD5, and playing the
            // audio takes another tap.
            if (filePath != null) {
                // A tap while anything is playing only stops that playback, whichever row it came
                // from; another tap is needed to start this row.
                if (manager.isPlaying()) {
                    manager.stop();
                    resetView(chat);
                } else {
                    // Restores the icon of a row started earlier, because ivPlay stays set after a
                    // playback completes.
                    if (ivPlay != null) {
                        resetView(chat);
                    }
                    if (chat.isReceive()) {
                        // The playing drawable is set here before showAnimPlay casts the
                        // background to AnimationDrawable, so these resources must be animation
                        // lists.
                        ivPlay = v.findViewById(R.id.audio_left);
                        ivPlay.setBackgroundResource(R.drawable.audio_receiver_playing);
                    } else {
                        ivPlay = v.findViewById(R.id.audio_right);
                        ivPlay.setBackgroundResource(R.drawable.audio_send_playing);
                    }
                    showAnimPlay(filePath, chat);
                }

            } else {
                FileDownloadTask task = FileManager.getInstance().downloadAudioTaskForKey(content.getAudioMD5());
                task.start();
            }
        }
    }

    /**
     * Chooses the idle icon from the direction of the passed chat, not from the row that ivPlay
     * belongs to.
     */
    private void resetView(ChatMessage chat) {
        if (chat.isReceive()) {
            ivPlay.setBackgroundResource(R.drawable.yuyin_3);
        } else {
            ivPlay.setBackgroundResource(R.drawable.yuyin_6);
        }
        ivPlay = null;
    }


    private void showAnimPlay(String filePath, final ChatMessage chat) {
        AnimationDrawable drawable = (AnimationDrawable) ivPlay.getBackground();
        drawable.start();
        // ivPlay may already have been nulled by resetView when playback ends, hence the null
        // checks in the callback.
        manager.playSound(filePath, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                if (chat.isReceive()) {
                    if (ivPlay != null) {
                        ivPlay.setBackgroundResource(R.drawable.yuyin_3);
                    }
                    // A receipt is sent only for received messages not yet read, and only once
                    // they have played to the end.
                    if (!chat.isRead())
                        IMChatManager.getInstance().sendReceipt(chat, null);
                } else {
                    if (ivPlay != null) {
                        ivPlay.setBackgroundResource(R.drawable.yuyin_6);
                    }
                }
            }
        });
    }


}
