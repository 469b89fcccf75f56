/*
 * Shows one chat file by name and icon, and lets the user download it or open the local copy.
 * initData reads the launch extras. initView then labels the button by whether a file is already
 * in the md5's download folder. A click either opens that file or starts a download task. The
 * task's progress is posted through the Handler to handleMessage, which updates the bar. Message 1
 * hides the bar and switches the button to open mode. The more-menu can relay the file as a new
 * chat message.
 */
package com.dalrinor.im2.controller.activity;

import app.log.AppUtils2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.file.manager.FileTaskManager;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.utils.FileOpenUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBFileContent;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.utils.MessageRelayHelper;
import com.dalrinor.im2.utils.tools.ChatFileUtils;
import com.dalrinor.im2.utils.tools.ChatTextUtils;
import com.dalrinor.im2.view.JustifyTextView;

import java.io.File;

public class FileSeekActivity extends BasicBarActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Bound to this activity as its Callback in onCreate. Download progress reaches the views only
     * through this handler.
     */
    Handler handler;
    private LinearLayout loadPbLayout;
    private ProgressBar loadProgress;
    private TextView tvLoadInfo;
    private TextView fileNameView;
    private ImageView fileTypeIcon;
    private Button seekButton;
    /**
     * Stops onClick from starting a second task while one is set; startDownload clears it when
     * there is no network.
     */
    private boolean downloading = false;
    private String fileMd5;
    private String fileName;
    /**
     * Boxed size from the launch extra. It is 0 when the extra is absent, and handleMessage then
     * falls back to the task's reported total.
     */
    private Long fileSize;
    private String msgId;
    /**
     * Adds the collect entry to the more-menu; only startWithCollect sets it.
     */
    private boolean showCollect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_seek);
        // Created before initData and initView, so it exists before any download can start.
        handler = new Handler(this);
        initData();
        initView();
    }

    @Override
    protected boolean needSetSupportActionBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts the screen without a message id. A finished download is then not reported to the chat
     * manager, and the menu offers relay only.
     */
    public static void start(Context context, String name, String md5, long size) {
        Intent intent = new Intent(context, FileSeekActivity.class);
        intent.putExtra("fileName", name);
        intent.putExtra("fileMd5", md5);
        intent.putExtra("fileSize", size);
        context.startActivity(intent);
    }

    public static void startWithCollect(Context context, String name, String md5, long size, String msgId, boolean showCollect) {
        Intent intent = new Intent(context, FileSeekActivity.class);
        intent.putExtra("fileName", name);
        intent.putExtra("fileMd5", md5);
        intent.putExtra("fileSize", size);
        intent.putExtra("msgId", msgId);
        intent.putExtra("showCollect", showCollect);
        context.startActivity(intent);
    }

    private void initData() {
        Intent intent = getIntent();
        fileName = intent.getStringExtra("fileName");
        fileMd5 = intent.getStringExtra("fileMd5");
        // A missing extra gives 0, which later makes handleMessage use the task's total.
        fileSize = intent.getLongExtra("fileSize", 0);
        showCollect = intent.getBooleanExtra("showCollect", false);
        msgId = intent.getStringExtra("msgId");
    }

    private void initView() {
        setTitle("文件查看");
        barInflateMenu(R.menu.menu_more);
        // After showing the sheet, the handler returns false, so the menu click is not consumed.
        barSetOnMenuItemClickListener(item -> {
            showFileMenu();
            return false;
        });
        fileNameView = (JustifyTextView) findViewById(R.id.tv_file_name);
        tvLoadInfo = (TextView) findViewById(R.id.tv_load_info);
        fileTypeIcon = (ImageView) findViewById(R.id.file_type_icon);
        seekButton = (Button) findViewById(R.id.btn_file_seek);
        loadProgress = (ProgressBar) findViewById(R.id.file_load_pb);
        loadPbLayout = (LinearLayout) findViewById(R.id.ly_load_pb);
        seekButton.setOnClickListener(this);
        fileNameView.setText(fileName);

        FileUtils.setFileIcon(fileTypeIcon, fileName);

        // A non-null result means a local copy exists. The label set below is the state that
        // onClick later compares against.
        File downloadFile = findDownloadedFile(fileMd5);

        if (downloadFile == null) {
            seekButton.setText("文件下载");
        } else {
            seekButton.setText("查看文件");
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 0 carries bytes done in obj and the task's total in arg1. Message 1 carries the
        // downloaded file's key in obj.
        switch (msg.what) {
            case 0:
                long total = fileSize;
                if (msg.what == 0) {
                    long current = (long) msg.obj;
                    // The launch size is preferred. arg1 is used only when that size is 0, and the
                    // update is skipped if both are unusable, which avoids dividing by zero.
                    if (total == 0) {
                        total = msg.arg1;
                    }
                    if (total <= 0) {
                        break;
                    }
                    // Example: 512 of 2048 bytes gives 51200 / 2048 = 25 percent. Multiplying in
                    // long keeps large files from overflowing before the division.
                    int progress = (int) (current * 100 / total);
                    if (loadProgress != null) {
                        loadProgress.setProgress(progress);
                        tvLoadInfo.setText(String.format("下载中...(%s/%s)", ChatFileUtils.formatFileSize(current), ChatFileUtils.formatFileSize(total)));
                        if (progress == 100) {
                            ToastUtils.showToast("下载完成");
                        }
                    }
                }
                break;
            case 1:
                String key = (String) msg.obj;
                loadPbLayout.setVisibility(View.GONE);
                onFileDownloaded(key);
                break;
        }
        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_file_seek) {
            // The button label doubles as state: open mode when it reads the view label, download
            // mode otherwise.
            if (seekButton.getText().equals("查看文件")) {
                openFile(findDownloadedFile(fileMd5));
            } else {
                if (downloading) {
                    ToastUtils.showToast("正在下载中...");
                    return;
                }
                //查看本地空间
                if (ChatTextUtils.hasEnoughSpace(fileSize)) {
                    // Set before the task starts, so repeated taps during setup hit the check
                    // above.
                    downloading = true;
                    startDownload();
                } else {
                    ToastUtils.showToast("手机存储空间不足!");
                }
            }
        }
    }

    /***
     * 文件下载
     */
    private void startDownload() {
        // Without a network the flag is reset so the user can try again later.
        if (!AppUtils2.isAnyNetworkConnected(this)) {
            ToastUtils.showToast("无网络连接!");
            downloading = false;
            return;
        }
        loadPbLayout.setVisibility(View.VISIBLE);

        FileBaseTask task = FileTaskManager.getInstance().newFileTask(fileMd5, fileName);
        // Progress is packed into message 0 and sent through the handler, so views change on the
        // handler's main-thread looper. total is narrowed to int for arg1.
        task.progressListener = (current, total, finished) -> {
            Message message = handler.obtainMessage();
            message.what = 0;
            message.obj = current;
            message.arg1 = (int) total;
            message.sendToTarget();
        };
        // Completion is handled by a separate listener that holds this activity.
        task.listener = new FileSeekUploadListener(this);
        task.start();
    }

    private void showFileMenu() {
        String[] items;
        // The items array is also what the click handler looks up, so the labels here must match
        // the switch cases.
        if (showCollect) {
            items = new String[]{"转发", "收藏"};
        } else {
            items = new String[]{"转发"};
        }
        ActionSheetDialog dialog = new ActionSheetDialog(this, items, null);
        dialog.title("请选择")
                .titleTextSize_SP(16)
                .titleTextColor(Color.BLACK);
        dialog.show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();

            // Dispatch uses the label, not the index, because the collect entry exists only when
            // showCollect is set.
            switch (items[position]) {
                case "收藏": {
                    onCollect();
                    break;
                }
                case "转发": {
                    // Builds a type 21 message whose file content holds the launch size, md5 as
                    // file id, and name. It then hands the message to the relay helper.
                    ChatMessage msg = new ChatMessage();
                    msg.setType(21);
                    DBFileContent content = new DBFileContent();
                    content.setFileSize(fileSize);
                    content.setFileId(fileMd5);
                    content.setFileName(fileName);
                    msg.setBasicContent(content);
                    new MessageRelayHelper().relayMessage(this, msg);
                    break;
                }
            }
        });
    }

    private void onCollect() {
        //TODO 收藏
    }

    private void onFileDownloaded(String fileId) {
        // Only screens opened with a message id tell the chat manager which file id belongs to
        // that message.
        if (msgId != null) {
            IMChatManager.getInstance().processFileMessage(fileId, msgId);
        }
        seekButton.setText("查看文件");
    }

    /***
     * 查看是否已下载
     */
    private File findDownloadedFile(String fileId) {
        // Each file id has its own typed directory, and the first entry inside is taken as the
        // download. An empty folder gives null, and so does a path where listFiles returns null
        // (not a directory, or an I/O error).
        String path = FileUtils.createFileTypeDir(fileId, FileUtils.FileType.FILE_TYPE_FILE);
        File file = new File(path);
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            return files[0];
        } else {
            return null;
        }
    }

    /***
     * 打开本地文件
     */
    private void openFile(File file) {
        // Existence is checked again because the file may have gone since the button label was
        // set.
        if (file != null && file.exists()) {
            FileOpenUtils.openFile(file, this);
        } else {
            ToastUtils.showToast("文件不存在");
        }
    }
}
