/*
 * A hold-to-talk button that records an AMR voice clip and sends it into a chat. A long press asks
 * the shared AudioManager to start recording, and its prepared callback posts to mHandler. The
 * handler shows the recording overlay, starts a background counting loop and may put a placeholder
 * message into the chat adapter. Touch events then move the button between normal, recording and
 * want-to-cancel states. Lifting the finger either discards the clip, when it is too short or
 * cancelled, or uploads it. The upload result goes to the registered AudioFinishRecorderListener,
 * or, without one, is sent through the current member and replaces the placeholder that tmpPicMap
 * holds under the file path.
 */
package com.dalrinor.im.audio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im.adapter.ChatMessageAdapter;
import com.dalrinor.im.bean.ContentMessage;
import com.dalrinor.im.db.DBFileModel;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.manager.message.AudioMessage;
import com.dalrinor.im.tools.FileUploadUtils;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.im.tools.UpLoadResultListener;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

public class AmrRecorderButton extends Button implements AudioStateListener {
    /**
     * 取消录音相应的Y轴的距离
     */
    private static final int DISTANCE_Y_CANCEL = 50;

    /**
     * Process-wide singleton that keeps a single listener; this button registers itself in the
     * two-argument constructor.
     */
    private AudioManager mAudioManager;
    /**
     * 当前的状态
     */
    private int mCurrentState = STATE_NORMAL;
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECODING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    /**
     * 是否触发OnLongClick
     */
    private boolean mReady;
    /**
     * 是否还有上一次录音
     */
    private int mHasLast = 0;
    /**
     * 是否录音
     */
    private volatile boolean isRecording = false;
    /**
     * 录音的时间
     */
    private volatile float mTime = 0;
    /**
     * Message codes handled by mHandler; the voice-changed code carries the elapsed seconds as a
     * Float in msg.obj.
     */
    private static final int MSG_AUDIO_PREPARED = 0x110;
    private static final int MSG_VOICE_CHANGED = 0x111;
    private static final int MSG_DIALOG_DIMISS = 0x112;
    /**
     * When set, the finished clip is handed here instead of being sent as a chat message through
     * baseMember.
     */
    private AudioFinishRecorderListener mListener;
    /**
     * 录音控制界面
     */
    private FrameLayout flAudio;
    /**
     * 录音按钮图标
     */
    private ImageButton ivAudioRecord;
    /**
     * 录音失败
     */
    private ImageView ivAudioFailed;
    /**
     * 取消录音
     */
    private ImageView ivAudioCancel;
    /**
     * 录音状态提示文字
     */
    private TextView tvLabel;
    /**
     * 聊天消息适配器
     */
    private ChatMessageAdapter adapter;
    /**
     * 当前用户ID
     */
    private String memberId;
    /**
     * 当前用户
     */
    private DBBaseMember baseMember;
    /**
     * 当前上下文
     */
    private Context ctx;

    /**
     * 暂存语音的map
     */
    private HashMap<String, DBMessage> tmpPicMap = new HashMap<>();
    /**
     * Leaves ctx and mAudioManager unset; only the two-argument constructor wires up the audio
     * manager and the listeners.
     */
    public AmrRecorderButton(Context context) {
        super(context);
    }

    public AmrRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
        mAudioManager = AudioManager.getInstance();

