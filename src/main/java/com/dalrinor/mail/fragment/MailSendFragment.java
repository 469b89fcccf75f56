/*
 * Backs a mail compose screen. onCreateView reads the intent extras and binds the To, Cc and Bcc
 * chip fields, the subject, a hidden plain content field, the WebView body editor and the
 * attachment list. initializeOnce, which needs the views bound, loads the stored mail, fills in
 * recipients, subject and listed attachments according to sendType, then builds the web editor and
 * puts inline images back. Recipients arrive by two paths: the search fragment picks a person for
 * the field the watchers last reported, and the directory picker resolves users and departments to
 * DBUserInfo records grouped in userMembers. The attachment adapter holds the attachment list used
 * for size checks, summaries and the final send.
 */
package com.dalrinor.mail.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.mail.util.MailTextUtils;
import com.dalrinor.mail.activity.MailSendActivity;
import com.dalrinor.mail.adapter.AttachmentAdapter;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail.bean.MailViewItem;
import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.listener.MailInterface;
import com.dalrinor.mail.manager.MailFacade;
import com.dalrinor.mail.manager.MailSendManager;
import com.dalrinor.mail.manager.MailSendScrollHandler;
import com.dalrinor.mail.view.AccessoryView;
import com.dalrinor.mail2.model.MailUserUtils;
import com.dalrinor.mail2.utils.DialogUtil;
import com.dalrinor.mail.edit.MailDataManager2;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.MyTextWatcher;
import com.dalrinor.view.CloudEditText;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.widget.ActionSheetDialog;

import media.picker.helper.MediaHelper;
import media.picker.helper.album.AlbumHelper;
import media.picker.helper.camera.CameraHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Implements the watcher index callback, button clicks, a TextWatcher that does nothing, and chip
 * clicks on the recipient fields.
 */
public class MailSendFragment extends BaseFragment implements MyTextWatcher.FragmentBackIndex, View.OnClickListener, TextWatcher, CloudEditText.CloudEditTextClick {
    /* ********** 数据处理相关 Start *********** */
    /* 是否需要初始化 */
    private boolean needsInit = true;
    /* 文件夹Id */
    public String folderId = null;
    /* UID */
    public long uid = -1;
    /* 联系人搜索 */
    private SearchItemPerson personSearch = new SearchItemPerson(1);
    /* 带回复的操作类型 */
    private int replyType = -1;
    /* 是否带有附件 */
    private boolean hadAttach;
    /* 传递过来的操作类型 */
    private String sendType;
    /* 邮件Id */
    private String mailInfoId;
    /* 邮件信息 */
    DBMailInfo mailInfo;
    /* 传递过来的邮件地址 */
    MailAddress mailAddress;
    /* ********** 数据处理相关 End *********** */

    /* ********** Cloud 编辑器相关 Start *********** */
    //To Cloud 编辑器
    CloudEditText toRecipients;
    //CC Cloud 编辑器
    CloudEditText ccRecipients;
    //BCC Cloud 编辑器
    CloudEditText bccRecipients;
    //To Watcher 监听
    MyTextWatcher toWatcher;
    //CC Watcher 监听
    MyTextWatcher ccWatcher;
    //BCC Watcher 监听
    MyTextWatcher bccWatcher;
    //判断当前Watch处于什么状态
    private int watcherIndex = -1;
    //选择联系人按钮
    private ImageView replyButton; //收件人
    /**
     * Like replyButton, these are marked selected by selectIconForType once directory users are
     * added to their field.
     */
    private ImageView ccButton;    //抄送
    private ImageView bccButton;   //密送
    /* ********** Cloud 编辑器相关 End *********** */

    /* ********** 选择人员dialog相关 Start *********** */
    //联系人的父布局容器
    private FrameLayout recipientFrame;
    /* ********** 选择人员dialog相关 End *********** */

    /* ********** 标题相关 Start *********** */
    public EditText subjectEdit;
    /* ********** 标题相关 End *********** */

    /* ********** Web 编辑器工具栏相关 Start *********** */
    private ImageView attachButton;//附件

    /**
     * Both are loaded from resources in loadAnimations during onCreateView.
     */
    private Animation inAnimation;
    private Animation outAnimation;
    /* ********** Web 编辑器工具栏相关 End *********** */

    /* ********** Content 编辑器相关 Start *********** */
    public EditText contentEdit;
    /* ********** Content 编辑器相关 End *********** */

    /* ********** WebView编辑器相关 Start *********** */
    private WebView webView;
    /**
     * Passed to personSearch and to the web editor handler. fillMailFields scrolls it to the top
     * when the mail is neither a reply nor a forward.
     */
    private ScrollView scrollView;
    private Button editButton;
    /**
     * Holds the last string passed to viewToStr.
     */
    private String viewString;
    /**
     * Created in initMailEditor, so setMailCallback and restoreAttachments only work after
     * initializeOnce has run.
     */
    MailSendScrollHandler mailWebEditor;
    /* ********** WebView编辑器相关 End *********** */

