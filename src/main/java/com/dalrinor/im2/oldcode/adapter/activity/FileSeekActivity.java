/*
 * Shows one file message from a chat and lets the user open its local copy, download it when
 * missing, add the message to favorites, or forward it to other users. The message id arrives as
 * an intent extra, and initView loads the message asynchronously; the button label it sets decides
 * whether a later click opens or downloads. Download callbacks post Messages to a Handler, so
 * handleMessage applies progress and completion to the views. Completion swaps the button row back
 * in, stores the new path and relabels the button. Forwarding passes through a user picker, a
 * user-name lookup and a confirmation dialog before the message is sent to each chosen user.
 */
package com.dalrinor.im2.oldcode.adapter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ToastUtil;
import com.dalrinor.core.utils.dialog.BasicDialog;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.core.IMResultListener;
import com.dalrinor.im2.model.database.chat.entity.DBFileContent;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.utils.tools.FileDownLoaderUtils;
import com.dalrinor.im2.utils.tools.FileUtil;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.im2.utils.tools.LoadFilePathName;
import com.dalrinor.im2.utils.tools.ProgressListener;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileSeekActivity extends BaseActionBarActivity implements View.OnClickListener , Handler.Callback {

    /**
     * Extra key whose value initView passes to getSingleMsg as a message id.
     */
    public static final String INTENT_CHAT = "INTENT_CHAT";
    private Button btnFileSeek;
    /**
     * Set just before downLoadFile runs and checked in onClick to refuse a second start;
     * downLoadFile clears it only when there is no network.
     */
    private boolean isLoading = false;
    private Handler handler;
    private TextView tvLoadInfo;
    private ProgressBar loadPb;
    private LinearLayout btnFileLly;
    private LinearLayout pbFileLly;
    /**
     * File metadata of the loaded message; it stays null until the getSingleMsg callback fires,
     * and the seek and collect handlers return early while it is null.
     */
    private DBFileContent content;
    /**
     * Whole loaded message, kept for forwarding.
     */
    private ChatMessage chat;
    /**
     * The string passed here must be a message id, because initView hands it to getSingleMsg.
     */
    public static  void intent (Context context , String content){
        Intent intent = new Intent(context,FileSeekActivity.class);
        intent.putExtra(INTENT_CHAT,content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_file_seek);
        // Built with this activity as the Callback, so download listener messages reach
        // handleMessage on the thread that ran onCreate, where views may be touched.
        handler = new Handler(this);
        initView();
    }
    private void initView () {
        ActionMenuManager actionMenuManager= new ActionMenuManager();
        actionMenuManager.setBack().setText("文件查看");

        TextView tvFileName = (TextView) findViewById(R.id.tv_file_name);
        tvLoadInfo = (TextView) findViewById(R.id.tv_load_info);
        ImageView fileIcon = (ImageView) findViewById(R.id.file_type_icon);
        Button btnFileColl = (Button) findViewById(R.id.btn_file_coll);
        btnFileSeek = (Button) findViewById(R.id.btn_file_seek);
        Button btnFileSend = (Button) findViewById(R.id.btn_file_send);
        loadPb = (ProgressBar) findViewById(R.id.file_load_pb);
        btnFileLly = (LinearLayout) findViewById(R.id.file_btn_lly);
        pbFileLly = (LinearLayout) findViewById(R.id.ly_load_pb);
        btnFileColl.setOnClickListener(this);
        btnFileSeek.setOnClickListener(this);
        btnFileSend.setOnClickListener(this);

        String id = getIntent().getStringExtra(INTENT_CHAT);
        log.e("message  ID : " + id );
        // The label chosen here is the state that onClick reads. An existing file at content's
        // path gives the view label, a null path or a missing file gives the download label, and a
        // null message also gives the download label.
        IMChatManager.getInstance().getSingleMsg(id, new DMListener<ChatMessage>() {
            @Override
            public void onFinish(ChatMessage data) {
                if (data != null){
                    chat = data;
                    // Assumes the message body is file content; any other content type fails this
                    // cast.
                    content = (DBFileContent) data.getBasicContent();
                    if (content != null){
                        tvFileName.setText(content.getFileName());
                        IMTools.showFileIconLarge(fileIcon,content.getFileName());
                        if (content.getFilePath() != null) {
                            log.w("1");
                            File file = new File(content.getFilePath());
                            if (file.exists()){
                                btnFileSeek.setText("查看文件");
                            }else {
                                btnFileSeek.setText("文件下载");
                            }
                        }else {
                            btnFileSeek.setText("文件下载");
                        }
                    }else {
                        btnFileSeek.setText("查看文件");
                    }
                }else{
                    btnFileSeek.setText("文件下载");
                }
            }
        });

    }

    private void toCollect () {
        if (content == null)
            return;

        // Fetches the message again by content's message id instead of using the chat field, and
        // collects nothing if the lookup returns null.
        IMChatManager.getInstance().getSingleMsg(content.getMsgId(), new DMListener<ChatMessage>() {
            @Override
            public void onFinish(ChatMessage data) {
                if (data != null)
                    addToCollect(data);
            }
        });
    }

    private void addToCollect (ChatMessage chatMessage) {

        // Converts the message with toCollect and shows a short toast for success or failure.
        IMChatManager.getInstance().addCollect(chatMessage.toCollect(), new IMResultListener() {
            @Override
            public void onSuccess() {
                ToastUtil.showShort(FileSeekActivity.this,"收藏成功");
            }

            @Override
            public void onError(String content) {
                ToastUtil.showShort(FileSeekActivity.this,"收藏失败 ");
            }


        });

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_file_seek:
                if (content == null)
                    return;
                // Compares against the exact label text set in initView and update, so any change
                // to those strings must be made in all three places.
                if (btnFileSeek.getText().equals("查看文件")){
                    File file = new File(content.getFilePath());
                    lookForward(file);
                    return;
                }
                if (isLoading) {
                    ToastView.toast(FileSeekActivity.this,"正在下载中...");
                    return;
                }
                log.w("是否有SD卡  ： " + FileUtil.externalMemoryAvailable());
                // 1048576 is 1024 * 1024, so these logs show free space in MiB.
                log.w("sd卡剩余空间  ： " + FileUtil.getAvailableExternalMemorySize() / 1048576);
                log.w("手机内部剩余空间  ： " + FileUtil.getAvailableInternalMemorySize() / 1048576);
                // Checks free storage against the declared file size before marking a download as
                // running.
                if (FileUtil.isStoreEnough(content.getFileSize())) {
                    isLoading = true;
                    downLoadFile();
                }else
                    ToastView.toast(FileSeekActivity.this,"手机存储空间不足!","s");
                break;
            case R.id.btn_file_coll:
                toCollect();
                break;
            case R.id.btn_file_send:
                messageToOther(chat);

                break;
            default:
                break;
        }
    }

    private void lookForward (File file) {
        if (file.exists()){
            IMTools.openFile(file,FileSeekActivity.this);
        }else {
            ToastView.toast(FileSeekActivity.this,"文件不存在","s");
        }
    }

    private void downLoadFile() {
        // Without a network the flag is reset here, so the user can try again.
        if (!Utils.isNetworkConnected(FileSeekActivity.this)) {
            isLoading = false;
            ToastView.toast(FileSeekActivity.this,"无网络连接!");
        } else {

            if (content != null) {
                // Hides the action buttons and shows the progress row until the what-1 message
                // restores them.
                btnFileLly.setVisibility(View.GONE);
                pbFileLly.setVisibility(View.VISIBLE);

                FileDownLoaderUtils.loadFile(content.getFileId(), content.getFileName(), new ProgressListener() {

                    @Override
                    public void onProgress(long readbyte, long contentLength, boolean done) {
                        // what 0 carries the bytes read, boxed as a Long in obj, and the total
                        // length cast into arg1. A length above Integer.MAX_VALUE wraps when cast,
                        // but arg1 is read only when the stored size is 0.
                        Message msg = handler.obtainMessage();
                        msg.what = 0;
                        msg.obj = readbyte;
                        msg.arg1 = (int) contentLength;
                        msg.sendToTarget();
                    }
                }, new LoadFilePathName() {
                    @Override
                    public void getFilePath(String filePath) {
                        // what 1 carries the local path of the finished download.
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        msg.obj = filePath;
                        msg.sendToTarget();
                    }
                });
            }
        }
    }

    // what 0: download progress, what 1: download finished with the local file path
    @Override
    public boolean handleMessage(Message message) {

        switch (message.what) {
            case 0:
                // Prefers the size stored on the message and falls back to the reported length. A
                // length of 0 or less skips the update and avoids dividing by zero. For example,
                // 512000 bytes read of 2048000 gives 25.
                long contentLength = content.getFileSize();
                if (message.what == 0) {
                    long readbyte = (long) message.obj;
                    if (contentLength == 0)
                        contentLength = message.arg1;
                    if (contentLength <= 0)
                        break;
                    int progress = (int) (readbyte * 100 / contentLength);
                    if (loadPb != null) {
                        loadPb.setProgress(progress);
                        tvLoadInfo.setText(String.format("下载中...(%s/%s)",IMTools.fileSizeByStr(readbyte),IMTools.fileSizeByStr(contentLength)));
                        // Integer division reaches 100 only once readbyte is at least
                        // contentLength.
                        if (progress == 100) {
                            ToastView.toast(FileSeekActivity.this, "下载完成", "s");

                        }
                    }
                }

                break;
            case 1:
                String filePath = (String) message.obj;
                btnFileLly.setVisibility(View.VISIBLE);
                pbFileLly.setVisibility(View.GONE);
                // Restores the button row first, then records the path and relabels.
                update(filePath);
                break;
        }
        // Returning false lets the Handler run its own handleMessage as well.
        return false;
    }

    /**
     * Saves the path for the message through processFileMessage, updates the in-memory content,
     * and switches the label so the next click opens the file.
     */
    private void update(String path) {
        if (content != null) {
            IMChatManager.getInstance().processFileMessage(path, content.getMsgId());
            content.setFilePath(path);
            btnFileSeek.setText("查看文件");
       }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
    /**
     * Opens the multi-select user picker with the current user's id in the disabled list; the
     * picker's onChecked callback carries the selection on to showMessage.
     */
    protected void messageToOther(final ChatMessage chat) {
        try {
            UserOptions options = new UserOptions();
            options.setSingle(false);
            options.setCheckUser(true);
            options.setTitle("转发消息到");
            options.setOperateType(2);
            List<UserItem> disabled = new ArrayList<>();
            UserItem item = new UserItem();
            item.setId(String.valueOf(UserManager.getInstance().getUserId()));
            item.setType(1);
            item.setIsChecked(3);
            disabled.add(item);
            options.setDisabled(disabled);
            UserManager.getInstance().intentToChecked(this, options, new UserCheckedListener() {
                @Override
                public void onChecked(List<UserItem> data, Context context) {
                    showMessage(data,chat);
                }
            });
        } catch (Exception e) {
            // Any exception while building options or opening the picker is only printed.
            e.printStackTrace();
        }
    }
    /**
     * Each selected id is parsed with Long.valueOf, so an id that is not a number throws
     * NumberFormatException.
     */
    private void showMessage(final List<UserItem> data,final ChatMessage chat) {
        List<Long> list = new ArrayList<>();
        for (UserItem item : data) {
            list.add(Long.valueOf(item.getId()));
        }
        UserManager.getInstance().getUserDataManager().getUserList(list, new DMListener<List<DBUserInfo>>() {
            @Override
            public void onFinish(List<DBUserInfo> userInfo) {
                // Joins user names with commas after a fixed prompt, in the order getUserList
                // returns them.
                StringBuilder builder = new StringBuilder();
                builder.append("确定消息转发给:\n");
                for (int i = 0; i < userInfo.size(); i++) {
                    builder.append(userInfo.get(i).getUsername());
                    if (i != userInfo.size() - 1) {
                        builder.append(",");
                    }
                }
                setDialog( builder.toString(),chat,data);
            }
        });
    }

    private void setDialog (String title, final ChatMessage chat,final List<UserItem> data) {
        // Built on the application instance rather than this activity and marked with setSystem.
        final BasicDialog dialog = new BasicDialog(DalrinorApplication.getInstance());
        dialog.setContent(title);
        dialog.setSystem();
        // The first button only dismisses the dialog; the second sends the message and then
        // dismisses it.
        dialog.setOnBtnClickListener(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Recipients come from the picker's UserItem ids, not from the user list used to
                // build the prompt.
                for (UserItem userItem : data) {
                    log.w(" userItem ==> " + userItem.getId());
                    IMChatManager.getInstance().messageToOther(chat, userItem.getId(), null);
                }
                dialog.dismiss();
                // Called after sending so the user-selection flow can complete.
                UserManager.getInstance().checkedComplete();
            }
        }).show();
    }


}
