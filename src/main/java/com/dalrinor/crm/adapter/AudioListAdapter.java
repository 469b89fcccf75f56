/*
 * Binds a list of audio attachments to rows whose width grows with clip length, shows each
 * duration, and passes delete taps to a registered listener. Tapping a row looks up the stored
 * audio file by the attachment's MD5 through DBAudioDaoModel, then either stops playback or starts
 * it through MediaManager while animating that row's icon. The ivPlay field is shared by every
 * row's click listener, so one icon at a time is tracked as playing, and the previous one is reset
 * before a new clip starts. The constructor that takes a type chooses which row layout is
 * inflated.
 */
package com.dalrinor.crm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.ActivityAttachment;
import com.dalrinor.crm.db.bean.DBCRMAudio;
import com.dalrinor.crm.db.model.DBAudioDaoModel;
import com.dalrinor.im2.audio.MediaManager;

import java.util.List;

public class AudioListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Icon of the row currently animated as playing. It is set when a clip starts, cleared by
     * resetView, and read by every PlayAudioListener instance.
     */
    private View ivPlay;
    private AudioItemRemoveListener audioItemRemoveListener;
    private int mMinItemWidth;
    private int mMaxItemWidth;

    /**
     * The two-argument constructor leaves -1, which selects the item_crm_audio_add layout; any
     * other value selects item_crm_audio.
     */
    private int type = -1;
    private List<ActivityAttachment> audioList;

    public AudioListAdapter(Context context, List<ActivityAttachment> _audioList) {
        this.context = context;
        this.audioList = _audioList;
        WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wManager.getDefaultDisplay().getMetrics(outMetrics);
        // Row width bounds are 45% and 23% of the screen width. For example, a 1080 px screen
        // gives max = 486 and min = 248 (1080 * 0.23 = 248.4, truncated).
        mMaxItemWidth = (int) (outMetrics.widthPixels * 0.45f);
        mMinItemWidth = (int) (outMetrics.widthPixels * 0.23f);
    }

    public AudioListAdapter(Context context, List<ActivityAttachment> _audioList, int _type) {
        this.context = context;
        this.audioList = _audioList;
        this.type = _type;
        WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wManager.getDefaultDisplay().getMetrics(outMetrics);
        mMaxItemWidth = (int) (outMetrics.widthPixels * 0.45f);
        mMinItemWidth = (int) (outMetrics.widthPixels * 0.23f);
    }

    public void setAudioItemRemoveListener(AudioItemRemoveListener audioItemRemoveListener) {
        this.audioItemRemoveListener = audioItemRemoveListener;
    }

    @Override
    public int getCount() {
        return audioList.size();
    }

    @Override
    public Object getItem(int position) {
        return audioList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            if (type == -1)
                convertView = LayoutInflater.from(context).inflate(R.layout.item_crm_audio_add, null);
            else
                convertView = LayoutInflater.from(context).inflate(R.layout.item_crm_audio, null);
            viewHolder.llyAudio = (LinearLayout) convertView.findViewById(R.id.crm_audio_lly);
            viewHolder.ivDel = (ImageView) convertView.findViewById(R.id.iv_delete_audio);
            viewHolder.audioIcon = (ImageView) convertView.findViewById(R.id.crm_audio_icon);
            viewHolder.audioTime = (TextView) convertView.findViewById(R.id.audio_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ActivityAttachment attachment = audioList.get(position);
        ViewGroup.LayoutParams lp = viewHolder.llyAudio.getLayoutParams();
        // Width starts at the minimum and adds max/60 pixels per unit of duration. With the 1080
        // px numbers, a duration of 10 gives 248 + 8.1 * 10 = 329 px and a duration of 60 gives
        // 248 + 486 = 734 px.
        lp.width = (int) (mMinItemWidth + mMaxItemWidth / 60f * attachment.getDuration());
        viewHolder.llyAudio.setLayoutParams(lp);
        viewHolder.audioTime.setText(attachment.getDuration() + "''");

        // A new listener is attached on every bind, so a recycled row plays the attachment now at
        // this position and not the one it showed before.
        viewHolder.llyAudio.setOnClickListener(new PlayAudioListener(attachment));

        // This listener is also re-created on each bind so the captured position matches the row's
        // current item. Nothing happens when no remove listener has been set.
        viewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioItemRemoveListener != null)
                    audioItemRemoveListener.removed(position);
            }
        });
        return convertView;
    }

    private class PlayAudioListener implements View.OnClickListener {

        private ActivityAttachment attachment = null;
        private MediaManager manager = MediaManager.getInstance();

        public PlayAudioListener(ActivityAttachment _attachment) {
            this.attachment = _attachment;
        }

        /**
         * Call this only when ivPlay is non-null; it restores the static icon and forgets the row.
         */
        private void resetView(){
            ivPlay.setBackgroundResource(R.drawable.yuyin_3);
            ivPlay = null;
        }

        @Override
        public void onClick(final View v) {
            // An attachment without an MD5 can't be looked up, so the tap is ignored.
            if (attachment == null || TextUtils.isEmpty(attachment.getMd5())) return;
            DBAudioDaoModel.getInstance().getAudio(attachment.getMd5(), new DMListener<DBCRMAudio>() {
                @Override
                public void onFinish(DBCRMAudio data) {
                    if (data != null && data.getPath() != null) {
                        final String filePath = data.getPath();
                        // While anything is playing, a tap on any row only stops playback; a
                        // second tap is needed to start this row's clip.
                        if(manager.isPlaying()) {
                            manager.stop();
                            if (ivPlay != null) {
                                resetView();
                            }
                        } else {
                            if (ivPlay != null) {
                                resetView();
                            }
                            // v is the tapped audio container, so the icon is found inside the
                            // tapped row.
                            ivPlay = v.findViewById(R.id.crm_audio_icon);
                            ivPlay.setBackgroundResource(R.drawable.audio_receiver_playing);
                            // The cast relies on audio_receiver_playing being an animation
                            // drawable; the null check covers a missing background.
                            AnimationDrawable drawable = (AnimationDrawable) ivPlay.getBackground();
                            if (drawable != null) drawable.start();
                            manager.playSound(filePath, new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    // Completion restores the static icon but leaves ivPlay set,
                                    // so the next start resets it again through resetView.
                                    if(ivPlay != null) {
                                        ivPlay.setBackgroundResource(R.drawable.yuyin_3);
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    static class ViewHolder {
        LinearLayout llyAudio;
        ImageView ivDel;
        ImageView audioIcon;
        TextView audioTime;
    }

    /**
     * The owner implements this to remove the item at the given position; the adapter itself never
     * changes audioList.
     */
    public interface AudioItemRemoveListener {
        void removed(int position);
    }

}