    /* ********** 附件相关 Start *********** */
    public AccessoryView accessoryView;
    private View attacheHeader;
    private ListView attacheList;
    /**
     * getAllAttachments, isAttachmentSizeExceeded, addAttachments and fillAttachments all read or
     * replace this adapter's items.
     */
    AttachmentAdapter attacheAdapter;
    /* ********** 附件相关 End *********** */

    /* ********** 邮件发送相关 Start *********** */
    public final int typeTo = 1;
    /**
     * Type codes 1 to 3 (To, Cc, Bcc) are used by selectContacts, getRecipientField,
     * selectIconForType and the userMembers keys. The watchers, backIndex and addRecipient use 0
     * to 2 instead. Because these fields are final with constant initializers, they count as
     * constants and can be switch case labels.
     */
    public final int typeCc = 2;
    public final int typeBcc = 3;
    /* ********** 邮件发送相关 End *********** */

    /* ********** 从企业通讯录选择的数据 Start *********** */
    List<DBMailAttachment> attachments=new ArrayList<>();
    /**
     * selectContacts compares these against the chips in the matching field by username to decide
     * which users start out selected in the picker.
     */
    List<UserItem> toUsers=new ArrayList<>();
    List<UserItem> ccUsers=new ArrayList<>();
    List<UserItem> bccUsers=new ArrayList<>();
    /* ********** 从企业通讯录选择的数据 end *********** */

    /* ********** 自定义通讯录Bean Start *********** */
    //邮件通讯录会员集合（有邮箱的人员、没有邮箱的人员）
    HashMap<String, List<DBUserInfo>> userMembers = new HashMap<>();

    /* ********** 自定义通讯录Bean End  *********** */

    /* ********** Media Helpers Start *********** */
    private MediaHelper cameraHelper;
    /**
     * Created together with cameraHelper in initPopupItems.
     */
    private MediaHelper albumHelper;
    /* ********** Media Helpers End *********** */

    /* ********** 邮件发送相关 Start *********** */
    public ArrayList<String> filePaths = new ArrayList<String>();
    /* ********** 邮件发送相关 End *********** */

    /* ********** 发邮件界面显示相关 Start *********** */
    com.flyco.dialog.widget.NormalDialog promptDialog;
    /* ********** 发邮件界面显示相关 End *********** */

    /* ********** 附件处理 Start *********** */
    File cameraFile = null;
    /**
     * Filled with four menu entries by initPopupItems.
     */
    private ArrayList<DialogMenuItem> popupItems = new ArrayList<DialogMenuItem>();
    public List<DBMailAttachment> selectedAttachments = new ArrayList<>();
    /* ********** 附件处理 End *********** */

    @Override
    public void backIndex(int index) {
        // Each recipient watcher reports its field index (0 To, 1 Cc, 2 Bcc) here.
        // doPersonSelectItem uses the last reported value to route a picked person.
        watcherIndex = index;
    }

    @Override
    public void cloudItemClick(List<String> storage, String newstr, int action) {
        // Only prints the chip storage, the new text and the action code to standard output.
        System.out.println(storage.toString() + "//" + newstr + "//" + action);
    }


    /**
     * Runs for a person picked from the search results. The chip goes to the field watcherIndex
     * names. If no watcher has reported yet, the index is -1, addRecipient matches no case and
     * nothing is added, but the search frame is still hidden.
     */
    @Subscriber(tag = "MailBadgeEventBus.Notice_SelectPerson")
    public void doPersonSelectItem(final DBUserInfo userItem) {
        addRecipient(userItem.getUsername(), userItem.getEmailForSearchCascade(), watcherIndex);
        recipientFrame.setVisibility(View.GONE);
    }

