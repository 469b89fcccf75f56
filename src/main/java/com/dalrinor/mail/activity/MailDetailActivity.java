/*
 * Displays one stored mail through a WebView bridge and lets the user step through the list of
 * mail ids passed in the launch intent. onCreate reads the extras, loads the mail from
 * MailDataManager2 and finds its position in the id list. It then builds the title bar, the views
 * and the content, in that order. The previous/next listeners move currentIndex and repeat
 * initAction and initData. loadMail pushes header, body and attachments to MailDetailJsBridge and
 * then refreshes from the server, while the bottom buttons act on whatever mail mailInfo holds.
 */
package com.dalrinor.mail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.common.manager.TitleBar;
import com.dalrinor.core.controller.activity.BaseActionBarActivity;
import com.dalrinor.mail.util.MailTextUtils;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.manager.MailFacade;
import com.dalrinor.mail.manager.MailSendManager;
import com.dalrinor.mail.manager.MailSyncManager;
import com.dalrinor.mail.view.MailDetailJsBridge;
import com.dalrinor.mail2.model.MailUserUtils;
import com.dalrinor.mail2.utils.DialogUtil;
import com.dalrinor.mail.edit.MailDataManager2;
import com.dalrinor.mail.edit.MailFlagPopup;
import com.dalrinor.mail.edit.MailSelectionManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.task2.controller.activity.TaskAddActivity;

import java.util.ArrayList;
import java.util.List;