        // Registering replaces any listener set earlier on the singleton, so the most recently
        // built button receives the prepared and error callbacks.
        mAudioManager.setAudioStateListener(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain tap does not record; with permission it only has AudioManager build and
                // at once release a microphone MediaRecorder.
                if (!hasPermission()) {
                    ToastView.toast(ctx, "请开启录音权限");
                } else {
                    mAudioManager.reqAudioAllow();
                }
            }
        });
        // 设置声音prepare
        setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (!hasPermission()) {
                    ToastView.toast(ctx, "请开启录音权限");
                } else {

                    // mReady marks that a real long press began a recording attempt; an ACTION_UP
                    // without it is treated as a plain tap.
                    mReady = true;

                    // prepareAudio calls prepared() or error() inline, on this same thread, before
                    // it returns.
                    mAudioManager.prepareAudio();

                }

                return false;
            }
        });
    }


    public void setAudioFinishRecoderListener(
            AudioFinishRecorderListener mListener) {
        this.mListener = mListener;
    }

    public interface AudioFinishRecorderListener {
        void onRecordFinished(String md5, int mTime, String path);
    }

    /**
     * Counting loop: each 100 ms sleep adds 0.1 to mTime and posts the value to mHandler, so the UI
     * work runs on the handler's thread. Ten passes give about 1.0, the "too short" threshold. The
     * loop ends once isRecording turns false.
     */
    private Runnable getVoiceRunnable = new Runnable() {

        @Override
        public void run() {
            while (isRecording) {
                log.e("isRecording  : " + isRecording);
                try {
                    Thread.sleep(100);
                    float time;
                    // reset() is synchronized on this same object, so checking the flag and adding
                    // to mTime cannot interleave with reset setting mTime back to 0.
                    synchronized (AmrRecorderButton.this) {
                        if (!isRecording) {
                            break;
                        }
                        mTime += 0.1f;// 计时器
                        time = mTime;
                    }
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_VOICE_CHANGED;
                    msg.obj = time;
                    msg.sendToTarget();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * Taken from the record icon's background on the first prepared message and restarted for each
     * later recording.
     */
    private AnimationDrawable drawable = null;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 准备完毕loading界面显示
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    log.e("开始录音     :");
                    // prepareAudio sets the path before it builds the recorder, so the path can be
                    // non-null even when starting failed; the non-empty file test below decides
                    // between the overlay and the permission toast.
                    if (mAudioManager.getCurrentFilePath() != null) {
                        boolean hasPer = false;
                        if (new File(mAudioManager.getCurrentFilePath()).length() > 0) {
                            hasPer = true;
                        }
                        if (hasPer) {
                            flAudio.setVisibility(View.VISIBLE);
                            ivAudioRecord.setVisibility(VISIBLE);
                            if (drawable == null) {
                                drawable = (AnimationDrawable) ivAudioRecord.getBackground();
                            }
                            drawable.start();
                            ivAudioCancel.setVisibility(GONE);
                            ivAudioFailed.setVisibility(GONE);
                            tvLabel.setVisibility(GONE);
                            // isRecording has to be true before the loop is submitted, or its
                            // while check would end at once.
                            isRecording = true;
                            IMTools.submitSingle(getVoiceRunnable);
                            // The placeholder appears only when getPrepareData supplied an adapter
                            // and the member lookup found someone.
                            if (adapter != null && baseMember != null) {
                                prepareAudioMsgInChat();
                            }
                        } else {
                            ToastView.toast(ctx, "请开启录音权限");
                        }

                    }
                    break;
                case MSG_VOICE_CHANGED:

                    // Values still queued after reset are dropped here.
                    if (isRecording) {
                        float receiverTime = (float) msg.obj;
                        audioCountDown(receiverTime);
                    }

                    break;
                case MSG_DIALOG_DIMISS:
                    log.e("结束录音     :");
                    flAudio.setVisibility(GONE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                log.e("ACTION_DOWN");
                // ACTION_DOWN always switches to the recording label, even before the long press
                // fires; the recording itself starts only from onLongClick.
                changeState(STATE_RECODING);
                break;
            case MotionEvent.ACTION_MOVE:
                log.e("ACTION_MOVE");
                // Before recording has started, moving the finger does not change the state.
                if (isRecording) {
                    if (wantToCancel(x, y)) {
                        changeState(STATE_WANT_TO_CANCEL);
                    } else {
                        changeState(STATE_RECODING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                log.e("ACTION_UP");
                log.e("手抬起      : ");
                // The checks run in order: no long press, then too short, then normal finish, then
                // cancel. So a 0.8 s hold ends in the too-short branch even in the cancel zone,
                // while 3.7 s in the recording state is uploaded.
                if (!mReady) {
                    log.e("不是长按      : ");
                    reset();
                    return super.onTouchEvent(event);
                } else if (!isRecording || mTime < 1.0f) {
                    // 当返回的mTime<1的时候，说明录音时间太短
                    log.e("录音时间太短      : ");
                    if (mAudioManager.getCurrentFilePath() != null) {
                        flAudio.setVisibility(VISIBLE);
                        tvLabel.setVisibility(VISIBLE);
                        tvLabel.setText(R.string.time_too_short);
                        ivAudioRecord.setVisibility(GONE);
                        ivAudioCancel.setVisibility(GONE);
                        ivAudioFailed.setVisibility(VISIBLE);
                        // The overlay with the too-short warning is hidden again 50 ms later.
                        mHandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 50);
                        // The placeholder is removed by path before cancel(), because cancel()
                        // deletes the file and sets the path to null.
                        removeTimeTooShortAudioMsg(mAudioManager.getCurrentFilePath());
                        mAudioManager.cancel();
                    }
                    reset();

                } else if (mCurrentState == STATE_RECODING) {// 正常录制结束
                    log.e("正常录音结束      : " + 1000.0f * mTime + "\n" + mAudioManager.getCurrentFilePath());
                    mHandler.sendEmptyMessage(MSG_DIALOG_DIMISS);
                    if (adapter != null || mListener != null) {
                        // The cast binds before the multiplication, so 3.7 s becomes 3 * 1000 =
                        // 3000 ms.
                        UpLoadAudio((int) mTime * 1000, mAudioManager.getCurrentFilePath());
                    }
                    // The upload is only submitted here; the upload task later opens the file by
                    // the path passed in.
                    mAudioManager.release();
                    reset();

                } else if (mCurrentState == STATE_WANT_TO_CANCEL) {// 取消
                    log.e("希望取消      : ");
                    removeTimeTooShortAudioMsg(mAudioManager.getCurrentFilePath());
                    mAudioManager.cancel();
                    mHandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 50);
                    reset();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                log.e("ACTION_CANCEL   : ");
                log.e("录音时间太短      : ");
                // A system cancel is handled like a too-short clip: placeholder removed, file
                // deleted, warning shown briefly.
                if (mAudioManager.getCurrentFilePath() != null) {
                    removeTimeTooShortAudioMsg(mAudioManager.getCurrentFilePath());
                    mAudioManager.cancel();
                    flAudio.setVisibility(VISIBLE);
                    tvLabel.setVisibility(VISIBLE);
                    tvLabel.setText(R.string.time_too_short);
                    ivAudioRecord.setVisibility(GONE);
                    ivAudioCancel.setVisibility(GONE);
                    ivAudioFailed.setVisibility(VISIBLE);
                    mHandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 50);
                    reset();
                }
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }


    /**
     * 修改状态，附带改变界面
     */
    private void changeState(int state) {
        log.w("state        : " + state);
        // Only a real change touches the UI, so repeated ACTION_MOVE events in the same zone
        // change nothing.
        if (mCurrentState != state) {
            mCurrentState = state;
            switch (mCurrentState) {
                case STATE_NORMAL:
                    setText("按住 说话");
                    setTextSize(14);
                    break;
                case STATE_RECODING:
                    setText("松开 结束");
                    setTextSize(14);
                    break;
                // This state swaps the record animation for the cancel icon; the recording case
                // sets only the button text and leaves these views as they are.
                case STATE_WANT_TO_CANCEL:
                    setText("向上滑动, 取消发送");
                    setTextSize(14);
                    ivAudioRecord.setVisibility(GONE);
                    ivAudioCancel.setVisibility(VISIBLE);
                    ivAudioFailed.setVisibility(GONE);
                    tvLabel.setVisibility(VISIBLE);
                    tvLabel.setText(R.string.scroll_to_cancel);
                    break;
            }
        }
    }

    /**
     * 是否取消录音
     */
    private boolean wantToCancel(int x, int y) {
        // Anything left or right of the button, or more than 50 px above its top or below its
        // bottom, counts as cancel: with a height of 100, y = -60 or y = 151 cancels and y = -40
        // does not.
        return x < 0 || x > getWidth() || y < -DISTANCE_Y_CANCEL
                || y > getHeight() + DISTANCE_Y_CANCEL;
    }

    /**
     * 恢复初始值
     */
    private synchronized void reset() {
        // Clearing isRecording stops the counting loop at its next check and makes mHandler ignore
        // voice-changed messages still queued.
        isRecording = false;
        changeState(STATE_NORMAL);
        mReady = false;
        mTime = 0;
    }

    /**
     * 准备完毕回调
     */
    @Override
    public void prepared() {
        log.e("准备完毕     : ");
        // prepared() runs on whatever thread called prepareAudio, so the UI work is handed to
        // mHandler.
        mHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);

    }

    /**
     * 出错回调
     */
    @Override
    public void error() {
        log.e("初始化异常     : ");
        // Any exception inside prepareAudio, not only a missing permission, leads to this same
        // toast.
        ToastView.toast(ctx, "请开启录音权限");
    }


    /**
     * 录音倒计时提示，到时自动结束录音
     */

    @SuppressLint("SetTextI18n")
    private void audioCountDown(float mTime) {
        log.e("receiverTime " + mTime);
        // The last ten seconds show a countdown; at 55.3 the label shows the float result of 60 -
        // 55.3.
        if (mTime > 49 && mTime < 60) {
            // Vibrates for 100 ms only when the counter reaches 50.
            if (Math.round(mTime * 10) == 500) {
                Vibrate(ctx, 100);
            }
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText("还可说话 " + (60 - mTime) + "秒");
        } else if (mTime >= 60) {
            // The automatic finish happens only in the recording state.
            if (mCurrentState == STATE_RECODING) {
                changeState(STATE_NORMAL);
                mHandler.sendEmptyMessage(MSG_DIALOG_DIMISS);
                mAudioManager.release();
                if (adapter != null || mListener != null) {

                    UpLoadAudio((int) mTime * 1000, mAudioManager.getCurrentFilePath());
                }
                // reset() also clears mReady, so the ACTION_UP that follows takes the
                // not-long-press branch instead of uploading the clip a second time.
                reset();
            }
        }
    }

    /**
     * The touch and handler code use these views without null checks, so setView has to run before
     * the first recording.
     */
    public void setView(FrameLayout flAudio, ImageButton ivAudioRecord, ImageView ivAudioFailed, ImageView ivAudioCancel,TextView tvRecorder) {
        this.flAudio = flAudio;
        this.ivAudioRecord = ivAudioRecord;
        this.ivAudioFailed = ivAudioFailed;
        this.ivAudioCancel = ivAudioCancel;
        this.tvLabel = tvRecorder;
    }

    /**
     * 获取页面信息
     *
     * @param adapter　适配器
     * @param memberId 用户id
     */
    public void getPrepareData(ChatMessageAdapter adapter, String memberId) {
        this.adapter = adapter;
        this.memberId = memberId;
        // If the lookup finds nothing, baseMember stays null: no placeholder is shown, and without
        // a listener no chat message is sent.
        baseMember = DBMemberModel.getInstance().getBaseMemberInfo(memberId);
    }

    private void resultInCRM(int mTime, String path) {
        // Hashes the local file, stores the hash with the path and duration in the file database,
        // then notifies the listener if one is set.
        String md5 = Utils.fileToMD5(new File(path));
        DBFileModel.getInstance().addAudio(md5,
                path, mTime);
        if (mListener != null) {
            mListener.onRecordFinished(md5, mTime, path);
        }
    }

    private void UpLoadAudio(final int mTime, final String path) {
        log.e("mTime " + mTime);
        IMTools.submitSingle(new Runnable() {

            @Override
            public void run() {

                // A null path, as left by cancel(), leads to no upload.
                if (path != null) {
                    File file = new File(path);
                    if (file.exists()) {
                        FileUploadUtils.getInstance().init().upLoadAudio(path, new UpLoadResultListener<Object>() {
                            @Override
                            public void onSuccess(Object result) {
                                // On success the result is cast to String and used as the clip's
                                // MD5.
                                String md5_t = (String) result;
                                log.w(" 语音的MD5值 ==> " + md5_t);
                                log.e("成功....." + md5_t + "\n" + "time    : " + mTime + "\n path     :   " + path);
                                DBFileModel.getInstance().addAudio(md5_t, path, mTime);
                                if (mListener != null) {
                                    mListener.onRecordFinished(md5_t, mTime, path);
                                } else if (baseMember != null) {
                                    File destFile = new File(path);
                                    if (destFile.exists()) {
                                        int fileSize = (int) destFile.length();
                                        ContentMessage cm = new ContentMessage(
                                                md5_t, mTime, fileSize);
                                        cm.setPath(path);
                                        AudioMessage message = baseMember
                                                .replyAudio(cm, true);
                                        if (message != null) {
                                            DBMessage msg = message.getDBChat();
                                            Utils.updateTempMsg(tmpPicMap.get(path), msg);
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                log.w(" 语音error  ==> " + error);
                                File destFile = new File(path);
                                // On failure the MD5 is computed from the local file, and the
                                // message is still created, with false passed to replyAudio where
                                // success passes true.
                                String md5_t = Utils.fileToMD5(destFile);
                                DBFileModel.getInstance().addAudio(md5_t, path, mTime);
                                if (mListener != null) {
                                    mListener.onRecordFinished(md5_t, mTime, path);
                                    ToastView.toast(ctx, error);
                                } else if (baseMember != null && destFile.exists()) {
                                    int fileSize = (int) destFile.length();
                                    ContentMessage cm = new ContentMessage(
                                            md5_t, mTime, fileSize);
                                    cm.setPath(path);
                                    log.w(" fileMd5 ==> " + cm);
                                    AudioMessage message = baseMember
                                            .replyAudio(cm, false);
                                    if (message != null) {
                                        DBMessage msg = message.getDBChat();
                                        Utils.updateTempMsg(tmpPicMap.get(path), msg);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }

                            @Override
                            public void onProgress(long progress, long max, boolean done) {
                                // Integer percentage, for example 512 of 2048 gives 25.
                                int mProcess = (int) (progress * 100 / max);
                                log.w(" 语音的进度  ==> " + mProcess);
                            }


                        });
                    } else {
                        // A missing file is reported with the permission toast, and the button
                        // state is reset.
                        ToastView.toast(ctx, "请开启录音权限", "s");
                        reset();
                    }
                }

            }
        });

    }

    private void prepareAudioMsgInChat() {
        // Builds an outgoing voice placeholder that shows in the chat at once and is stored under
        // the current file path, so that the upload result or a cancel can find it later.
        DBMessage audioMsg = new DBMessage();
        audioMsg.setType(6);// 添加语音
        audioMsg.setSendStatus((byte) 0);
        audioMsg.setChat_type((byte) 0);
        audioMsg.setUid(Utils.getUserId());
        audioMsg.setVid(memberId);
        audioMsg.setMemberId(memberId);
        // A random UUID in lower case with its hyphens removed, which gives 32 hex characters.
        audioMsg.setUuid(UUID.randomUUID().toString().toLowerCase()
                .replace("-", ""));
        audioMsg.setTimestamp(System.currentTimeMillis());
        audioMsg.setReadCount(0);
        audioMsg.setText("");
        audioMsg.setSender(Utils.getUserInfo() != null ? Utils.getUserInfo()
                .getUsername() : "");
        audioMsg.setReadState(0);
        audioMsg.setReceiptNum(0);
        audioMsg.setShouldRecvNum(0);
        // 2: 群聊, 1: 单聊
        audioMsg.setMsgKind(baseMember.isGroup() ? 2 : 1);
        audioMsg.setCanAnimator(false);
        adapter.updateData(audioMsg);
        log.w("mAudioManager.getCurrentFilePath() 1 ==>  " + mAudioManager.getCurrentFilePath());
        log.w("mAudioManager.getCurrentFilePath() length ==>  " + new File(mAudioManager.getCurrentFilePath()).length());
        tmpPicMap.put(mAudioManager.getCurrentFilePath(), audioMsg);

    }

    private void removeTimeTooShortAudioMsg(String path) {
        log.w("mAudioManager.getCurrentFilePath() 2 ==>  " + path);
        // For a path with no placeholder the map lookup gives null, and that null is what is
        // passed to removeData.
        if (adapter != null)
            adapter.removeData(tmpPicMap.get(path));
        tmpPicMap.remove(path);
    }

    private void Vibrate(Context context, long milliseconds) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    /*检查录音权限*/
    private boolean hasPermission() {
        PackageManager localPackageManager = ctx.getPackageManager();
        // A result of 0 is PackageManager.PERMISSION_GRANTED; any other value counts as no
        // permission.
        if (localPackageManager.checkPermission(Manifest.permission.RECORD_AUDIO, "com.dalrinor") != 0) {
            return false;
        }
        return true;
    }
}
