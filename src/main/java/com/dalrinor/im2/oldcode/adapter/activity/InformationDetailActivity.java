/*
 * Shows the detail screen for a saved item (a text message, a file or an image) read from the
 * "COLLECT_DETAIL" extra, or for a plain file read from the "FILE_INFO" extra. onCreate reads the
 * extras in initActionMenu, which sets the title and the menu. initView then inflates one content
 * layout into rl_info_detail. The view builders load the stored ChatMessage asynchronously into
 * chat, which forwarding needs. File downloads post progress and the final path as Messages to
 * handler, and handleMessage and update apply them to the views. The download button's label
 * doubles as its state: "文件查看" opens the file and any other label starts a download.
 */
package com.dalrinor.im2.oldcode.adapter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.dialog.BasicDialog;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.CollectInfo;
import com.dalrinor.im2.model.bean.CollectMessage;
import com.dalrinor.im2.model.core.IMResultListener;
import com.dalrinor.im2.model.database.chat.entity.DBFileContent;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.model.bean.FileMessageEntity;
import com.dalrinor.im2.utils.IMUserUtils;
import com.dalrinor.im2.utils.tools.FileDownLoaderUtils;
import com.dalrinor.im2.utils.tools.FileUtil;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.im2.utils.tools.LinkMovementClickMethod;
import com.dalrinor.im2.utils.tools.LoadFilePathName;
import com.dalrinor.im2.utils.tools.ProgressListener;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;
import com.dalrinor.utils.Constant;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements Handler.Callback so download callbacks are sent as Messages through handler and the
 * views are changed in handleMessage, on the thread that created handler.
 */