public class MailDetailActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * Made visible by the navigation listener before another mail loads; this class only ever sets
     * it visible.
     */
    public View loadingLayout;
    /**
     * Created in initView, so loadMail (via initData) must not run before initView.
     */
    MailDetailJsBridge mailView;
    private WebView webView;
    /**
     * Mail on screen; replaced on each previous/next tap and read by every button handler.
     * loadMail and deleteMail do nothing while it is null.
     */
    DBMailInfo mailInfo;
    private String mailId;                                      //邮件id
    private boolean isBackName = false;                         //返回时是否需要显示文件夹名
    private List<String> mailIds;                               //邮件id数组
    /**
     * Stays 0 when the mail is not found in mailIds; navigation clamps it into 0..size-1.
     */
    private int currentIndex = 0;                               //当前已显示邮件index
    boolean isFromSessionList = false;                          //是否会话列表进入
    com.flyco.dialog.widget.NormalDialog dialog;
    /**
     * Rebuilt on every initAction call; its search and right slots serve as previous/next arrows.
     */
    private TitleBar messageRedDot;

    /**
     * Back label is "返回" (back) when isBackName is set or the selected folder name is empty,
     * otherwise the folder name. With more than one id, the previous listener goes in the search
     * slot and the next listener in the right slot, and the end with no neighbour gets null. For
     * example, 3 ids at index 2 give previous only, and index 0 gives next only. With one id or
     * none, both slots get null and false.
     */
    private void initAction() {
        messageRedDot = new TitleBar();
        String folderName = isBackName ? "返回" : (MailSelectionManager.getInstance().getFolderName());
        if (TextUtils.isEmpty(folderName)) {
            folderName = "返回";
        }

        messageRedDot
                .showBackButton(folderName)
                .setTitle("");

        if (mailIds != null && mailIds.size() > 1) {
            if (currentIndex <= 0) {
                messageRedDot.setSearchAction(null, true);
                messageRedDot.setRightAction(new MailNavigationListener(false), true);
            } else if (currentIndex >= (mailIds.size() - 1)) {
                messageRedDot.setSearchAction(new MailNavigationListener(true), true);
                messageRedDot.setRightAction(null, true);
            } else {
                messageRedDot.setSearchAction(new MailNavigationListener(true), true);
                messageRedDot.setRightAction(new MailNavigationListener(false), true);
            }
        } else {
            messageRedDot.setSearchAction(null, false);
            messageRedDot.setRightAction(null, false);
        }

    }

    /**
     * Moves one step, clamps, reloads mailInfo for the new id and rebuilds title bar and content.
     * At either end the clamp keeps the index, so the same mail is loaded again.
     */
    public class MailNavigationListener implements View.OnClickListener {

        private boolean isPrevious;

        MailNavigationListener(boolean isPrevious) {
            this.isPrevious = isPrevious;
        }

        @Override
        public void onClick(View v) {
            loadingLayout.setVisibility(View.VISIBLE);
            if (isPrevious) {
                currentIndex--;
                if (currentIndex < 0) {
                    currentIndex = 0;
                }
                mailInfo = MailDataManager2.getInstance().getMailInfo(mailIds.get(currentIndex));
            } else {
                currentIndex++;
                if (currentIndex > (mailIds.size() - 1)) {
                    currentIndex = mailIds.size() - 1;
                }
                mailInfo = MailDataManager2.getInstance().getMailInfo(mailIds.get(currentIndex));
            }

            // Title bar must be rebuilt before the content so the arrows match the new index.
            initAction();
            initData();
        }
    }

    private void initData() {
        loadMail();
    }

    /**
     * Every bottom button routes to this activity's onClick.
     */
    private void initView() {
        loadingLayout = findViewById(R.id.loading_layout);
        webView = (WebView) findViewById(R.id.titleBarWebView);
        mailView = new MailDetailJsBridge(this, webView);

        ((RadioButton) findViewById(R.id.deleteBtn)).setOnClickListener(this);
        ((RadioButton) findViewById(R.id.forwardBtn)).setOnClickListener(this);
        ((RadioButton) findViewById(R.id.replyBtn)).setOnClickListener(this);
        ((RadioButton) findViewById(R.id.taskBtn)).setOnClickListener(this);
    }

    /**
     * ItemClickSendListener receives the chosen row and the sheet itself; titleHeight(0) leaves
     * the sheet without a title area.
     */
    private void showReplyDialog() {
        String[] stringItems = {"回复", "全部回复"};
        final com.flyco.dialog.widget.ActionSheetDialog dialog = new com.flyco.dialog.widget.ActionSheetDialog(this, stringItems, null);
        dialog.titleHeight(0).show();
        dialog.setOnOperItemClickL(new ItemClickSendListener(this, dialog));
    }

    /**
     * Attachments with a content id are inline images handled one at a time by loadAttachment; the
     * rest are sent to the page as a single JSON array, only when at least one exists. For
     * example, two inline pictures and one PDF give two loadAttachment calls and a one-element
     * array.
     */
    private void showAttachments() {
        List<DBMailAttachment> attachments = mailInfo.getAttachments();
        List<DBMailAttachment> loadAttachments = new ArrayList<>();
        for (DBMailAttachment a : attachments) {
            if (!TextUtils.isEmpty(a.getContentId())) {
                loadAttachment(mailInfo, a);
            } else {
                loadAttachments.add(a);
            }
        }
        if (loadAttachments.size() > 0) {
            Gson gson = new Gson();
            String json_attaches = gson.toJson(loadAttachments);
            mailView.sendAttaches(json_attaches);
        }
    }

    /**
     * The subject is sent only when not null, and a null send date is sent as "". The sender is
     * resolved through MailUserUtils with MailDetailInfoListener, and To and Cc go as JSON only
     * when the parsed list is non-empty. The star flag is sent as the Boolean's text, e.g. "true".
     */
    private void renderHeader() {
        if (mailInfo != null) {
            Log.e("webview", "start head");
            if (mailInfo.getSubject() != null) {
                mailView.sendTitle(MailTextUtils.orDefaultSubject(mailInfo.getSubject()));
            }
            if (mailInfo.getSendDate() == null) {
                mailView.sendDate("");
            } else {
                mailView.sendDate(CommonUtils.formatDateTimeWithWeekday(mailInfo.getSendDate()));
            }

            MailUserUtils.getUserFromMailAddress(mailInfo.getFromAddrs(), new MailDetailInfoListener(this));
            //收件人
            List<MailAddress> addresses = MailTextUtils.parseAddressList(mailInfo.getTo());
            if (addresses != null && addresses.size() > 0) {
                Gson gson = new Gson();
                String json_receiver = gson.toJson(addresses);
                mailView.sendTo(json_receiver);
            }
            //抄送人
            List<MailAddress> cc = MailTextUtils.parseAddressList(mailInfo.getCc());
            if (cc != null && cc.size() > 0) {
                Gson gson = new Gson();
                String json_receiver = gson.toJson(cc);
                mailView.sendCc(json_receiver);
            }

            if (this.mailInfo != null && this.mailInfo.getIsFlagged() != null) {
                mailView.sendStar(mailInfo.getIsFlagged().toString());
            }
            Log.e("webview", "head load complete");
        }

    }

    
    /**
     * Forwarding asks about attachments only when the mail has some; otherwise it forwards without
     * them. Unknown view ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forwardBtn:
                if (mailInfo.getAttachments() != null && mailInfo.getAttachments().size() > 0) {
                    forwardWithAttachments(mailInfo);
                } else {
                    forward(false);
                }
                break;
            case R.id.deleteBtn:
                deleteMail();
                break;
            case R.id.replyBtn:
                showReplyDialog();
                break;
            case R.id.taskBtn:
                startTaskFromMail(mailInfo);
                break;
            default:
                return;
        }
    }

    /**
     * findCurrentIndex must run before initAction because the arrows depend on currentIndex, and
     * initView before initData because loadMail uses mailView. The key "isFromSessonList" must
     * match the one written in startMailDetail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mailId = getIntent().getStringExtra("mailId");
        mailInfo = MailDataManager2.getInstance().getMailInfo(mailId);
        isFromSessionList = getIntent().getBooleanExtra("isFromSessonList", false);
        isBackName = getIntent().getBooleanExtra("isBackName", false);
        // Null when the extra is absent; findCurrentIndex and initAction both accept that.
        mailIds = (ArrayList<String>) getIntent().getSerializableExtra("mailIdList");
        findCurrentIndex();
        setContentView(R.layout.activity_mail_detail);
        initAction();
        initView();
        initData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The prompt is kept in the dialog field; the two listeners built with this activity handle
     * the choice.
     */
    private void forwardWithAttachments(DBMailInfo info) {
        dialog = DialogUtil.PromptDialogCustomAttr(
                this,
                "转发是否需要包含附件？",
                new ExitWithoutSaveListener(this),
                new ExitWithSaveListener(this));
    }

    private void deleteMail() {
        if (mailInfo != null) {
            MailFlagPopup.getInstance().deleteMail(this, mailInfo, new FlagFinishCallback(this));
        }
    }

    private void refreshFromServer() {
        MailFacade.execute(new FlagRunnable(this));
    }

    private void loadMailContent() {
        MailDataManager2.getInstance().loadMailDetail(mailInfo.getId(), new MailLoadListener(this));
    }

    /**
     * Linear search by id. For example, ids [a, b, c] with mail b give index 1; an empty list, a
     * missing mail or id, or an id not found leaves the index unchanged.
     */
    private void findCurrentIndex() {
        if (mailIds == null || mailIds.size() <= 0) return;
        if (mailInfo == null || TextUtils.isEmpty(mailInfo.getId())) return;

        for (int i = 0; i < mailIds.size(); i++) {
            String id = mailIds.get(i);
            if (mailInfo.getId().equals(id)) {
                currentIndex = i;
                break;
            }
        }
    }

    /**
     * The body is rendered from stored content, or fetched by loadMailContent when empty.
     * refreshFromServer runs on every call, including after each navigation.
     */
    public void loadMail() {
        if (mailInfo == null) return;;
        mailView.setMailInfo(mailInfo);
        renderHeader();
        if (TextUtils.isEmpty(mailInfo.getContent())) {
            loadMailContent();
        } else {
            renderMailOnUi(mailInfo);
        }
        showAttachments();
        refreshFromServer();
    }

    private void startTaskFromMail(DBMailInfo mailInfo) {
        if (mailInfo != null) {
            Intent data = new Intent(this, TaskAddActivity.class);
            data.putExtra(TaskAddActivity.nameKey, mailInfo.getSubject());
            startActivity(data);
        }
    }

    /**
     * Always returns a list, empty for null or empty input, so the detail screen gets a non-null
     * id list extra whenever it is opened through startMailDetail.
     */
    private static ArrayList<String> extractMailIds(ArrayList<DBMailInfo> mailInfoList) {
        ArrayList<String> addressStringList = new ArrayList<>();
        if (null != mailInfoList && mailInfoList.size() > 0) {
            for (DBMailInfo mailInfo : mailInfoList) {
                addressStringList.add(mailInfo.getId());
            }
        }
        return addressStringList;

    }

    /**
     * Extra keys written here must match those read in onCreate.
     */
    public static void startMailDetail(Context context, String mailId, boolean isBackName, ArrayList<DBMailInfo> mailList, boolean isFromSessionList) {
        Intent intent = new Intent(context, MailDetailActivity.class);
        intent.putExtra("mailId", mailId);
        intent.putExtra("isBackName", isBackName);
        intent.putExtra("mailIdList", extractMailIds(mailList));
        intent.putExtra("isFromSessonList", isFromSessionList);
        context.startActivity(intent);
    }

    /**
     * A non-empty local path is set on the page directly by content id. Otherwise the mail's
     * folder is looked up, and the download through ImageLoaderCallback starts only when that
     * folder exists with a display name and id; if not, the image stays unloaded.
     */
    private void loadAttachment(DBMailInfo mailInfo, DBMailAttachment attachment) {
        if (attachment.getLocalPath() != null && !attachment.getLocalPath().equals("")) {
            mailView.setImage(attachment.getContentId(), attachment.getLocalPath());
        } else {
            DBMailFolder folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfo(mailInfo.getFolderId());
            if (folder != null && !TextUtils.isEmpty(folder.getDisplayName())
                    && !TextUtils.isEmpty(folder.getId())) {
                MailSyncManager.getInstance().downloadAttachment(folder.getDisplayName(),
                        attachment.getId(),
                        new ImageLoaderCallback(this));
            }
        }
    }

    /**
     * Posts rendering to the UI thread, so the body can be rendered from a callback on another
     * thread.
     */
    void renderMailOnUi(DBMailInfo mailInfo) {
        runOnUiThread(new MailContentRunnable(this, mailInfo));
    }

    /**
     * Opens compose in forward mode (FOUR_CODE) with the current mail id; hasAttach travels as the
     * "hadAttach" extra.
     */
    void forward(boolean hasAttach) {
        MailSendActivity.startSend(this, MailSendManager.FOUR_CODE, mailInfo.getId(), hasAttach);
    }

}