    /**
     * The three contact buttons open the directory picker with type codes 1 to 3, and the attach
     * button opens the attachment menu. Any other registered view, such as the subject field, is
     * made focusable and given focus.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_mail_re: //收件人
                selectContacts(typeTo);
                break;
            case R.id.add_mail_cc: //抄送
                selectContacts(typeCc);
                break;
            case R.id.add_mail_fj: //附件
                showAttachMenu();
                break;
            case R.id.add_mail_mc: //密送
                selectContacts(typeBcc);
                break;
            default:
                v.setFocusable(true);
                v.requestFocus();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Extras are read before inflation. A missing or empty sendType becomes "-1", so the later
        // sendType.equals calls never run on null.
        hadAttach = getActivity().getIntent().getBooleanExtra("hadAttach", false);
        sendType = TextUtils.isEmpty(getActivity().getIntent().getStringExtra("sendType")) ? "-1" : getActivity().getIntent().getStringExtra("sendType");
        replyType = getActivity().getIntent().getIntExtra("replytype", -1);
        mailInfoId = getActivity().getIntent().getStringExtra("id");
        mailAddress = (MailAddress) getActivity().getIntent().getSerializableExtra(MailAddress.class.getName());
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the layout's root does not get layout parameters from
        // the container.
        View view = inflater.inflate(R.layout.mail_send_item_, null);
        // Creates the recipient fields, the watchers and the attachment adapter. Prefilling is
        // left to initializeOnce.
        bindViews(view);

        loadSenderUser();
        loadAnimations();
        initPopupItems();
        return view;
    }

    /**
     * 加载发件人用户信息
     */
    private void loadSenderUser() {
        //加载发件人信息
        if (mailAddress != null && CommonUtils.isValidEmail(mailAddress.getAddress())) {
            // The sender lookup runs only when the intent carried an address that passes the email
            // check. SenderCheckListener gets a reference to this fragment to handle the result.
            MailUserUtils.getUserInfo(new SenderCheckListener(this));
        }
    }

