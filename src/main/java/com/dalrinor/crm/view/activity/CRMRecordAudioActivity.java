/*
 * Records AMR voice clips and collects them as attachments that are returned to the caller. Each
 * finished recording, reported through onAudioFinish, is stored in the audio table under its MD5
 * and added to attachments, which the adapter shows. Confirming returns the list under "AUDIOS".
 * Cancel or back with a non-empty list asks for confirmation, and answering yes deletes each
 * clip's database row before finishing. Removing a single item deletes its row as well. onDestroy
 * releases the MediaManager.
 */
package com.dalrinor.crm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.crm.adapter.AudioListAdapter;
import com.dalrinor.crm.bean.ActivityAttachment;
import com.dalrinor.crm.db.bean.DBCRMAudio;
import com.dalrinor.crm.db.model.DBAudioDaoModel;
import com.dalrinor.im2.audio.AmrRecorderButton;
import com.dalrinor.im2.audio.MediaManager;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.io.File;
import java.util.ArrayList;

public class CRMRecordAudioActivity extends BaseActionBarActivity implements AmrRecorderButton.AudioRecordFinishListener, AudioListAdapter.AudioItemRemoveListener {

    private AmrRecorderButton recordBtn;
    private AudioListAdapter adapter;
    /**
     * Shared with the adapter, so it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<ActivityAttachment> attachments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crm_add_audio);
        initView();
        initActionBar();
    }

    private void initActionBar() {
        setBackTextAndListener("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (attachments.isEmpty()) {//列表为空
                    finish();
                } else {
                    showDialog();
                }
            }
        });
        setActivityTitle("添加语音");
        setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                log.e("确定 ＝＝>  " + attachments.size());

                // The launching intent is reused as the result data; -1 is the value of
                // Activity.RESULT_OK.
                Intent intent = getIntent();
                intent.putParcelableArrayListExtra("AUDIOS", attachments);
                setResult(-1, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the cancel button: it finishes directly when nothing has been recorded
        // and asks first otherwise. This method returns false for every key.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (!attachments.isEmpty()) {//列表不为空;
                    showDialog();
                } else {
                    finish();
                }
                break;
            }
        }
        return false;
    }

    private void initView() {
        ListView lvAudios = (ListView) findViewById(R.id.lv_audios);
        recordBtn = (AmrRecorderButton) findViewById(R.id.crm_vice_kuang);

        lvAudios.setAdapter(adapter = new AudioListAdapter(this, attachments));
        adapter.setAudioItemRemoveListener(this);

        initAudio();

    }

    private void initAudio() {
        FrameLayout flAudio = (FrameLayout) findViewById(R.id.crm_fl_audio);
        TextView tvRecordLabel = (TextView) findViewById(R.id.crm_tvRecordLabel);
        Chronometer voice = (Chronometer) findViewById(R.id.voice_time);
        LinearLayout ivAudioRecord = (LinearLayout) findViewById(R.id.crm_iv_audio_record);
        ImageView ivAudioFailed = (ImageView) findViewById(R.id.crm_iv_audio_fail);
        ImageView ivAudioCancel = (ImageView) findViewById(R.id.crm_iv_audio_cancel);
        TextView countDown = (TextView) findViewById(R.id.tv_count_audio);

        // The indicator views are handed to the recorder button, and it updates them itself while
        // recording.
        recordBtn.setView(flAudio, ivAudioRecord, ivAudioFailed, ivAudioCancel, tvRecordLabel, voice, countDown);
        recordBtn.addAudioRecordListener(this);
    }

    private void updateList(ActivityAttachment attachment) {
        attachments.add(attachment);
        adapter.notifyDataSetChanged();
    }

    private void showDialog() {
        String remindTitle = "是否取消添加语音";
        final NormalDialog dialog = Utils.dialog(this, remindTitle);
        // The first button ("否") only closes the dialog; the second ("是") discards the recordings
        // and leaves.
        dialog.btnText("否", "是").setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Only entries with an MD5 have database rows, so entries whose MD5 is
                        // null are skipped.
                        for (ActivityAttachment attachment : attachments) {
                            if (attachment.getMd5() != null) {//删除数据库
                                DBAudioDaoModel.getInstance().deleteAudio(attachment.getMd5());
                            }
                        }
                        finish();
                        dialog.dismiss();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaManager.getInstance().release();
    }

    @Override
    public void onAudioFinish(float seconds, String filePath) {

        // The MD5 is the key for both the database row and the attachment; it is computed before
        // the existence check below.
        String fileMd5 = Utils.fileToMD5(new File(filePath));
        log.w("上传成功后的语音文件的MD5值" + fileMd5 + "\n时间  ： " + seconds + "\n 文件路径      :" + filePath);

        log.e("is in main thread " + com.telnozo.utils.Utils.isInMainThread());

        //保存到数据库
        File audioFile = new File(filePath);
        // If the file is missing, nothing is saved and the list does not change.
        if (audioFile.exists()) {

            DBCRMAudio dbcrmAudio = new DBCRMAudio();
            dbcrmAudio.setMd5(fileMd5);
            dbcrmAudio.setPath(filePath);

            DBAudioDaoModel.getInstance().insertAudio(dbcrmAudio);

            ActivityAttachment attachment = new ActivityAttachment();
            attachment.setFile_name(audioFile.getName());
            attachment.setFile_size(audioFile.length());
            attachment.setMd5(fileMd5);
            // The duration is truncated to whole seconds, so 3.8 becomes 3.
            attachment.setDuration((int) seconds);
            attachment.setFile_type(".amr");
            attachment.setOrigin(1);
            attachment.setStore_type(2);
            attachment.setSystem_module(8);
            attachment.setAudioPath(filePath);
            updateList(attachment);

        }

    }

    @Override
    public void removed(int position) {
        // Guards against an empty list; position comes from the adapter's remove callback and is
        // used for both the lookup and the removal.
        if (attachments != null && attachments.size() > 0) {
            ActivityAttachment attachment = attachments.get(position);
            if (attachment.getMd5() != null) {//删除数据库
                DBAudioDaoModel.getInstance().deleteAudio(attachment.getMd5());
            }
            attachments.remove(position);
            adapter.notifyDataSetChanged();
        }

    }

}
