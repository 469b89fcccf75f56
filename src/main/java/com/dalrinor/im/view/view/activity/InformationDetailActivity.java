/*
 * Shows the detail page for a collected chat item (text, file or image) or for a file opened
 * without a collect record, chosen by which intent extra is present: "COLLECT_DETAIL" or
 * "FILE_INFO". initActionMenu must run first because it reads both extras and sets collectType,
 * which initView then uses to inflate one layout into rl_info_detail. For files, the button's own
 * text ("文件下载" or "文件查看") decides whether a click downloads or opens the file. Download callbacks
 * are posted to a Handler that calls back into handleMessage, which drives the progress bar and
 * finally update(). An uncollect result can come back as an EventBus event or through the
 * OnLoadDataStatusListener callbacks, and both close the page on success.
 */
package com.dalrinor.im.view.view.activity;

import android.content.Intent;
import android.graphics.Color;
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

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.contact.bean.ContactOptions;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.contact.interfaces.SelecterListener;
import com.dalrinor.contact.interfaces.UserInfoListener;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.im.bean.CollectInfo;
import com.dalrinor.im.bean.CollectMessage;
import com.dalrinor.im2.model.bean.FileMessageEntity;
import com.dalrinor.im.db.DBMessageModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.manager.data.ChatCollectManager;
import com.dalrinor.im.tools.FileDownLoaderUtils;
import com.dalrinor.im.tools.FileUtil;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.im2.utils.tools.LinkMovementClickMethod;
import com.dalrinor.im.tools.LoadFilePathName;
import com.dalrinor.im.tools.ProgressListener;
import com.dalrinor.im.tools.TimeUtil;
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
 * 描述：信息收藏：详细信息页面
 */
public class InformationDetailActivity extends BaseActionBarActivity implements OnLoadDataStatusListener, Handler.Callback {


    /**
     * Configures the action bar: title, back button and the optional "更多" button.
     */
    private ActionMenuManager actionMenuManager;

    /**
     * Collect record from the "COLLECT_DETAIL" extra; null when the page is opened with only
     * "FILE_INFO".
     */
    private CollectMessage collectMsg;

    /**
     * 1 = text, 2 = file, 3 = image. It is only assigned when collectMsg is non-null and otherwise
     * stays 0.
     */
    private int collectType;

    private LinearLayout pbFileLly;

    private LinearLayout topView;

    private ProgressBar loadPb;

    private TextView tvLoadInfo;

    /**
     * File from the "FILE_INFO" extra. When present, the file is looked up and opened at
     * cacheDir/file/<name>.
     */
    private FileMessageEntity fileInfo;

    private Button btnFileFind;

    /**
     * Stored message found by the collect's msgId. After a download it is rewritten with the new
     * file path and saved again.
     */
    private DBMessage message;

    /**
     * File of a collected item, taken from the stored message or rebuilt from the first
     * CollectInfo. It stays null if neither source yields one.
     */
    private FileMessageEntity entity;