    /**
     * 附件总大小是否超过25MB
     */
    public boolean isAttachmentSizeExceeded() {
        // Adds up each attachment's size string parsed as a long, so every size must be a decimal
        // number or parseLong throws. The limit is 25 × 1024 × 1024 = 26,214,400 bytes, and only a
        // larger total counts as exceeded. Example: 20,000,000 + 7,000,000 = 27,000,000 returns
        // true, while exactly 26,214,400 returns false.
        long size = 0;
        int attchSize = attacheAdapter.getAllItems().size();
        if (attchSize > 0) {
            for (DBMailAttachment attach : attacheAdapter.getAllItems()) {
                String currSize = attach.getSize();
                size += Long.parseLong(currSize);
            }
        }

        if (size > 1024 * 1024 * 25) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The flag is cleared before any work so repeat calls do nothing. fillMailFields runs first
     * because initMailEditor reads the mailInfo it sets.
     */
    public void initializeOnce() {
        if (needsInit) {
            needsInit = false;
            fillMailFields();
            initMailEditor();
        }
    }

    /**
     * 获取最终所有的附件
     */
    public List<DBMailAttachment> getAllAttachments() {
        // Returns the list the adapter's getAllItems gives, which includes both prefilled and
        // newly added attachments.
        List<DBMailAttachment> attachList = attacheAdapter.getAllItems();
        return attachList;
    }

    private void fillMailFields() {
        // When there is no stored mail, the fields stay empty. The editor is still built by
        // initMailEditor.
        mailInfo = loadMailInfo();
        if (mailInfo == null) {
            return;
        }
        folderId = mailInfo.getFolderId();//获取文件夹信息Id
        // A missing uid is stored as -1.
        uid = (mailInfo.getUid() == null ? -1 : mailInfo.getUid());//获取唯一标识
        //收件人
        if (!sendType.equals(MailSendManager.FOUR_CODE) && !sendType.equals(MailSendManager.ONE_CODE) && !sendType.equals(MailSendManager.FIVE_CODE)) {
            // Applies to every send type except FOUR, ONE and FIVE, including the "-1" default,
            // and only when the stored To is non-null. The original sender's address and alias are
            // wrapped in a one-element list and turned into JSON so addAddressesTo can parse them
            // like any stored address list.
            if (mailInfo.getTo() != null) {
                /* 1. 由一条MailAddress放入到集合里面 */
                MailAddress address = new MailAddress();
                address.setAddress(mailInfo.getFromAddrs());
                address.setName(mailInfo.getFromAlias());

                List<MailAddress> addresses = new ArrayList<MailAddress>();
                addresses.add(address);

                /* 2. 将集合解析成为json字符串 */
                Gson gson = new Gson();
                String json = gson.toJson(addresses);

                /* 3. 将之添加到ToRecipient */
                addAddressesTo(json, toRecipients);
            }
        }

        /* 【特对待回复】 */
        if (sendType.equals(MailSendManager.THREE_CODE)) {
            // For THREE_CODE, the original To and Cc lists are merged and the login account is
            // removed by excludeLoginAccount. The result goes into Cc, while the block above has
            // already put the original sender into To.
            List<MailAddress> toAddressList = MailTextUtils.parseAddressList(mailInfo.getTo());
            List<MailAddress> ccAddressList = MailTextUtils.parseAddressList(mailInfo.getCc());
            // Cc is appended only when it parsed to a non-empty list.
            if (ccAddressList != null && ccAddressList.size() > 0) {
                toAddressList.addAll(ccAddressList);
            }

            toAddressList = MailTextUtils.excludeLoginAccount(toAddressList);

            /* 将之添加到CcRecipient */
            Gson gson = new Gson();
            String json = gson.toJson(toAddressList);
            addAddressesTo(json, ccRecipients);
            if (mailInfo.getBcc() != null) {
                // The stored Bcc string is passed to the Bcc field unchanged.
                addAddressesTo(mailInfo.getBcc(), bccRecipients);
            }
        }

        /* 原样填充收件人、抄送、密送 */
        if (sendType.equals(MailSendManager.ONE_CODE) || sendType.equals(MailSendManager.FIVE_CODE)) {
            //收件人不为空
            if (mailInfo.getTo() != null) {
                // For ONE and FIVE, each non-null stored recipient string is copied into its own
                // field.
                addAddressesTo(mailInfo.getTo(), toRecipients);
            }
            //抄送人不为空
            if (mailInfo.getCc() != null) {
                addAddressesTo(mailInfo.getCc(), ccRecipients);
            }
            //密送不为空
            if (mailInfo.getBcc() != null) {
                addAddressesTo(mailInfo.getBcc(), bccRecipients);
            }
        }

        /* 回复或转发 */
        if (sendType.equals(MailSendManager.TWO_CODE) || sendType.equals(MailSendManager.THREE_CODE)) { //回复
            // TWO and THREE add the reply prefix and FOUR adds the forward prefix, each after
            // cleanSubject. The new subject is written back into mailInfo so the subject line set
            // below picks it up.
            mailInfo.setSubject("回复:" + MailTextUtils.cleanSubject(mailInfo.getSubject()));
        } else if (sendType.equals(MailSendManager.FOUR_CODE)) { //转发
            mailInfo.setSubject("转发:" + MailTextUtils.cleanSubject(mailInfo.getSubject()));
        } else { //其他, 获取焦点
            // For any other send type, the To field gets focus and the form is scrolled to the
            // top.
            toRecipients.requestFocus();
            toRecipients.findFocus();
            scrollView.scrollTo(0, 0);
        }
        //邮件标题
        subjectEdit.setText(mailInfo.getSubject());
        //附件信息
        fillAttachments(mailInfo);
    }

    /**
     * Wraps webView in the scroll handler and links it to the scroll view and this fragment. For
     * reply and forward types, the body is not set here: the sender's user record is looked up
     * first and QuoteListener builds the quoted content. Other types get the stored content
     * directly. Inline images are restored afterwards.
     */
    private void initMailEditor() {
        mailWebEditor = new MailSendScrollHandler(getActivity(), webView);
        if (mailWebEditor != null) {
            mailWebEditor.setScrollView(scrollView);
            mailWebEditor.setSendFragment(this);
            if (mailInfo != null && mailInfo.getContent() != null) {
                if (sendType.equals(MailSendManager.TWO_CODE) || sendType.equals(MailSendManager.THREE_CODE) || sendType.equals(MailSendManager.FOUR_CODE)) {
                    MailUserUtils.getUserFromMailAddress(mailInfo.getFromAddrs(), new QuoteListener(this));
                } else {
                    mailWebEditor.setContent(mailInfo.getContent());
                }
            }
            //添加前恢复附件
            this.restoreAttachments();
        }
    }

    private DBMailInfo loadMailInfo() {
        if (!TextUtils.isEmpty(mailInfoId)) {
            // A mail with attachments opened as FOUR, ONE or FIVE is read from MailDataManager2,
            // and the adapter is switched to show times. Every other case reads from the database
            // model. The result is stored in the mailInfo field and returned. With an empty id,
            // whatever mailInfo already holds is returned, which is null on the first call.
            if (hadAttach
                    && (sendType.equals(MailSendManager.FOUR_CODE) || sendType.equals(MailSendManager.ONE_CODE) || sendType.equals(MailSendManager.FIVE_CODE))) {
                mailInfo = MailDataManager2.getInstance().getMailInfo(mailInfoId);
                attacheAdapter.setShowTime(true);
            } else {
                mailInfo = MailFacade.getDatabaseManager().getDBMailInfoModel().getInfo(mailInfoId);
            }
        }

        return mailInfo;
    }

    /**
     * 加载动画
     */
    private void loadAnimations() {
        inAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.cc_com_in);
        outAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.cc_come_out);
    }

    /**
     * 恢复原依附在html中的附件，列表展示的附件不恢复
     */
    private void restoreAttachments() {
        // Without a loaded mail there is nothing to restore.
        if (mailInfo == null) {
            return;
        }

        if (mailInfo.getAttachments() != null && mailInfo.getAttachments().size() > 0) {
            Iterator<DBMailAttachment> mailiterator = mailInfo.getAttachments().iterator();
            while (mailiterator.hasNext()) {
                DBMailAttachment attachment = mailiterator.next();
                // An attachment with a content id is an inline image. It is re-inserted into the
                // web editor by content id and local path.
                if (!TextUtils.isEmpty(attachment.getContentId())) {
                    mailWebEditor.setImage(attachment.getContentId(), attachment.getLocalPath());
                } else {
                    /* 仅列表展示的附件不恢复 */
                    attachments.remove(attachment);
                }
            }
        }
    }

    /**
     * 获取HeaderTop
     */
    public int getHeaderHeight() {
        // Adds the measured heights of the three recipient fields and the subject to the list's
        // current height. All of these read 0 before the first layout pass.
        int lvWidth = toRecipients.getMeasuredHeight() + ccRecipients.getMeasuredHeight() + bccRecipients.getMeasuredHeight() + subjectEdit.getMeasuredHeight();
        int attachHeight = attacheList.getHeight();
        return lvWidth + attachHeight;
    }

    /**
     * 菜单项信息
     */
    private void initPopupItems() {
        // Builds the four menu labels and creates the camera and album helpers.
        DialogMenuItem ite = new DialogMenuItem("相机", 0);
        popupItems.add(ite);

        DialogMenuItem item2 = new DialogMenuItem("从相册选择", 0);
        popupItems.add(item2);

        DialogMenuItem item3 = new DialogMenuItem("附件", 0);
        popupItems.add(item3);

        DialogMenuItem item4 = new DialogMenuItem("取消", 0);
        popupItems.add(item4);

        //相机操作类
        cameraHelper = new CameraHelper();
        //相册处理
        albumHelper = new AlbumHelper();
    }

    public File getCameraFile() {
        return cameraFile;
    }

    /** Height of the activity's title bar; 0 until it has been laid out. */
    public int getTitleHeight() {
        // Casts the host activity, so this throws ClassCastException if the fragment sits in any
        // other activity.
        return ((MailSendActivity) getActivity()).getTitleBar().getActionMenuHeight();
    }

    public void bindViews(View aView) {
        //滚动条
        scrollView = (ScrollView) aView.findViewById(R.id.scroller);

        //初始化下搜索框
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Puts the search results fragment into the framelayout container through the activity's
        // fragment manager. commit schedules the transaction rather than running it at once.
        transaction.add(R.id.framelayout, personSearch).commit();
        recipientFrame = (FrameLayout) aView.findViewById(R.id.framelayout);
        //联系人邮箱
        toRecipients = (CloudEditText) aView.findViewById(R.id.et_mail_recipients);
        // Each recipient field gets its own watcher sharing personSearch and the result frame. The
        // indices 0, 1 and 2 given here and to setCloudEditTextClick must match the cases in
        // addRecipient.
        toWatcher = new MyTextWatcher(0, personSearch, recipientFrame, toRecipients);
        toWatcher.setBackIndexListener(this);
        toRecipients.addTextChangedListener(toWatcher);
        toRecipients.setCloudEditTextClick(this, 0);

        //设置滚动条
        personSearch.setScrollView(scrollView);

        //抄送
        ccRecipients = (CloudEditText) aView.findViewById(R.id.et_mail_cc);
        ccWatcher = new MyTextWatcher(1, personSearch, recipientFrame, ccRecipients);
        ccWatcher.setBackIndexListener(this);
        ccRecipients.addTextChangedListener(ccWatcher);
        ccRecipients.setCloudEditTextClick(this, 1);

        //密送
        bccRecipients = (CloudEditText) aView.findViewById(R.id.et_mail_mc);
        bccWatcher = new MyTextWatcher(2, personSearch, recipientFrame, bccRecipients);
        bccWatcher.setBackIndexListener(this);
        bccRecipients.addTextChangedListener(bccWatcher);
        bccRecipients.setCloudEditTextClick(this, 2);

        //收件人联系人
        replyButton = (ImageView) aView.findViewById(R.id.add_mail_re);
        //抄送联系人
        ccButton = (ImageView) aView.findViewById(R.id.add_mail_cc);
        //密送联系人
        bccButton = (ImageView) aView.findViewById(R.id.add_mail_mc);
        //点击事件
        replyButton.setOnClickListener(this);
        ccButton.setOnClickListener(this);
        bccButton.setOnClickListener(this);

        //邮件标题
        subjectEdit = (EditText) aView.findViewById(R.id.editText_su);
        // The subject is registered for clicks so onClick's default branch can give it focus.
        subjectEdit.setOnClickListener(this);
        subjectEdit.addTextChangedListener(this);
        new MailViewItem(null, null, null);

        //工具栏
        attachButton = (ImageView) aView.findViewById(R.id.add_mail_fj);
        attachButton.setOnClickListener(this);
        //正文输入框隐藏
        contentEdit = (EditText) aView.findViewById(R.id.content);
        contentEdit.addTextChangedListener(this);
        // The body is edited in the WebView, so the plain content field stays hidden.
        contentEdit.setVisibility(View.GONE);
        new MailViewItem(null, contentEdit, null);

        //高度伸缩动画
        accessoryView = (AccessoryView) aView.findViewById(R.id.stretchShrink);
        accessoryView.setAccessoryAction(1);

        //邮件编辑器
        webView = (WebView) aView.findViewById(R.id.wb_mail_send);
        editButton = (Button) aView.findViewById(R.id.btn_mail_edit);

        View resetButton = aView.findViewById(R.id.button);
        // The button is wired to EmptyClickListener, which receives this fragment.
        resetButton.setOnClickListener(new EmptyClickListener(this));


        accessoryView.setRequestAttacheListener(new AttachmentListener(this));

        //附件列表
        attacheHeader = LayoutInflater.from(getActivity()).inflate(R.layout.item_attache_head, null);
        attacheList = (ListView) aView.findViewById(R.id.lv_attache);
        // The header is added before setAdapter, which older ListView versions require. The list
        // is disabled so it does not scroll inside the outer scroll view.
        attacheAdapter = new AttachmentAdapter(getActivity(), attacheList);
        //添加头视图
        attacheList.addHeaderView(attacheHeader);
        //添加适配器
        attacheList.setAdapter(attacheAdapter);
        //禁止滚动
        attacheList.setEnabled(false);
        //提供选择
        attacheAdapter.setSelectMode(true);
        attacheAdapter.setOperate(3);
        // ListUpdateListener gets this fragment so it can react to adapter changes.
        attacheAdapter.setUpdateListener(new ListUpdateListener(this));
        //设置初始化数据
        attacheAdapter.setAdapterData(new ArrayList<DBMailAttachment>());

    }


    /**
     * The TextWatcher methods are intentionally empty, so typing in the subject and content fields
     * triggers nothing here.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Turns plain email strings into MailAddress entries that use the address as both name and
     * address, then into a JSON list. The input list must not be null. An empty list returns null,
     * not "[]".
     */
    String addressesToJson(List<String> emails) {
        String json = null;
        if (emails.size() > 0) {
            List<MailAddress> findRealUsers = new ArrayList<MailAddress>();
            for (String refuseEmail : emails) {
                MailAddress addUser = new MailAddress();
                addUser.setName(refuseEmail);
                addUser.setAddress(refuseEmail);
                findRealUsers.add(addUser);
            }

            Gson gson = new Gson();
            json = gson.toJson(findRealUsers);
        }

        return json;
    }


    @Override
    public void viewToStr(String mailConCollect) {
        viewString = mailConCollect;
    }

    /**
     * Only types 1 to 3 highlight a button, and other values are ignored.
     */
    private void selectIconForType(int type) {
        switch (type) {
            case typeTo:
                replyButton.setSelected(true);
                break;
            case typeCc:
                ccButton.setSelected(true);
                break;
            case typeBcc:
                bccButton.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Joins usernames with commas and drops the trailing comma. Example: "Li" and "Wang" become
     * "Li,Wang," and then "Li,Wang". A single user with an empty username yields ",", where
     * lastIndexOf is 0, so it is kept as is.
     */
    private String joinUsernames(List<DBUserInfo> userList) {
        String usernames = "";
        if (userList != null && userList.size() > 0) {
            for (DBUserInfo user : userList) {
                usernames += user.getUsername() + ",";
            }
        }

        if (!TextUtils.isEmpty(usernames) && usernames.lastIndexOf(",") > 0) {
            usernames = usernames.substring(0, usernames.length() - 1);
        }

        return usernames;
    }

    public void showAttachMenu() {
        final String[] stringItems = {"相机", "从相册中选择", "附件"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), stringItems, null);
        // The sheet lists camera, album and file. The item listener is attached after show and
        // gets both this fragment and the dialog.
        dialog.title("请选择").titleTextSize_SP(16).titleTextColor(Color.BLACK).show();
        dialog.setOnOperItemClickL(new AttachmentMenuClickListener(this, dialog));
    }

    /**
     * Returns true when there is no mail or the mail has no attachments. It returns false as soon
     * as any entry is null or has no local path.
     */
    public boolean hasLocalAttachments() {
        if (mailInfo != null && mailInfo.getAttachments() != null && mailInfo.getAttachments().size() > 0) {
            Iterator<DBMailAttachment> mailiterator = mailInfo.getAttachments().iterator();
            while (mailiterator.hasNext()) {
                DBMailAttachment attachment = mailiterator.next();
                if (attachment == null || TextUtils.isEmpty(attachment.getLocalPath())) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 提示还没有邮箱地址的用户，并添加有邮箱地址的用户
     */
    void promptMissingEmails(int type) {
        // Keys join a fixed prefix with the type code, for example "hadMailMember2" for Cc.
        List<DBUserInfo> notMailMember = userMembers.get("notMailMember" + type);
        List<DBUserInfo> hadMailMember = userMembers.get("hadMailMember" + type);

        // Users without an email are named in a one-button prompt. Users with an email are added
        // whether or not the prompt appears, and addUsersToField ignores a null or empty list.
        if (notMailMember != null && notMailMember.size() > 0) {
            String notMailMemberStr = joinUsernames(notMailMember);
            promptDialog = DialogUtil.PromptDialogOneBtn(getActivity(), "这些用户还没有添加邮箱地址", notMailMemberStr, new DismissClickListener(this));
        }

        this.addUsersToField(type, hadMailMember);
    }

    void loadUsersByIds(List<Long> userIds, final int type) {
        // UserEmailSplitListener receives the loaded users together with the type code.
        MailUserUtils.getUserListByUserIds(userIds, new UserEmailSplitListener(this, type));
    }

    private CloudEditText getRecipientField(int type) {
        // Any unknown type falls back to the To field.
        CloudEditText recipientField = toRecipients;
        switch (type) {
            case typeTo:
                recipientField = toRecipients;
                break;
            case typeCc:
                recipientField = ccRecipients;
                break;
            case typeBcc:
                recipientField = bccRecipients;
                break;
            default:
                break;
        }
        return recipientField;
    }

    private void addUsersToField(int type, List<DBUserInfo> users) {
        if (users != null && users.size() > 0) {
            CloudEditText recipientField = getRecipientField(type);
            selectIconForType(type);
            // Each email of each user becomes its own chip labelled with the username, so a user
            // with two emails gets two chips. getEmail_info must not be null.
            for (DBUserInfo user : users) {
                List<String> emails = user.getEmail_info();
                for (String oneEmail : emails) {
                    addRecipientToField(recipientField, user.getUsername(), oneEmail);
                }
            }

        }
    }

    void addRecipientToField(CloudEditText recipientField, String name, String address) {
        // Uses the same add-then-removeFirstSpan pair as addRecipient, so both paths change the
        // field the same way.
        recipientField.addCloudItem(name, address);
        recipientField.removeFirstSpan();
    }

    private void addAddressesTo(String strAddressList, CloudEditText recipient) {
        List<MailAddress> mailAddresses = MailTextUtils.parseAddressList(strAddressList);
        // An empty parsed list adds nothing.
        int len = mailAddresses.size();
        if (len <= 0) {
            return;
        }

        for (MailAddress mailAddress : mailAddresses) {
            String name = mailAddress.getName();
            String address = mailAddress.getAddress();
            // A missing or empty display name is replaced by the address.
            if (name == null || name.equals("")) {
                name = address;
            }
            addRecipientToField(recipient, name, address);
        }
    }

    public void setMailCallback(MailInterface<DBMailInfo> mailCallback) {
        // mailWebEditor must exist, so call this only after initializeOnce. MailInfoBuilder
        // receives the editor content along with the caller's callback.
        mailWebEditor.getContent(new MailInfoBuilder(this, mailCallback));
    }

    public void addRecipient(String name, String address, int index) {
        // Indices follow the watchers (0 To, 1 Cc, 2 Bcc). Any other value is ignored.
        switch (index) {
            case 0:
                toRecipients.addCloudItem(name, address);
                toRecipients.removeFirstSpan();
                break;
            case 1:
                ccRecipients.addCloudItem(name, address);
                ccRecipients.removeFirstSpan();
                break;
            case 2:
                bccRecipients.addCloudItem(name, address);
                bccRecipients.removeFirstSpan();
                break;
        }
    }

    /**
     * 添加附件
     *
     * @param attachList
     */
    public void addAttachments(List<DBMailAttachment> attachList) {
        //获取已经存在的
        List<DBMailAttachment> oldList = attacheAdapter.getAllItems();
        //追加刚刚选择的
        oldList.addAll(attachList);
        //设置到列表
        attacheAdapter.setAdapterData(oldList);
        //判断是否选中
        if (oldList != null && oldList.size() > 0) {
            // The attach button stays highlighted while the list has any entries.
            attachButton.setSelected(true);
        } else {
            attachButton.setSelected(false);
        }
    }

    /**
     * 分配附件：只在列表中展示没有ContentId的附件
     */
    private void fillAttachments(DBMailInfo mailInfo) {
        // Only attachments without a content id are listed. Inline ones are restored into the
        // editor by restoreAttachments.
        List<DBMailAttachment> allAttachments = mailInfo.getAttachments() != null ? mailInfo.getAttachments() : new ArrayList<DBMailAttachment>();
        List<DBMailAttachment> displayAttachments = new ArrayList<>();
        for (DBMailAttachment attach : allAttachments) {
            if (TextUtils.isEmpty(attach.getContentId())) {
                displayAttachments.add(attach);
            }
        }

        attacheAdapter.setAdapterData(displayAttachments);
    }

    /**
     * Hides the list first and shows it again only when there are attachments. The header then
     * shows the count and the formatted total, for example "附件2个 共" followed by the formatted sum.
     * Each size string must parse as a long.
     */
    public void showAttachmentSummary(List<DBMailAttachment> attachmentList) {
        //附件数
        int attachSize = attachmentList.size();
        //附件总大小
        String attachTotalSize = "";

        //显示相关
        attacheList.setVisibility(View.GONE);
        if (attachSize <= 0) {
            return;
        } else {
            attacheList.setVisibility(View.VISIBLE);
        }

        //读取附件的大小
        long attachSizeSum = 0;
        for (DBMailAttachment attach : attachmentList) {
            String currSize = attach.getSize();
            attachSizeSum += Long.parseLong(currSize);
        }

        //格式化文件大小
        attachTotalSize = CommonUtils.formatFileSize(attachSizeSum);

        TextView attacheText = (TextView) attacheHeader.findViewById(R.id.tv_attache_text);
        String bytes = "附件" + attachSize + "个 共" + attachTotalSize;
        attacheText.setText(bytes);
    }

    /**
     * 选择联系人
     */
    private void selectContacts(int type) {
        // For each chip, every stored user with the same username is preselected. So two chips for
        // one user, such as two emails, add that user twice. The picker is then opened with a
        // listener tied to the type.
        List<UserItem> selectedUsers = new ArrayList<UserItem>();
        switch (type) {
            case typeTo:
                CloudEditText.CloudSpan[] toSpan = toRecipients.getSpan();
                for (CloudEditText.CloudSpan selectSpan : toSpan) {
                    for (UserItem userItem : toUsers) {
                        if (selectSpan.getDisplayText().equals(((DBUserInfo) userItem.getItem()).getUsername())) {
                            selectedUsers.add(userItem);
                        }
                    }
                }

                MailUserUtils.selectContact(getActivity(), selectedUsers, new ToCheckedListener(this, type));
                break;
            case typeCc:
                CloudEditText.CloudSpan[] ccSpan = ccRecipients.getSpan();
                for (CloudEditText.CloudSpan selectSpan : ccSpan) {
                    for (UserItem userItem : ccUsers) {
                        if (selectSpan.getDisplayText().equals(((DBUserInfo) userItem.getItem()).getUsername())) {
                            selectedUsers.add(userItem);
                        }
                    }
                }

                MailUserUtils.selectContact(getActivity(), selectedUsers, new CcCheckedListener(this, type));
                break;
            case typeBcc:
                CloudEditText.CloudSpan[] bccSpan = bccRecipients.getSpan();
                for (CloudEditText.CloudSpan selectSpan : bccSpan) {
                    for (UserItem userItem : bccUsers) {
                        if (selectSpan.getDisplayText().equals(((DBUserInfo) userItem.getItem()).getUsername())) {
                            selectedUsers.add(userItem);
                        }
                    }
                }

                MailUserUtils.selectContact(getActivity(), selectedUsers, new BccCheckedListener(this, type));
                break;
            default:
                break;
        }
    }

    /* 从企业通讯录选择 */
    final void resolveUserSelection(List<UserItem> selectedUsers, int type) {
        // A null or empty selection does nothing. Items of type 1 are users and type 2 are
        // departments, and other types are skipped. Ids must parse as longs.
        if (selectedUsers != null && selectedUsers.size() > 0) {
            List<Long> uIds = new ArrayList<Long>();
            List<Long> deptIds = new ArrayList<Long>();
            for (UserItem item : selectedUsers) {
                if (item.getType() == 1) {
                    uIds.add(Long.parseLong(item.getId()));
                } else if (item.getType() == 2) {
                    deptIds.add(Long.parseLong(item.getId()));
                }
            }
            // 如果有部门
            if (deptIds.size() > 0) {
                // When departments are present, their members are loaded first. MailIdsListener
                // carries the direct user ids and the type so both can be combined. Otherwise the
                // users are loaded by id right away.
                MailUserUtils.getUserListByDeptIds(deptIds, new MailIdsListener(this, uIds, type));
            } else { // 直接按用户Id加载
                this.loadUsersByIds(uIds, type);
            }
        }
    }

}
