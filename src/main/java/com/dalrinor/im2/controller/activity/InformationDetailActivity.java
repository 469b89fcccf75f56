/*
 * Shows the detail of one collected item or of a chat file, and downloads and opens attached
 * files. Input comes from intent extras. A CollectMessage under COLLECT_DETAIL selects a text,
 * file or image view by collect type 1, 2 or 3, while a FileMessageEntity under FILE_INFO yields
 * the file view alone. Downloads go to FileTaskManager, and handleMessage treats what 0 as
 * progress and what 1 as completion. An EventBus subscription closes the screen once removing the
 * collection succeeds.
 */
package com.dalrinor.im2.controller.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.file.task.download.DownloadTask;
import com.dalrinor.file.utils.FileOpenUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.file.manager.FileTaskManager;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.CollectInfo;
import com.dalrinor.im2.model.bean.CollectMessage;
import com.dalrinor.im2.model.bean.FileMessageEntity;
import com.dalrinor.im2.model.database.chat.entity.DBFileContent;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.utils.MessageRelayHelper;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.im2.utils.tools.ChatFileUtils;
import com.dalrinor.im2.utils.tools.ChatTextUtils;
import com.dalrinor.im2.utils.tools.LinkMovementClickMethod;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.view.UserIconImageView;

import java.io.File;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class InformationDetailActivity extends BasicBarActivity implements Handler.Callback{

    /**
     * Its label doubles as state: initFileView compares it with 文件查看 to decide whether to open the
     * file at once.
     */
    protected Button findFileButton;
    private LinearLayout topCollectView;

    /**
     * Set only from FILE_INFO. handleMessage and startDownload read it after pendingFileMessage,
     * so its values win when both are set.
     */
    public FileMessageEntity fileMessage;

    ChatMessage chatMessage;
    CollectMessage collectMessage;
    FileMessageEntity pendingFileMessage;

    private int collectType;
    /**
     * Together with containPan, this picks the download kind in getFileType and
     * createDownloadTask: pan wins over attachment, and with neither flag set the file is an
     * image.
     */
    private boolean containAttachment;
    private boolean containPan = false;
    private TextView loadInfoText;    // 下载文件信息
    private LinearLayout loadProgressLayout;
    private ProgressBar loadProgressBar;

    /**
     * Created in createFileView, so it exists only when a file view was built.
     */
    Handler handler;

    /**
     * Read last in startDownload, so it takes priority over both file messages when choosing what
     * to fetch.
     */
    DBFileContent dbFileContent;

    /**
     * For example, containPan false and containAttachment true gives FILE_TYPE_FILE, while both
     * false gives FILE_TYPE_IMAGE.
     */
    private FileUtils.FileType getFileType() {
        FileUtils.FileType type;
        if (containPan) {
            type = FileUtils.FileType.FILE_TYPE_PAN;
        }else {
            if (containAttachment) {
                type = FileUtils.FileType.FILE_TYPE_FILE;
            }else {
                type = FileUtils.FileType.FILE_TYPE_IMAGE;
            }
        }

        return type;
    }

    private void initCollectData(){

        collectMessage = (CollectMessage) getIntent().getSerializableExtra("COLLECT_DETAIL");
        fileMessage = (FileMessageEntity) getIntent().getSerializableExtra("FILE_INFO");

        // Defaults to true, so a missing extra treats the item as a file attachment.
        containAttachment = getIntent().getBooleanExtra("containAttachment", true);
        containPan = getIntent().getBooleanExtra("containPan", false);

        if (collectMessage != null) {
            collectType = collectMessage.getCollectType();
            // Any other collect type keeps the default title.
            switch (collectType) {
                case 1:
                    setTitle("消息详情");
                    break;
                case 2:
                    setTitle("文件详情");
                    break;
                case 3:
                    setTitle("图片详情");
                    break;
            }
            // The More menu is added only for collected items, not for plain file messages.
            addMoreMenu();
        }
        // Checked after the collect branch, so a file message overrides the collect title.
        if (fileMessage != null){
            setTitle("文件详情");
        }

    }

    private View createFileView(){
        View view = getLayoutInflater().inflate(R.layout.include_im_infomation_detail_file, null);
        // The Handler uses this activity as its callback, so the messages it gets are processed in
        // handleMessage.
        handler = new Handler(this);
        initFileView(view);
        return view;

    }
    private void initFileView(View view) {
        TextView fileNameTextView, timeTextView;
        ImageView fileCollectIcon;

        timeTextView = (TextView) view.findViewById(R.id.file_collect_insert_time);
        fileNameTextView = (TextView) view.findViewById(R.id.file_name_collect_detail);
        fileCollectIcon = (ImageView) view.findViewById(R.id.file_name_collect_icon);

        loadInfoText = (TextView) view.findViewById(R.id.tv_load_info);
        loadProgressBar = (ProgressBar) view.findViewById(R.id.file_load_pb);
        loadProgressLayout = (LinearLayout) view.findViewById(R.id.ly_load_pb_detail);
        topCollectView = (LinearLayout) view.findViewById(R.id.top_collect_view);
        findFileButton = (Button) view.findViewById(R.id.btn_file_find);

        if (collectMessage != null) {
            // Fetches the original chat message asynchronously by id, and InfoFileMessageListener
            // receives the result.
            IMChatManager.getInstance().getSingleMsg(collectMessage.getMsgId(), new InfoFileMessageListener(InformationDetailActivity.this));
            findFileButton.setOnClickListener(new InfoFileClickListener(this));
            timeTextView.setText(TimeUtils2.formatFullDateTime(collectMessage.getInsertTime()));
            // Only the first data entry is shown, so the collect data must hold at least one item.
            fileNameTextView.setText(collectMessage.getData().get(0).getName());
            FileUtils.setFileIcon(fileCollectIcon, collectMessage.getData().get(0).getName());
        }

        if (fileMessage != null) {
            topCollectView.setVisibility(View.GONE);
            // If FileTaskManager already holds a task for this id, startDownload is called so the
            // progress UI is shown again.
            if(isFileCached(fileMessage.getFileId())) {//已经在下载
                startDownload();
            }else if (isFileDownloaded(fileMessage.getFileId(), fileMessage.getFileName())) {
                findFileButton.setText("文件查看");
            }else {
                findFileButton.setText("文件下载");
            }
            fileNameTextView.setText(fileMessage.getFileName());
            FileUtils.setFileIcon(fileCollectIcon, fileMessage.getFileName());
            findFileButton.setOnClickListener(new InformationFileClickListener(this));
        }
        // The fileMessage branch sets this label when the file is already on disk, and in that
        // case the file is checked and opened as soon as the view is built.
        if (findFileButton.getText().equals("文件查看")) {
            FileUtils.checkFile(FileUtils.getFilePath(
                    findDownloadedFile(fileMessage.getFileId(), fileMessage.getFileName())));
            openDownloadedFile(fileMessage.getFileId(), fileMessage.getFileName());
        }
    }

    private void initView(){
        View view = null;
        try {
            if (collectMessage != null) {
                // An unknown collect type leaves view null, so nothing is added.
                switch (collectType) {
                    case 1:
                        view = createTextView();
                        break;
                    case 2:
                        view = createFileView();
                        break;
                    case 3:
                        view = createImageView();
                        break;
                }
            }else {
                // Without a collect item, the screen is a file view for fileMessage.
                view = createFileView();
            }
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_info_detail);
            if (null != view) {
                relativeLayout.addView(view);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 创建图片的view
     */
    private View createImageView() {
        View view = getLayoutInflater().inflate(R.layout.include_im_infomation_detail_image, null);
        UserIconImageView iconImageView = (UserIconImageView) view.findViewById(R.id.round_image_view_send);
        TextView nameTextView = (TextView) view.findViewById(R.id.tv_user_name);
        UserHelper.getUserInfo2(collectMessage.getFromUid(), new InfoUserNameListener(this, nameTextView));
        UserHelper.displayAvatar(iconImageView, collectMessage.getFromUid());
        TextView sendTimeTextView = (TextView) view.findViewById(R.id.tv_send_time);
        sendTimeTextView.setText(TimeUtils2.formatYearMonthDay(collectMessage.getMsgSendTime()));
        TextView collectTimeTextView = (TextView) view.findViewById(R.id.tv_collect_date);
        collectTimeTextView.setText(TimeUtils2.formatFullDateTime(collectMessage.getInsertTime()));
        ImageView imageView = (ImageView) view.findViewById(R.id.img_msg);
        // The image URL comes from the first entry's MD5. The same URL is passed to
        // FileShareClickListener for taps, and the image is loaded at 200 by 200.
        String pathUrl = FileUtils.getImageUrl(collectMessage.getData().get(0).getMd5());
        ImageUtils.displayImageSetSize(this, imageView, pathUrl,200,200);
        imageView.setOnClickListener(new FileShareClickListener(this, pathUrl));
        if (collectMessage != null) {
            // Requests the original chat message by id, and InfoChatMessageListener receives it.
            IMChatManager.getInstance().getSingleMsg(collectMessage.getMsgId(), new InfoChatMessageListener(this));
        }
        return view;
    }

    /**
     * 创建文本消息view
     */
    private View createTextView() {
        View view = getLayoutInflater().inflate(R.layout.include_im_infomation_detail_text, null);

        UserIconImageView iconImageView;
        TextView nameTextView, sendTextView, contentTextView, collectTextView;

        iconImageView = (UserIconImageView) view.findViewById(R.id.round_image_view_send);
        nameTextView = (TextView) view.findViewById(R.id.tv_user_name);
        UserHelper.getUserInfo2(collectMessage.getFromUid(), new InformationNameListener(this, nameTextView));
        UserHelper.displayAvatar(iconImageView, collectMessage.getFromUid());
        sendTextView = (TextView) view.findViewById(R.id.tv_send_time);
        sendTextView.setText(TimeUtils2.formatYearMonthDay(collectMessage.getMsgSendTime()));
        contentTextView = (TextView) view.findViewById(R.id.tv_msg_content);
        // If linkifyText returns null, the content view keeps the text from its layout and gets no
        // link handling.
        SpannableString spannableString = ChatTextUtils.linkifyText(collectMessage.getData().get(0).getText(), this);
        if (spannableString != null) {
            contentTextView.setText(spannableString);
            contentTextView.setMovementMethod(LinkMovementClickMethod.getInstance());
        }
        collectTextView = (TextView) view.findViewById(R.id.tv_collect_date);
        collectTextView.setText(TimeUtils2.formatFullDateTime(collectMessage.getInsertTime()));
        if (collectMessage != null) {
            IMChatManager.getInstance().getSingleMsg(collectMessage.getMsgId(), new InformationMessageListener(this));
        }
        return view;
    }

    /**
     * Relays the loaded chatMessage if there is one. Otherwise it rebuilds a message from the
     * first collected entry according to its collect type, addressed to IMChatManager's current
     * session, and relays that. Without a collectMessage it does nothing.
     */
    final void forwardCollect() {
        if (collectMessage != null) {
            if (chatMessage != null) {
                MessageRelayHelper relayHelper = new MessageRelayHelper();
                relayHelper.relayMessage(this, chatMessage);
            } else {
                CollectInfo info = collectMessage.getData().get(0);
                if (info != null) {
                    String sessionId = IMChatManager.getInstance().getSessionId();
                    ChatMessage cMsg = null;
                    switch (collectMessage.getCollectType()){
                        case 1:
                            cMsg = ChatMessage.toTextChat(info.getTextInfo(), null, sessionId);
                            break;
                        case 3:
                            cMsg = ChatMessage.toImageChatForCollect(info.getImageInfo(), sessionId);
                            break;
                        case 2:
                            cMsg = ChatMessage.toFileChatForCollect(info.getFileInfo(), sessionId);
                            break;
                    }
                    MessageRelayHelper relayHelper = new MessageRelayHelper();
                    relayHelper.relayMessage(this, cMsg);
                }
            }
        }
    }

    private void addMoreMenu() {
        // The listener is given this activity and runs when 更多 is tapped.
        addRightItemText("更多", new InformationMoreClickListener(this));
    }

    @Override
    public boolean handleMessage(Message msg) {

        // For what 0, obj holds the bytes loaded as a Long and arg1 holds a fallback total. For
        // what 1, obj holds the saved file path.
        switch (msg.what) {
            case 0:
                long fileSize=0;
                if (null != pendingFileMessage) {
                    fileSize = pendingFileMessage.getFileSize();
                }
                // Checked after pendingFileMessage, so its size wins when both are set.
                if (null != fileMessage) {
                    fileSize = fileMessage.getFileSize();
                }
                if (msg.what == 0) {
                    long loadSize = (long) msg.obj;
                    // Falls back to arg1 when neither message knows the size. If that is also 0,
                    // no percentage can be computed and completion is reported directly.
                    if (0 == fileSize) fileSize = msg.arg1;

                    if (0 == fileSize)
                        ToastUtils.showToast("下载完成");
                    else {
                        // Multiplying before dividing keeps integer precision: 512000 of 2048000
                        // bytes gives 51200000 / 2048000 = 25.
                        int progress = (int) (loadSize * 100 / fileSize);
                        loadProgressBar.setProgress(progress);
                        loadInfoText.setText(String.format("下载中...(%s/%s)", ChatFileUtils.formatFileSize(loadSize), ChatFileUtils.formatFileSize(fileSize)));

                        // Integer division truncates, so 100 appears only once loadSize reaches
                        // fileSize. For example, 2047999 of 2048000 still gives 99.
                        if (progress == 100) {
                            ToastUtils.showToast("下载完成");
                        }
                    }
                }
                break;
            case 1:
                String filePath = (String) msg.obj;
                // The progress layout is hidden before completion handling re-enables the button.
                loadProgressLayout.setVisibility(View.GONE);
                onDownloadFinished(filePath);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
    /**
     * Result of removing this collected item: code 0 closes the screen, and any other code shows a
     * retry toast.
     */
    @Subscriber(tag = "message.collection.del")
    public void messageCollectResult(int code) {
        if (code == 0){
            finish();
        }else {
            ToastUtils.showToast("取消失败!请重试!");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infomation_detail);
        // Storage permission is checked up front, and InformationPermissionCallback receives the
        // outcome.
        checkHasSelfPermissions(new InformationPermissionCallback(this),PermissionEnum.EXTERNAL_STORAGE.permission());
        EventBus.getDefault().register(this);
        // Must run before initView, which reads collectMessage, collectType and the file flags.
        initCollectData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Builds the per-file directory from fileId and the current file type, then returns its first
     * entry. It returns null when the directory is empty or cannot be listed. listFiles gives no
     * order, so with several entries any one of them may come back.
     */
    private File findDownloadedFile(String fileId, String fileName) {
        String path = FileUtils.createFileTypeDir(fileId,getFileType());
        File file = new File(path);

        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            return files[0];
        }
        return null;
    }

    public void openDownloadedFile(String fileId, String fileName) {
        File f = findDownloadedFile(fileId, fileName);
        if (f != null) {
            openFile(f);
        }
    }

    /**
     * 开始下载，下载网络文件到本地
     */
    public void startDownload() {

        // The sources are read in the order pendingFileMessage, fileMessage, dbFileContent, so the
        // last non-null one decides the id and name.
        String fileId = null;
        String fileName = null;
        if (null != pendingFileMessage) {
            fileId = pendingFileMessage.getFileId();
            fileName = pendingFileMessage.getFileName();
        }

        if (null != fileMessage) {
            fileId = fileMessage.getFileId();
            fileName = fileMessage.getFileName();
        }

        if (null != dbFileContent) {
            fileId = dbFileContent.getFileId();
            fileName = dbFileContent.getFileName();
        }

        // With a name but no id, an unsupported-format toast is shown. With neither, nothing
        // happens.
        if (null != fileId) {
            findFileButton.setText("下载中");
            // The button stays disabled until onDownloadFinished enables it again, so a second
            // download cannot be started meanwhile.
            findFileButton.setEnabled(false);
            loadProgressLayout.setVisibility(View.VISIBLE);
            DownloadTask downloadTask = createDownloadTask(fileId,fileName);
            downloadTask.setLocalFilePath(fileName);
            // Both listeners are given this activity.
            FileTaskManager.getInstance().startUpload(downloadTask, new InformationUploadProgressListener(this), new InformationUploadListener(this));
        } else if (null != fileName) {
            ToastUtils.showToast("不支持该格式");
        }

    }

    /**
     * 下载完成回调
     */
    private void onDownloadFinished(String filePath) {
        // Every source that is present records the result. Only dbFileContent also reports the
        // local path to IMChatManager under the collected message id.
        findFileButton.setEnabled(true);
        if (null != pendingFileMessage) {
            pendingFileMessage.setIsDownLoad(true);
            pendingFileMessage.setFilePath(filePath);
            findFileButton.setText("文件查看");
        }

        if (null != dbFileContent) {
            dbFileContent.setIsDownLoad(true);
            dbFileContent.setFilePath(filePath);
            IMChatManager.getInstance().processFileMessage(filePath, collectMessage.getMsgId());
            findFileButton.setText("文件查看");
        }

        if (null != fileMessage) {
            findFileButton.setText("文件查看");
        }
    }

    /**
     * True when findDownloadedFile finds an entry in the file's directory and it still exists.
     */
    final boolean isFileDownloaded(String fileId, String fileName) {
        File file = findDownloadedFile(fileId, fileName);
        return file != null && file.exists();
    }

    public void openFile(File f) {
        FileOpenUtils.openFile(f, InformationDetailActivity.this);
    }

    /**
     * True while FileTaskManager still holds a task for this id.
     */
    boolean isFileCached(String fileId) {
        return FileTaskManager.getInstance().findTask(fileId) != null;
    }

    /**
     * Pan and image tasks take only the id, and only attachment tasks also receive the file name.
     */
    private DownloadTask createDownloadTask(String fileId,String filename) {
        if(containPan)
            return FileTaskManager.getInstance().newPanTask(fileId);
        else {
            if (containAttachment)
                return FileTaskManager.getInstance().newFileTask(fileId, filename);
            else
                return FileTaskManager.getInstance().newImageTask(fileId);
        }
    }
}