    /**
     * Only initFileView creates this, so the download and progress paths depend on the file view
     * having been built.
     */
    private Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infomation_detail);
        // Registering here is what lets messageCollectResult receive the uncollect result. It is
        // paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Must come before initView, which switches on the collectType set here.
        initActionMenu();
        initView();
    }

    private void initActionMenu() {
        collectMsg = (CollectMessage) getIntent().getSerializableExtra("COLLECT_DETAIL");
        log.w("collectMsg ==>  " + collectMsg);
        fileInfo = (FileMessageEntity) getIntent().getSerializableExtra("FILE_INFO");
        log.w("fileInfo ==>  " + fileInfo);
        actionMenuManager = new ActionMenuManager();
        if (collectMsg != null) {
            collectType = collectMsg.getCollectType();
            // Types other than 1–3 leave the title unset, but the "更多" button is still added.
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
            showMoreBtn();
        }

        // If both extras are present, this overrides the title chosen above.
        if (fileInfo != null) {
            actionMenuManager.setText("文件详情");
            actionMenuManager.setBack();
        }

    }

    private void showMoreBtn() {
        actionMenuManager.setBack().setRightText("更多", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog position indexes this array: 0 forwards, 1 uncollects.
                final String[] stringItems = {"转发", "取消收藏"};
                final ActionSheetDialog dialog = new ActionSheetDialog(InformationDetailActivity.this, stringItems, null);
                dialog.titleTextColor(Color.BLACK).cornerRadius(0)
                        .isTitleShow(false).show();
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: //转发
                                relay();
                                break;
                            case 1: //取消收藏
                                log.e("消息ID  ： " + collectMsg.getMsgId());
                                // Deletes by the collect record id, not the message id. The
                                // outcome arrives asynchronously via the event or listener
                                // handlers below.
                                ChatCollectManager.delCollectionMessage(collectMsg.getId(), InformationDetailActivity.this);
                                break;
                        }
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Opens the contact picker with the collected message id as "MessageUUID" and the current user
     * passed as an already-selected member. The chosen users or groups are then handed to
     * IMTools.showNormalDialog.
     */
    private void relay() {
        List<String> has = new ArrayList<String>();
        has.add(Utils.getUserId());
        ContactOptions selecter = new ContactOptions();
        selecter.setParam("MessageUUID",collectMsg.getMsgId());
        selecter.setSelectGroup(true);
        selecter.setHasSelectMembers(has);
        UserSelectedManager.getInstance().setListener(new SelecterListener() {
            @Override
            public void onResult(List<UserInfoSelected> userInfoSelecteds) {
               IMTools.showNormalDialog(userInfoSelecteds);
            }
        }).intent(selecter);
    }


    private void initView() {
        try {
            View view = null;
            // An unknown collectType leaves view null, so nothing is added to the container.
            if (collectMsg != null) {
                log.e("type  : " + collectType);
                switch (collectType) {
                    case 1:
                        view = initTextView();
                        break;
                    case 2:
                        view = initFileView();
                        break;
                    case 3:
                        view = initImageView();
                        break;
                }
            } else {//从文件列表界面跳转过来的
                view = initFileView();
            }

            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_info_detail);
            if (view != null) {
                relativeLayout.addView(view);
            }
        } catch (Exception e) {
            log.e("initView error : " + e);
        }
    }


    private View initTextView() {
        View view = getLayoutInflater().inflate(R.layout.include_im_infomation_detail_text, null);
        View headView = view.findViewById(R.id.circle_image_head_commen);
        UserInfoManager.getInstance().displayFaceImage(headView, String.valueOf(collectMsg.getFromUid()));
        final TextView userText = (TextView) view.findViewById(R.id.tv_user_name);
        // The sender name is filled in later by this callback. Exceptions inside it are caught, so
        // a missing member leaves the name blank.
        UserInfoManager.getInstance().getInfo(String.valueOf(collectMsg.getFromUid()), new UserInfoListener<DBMember>() {
            @Override
            public void onSuccess(DBMember responseObj) {
                try {
                    userText.setText(responseObj.getUsername());
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        });
        final TextView sendTimeText = (TextView) view.findViewById(R.id.tv_send_time);
        sendTimeText.setText(TimeUtil.getYearMonthAndDay(collectMsg.getMsgSendTime()));
        TextView contentText = (TextView) view.findViewById(R.id.tv_msg_content);

        // Only the first data item's text is shown. This assumes getData() has at least one entry;
        // if not, the exception ends up in initView's catch. A null result from setNetInfo leaves
        // the content empty.
        SpannableString s = FileUtil.getInstance().setNetInfo(collectMsg.getData().get(0).getText(), InformationDetailActivity.this);
        if (s != null) {
            contentText.setText(s);
            contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
        }
        TextView collectTime = (TextView) view.findViewById(R.id.tv_collect_date);
        collectTime.setText(TimeUtil.getCompleteTime(collectMsg.getInsertTime()));
        return view;
    }


    private View initImageView() {
        View view = getLayoutInflater().inflate(R.layout.include_im_infomation_detail_image, null);
        View headView = view.findViewById(R.id.circle_image_head_commen);
        log.w(" collectMsg ==> " + collectMsg);
        UserInfoManager.getInstance().displayFaceImage(headView, String.valueOf(collectMsg.getFromUid()));
        final TextView userText = (TextView) view.findViewById(R.id.tv_user_name);
        UserInfoManager.getInstance().getInfo(String.valueOf(collectMsg.getFromUid()), new UserInfoListener<DBMember>() {
            @Override
            public void onSuccess(DBMember responseObj) {
                try {
                    userText.setText(responseObj.getUsername());
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        });
        TextView sendTime = (TextView) view.findViewById(R.id.tv_send_time);
        sendTime.setText(TimeUtil.getYearMonthAndDay(collectMsg.getMsgSendTime()));
        TextView collectTime = (TextView) view.findViewById(R.id.tv_collect_date);
        collectTime.setText(TimeUtil.getCompleteTime(collectMsg.getInsertTime()));
        ImageView imageView = (ImageView) view.findViewById(R.id.img_msg);
        // The first item's md5 is the image key. The thumbnail uses the abbreviated URL at
        // 200×200, while the full-size viewer below gets the raw md5.
        String url = Utils.abbreviationImageUrl(collectMsg.getData().get(0).getMd5());
        Utils.displayImageSetSize(url, imageView, 200, 200);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picture viewer with a one-element list, starting at position 0.
                Intent it = new Intent(InformationDetailActivity.this, ShowBigPictureActivity.class);
                List<String> msgImageList = new ArrayList<>();
                msgImageList.add(collectMsg.getData().get(0).getMd5());
                Bundle bundle = new Bundle();
                bundle.putInt("tag_image_list_position", 0);
                bundle.putSerializable("tag_image_list", (Serializable) msgImageList);
                it.putExtras(bundle);
                startActivity(it);
                overridePendingTransition(R.anim.zoom_in, 0);
            }
        });

        return view;
    }


    private View initFileView() {
        View view = getLayoutInflater().inflate(R.layout.include_im_infomation_detail_file, null);
        // Uses this activity as the Callback, so download messages reach handleMessage on the
        // thread that built the view.
        handler = new Handler(this);
        TextView collectTime = (TextView) view.findViewById(R.id.file_collect_insert_time);

        TextView fileName = (TextView) view.findViewById(R.id.file_name_collect_detail);

        ImageView fileTypeIcon = (ImageView) view.findViewById(R.id.file_name_collect_icon);

        tvLoadInfo = (TextView) view.findViewById(R.id.tv_load_info);

        loadPb = (ProgressBar) view.findViewById(R.id.file_load_pb);

        pbFileLly = (LinearLayout) view.findViewById(R.id.ly_load_pb_detail);

        topView = (LinearLayout) view.findViewById(R.id.top_collect_view);

        btnFileFind = (Button) view.findViewById(R.id.btn_file_find);

        if (collectMsg != null) {
            // Synchronous database lookup by message id, run while the view is being built.
            message = DBMessageModel.getInstance().getSingleMessageSync(collectMsg.getMsgId());


            if (message != null) {
                entity = message.getFileInfo();
                // A stored message with no file info, or whose file has no local path, needs a
                // download. Every other case is labelled as viewable.
                if (entity == null || entity.getFilePath() == null) {
                    btnFileFind.setText("文件下载");
                } else {
                    btnFileFind.setText("文件查看");
                }
            } else {

                // Fallback when the message is not stored locally: an entity is built from the
                // first CollectInfo, with no path, so it always starts as a download. With empty
                // data, entity stays null and the button keeps its layout text.
                List<CollectInfo> collectInfos = collectMsg.getData();
                if (collectInfos != null && collectInfos.size() > 0) {
                    entity = new FileMessageEntity();
                    entity.setFileId(collectInfos.get(0).getMd5());
                    entity.setFileName(collectInfos.get(0).getName());
                    entity.setFileSize(collectInfos.get(0).getFile_size());
                    btnFileFind.setText("文件下载");
                }
            }

            // The button text acts as the state. Download is the label both before any attempt and
            // after a failed one, and update() switches it to view.
            btnFileFind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //当前按钮是下载还是打开。 下载按钮有两种情况 1.还没有下载过 2.下载失败。
                    if (btnFileFind.getText().equals("文件查看")) {
                        // Reached only after the text was set to view, which happens when entity
                        // had a path or update() has just stored one.
                        File file = new File(entity.getFilePath());
                        IMTools.openFile(file, InformationDetailActivity.this);
                    } else {//下载
                        if (!com.telnozo.utils.Utils.isNetworkConnected(InformationDetailActivity.this)) {
                            ToastView.toast(InformationDetailActivity.this, "无网络连接!");
                            return;
                        }
                        log.w("是否有SD卡  ： " + FileUtil.externalMemoryAvailable());
                        log.w("sd卡剩余空间  ： " + FileUtil.getAvailableExternalMemorySize()/(1024*1024));
                        log.w("手机内部剩余空间  ： " + FileUtil.getAvailableInternalMemorySize()/(1024*1024));
                        // With no entity, a download click does nothing after the network check.
                        if (entity != null) {
                            // Checks free space against the declared file size before starting, so
                            // a failed check never shows the progress bar.
                            if (FileUtil.isStoreEnough(entity.getFileSize())){
                                downLoadFile();
                            } else{
                                ToastView.toast(InformationDetailActivity.this, "手机存储空间不足!", "s");
                            }
                        }
                    }
                }
            });


            // These also read data index 0 and share the non-empty assumption made above.
            collectTime.setText(TimeUtil.getCompleteTime(collectMsg.getInsertTime()));
            fileName.setText(collectMsg.getData().get(0).getName());
            IMTools.showFileIconLarge(fileTypeIcon, collectMsg.getData().get(0).getName());

        }

        // File-list entry: the collect header is hidden, and the download state comes only from
        // whether cacheDir/file/<name> exists. Any file already there with that name counts as
        // downloaded.
        if (fileInfo != null) {
            //隐藏顶部功能
            topView.setVisibility(View.GONE);
            //核对是否存在
            if (isFileExist(fileInfo.getFileName())) {
                btnFileFind.setText("文件查看");
            } else {
                btnFileFind.setText("文件下载");
            }

            fileName.setText(fileInfo.getFileName());
            IMTools.showFileIconLarge(fileTypeIcon, fileInfo.getFileName());

            //更改事件
            btnFileFind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //当前按钮是下载还是打开。 下载按钮有两种情况 1.还没有下载过 2.下载失败。
                    if (btnFileFind.getText().equals("文件查看")) {
                        // Same path that isFileExist checks, so opening matches the existence
                        // test.
                        File file = new File(Constant.Config.cacheDir + "/file/" + fileInfo.getFileName());
                        IMTools.openFile(file, InformationDetailActivity.this);

                    } else {//下载
                        if (!com.telnozo.utils.Utils.isNetworkConnected(InformationDetailActivity.this)) {
                            ToastView.toast(InformationDetailActivity.this, "无网络连接!");
                            return;
                        }
                        log.w("是否有SD卡  ： " + FileUtil.externalMemoryAvailable());
                        log.w("sd卡剩余空间  ： " + FileUtil.getAvailableExternalMemorySize()/(1024*1024));
                        log.w("手机内部剩余空间  ： " + FileUtil.getAvailableInternalMemorySize()/(1024*1024));

                        if (fileInfo != null) {
                            if (FileUtil.isStoreEnough(fileInfo.getFileSize())){
                                downLoadFile();
                            } else{
                                ToastView.toast(InformationDetailActivity.this, "手机存储空间不足!", "s");
                            }

                        }
                    }
                }
            });
        }

        return view;
    }


    /**
     * Each non-null source starts its own download, and both report through the same handler
     * messages.
     */
    private void downLoadFile() {
        if (entity != null) {
            pbFileLly.setVisibility(View.VISIBLE);
            FileDownLoaderUtils.loadFile(entity.getFileId(), entity.getFileName(), new ProgressListener() {
                @Override
                public void onProgress(long readbyte, long contentLength, boolean done) {
                    // what=0 carries progress: obj is the bytes read so far and arg1 is the total
                    // length narrowed to int.
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    msg.obj = readbyte;
                    msg.arg1 = (int) contentLength;
                    msg.sendToTarget();
                }
            }, new LoadFilePathName() {
                @Override
                public void getFilePath(String filePath) {
                    // what=1 carries the final local path and triggers update().
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = filePath;
                    msg.sendToTarget();
                }
            });
        }
        if (fileInfo != null) {
            pbFileLly.setVisibility(View.VISIBLE);
            FileDownLoaderUtils.loadFile(fileInfo.getFileId(), fileInfo.getFileName(), new ProgressListener() {
                @Override
                public void onProgress(long readbyte, long contentLength, boolean done) {
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    msg.obj = readbyte;
                    msg.arg1 = (int) contentLength;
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
     * A result of 0 means the collect was removed and the page closes; any other value only shows
     * a retry toast.
     */
    @Subscriber(tag = "message.collection.del")
    public void messageCollectResult(int result) {
        if (result == 0) {
            finish();
        } else {
            ToastView.toast(this, "取消失败!请重试!", "s");
        }
    }

    private void save2Mobile() {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Success callback of OnLoadDataStatusListener: closes the page, just like a 0 result on the
     * EventBus path.
     */
    @Override
    public void onSuccess() {
        finish();
    }

    @Override
    public void onFailure(String error) {
        ToastView.toast(this, error, "s");
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Size priority: fileInfo's size overrides entity's, and the callback's arg1 is
                // used only if both give 0.
                long contentLength = 0;
                if (entity != null) {
                    contentLength = entity.getFileSize();
                }
                if (fileInfo != null) {
                    contentLength = fileInfo.getFileSize();
                }
                if (message.what == 0) {
                    long readByte = (long) message.obj;
                    if (contentLength == 0) {
                        contentLength = message.arg1;
                    }
                    // Example: 512000 bytes read of 2048000 gives 512000*100/2048000 = 25 percent.
                    // The product is computed in long before narrowing to int.
                    int progress = (int) ((readByte * 100) / contentLength);
                    loadPb.setProgress(progress);
                    tvLoadInfo.setText(String.format("下载中...(%s/%s)", IMTools.fileSizeByStr(readByte), IMTools.fileSizeByStr(contentLength)));
                    // The completion toast fires only when integer progress reaches exactly 100.
                    if (progress == 100) {
                        ToastView.toast(this, "下载完成", "s");
                    }
                }
                break;

            case 1:
                final String filePath = (String) message.obj;
                // Hides the progress area before update() flips the button to view.
                pbFileLly.setVisibility(View.GONE);
                update(filePath);
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    private void update(String path) {
        // Records the download on the entity. If a stored message exists, it saves the entity back
        // as the message's JSON text so later loads see the path. The event is posted even when
        // message is null.
        if (entity != null) {
            entity.setIsDownLoad(true);
            entity.setFilePath(path);
            btnFileFind.setText("文件查看");
            if (message != null) {
                message.setTextJson(new Gson().toJson(entity));
                DBMessageModel.getInstance().addDBMessage(message);
            }
            Utils.postEvent(message, "file.message.download.complete");
        }
        // For file-list entries only the label changes, since opening rebuilds the path from
        // cacheDir and the file name.
        if (fileInfo != null) {
            btnFileFind.setText("文件查看");
        }
    }


    /**
     * 判断文件是否存在
     */
    private boolean isFileExist(String fileName) {
        // Existence is judged by file name alone under cacheDir/file.
        File file = new File(Constant.Config.cacheDir + "/file/" + fileName);
        return file.exists();
    }
}
