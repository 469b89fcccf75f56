/*
 * Shows one file message and lets the user open it, download it, forward it or add it to
 * favourites. A single button's label acts as the mode: it reads as view when a local copy exists
 * and as download otherwise. Download progress and the final path come back through listener
 * callbacks, which post Messages to a Handler running on the main thread. On completion,
 * handleMessage writes the path into the message JSON, saves it to the database, flips the label
 * and posts a completion event. onDestroy cancels the HTTP request tagged with the file id.
 */
package com.dalrinor.im.view.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.OkHttpUtil;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.contact.bean.ContactOptions;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.contact.interfaces.SelecterListener;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.im2.model.bean.FileMessageEntity;
import com.dalrinor.im.db.DBMessageModel;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.manager.data.ChatCollectManager;
import com.dalrinor.im.tools.FileDownLoaderUtils;
import com.dalrinor.im.tools.FileUtil;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.im.tools.LoadFilePathName;
import com.dalrinor.im.tools.ProgressListener;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
* 文件消息预览/消息详情
* */

public class FileSeekActivity extends BaseActionBarActivity implements View.OnClickListener,Handler.Callback{

    private Button btnFileSeek;
    private LinearLayout btnFileLly,pbFileLly;
    private ProgressBar loadPb;
    private TextView tvLoadInfo;
    private FileMessageEntity fileEntity;
    private DBMessage message;
    private Handler handler;
    private DBBaseMember member;
    /**
     * Set to the file id when a download starts; onDestroy cancels the HTTP call under this tag.
     */
    private String tag="";//唯一标记
    /**
     * Set just before downloadFile and cleared only when no network is found; after a completed
     * download the label switches to view, so this branch is not reached again.
     */
    private boolean isLoading = false;//是否在下载中


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_seek);
        // initData must run first, because initView reads fileEntity to choose the button label.
        initData();
        initView();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Both extras are read from the launching intent; fileEntity stays null when no message is
        // passed.
        message= (DBMessage) bundle.get("FILEMESAGE");
        member= (DBBaseMember) bundle.get("DBBASEMEMBER");
        assert member != null;
        if(message!=null){
            fileEntity =message.getFileInfo();
        }
    }

    private void initView() {
        ActionMenuManager actionMenuManager = new  ActionMenuManager();
        actionMenuManager.setBack().setText("文件查看");
        //根据文件后缀显示ICON
        TextView tvFileName = (TextView) findViewById(R.id.tv_file_name);
        tvLoadInfo = (TextView) findViewById(R.id.tv_load_info);
        ImageView fileIcon = (ImageView) findViewById(R.id.file_type_icon);
        Button btnFileColl = (Button) findViewById(R.id.btn_file_coll);
        btnFileSeek = (Button) findViewById(R.id.btn_file_seek);
        Button btnFileSend= (Button) findViewById(R.id.btn_file_send);
        loadPb= (ProgressBar)findViewById(R.id.file_load_pb);
        btnFileLly= (LinearLayout)findViewById(R.id.file_btn_lly);
        pbFileLly= (LinearLayout)findViewById(R.id.ly_load_pb);

        btnFileColl.setOnClickListener(this);
        btnFileSeek.setOnClickListener(this);
        btnFileSend.setOnClickListener(this);

        // The label is download when the entity has no path or the file at that path is gone, and
        // view when the file exists. With no entity at all it is view, and a click then reports
        // that the file is missing.
        if(fileEntity !=null){
            tvFileName.setText(fileEntity.getFileName());
            IMTools.showFileIconLarge(fileIcon, fileEntity.getFileName());
            if(fileEntity.getFilePath()!=null){
                log.w("1");
                File file =new File(fileEntity.getFilePath());
                if(file.exists()){
                    btnFileSeek.setText("查看文件");
                }else{
                    btnFileSeek.setText("文件下载");
                }
            }else{
                btnFileSeek.setText("文件下载");
            }
        }else{
            btnFileSeek.setText("查看文件");
        }
        // Handler(Callback) binds to the current thread's looper, so messages from the download
        // callbacks are handled on the main thread where views can be touched.
        handler=new Handler(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_file_seek://文件查看/文件下载

                if(btnFileSeek.getText().equals("查看文件")){
                    // The file info is re-read from the message rather than fileEntity, which
                    // guards the null-entity case set up in initView.
                    if(message==null || message.getFileInfo()==null){
                        ToastView.toast(this,"文件不存在","s");
                        break;
                    }
                    File file=new File(message.getFileInfo().getFilePath());
                    log.e("file type  : " + IMTools.getMIMEType(file));
                    lookForward(file);
                }else{
                    if (isLoading){
                        ToastView.toast(this,"正在下载中...");
                    }else{
                        log.w("是否有SD卡  ： "+ FileUtil.externalMemoryAvailable());
                        log.w("sd卡剩余空间  ： "+(FileUtil.getAvailableExternalMemorySize()/(1024*1024)));
                        log.w("手机内部剩余空间  ： "+(FileUtil.getAvailableInternalMemorySize()/(1024*1024)));
                        // Free storage is checked against the size recorded on the entity before
                        // any network request is made.
                        if(FileUtil.isStoreEnough(fileEntity.getFileSize())){
                            isLoading = true;
                            downLoadFile();
                        }else{
                            ToastView.toast(this,"手机存储空间不足!","s");
                        }
                    }
                }
                break;
            case R.id.btn_file_send://转发
                relay();
                break;
            case R.id.btn_file_coll://收藏
                ChatCollectManager.addMessage2Collect(member, message);
                break;
        }
    }

    private void relay(){
        if(message!=null){
            List<String> has = new ArrayList<>();
            // The current user's id is passed as an already-selected member of the contact picker.
            has.add(Utils.getUserId());
            ContactOptions selecter = new ContactOptions();
            selecter.setParam("MessageUUID",message.getUuid());
            selecter.setSelectGroup(true);
            selecter.setHasSelectMembers(has);
            // The result listener is registered before intent(selecter) opens the picker, so the
            // chosen members reach showNormalDialog.
            UserSelectedManager.getInstance().setListener(new SelecterListener() {
                @Override
                public void onResult(List<UserInfoSelected> members) {
                    //组装dialog
                    IMTools.showNormalDialog(members);
                }
            }).intent(selecter);
        }
    }
    /*查看文件*/
    private  void lookForward(File file) {
        if(file.exists()){
            IMTools.openFile(file, this);
        }else{
            ToastView.toast(this,"文件不存在","s");
        }
    }
    /*下载文件*/
    private void downLoadFile(){
        if(!com.telnozo.utils.Utils.isNetworkConnected(this)){
            isLoading = false;
            ToastView.toast(this,"无网络连接!");
        }else if(fileEntity !=null){
            btnFileLly.setVisibility(View.GONE);
            pbFileLly.setVisibility(View.VISIBLE);
            tag  = fileEntity.getFileId();
            FileDownLoaderUtils.loadFile(fileEntity.getFileId(), fileEntity.getFileName(),new ProgressListener(){
                @Override
                public void onProgress(long readbyte, long contentLength, boolean done) {
                    // Progress is posted as what=0, with bytes read boxed into obj and the total
                    // length narrowed to int in arg1.
                    Message msg = handler.obtainMessage();
                    msg.what =0;
                    msg.obj=readbyte;
                    msg.arg1 = (int) contentLength;
                    msg.sendToTarget();
                }
            },new LoadFilePathName(){
                @Override
                public void getFilePath(String path) {
                    // Completion is posted as what=1, carrying the saved file path in obj.
                    Message msg = handler.obtainMessage();
                    msg.what =1;
                    msg.obj=path;
                    msg.sendToTarget();
                }
            });
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 0:
                // The size stored on the entity is preferred, and arg1 is used only when that size
                // is 0. Example: 512000 bytes read of 1024000 gives 100*512000/1024000 = 50;
                // multiplying before dividing keeps whole-percent precision in integer arithmetic.
                long contentLength = fileEntity.getFileSize();
                if(msg.what==0){
                    long readbyte = (long) msg.obj;
                    if(contentLength==0){
                        contentLength=msg.arg1;
                    }
                    long fileLength =contentLength;
                    // A non-positive length means the total is unknown, so the update is skipped
                    // instead of dividing by zero.
                    if(fileLength<=0){
                        break;
                    }
                    int progress = (int)((100*readbyte)/fileLength);

                    log.w(" progress ==> " + progress);
                    if(loadPb!=null){
                        loadPb.setProgress(progress);
                        tvLoadInfo.setText(String.format("下载中...(%s/%s)", IMTools.fileSizeByStr(readbyte), IMTools.fileSizeByStr(fileLength)));
                        // The toast fires when the integer percentage reaches exactly 100.
                        if(progress==100){
                            ToastView.toast(this,"下载完成","s");
                        }
                    }
                }
                break;
            case 1:
                String path = (String) msg.obj;
                // Hides the progress row and restores the buttons before update() flips the label.
                btnFileLly.setVisibility(View.VISIBLE);
                pbFileLly.setVisibility(View.GONE);
                update(path);
                break;
        }
        // Returning false also lets the Handler's own handleMessage run, which does nothing for a
        // plain Handler like this one.
        return false;
    }

    private void update(String path){
        if(fileEntity!=null){
            // The entity is marked downloaded with its new path and serialised back into the
            // message's text JSON, so the stored message remembers the local copy.
            fileEntity.setIsDownLoad(true);
            fileEntity.setFilePath(path);
            message.setTextJson(new Gson().toJson(fileEntity));
            DBMessageModel.getInstance().addDBMessage(message);//更新数据库
            // Switching the label makes the next click open the file instead of downloading it
            // again.
            btnFileSeek.setText("查看文件");
            // Posts the updated message as a download-complete event so other listeners can
            // refresh.
            Utils.postEvent(message, "file.message.download.complete");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops any in-flight download for this file when the screen is
        // destroyed.
        new OkHttpUtil().cancelHttp(tag);
    }
}
