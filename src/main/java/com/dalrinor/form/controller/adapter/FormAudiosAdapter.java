/*
 * Shows a form's voice recordings as a list. Each row is a bubble whose width grows with the
 * clip's duration, plus a duration label and the delete, retry and loading controls from the base
 * adapter. Tapping a bubble plays its clip, first fetching a URL through a file task if the item
 * has none. Every row shares the single ivPlay field, which holds the play icon that is animating
 * now, and that icon's tag holds the URL being played. resetView returns that icon to its idle
 * image and forgets it; it runs after a delete, when a recycled row shows another clip, and before
 * any new playback starts.
 */
package com.dalrinor.form.controller.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.manager.FileTaskManager;
import com.dalrinor.im2.utils.audio.AudioPlayer;

/**
 * Description:文件适配器
 *
 */

public class FormAudiosAdapter extends FormFileAdapter {

    /**
     * Play icon of the row that is playing now, or null. Its tag holds the playing URL, and
     * playAudio compares against that tag to tell a "stop" tap from a "play another" tap.
     */
    private View ivPlay;

    public FormAudiosAdapter(Context context, ListView listView) {
        super(context, listView);
    }

    /**
     * Resets the icon only; it does not stop the AudioPlayer. It does nothing when no row is
     * marked as playing.
     */
    private void resetView() {
        if (ivPlay == null) {
            return;
        }
        ivPlay.setBackgroundResource(R.drawable.yuyin_3);
        ivPlay = null;
    }

    @Override
    protected void didDelFileAtPosition(int position) {
        super.didDelFileAtPosition(position);
        // After a deletion the animating icon may sit in a row that now shows a different item, so
        // the marker is dropped while the base class still notifies the delete listener.
        resetView();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup group) {
        ViewHolder holder;
        // Rows are recycled: child views are looked up once and kept in a ViewHolder stored as the
        // row's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_form_audio_list, null);
            holder.layoutAudio = (LinearLayout) convertView.findViewById(R.id.layout_audio);
            holder.imgAudioDelete = (ImageView) convertView.findViewById(R.id.img_audio_delete);
            holder.imgAudioPlayIcon = (ImageView) convertView.findViewById(R.id.img_audio_play_icon);
            holder.textAudioTime = (TextView) convertView.findViewById(R.id.text_audio_time);
            holder.imgAudioRefresh = (ImageView) convertView.findViewById(R.id.img_audio_refresh);
            holder.imgAudioProgress = (ProgressBar) convertView.findViewById(R.id.img_audio_loading);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FilePath path = mAllObjects.get(position);
        ViewGroup.LayoutParams layoutParams = holder.layoutAudio.getLayoutParams();
        // The width is the minimum plus the maximum width divided by 60 for each second. With a
        // 1080 px screen (max 486, min 248), a 10 s clip gives 248 + 8.1 × 10 = 329 px and a 60 s
        // clip gives 734 px.
        if (path.getDuration() != null) {
            layoutParams.width = (int) (mMinItemWidth + mMaxItemWidth / 60f * path.getDuration());
        } else {
            layoutParams.width = mMinItemWidth;
        }
        holder.layoutAudio.setLayoutParams(layoutParams);
        // A recycled row can still hold the playing icon while now bound to another URL. Resetting
        // here keeps the animation from showing on the wrong clip.
        if (holder.imgAudioPlayIcon == ivPlay && !TextUtils.equals(path.getUrl(), (String) ivPlay.getTag())) {
            resetView();
        }
        // A null or 0 duration shows "未知". Otherwise the seconds are followed by two apostrophes,
        // e.g. 12''.
        if (path.getDuration() == null || path.getDuration() == 0) {
            holder.textAudioTime.setText("未知");
        } else {
            holder.textAudioTime.setText(path.getDuration() + "\'\'");
        }

        // A new listener is made on each bind, so it captures the item and position shown now.
        AudioPlayListener listener = new AudioPlayListener(path, position);
        holder.layoutAudio.setOnClickListener(listener);

        // setupDelView below sets its own visibility and click listener on the same delete view,
        // so those settings are the ones that take effect.
        if (mEnableAction) {
            holder.imgAudioDelete.setOnClickListener(listener);
            holder.imgAudioDelete.setVisibility(View.VISIBLE);
        } else {
            holder.imgAudioDelete.setVisibility(View.GONE);
        }

        setupLoadingView(holder.imgAudioProgress, position);
        setupRefreshView(holder.imgAudioRefresh, position);
        setupDelView(holder.imgAudioDelete, position);

        return convertView;
    }