public class InformationDetailActivity extends BaseActionBarActivity implements Handler.Callback {
    private LinearLayout topView;
    /**
     * 1 is text, 2 is file and 3 is image; any other value leaves the title unset and adds no
     * content view.
     */
    private int collectType;
    /**
     * Null when the intent has no "COLLECT_DETAIL" extra, in which case initView builds the file
     * view and relies on fileInfo.
     */
    private CollectMessage collectMsg;
    private FileMessageEntity fileInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infomation_detail);
        // Registration is paired with unregister in onDestroy and lets messageCollectResult
        // receive bus events.
        EventBus.getDefault().register(this);
        // Must run before initView, because it reads the extras and sets collectType, which
        // initView switches on.
        initActionMenu();
        initView();
    }

    private ActionMenuManager actionMenuManager;

    private void initActionMenu() {
        collectMsg = (CollectMessage) getIntent().getSerializableExtra("COLLECT_DETAIL");
        log.w("collectMsg ==>  " + collectMsg);
        fileInfo = (FileMessageEntity) getIntent().getSerializableExtra("FILE_INFO");
        log.w("fileInfo ==>  " + fileInfo);
        actionMenuManager = new ActionMenuManager();
        if (collectMsg != null) {
            collectType = collectMsg.getCollectType();
            switch (collectType) {
                case 1:
                    actionMenuManager.setText("消息详情");
                    break;
                case 2:
                    actionMenuManager.setText("文件详情");
                    break;
                case 3:
                    actionMenuManager.setText("图片详情");
                    break;
            }
            // The "更多" menu (forward and cancel saving) is offered only for a saved item, never
            // for a plain file.
            showMoreBtn();
        }
        // When both extras are present, this overwrites the type-based title with the file title.
        if (fileInfo != null) {
            actionMenuManager.setText("文件详情");
            actionMenuManager.setBack();
        }
    }

    /**
     * Builds the right-hand action sheet: position 0 forwards the message and position 1 cancels
     * the saved entry by collectMsg's id. The sheet is dismissed after either choice.
     */
    private void showMoreBtn() {
        actionMenuManager.setBack().setRightText("更多", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] stringItems = { "转发", "取消收藏" };
                final ActionSheetDialog dialog = new ActionSheetDialog(InformationDetailActivity.this, stringItems, null);
                // 0xff000000 is opaque black for the title text, although the title is hidden by
                // isTitleShow(false).
                dialog.titleTextColor(0xff000000).cornerRadius(0).isTitleShow(false).show();
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                relay();
                                break;
                            case 1://取消收藏
                                // On success the screen closes; on failure the server's message
                                // text is toasted and the screen stays open.
                                IMChatManager.getInstance().cancelCollect(collectMsg.getId(), new IMResultListener() {
                                    @Override
                                    public void onSuccess() {
                                        InformationDetailActivity.this.finish();
                                    }

                                    @Override
                                    public void onError(String content) {
                                        ToastView.toast(InformationDetailActivity.this, content, "s");
                                    }
                                });

                                break;
                        }
                        // Runs right after the cancel request is sent, without waiting for its
                        // result.
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Forwarding needs the original ChatMessage. chat is only set once a getSingleMsg lookup
     * returns a non-null message, so until then, or when the lookup finds nothing, this returns
     * silently.
     */
    private void relay() {
        if(collectMsg == null || chat == null){
            return;
        }
        messageToOther(chat);
    }
    /**
     * Every exception from the view builders is caught and logged, so a failing builder leaves the
     * container empty instead of crashing the activity.
     */
    private void initView() {
        try {
            View target = null;
            if (collectMsg != null) {
                log.e("type  : " + collectType);
                switch (collectType) {
                    case 1:
                        target = initTextView();
                        break;
                    case 2:
                        target = initFileView();
                        break;
                    case 3:
                        target = initImageView();
                        break;
                }
            } else {
                // With no saved item, the file view is built from fileInfo alone.
                target = initFileView();
            }
            RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_info_detail);
            if (target != null) {
                rl.addView(target);
            }
        } catch (Exception e) {
            log.e("initView error : " + e);
        }
    }

    /**
     * Fills the text layout with the sender's name (filled in later, once the lookup finishes),
     * avatar, send date, the message text with clickable spans and the save time. It also starts
     * the lookup that sets chat for forwarding.
     */
    private View initTextView() {
        View rootView = getLayoutInflater().inflate(R.layout.include_im_infomation_detail_text, null);
        RoundImageView headView = (RoundImageView) rootView.findViewById(R.id.round_image_view_send);
        final TextView userText = (TextView) rootView.findViewById(R.id.tv_user_name);
        IMUserUtils.getUserInfoById(collectMsg.getFromUid(), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo data) {
                userText.setText(data.getUsername());
            }
        });
        IMUserUtils.displayUserAvatar(headView, collectMsg.getFromUid());
        TextView sendTimeText = (TextView) rootView.findViewById(R.id.tv_send_time);
        sendTimeText.setText(TimeUtil.getYearMonthAndDay(collectMsg.getMsgSendTime()));
        TextView contentText = (TextView) rootView.findViewById(R.id.tv_msg_content);
        // Only the first CollectInfo's text is shown; an empty data list makes get(0) throw, which
        // initView catches.
        SpannableString ss = FileUtil.getInstance().setNetInfo(collectMsg.getData().get(0).getText(), this);
        // When setNetInfo yields null, the content view keeps its inflated text.
        if (ss != null) {
            contentText.setText(ss);
            // A movement method is required for clickable spans in a TextView to react to touches.
            contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
        }
        TextView collectTime = (TextView) rootView.findViewById(R.id.tv_collect_date);
        collectTime.setText(TimeUtil.getCompleteTime(collectMsg.getInsertTime()));
        if(collectMsg != null){
            // Looks up the stored message by the saved item's msgId; a null result is ignored, so
            // chat stays null and relay does nothing.
            IMChatManager.getInstance().getSingleMsg(collectMsg.getMsgId(), new DMListener<ChatMessage>() {
                @Override
                public void onFinish(ChatMessage data) {
                    log.w("ChatMessage ==>    "+data);
                    if(data != null){
                        chat = data;
                    }
                }
            });
        }
        return rootView;
    }

    /**
     * Shared by the three view builders, which set it from getSingleMsg, and read by relay, which
     * passes it to messageToOther.
     */
    private ChatMessage chat;
    private View initImageView() {
        View rootView = getLayoutInflater().inflate(R.layout.include_im_infomation_detail_image, null);
        RoundImageView headView = (RoundImageView) rootView.findViewById(R.id.round_image_view_send);
        final TextView userText = (TextView) rootView.findViewById(R.id.tv_user_name);
        IMUserUtils.getUserInfoById(collectMsg.getFromUid(), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo data) {
                userText.setText(data.getUsername());
            }
        });
        IMUserUtils.displayUserAvatar(headView, collectMsg.getFromUid());
        TextView sendTime = (TextView) rootView.findViewById(R.id.tv_send_time);
        sendTime.setText(TimeUtil.getYearMonthAndDay(collectMsg.getMsgSendTime()));
        TextView collectTime = (TextView) rootView.findViewById(R.id.tv_collect_date);
        collectTime.setText(TimeUtil.getCompleteTime(collectMsg.getInsertTime()));
        ImageView imageView = (ImageView) rootView.findViewById(R.id.img_msg);
        // The image is identified by the first CollectInfo's md5, turned into a URL by
        // abbreviationImageUrl and shown at 200 by 200.
        String url = Utils.abbreviationImageUrl(collectMsg.getData().get(0).getMd5());
        Utils.displayImageSetSize(url, imageView, 200, 200);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full-size viewer with a one-element list holding the md5 (not the URL)
                // and starting position 0.
                Intent it = new Intent(InformationDetailActivity.this, ShowBigPictureActivity.class);
                List<String> msgImageList = new ArrayList<String>();
                msgImageList.add(collectMsg.getData().get(0).getMd5());
                Bundle bundle = new Bundle();
                bundle.putInt("tag_image_list_position", 0);
                // The cast is needed because putSerializable takes a Serializable and the declared
                // List type is not one, while ArrayList is.
                bundle.putSerializable("tag_image_list", (Serializable) msgImageList);
                it.putExtras(bundle);
                startActivity(it);
                // zoom_in is the enter animation; 0 means no exit animation for this screen.
                overridePendingTransition(R.anim.zoom_in, 0);
            }
        });

        if(collectMsg != null){
            IMChatManager.getInstance().getSingleMsg(collectMsg.getMsgId(), new DMListener<ChatMessage>() {
                @Override
                public void onFinish(ChatMessage data) {
                    log.w("ChatMessage ==>    "+data);
                    if(data != null){
                        chat = data;
                    }
                }
            });
        }
        return rootView;
    }

    /**
     * Set only when the stored message is found; it then drives opening, downloading and, in
     * update, reporting the new path.
     */
    private DBFileContent content;
    private LinearLayout pbFileLly;
    private ProgressBar loadPb;
    private TextView tvLoadInfo;
    /**
     * Built from the first CollectInfo only when the stored message is not found; it has either a
     * local path (file already cached) or a fileId and size for download.
     */
    private FileMessageEntity entity;
    /**
     * Created in initFileView, so downLoadFile and handleMessage work only after the file view has
     * been built.
     */
    private Handler handler;
    private Button btnFileFind;
    /**
     * Builds the file layout, keeps its progress row, label and button in fields for later
     * download updates, and sets the button's label and click handling for the saved-item case
     * and/or the fileInfo case.
     */
    private View initFileView() {
        View rootView = getLayoutInflater().inflate(R.layout.include_im_infomation_detail_file, null);
        // The Handler binds to the looper of the calling thread, which is the main thread here
        // because initFileView runs from onCreate.
        handler = new Handler(this);
        TextView collectTime = (TextView) rootView.findViewById(R.id.file_collect_insert_time);
        TextView fileName = (TextView) rootView.findViewById(R.id.file_name_collect_detail);
        ImageView fileTypeIcon = (ImageView) rootView.findViewById(R.id.file_name_collect_icon);
        tvLoadInfo = (TextView) rootView.findViewById(R.id.tv_load_info);
        loadPb = (ProgressBar) rootView.findViewById(R.id.file_load_pb);
        pbFileLly = (LinearLayout) rootView.findViewById(R.id.ly_load_pb_detail);
        topView = (LinearLayout) rootView.findViewById(R.id.top_collect_view);
        btnFileFind = (Button) rootView.findViewById(R.id.btn_file_find);
        if(collectMsg != null){
            IMChatManager.getInstance().getSingleMsg(collectMsg.getMsgId(), new DMListener<ChatMessage>() {
                @Override
                public void onFinish(ChatMessage data) {
                    log.w("ChatMessage ==>    "+data);
                    // When the stored message is not found, this falls back to the saved item's
                    // data. If cacheDir/file/<name> exists (for "a.pdf" that is cacheDir +
                    // "/file/a.pdf"), the entity gets that path and the label becomes view;
                    // otherwise it gets md5, name and size for a download.
                    if(data == null){
                        List<CollectInfo> collectInfos = collectMsg.getData();
                        if(collectInfos != null && collectInfos.size() > 0 && isFileExist(collectInfos.get(0).getName())){
                            entity = new FileMessageEntity();
                            entity.setFileName(collectInfos.get(0).getName());
                            entity.setFilePath(Constant.Config.cacheDir + "/file" + "/" + collectInfos.get(0).getName());
                            btnFileFind.setText("文件查看");
                        }else{
                            btnFileFind.setText("文件下载");
                            if(collectInfos != null && collectInfos.size() > 0){
                                entity = new FileMessageEntity();
                                entity.setFileId(collectInfos.get(0).getMd5());
                                entity.setFileName(collectInfos.get(0).getName());
                                entity.setFileSize(collectInfos.get(0).getFile_size());
                            }
                        }

                    }else{
                        // When the message is found, it becomes chat, and its file content decides
                        // the label: a non-null filePath means the file can be opened.
                        chat = data;
                        content = (DBFileContent) data.getBasicContent();
                        if(content != null && content.getFilePath() != null){
                            btnFileFind.setText("文件查看");
                        }else{
                            btnFileFind.setText("文件下载");
                        }
                    }

                }
            });

            //收藏文件下载
            btnFileFind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (btnFileFind.getText().equals("文件查看")) {
                        // content and entity are set in opposite branches of the same lookup
                        // callback, so at most one of them opens a file here.
                        if (content != null) {
                            File file = new File(content.getFilePath());
                            IMTools.openFile(file, InformationDetailActivity.this);
                        }
                        if (entity != null) {
                            File file = new File(entity.getFilePath());
                            IMTools.openFile(file, InformationDetailActivity.this);
                        }
                    } else {
                        // A download needs a network connection; without one the user gets a toast
                        // and nothing starts.
                        if (!com.telnozo.utils.Utils.isNetworkConnected(InformationDetailActivity.this)) {
                            ToastView.toast(InformationDetailActivity.this,"无网络连接!");
                            return;
                        }
                        log.w("是否有SD卡  ： " + FileUtil.externalMemoryAvailable());
                        // Dividing by 1048576 (1024 × 1024) logs the free space in megabytes.
                        log.w("sd卡剩余空间  ： " + FileUtil.getAvailableExternalMemorySize() / 1048576);
                        log.w("手机内部剩余空间  ： " + FileUtil.getAvailableInternalMemorySize() / 1048576);
                        if (entity != null) {
                            // Free storage is checked against the expected file size before any
                            // download starts.
                            if (FileUtil.isStoreEnough(entity.getFileSize())) {
                                downLoadFile();
                            } else {
                                ToastView.toast(InformationDetailActivity.this,"手机存储空间不足!", "s");
                            }
                        }
                        if (content != null) {
                            if (FileUtil.isStoreEnough(content.getFileSize())) {
                                downLoadFile();
                            } else {
                                ToastView.toast(InformationDetailActivity.this,"手机存储空间不足!", "s");
                            }
                        }

                    }
                }
            });
            // The save time, name and icon come from the first CollectInfo, so an empty data list
            // throws here, and initView catches it.
            collectTime.setText(TimeUtil.getCompleteTime(collectMsg.getInsertTime()));
            fileName.setText(collectMsg.getData().get(0).getName());
            IMTools.showFileIconLarge(fileTypeIcon, collectMsg.getData().get(0).getName());
        }
        // For a plain file, the top section is hidden, and the label depends only on whether the
        // file is already in the cache folder. If a saved item is also present, this listener
        // replaces the one set above.
        if (fileInfo != null) {
            topView.setVisibility(View.GONE);
            if (isFileExist(fileInfo.getFileName())) {
                btnFileFind.setText("文件查看");
            } else {
                btnFileFind.setText("文件下载");
            }
            fileName.setText(fileInfo.getFileName());
            IMTools.showFileIconLarge(fileTypeIcon, fileInfo.getFileName());

            btnFileFind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (btnFileFind.getText().toString().equals("文件查看")) {
                        // This is the same path isFileExist checks, so the label and the opened
                        // file agree.
                        File file = new File(Constant.Config.cacheDir + "/file" + "/" + fileInfo.getFileName());
                        IMTools.openFile(file, InformationDetailActivity.this);
                    } else {
                        if (!com.telnozo.utils.Utils.isNetworkConnected(InformationDetailActivity.this)) {
                            ToastView.toast(InformationDetailActivity.this,"无网络连接!");
                            return;
                        }
                        log.w("是否有SD卡  ： " + FileUtil.externalMemoryAvailable());
                        log.w("sd卡剩余空间  ： " + FileUtil.getAvailableExternalMemorySize() / 1048576);
                        log.w("手机内部剩余空间  ： " + FileUtil.getAvailableInternalMemorySize() / 1048576);

                        if (fileInfo != null) {
                            if (FileUtil.isStoreEnough(fileInfo.getFileSize())) {
                                downLoadFile();
                            } else {
                                ToastView.toast(InformationDetailActivity.this, "手机存储空间不足!", "s");
                            }
                        }
                    }
                }
            });
        }
        return rootView;
    }

    /**
     * Shows the progress row and starts one download for each of entity, fileInfo and content that
     * is non-null, all with identical listeners. Progress is posted as what 0 (obj is bytes read,
     * arg1 is total length) and the finished path as what 1, so handleMessage does the view work.
     */
    private void downLoadFile() {
        if(entity != null){
            pbFileLly.setVisibility(View.VISIBLE);
            FileDownLoaderUtils.loadFile(entity.getFileId(), entity.getFileName(),
                    new ProgressListener() {
                        @Override
                        public void onProgress(long readbyte, long contentLenght, boolean done) {
                            Message msg = handler.obtainMessage();
                            msg.what = 0;
                            msg.obj = readbyte;
                            // The int cast keeps only the low 32 bits, so arg1 is exact only for
                            // lengths up to 2^31−1 bytes; handleMessage uses it only when no known
                            // size is available.
                            msg.arg1 = (int) contentLenght;
                            msg.sendToTarget();
                        }
                    }, new LoadFilePathName() {
                        @Override
                        public void getFilePath(String filePath) {
                            Message msg = handler.obtainMessage();
                            msg.what = 1;
                            msg.obj = filePath;
                            msg.sendToTarget();
                        }
                    });
        }
        if(fileInfo != null){
            pbFileLly.setVisibility(View.VISIBLE);
            FileDownLoaderUtils.loadFile(fileInfo.getFileId(), fileInfo.getFileName(),
                    new ProgressListener() {
                        @Override
                        public void onProgress(long readbyte, long contentLenght, boolean done) {
                            Message msg = handler.obtainMessage();
                            msg.what = 0;
                            msg.obj = readbyte;
                            msg.arg1 = (int) contentLenght;
                            msg.sendToTarget();
                        }
                    }, new LoadFilePathName() {
                        @Override
                        public void getFilePath(String filePath) {
                            Message msg = handler.obtainMessage();
                            msg.what = 1;
                            msg.obj = filePath;
                            msg.sendToTarget();
                        }
                    });
        }
        if(content != null){
            pbFileLly.setVisibility(View.VISIBLE);
            FileDownLoaderUtils.loadFile(content.getFileId(), content.getFileName(),
                    new ProgressListener() {
                        @Override
                        public void onProgress(long readbyte, long contentLenght, boolean done) {
                            Message msg = handler.obtainMessage();
                            msg.what = 0;
                            msg.obj = readbyte;
                            msg.arg1 = (int) contentLenght;
                            msg.sendToTarget();
                        }
                    }, new LoadFilePathName() {
                        @Override
                        public void getFilePath(String filePath) {
                            Message msg = handler.obtainMessage();
                            msg.what = 1;
                            msg.obj = filePath;
                            msg.sendToTarget();
                        }
                    });
        }
    }

    /**
     * 消息收藏取消
     *
     * @param result
     */
    @Subscriber(tag = "message.collection.del")
    public void messageCollectResult(int result) {
        if (result == 0) {
            finish();
        } else {
            ToastView.toast(InformationDetailActivity.this,"取消失败!请重试!", "s");
        }
    }

    private void save2Mobile() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding on to and calling this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                long contentLength = 0;
                if(entity != null){
                    contentLength = entity.getFileSize();
                }
                if(fileInfo != null){
                    contentLength = fileInfo.getFileSize();
                }
                if(message.what == 0){
                    long readByte = (Long) message.obj;
                    if (contentLength == 0)
                        contentLength = message.arg1;
                    if (contentLength == 0) {
                        ToastView.toast(InformationDetailActivity.this,"下载完成", "s");
                        break;
                    }
                    // Multiplying before dividing keeps the percentage exact in long arithmetic;
                    // reversing the order would give 0 until the download finishes.
                    int progress = (int) (readByte * 100 / contentLength);
                    loadPb.setProgress(progress);
                    tvLoadInfo.setText(String.format("下载中...(%s/%s)", IMTools.fileSizeByStr(readByte), IMTools.fileSizeByStr(contentLength)));
                    if (progress == 100) {
                        ToastView.toast(InformationDetailActivity.this,"下载完成", "s");
                    }
                }
                break;
            // The finished path hides the progress row and lets update record the path and switch
            // the label.
            case 1:
                String filePath = (String) message.obj;
                pbFileLly.setVisibility(View.GONE);
                update(filePath);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, which for a plain
        // Handler does nothing.
        return false;
    }
    /**
     * Marks whichever source is set as downloaded and switches the label to view. For content it
     * also passes the new path and the saved item's msgId to processFileMessage. For fileInfo only
     * the label changes, because its open path is rebuilt from cacheDir.
     */
    private void update(String path){
        if(entity != null){
            entity.setIsDownLoad(true);
            entity.setFilePath(path);
            btnFileFind.setText("文件查看");
        }
        if(content != null){
            content.setIsDownLoad(true);
            content.setFilePath(path);
            IMChatManager.getInstance().processFileMessage(path, collectMsg.getMsgId());
            btnFileFind.setText("文件查看");
        }
        if(fileInfo != null){
            btnFileFind.setText("文件查看");
        }
    }

    /**
     * Checks only that cacheDir/file/<fileName> exists, not its size or whether the download
     * completed.
     */
    private boolean isFileExist(String fileName) {
        File file = new File(Constant.Config.cacheDir + "/file" + "/" + fileName);
        return file.exists();
    }

    /**
     * 消息转发给其他人
     * @param chat
     */
    protected void messageToOther(final ChatMessage chat) {
        try {

            final UserOptions options = new UserOptions();
            options.setSingle(false);
            options.setCheckUser(true);
            options.setTitle("转发消息到");
            options.setOperateType(2);
            List<UserItem> disabled = new ArrayList<UserItem>();
            UserItem item = new UserItem();
            // The current user's id is added as a disabled entry (type 1, checked state 3), so the
            // message cannot be forwarded to oneself.
            item.setId(String.valueOf(UserManager.getInstance().getUserId()));
            item.setType(1);
            item.setIsChecked(3);
            disabled.add(item);
            options.setDisabled(disabled);


            UserManager.getInstance().intentToChecked(this, options, new UserCheckedListener() {

                @Override
                public void onChecked(final List<UserItem> data, Context context) {
                    showMessage(data, chat);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Converts the chosen ids to Long (Long.valueOf throws on a non-numeric id), loads their user
     * records and builds the confirmation text. For two users named A and B, the text is
     * "确定消息转发给:\nA,B".
     */
    private void showMessage(final List<UserItem> data, final ChatMessage chat){
        List<Long> list = new ArrayList<>();
        for(UserItem item : data){
            list.add(Long.valueOf(item.getId()));
        }
        UserManager.getInstance().getUserDataManager().getUserList(list, new DMListener<List<DBUserInfo>>() {
            @Override
            public void onFinish(List<DBUserInfo> userInfo) {
                StringBuilder builder = new StringBuilder();
                builder.append("确定消息转发给:\n");
                for (int i = 0; i < userInfo.size(); i++) {
                    builder.append(userInfo.get(i).getUsername());
                    // A comma goes between names but not after the last one.
                    if(i != userInfo.size() - 1){
                        builder.append(",");
                    }
                }
                setDialog(builder.toString(),chat,data);
            }
        });
    }

    /**
     * The dialog is built on the application instance rather than this activity, and setSystem is
     * called before show. The first button only dismisses it; the second sends chat to each chosen
     * user id, then dismisses and calls checkedComplete.
     */
    private void setDialog(String title,final ChatMessage chat,final List<UserItem> data){
        final BasicDialog dialog = new BasicDialog(DalrinorApplication.getInstance());
        dialog.setContent(title);
        dialog.setSystem();
        dialog.setOnBtnClickListener(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                for(UserItem userItem : data) {
                    log.w(" userItem ==> "+userItem.getId());
                    IMChatManager.getInstance().messageToOther(chat, userItem.getId(), null);
                }
                dialog.dismiss();
                UserManager.getInstance().checkedComplete();
            }
        }).show();
    }
}