    /**
     * Used by the base class to build the delete confirmation prompt.
     */
    @Override
    protected String fileTypeName() {
        return "语音";
    }


    /**
     * Child views cached per row and stored as the row's tag.
     */
    public static class ViewHolder {
        LinearLayout layoutAudio;
        ImageView imgAudioDelete;
        ProgressBar imgAudioProgress;
        ImageView imgAudioRefresh;
        ImageView imgAudioPlayIcon;
        TextView textAudioTime;
    }

    /**
     * Click handler for a row's bubble. It uses the AudioPlayer singleton, so only one clip plays
     * at a time across every row.
     */
    public class AudioPlayListener implements View.OnClickListener {
        private FilePath attachment;
        private int position;
        private AudioPlayer manager;

        public AudioPlayListener(FilePath attachment, int position) {
            this.attachment = attachment;
            this.position = position;
            this.manager = AudioPlayer.getInstance();
        }

        /**
         * An item with an md5 gets a task keyed by that md5; otherwise an upload task is built
         * from its local file path. On success the URL is saved on the item, so the next tap plays
         * it directly without another task. onError is empty, so a failure leaves the icon idle
         * and the item without a URL.
         */
        private void downLoadFile(final FilePath attachment, final View view) {
            FileBaseTask task;
            if (!TextUtils.isEmpty(attachment.getMd5())) {
                task = FileTaskManager.getInstance()
                        .newRadioTask(attachment.getMd5());
            } else {
                task = FileTaskManager.getInstance()
                        .newRadioUploadTask(attachment.getFile_path());
            }
            task.listener = new FileBaseTask.UpLoadListener() {
                @Override
                public void onSuccess(String url) {
                    attachment.setUrl(url);
                    playAudio(view, url);
                }

                @Override
                public void onError(String taskid) {

                }
            };
            task.start();
        }

        @Override
        public void onClick(View view) {
            // Only the bubble id is handled; a click from any other view falls through and does
            // nothing.
            switch (view.getId()) {
                case R.id.layout_audio:
                    String url = attachment.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        playAudio(view, url);
                    } else {
                        downLoadFile(this.attachment, view);
                    }
                    break;
            }
        }

        /**
         * Works as a toggle. If a clip is playing, it is stopped and its icon reset; when the
         * tapped URL equals the stopped one, the method returns there, so a second tap just stops.
         * Otherwise this row's icon becomes the playing marker, tagged with the URL, its frame
         * animation starts, and playback begins. On completion the icon's tag is cleared and the
         * idle image restored, but ivPlay keeps the view.
         */
        public void playAudio(View view, String url) {
            if (manager.isPlaying()) {
                manager.stop();
                String ivPlayUrl = ivPlay != null ? (String) ivPlay.getTag() : null;
                resetView();
                if (url.equals(ivPlayUrl)) {
                    return;
                }
            } else {
                resetView();
            }
            // view is the tapped bubble layout, so the icon is found inside the same row.
            ivPlay = view.findViewById(R.id.img_audio_play_icon);
            ivPlay.setBackgroundResource(R.drawable.audio_receiver_playing);
            ivPlay.setTag(url);
            // The cast relies on the playing drawable being a frame animation; the null check
            // covers a view without a background.
            AnimationDrawable rocketAnimation = (AnimationDrawable) ivPlay.getBackground();
            if (rocketAnimation != null) {
                rocketAnimation.start();
            }
            manager.play(url, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (ivPlay != null) {
                        ivPlay.setTag(null);
                        ivPlay.setBackgroundResource(R.drawable.yuyin_3);
                    }
                }
            });
        }

    }
}
