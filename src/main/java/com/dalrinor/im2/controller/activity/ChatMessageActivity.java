/*
 * Runs the chat screen for one session: a session id that RegularUtils.isNumeric accepts is a
 * one-to-one chat with that user, and any other id is a group. onCreate sets the layout and posts
 * init. onPreRegister reads the intent extras, initData loads the message list, and register
 * subscribes this activity to the chat, group, user-status, badge and event managers until
 * onReleaseResources. Sending paths and server callbacks share the messages list and the
 * messageMap keyed by message id, and refresh the adapter after each change. The input bar's
 * bottom panels, the quote bar, the @ bar and the draft are coordinated through isPanelShown,
 * refMessage and draftInfo.
 */
package com.dalrinor.im2.controller.activity;

import app.recycler.base.MultiItemAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.dalrinor.R;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.adapter.StickTopAdapter;
import com.dalrinor.im2.controller.adapter.ChatMessageAdapter2;
import com.dalrinor.im2.controller.fragment.ImBottomPicPreviewHelper;
import com.dalrinor.im2.controller.interfaces.GroupStatus;
import com.dalrinor.im2.controller.interfaces.IMChatView;
import com.dalrinor.im2.controller.viewhelper.StickTopViewHelper;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.MsgRepEntity;
import com.dalrinor.im2.model.bean.RefMessage;
import com.dalrinor.im2.model.database.chat.entity.DBFileContent;
import com.dalrinor.im2.model.database.chat.entity.DBTextContent;
import com.dalrinor.im2.model.database.chat.entity.DBTextImageContent;
import com.dalrinor.im2.model.database.chat.entity.DBWebContent;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.model.http.response.TopThreeResponse;
import com.dalrinor.im2.model.interfaces.IMGroup;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.utils.AnimatorUtils;
import com.dalrinor.im2.utils.IMKeyboardUtil;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.im2.utils.audio.AudioRecorder;
import com.dalrinor.im2.utils.audio.AudioPlayer;
import com.dalrinor.im2.utils.badge.IMBadgeManager;
import com.dalrinor.im2.utils.badge.IMBadge;
import com.dalrinor.im2.utils.tools.ChatFileUtils;
import com.dalrinor.im2.utils.tools.LinkMovementClickMethod;
import com.dalrinor.im2.view.AudioRecordLayout;
import com.dalrinor.mail2.activity.Mail2LoginThirdActivity;
import com.dalrinor.user.model.bean.UserStatus;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.model.interfaces.UserStatusListener;
import com.dalrinor.user.model.manager.UserStatusManager;
import com.dalrinor.utils.picker.CameraResultParser;
import com.dalrinor.utils.picker.ImagePickerHelper;
import com.dalrinor.view.EmojiconEditText;
import com.dalrinor.workspace.task2.controller.activity.TaskAddActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Receives chat, group, recording, badge and user-status callbacks through the implemented
 * interfaces; these arrive while the activity is subscribed in register() and stop when
 * onReleaseResources unsubscribes it.
 */
public class ChatMessageActivity extends ChatActivity implements TextWatcher, IMChatView.OnReceiveDataListener,
        IMChatView.OnMsgPackSendStateListener, IMGroup.IMGroupSetNameResultListener,
        IMGroup.IMGroupDismissResultListener, IMGroup.IMGroupQuitResultListener, IMGroup.IMGroupOnKickOutListener,
        IMGroup.IMGroupOptionsListener, AudioRecordLayout.AudioRecordListener, IMBadge.OnBadgeChangeListener,
        UserStatusListener, IMChatView.OnChangeOriginSizeCheckListener {

    //region View成员
    EmojiconEditText emojiconEditText;
    ImageView ivAdd;

    /**
     * Gives the base class the input field by returning whatever emojiconEditText holds at the
     * moment of the call.
     */
    @Override
    protected EmojiconEditText createInputEditText() {
        return emojiconEditText;
    }

    @Override
    protected View createInputView() {
        return bottom_layout;
    }

    /**
     * Builds the adapter over the shared messages list and also stores it in adapter, so every
     * notifyDataSetChanged in this class reaches the same instance the base class displays;
     * sessionId is captured at creation time.
     */
    @Override
    protected MultiItemAdapter createAdapter() {
        adapter = new ChatMessageAdapter2(this, messages, sessionId, recyclerView);
        return adapter;
    }

    ImageView ivEmotion;
    ImageView ivVoice;
    LinearLayout llyAdd;
    LinearLayout llyEmotion;
    LinearLayout audioLly;
    AudioRecordLayout audioView;
    ImageView btnText;
    ImageView btnPic;
    ImageView btnTask;
    ImageView btnEmail;
    ImageView btnNotice;
    ImageView btnTopic;
    Button send;
    LinearLayout llyTop;
    LinearLayout llyTopIndicator;
    ViewPager llyTopViewPager;
    TextView atSender;
    TextView atInfo;
    RelativeLayout atRl;
    RelativeLayout bottom_layout;
    RelativeLayout picpreview_frame;
    ImBottomPicPreviewHelper picPreviewHelper;
    TextView tvQuote;
    TextView tvUnReadCount;
    View customTitleView;
    /**
     * This and the three getters below look up views inside customTitleView, which starts null, so
     * they work only after initCustomTitleView has run.
     */
    private TextView getToolbarTitleView() {
        return customTitleView.findViewById(R.id.toolbar_title);
    }

    private ImageView getIndustryIcon() {
        return (ImageView) customTitleView.findViewById(R.id.iv_group_industry);
    }

    private ImageView getGroupTagIcon() {
        return  (ImageView) customTitleView.findViewById(R.id.iv_group_tag);
    }

    private TextView getSubTitleView() {
        return customTitleView.findViewById(R.id.tv_subTitle);
    }

    /**
     * Back label next to the toolbar arrow that shows the total unread count; it is assigned in
     * initBackCustomView and read by the two badge methods further down.
     */
    private TextView quoteCountView;
    /**
     * A click anywhere on the custom back view hides the soft keyboard before finishing, so the
     * keyboard does not outlive the screen; the total badge is then fetched asynchronously and
     * delivered to a BackBadgeCallback holding this activity.
     */
    private void initBackCustomView() {
        View barCustomView = View.inflate(this, R.layout.view_bar_custom_back, null);
        quoteCountView = barCustomView.findViewById(R.id.toolbar_msg_count);
        barCustomView.setOnClickListener(view -> {
            IMKeyboardUtil.hideSoftKeyboard(emojiconEditText);
            finish();
        });
        setupBackCustomView(barCustomView);
        IMBadgeManager.getInstance().fetchTotalBadge(new BackBadgeCallback(this));
    }

    /**
     * Inflates the title layout into the base class's custom title container and keeps a reference
     * to it, which the title, subtitle and icon getters depend on.
     */
    private void initCustomTitleView() {
        View customTitleView = View.inflate(this, R.layout.view_im_custom_title_view, null);
        ViewGroup customContainer = getCustomTitleView();
        customContainer.addView(customTitleView);
        this.customTitleView = customTitleView;
    }

    /**
     * Applies only to one-to-one chats, where the session id is the other user's numeric id and is
     * parsed as a Long; a cached status is shown at once, otherwise a fetch starts with no
     * callback, and a later status arrives through onUserStatusChange.
     */
    private void refreshUserStatus() {
        if (!isGroup) {
            String userId = sessionId;
            UserStatus status = UserStatusManager.getInstance().getUserStatus(Long.valueOf(userId));
            if (status != null) {
                showUserStatus(status);
            } else {
                UserStatusManager.getInstance().fetchUserStatus(Long.valueOf(userId), null);
            }
        }
    }

    //region 上拉加载更多 / 下拉滚动收到消息
    int loadedCount = 0;

    /**
     * Puts a page of older history in front of the loaded list; selecting index list.size() - 1
     * keeps the newest message of the new page in view, directly above what was previously the
     * first row. For example, a page of 20 selects index 19. The only caller passes non-empty
     * lists, because an empty list would select -1.
     */
    void prependMessages(List<ChatMessage> list) {
        overscroll_layout.finishRefresh();
        messages.addAll(0, list);
        recyclerView.setSelection(list.size() - 1);
        cacheMessages(list);
        adapter.notifyDataSetChanged();
    }
    //endregion

    //region Quote
    private RefMessage refMessage;
    /**
     * The type checks are independent ifs, not an else chain, so a later match overwrites an
     * earlier one; a type that matches none keeps the single-space default, and text, text-image
     * and web messages use their own text or description as the quoted content.
     */
    private void setQuoteFromMessage(ChatMessage message) {
        String refContent = " ";
        if (message.isAudio()) {
            refContent = "语音消息";
        }
        if (message.isImage()) {
            refContent = "图片消息";
        }
        if (message.isFile()) {
            refContent = "文件消息";
        }
        if (message.isLocation()) {
            refContent = "位置信息";
        }
        if (message.isExpression()) {
            refContent = "表情";
        }
        if (message.isTextImage()) {
            DBTextImageContent content = (DBTextImageContent) message.getBasicContent();
            refContent = content.getDescribe();
        }
        if (message.isText()) {
            DBTextContent content = (DBTextContent) message.getBasicContent();
            refContent = content.getText();
        }
        if (message.isWebLine()) {
            DBWebContent content = (DBWebContent) message.getBasicContent();
            refContent = content.getDescribe();
        }
        refMessage = new RefMessage(message.getMsgId(), refContent, message.getFrom(), message.getTimestamp());
    }

    /**
     * Uses the same mapping as setQuoteFromMessage, wrapped in quotation marks; the bar becomes
     * visible even for a type that matches no branch, in which case it keeps whatever text it
     * showed before.
     */
    private void showQuoteText(ChatMessage message) {
        tvQuote.setVisibility(View.VISIBLE);
        if (message.isAudio()) {
            tvQuote.setText("\"语音消息\"");
        }
        if (message.isImage()) {
            tvQuote.setText("\"图片消息\"");
        }
        if (message.isFile()) {
            tvQuote.setText("\"文件消息\"");
        }
        if (message.isExpression()) {
            tvQuote.setText("\"表情\"");
        }
        if (message.isLocation()) {
            tvQuote.setText("\"位置信息\"");
        }
        if (message.isText()) {
            DBTextContent content = (DBTextContent) message.getBasicContent();
            tvQuote.setText("\"" + content.getText() + "\"");
        }
        if (message.isTextImage()) {
            DBTextImageContent content = (DBTextImageContent) message.getBasicContent();
            tvQuote.setText("\"" + content.getDescribe() + "\"");
        }
        if (message.isWebLine()) {
            DBWebContent content = (DBWebContent) message.getBasicContent();
            tvQuote.setText("\"" + content.getDescribe() + "\"");
        }
    }

    /**
     * Only asks picPreviewHelper to reload its pictures; callers handle the visibility of
     * picpreview_frame themselves.
     */
    private void hidePicPreview() {
        picPreviewHelper.loadPictures();

    }
    //endregion

    //region File / Audio
    private String cameraPath;
    //endregion

    //region AT
    private String atMessageId;

    /**
     * Collapses the @ bar from 45dp to 0 over 300 ms, then jumps to the mentioned message if it is
     * still in messageMap and flags it to play its highlight animation; when the message is not
     * loaded, only the collapse happens.
     */
    void clickAtLayout() {
        AnimatorUtils.startIntAnimator(new AtLayoutAnimationListener(this), 300, new int[]{SizeUtils.dp2px(this, 45), 0}).start();
        if (messageMap.size() > 0) {
            if (messageMap.containsKey(atMessageId)) {
                ChatMessage chatMessage = (ChatMessage) messageMap.get(atMessageId);
                recyclerView.smoothScrollToPosition(messages.indexOf(chatMessage));
                chatMessage.setAnimation(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    // 收到@我的文本消息时展开@提示栏并加载发送者信息
    private void showAtLayoutIfMentioned(ChatMessage chatMessage) {
        // The outer check requires the bar to be hidden, so a second mention that arrives while
        // the bar is showing does not replace atMessageId. The height is set to 0 before the bar
        // is made visible so the animator can grow it from 0 to 45dp without a flash of full
        // height.
        if (chatMessage.isText()) {
            DBTextContent content = (DBTextContent) chatMessage.getBasicContent();
            if (content.isAtMe() && !atRl.isShown()) {
                atMessageId = chatMessage.getMsgId();
                if (!atRl.isShown()) {
                    ViewGroup.LayoutParams params = atRl.getLayoutParams();
                    params.height = 0;
                    atRl.setLayoutParams(params);
                    atRl.setVisibility(View.VISIBLE);
                    AnimatorUtils.startIntAnimator(new ChatAtViewHeightUpdater(this), 300, new int[]{0, SizeUtils.dp2px(atRl.getContext(), 45)}).start();
                }
                // The sender's profile is loaded asynchronously; ChatAtSenderListener receives
                // both this activity and the mention content to fill the bar.
                UserHelper.getUserManager().getUserDataManager().getUserInfo(Long.parseLong(chatMessage.getFrom()), new ChatAtSenderListener(this, content));
            }
        }
    }

    //endregion

    //region Title
    @SuppressLint("SetTextI18n")
    private void updateQuoteBadge(TextView quoteCountView, Integer totalBadge) {
        // Caps the display at 99: a badge of 150 shows 返回(99+), a badge of 5 shows 返回(5), and null
        // or 0 shows plain 返回. The label is made visible in every case.
        quoteCountView.setVisibility(View.VISIBLE);
        if (totalBadge != null && totalBadge > 0) {
            if (totalBadge > 99) {
                quoteCountView.setText("返回(99+)");
            } else {
                quoteCountView.setText("返回(" + totalBadge + ")");
            }
        } else {
            quoteCountView.setText("返回");
        }
    }

    /**
     * Unlike updateQuoteBadge, this applies no 99 cap and ignores null, leaving the previous text
     * in place.
     */
    public void updateBackCount(Integer count) {
        if (count != null) {
            quoteCountView.setText("返回(" + count + ")");
        }
    }

    /**
     * Clears the base toolbar title and writes into the custom title view instead; every title
     * change also refreshes the user-status subtitle, so the status follows the title in
     * one-to-one chats.
     */
    @Override
    public void setTitle(String title) {
        super.setTitle("");
        getToolbarTitleView().setText(title);
        refreshUserStatus();
    }
    //endregion

    //region Utils
    private AbsListView.OnScrollListener scrollListener = new ChatMessageScrollListener(this);
    /**
     * Sends screen receipts only when topIndex is 0 and bottomIndex is not -1, passing the whole
     * list with bottomIndex; for example, (0, 12) calls sendReceiptsScreen(12, messages), while
     * (3, 12) sends nothing.
     */
    void sendReceiptsOnScroll(int topIndex, int bottomIndex) {
        if (messages.isEmpty()) {
            return;
        }
        if (topIndex != 0) {
            return;
        }
        if (bottomIndex != -1) {
            IMChatManager.getInstance().sendReceiptsScreen(bottomIndex, messages);
        }
    }

    /**
     * Reuses the base visibility check and, when it reports new messages as visible, reports dy
     * together with the newMessages list so receipts go out for them.
     */
    @Override
    protected boolean checkNewMessagesVisible(int dy) {
        boolean checkNewMessagesVisible = super.checkNewMessagesVisible(dy);
        if (checkNewMessagesVisible) {
            IMChatManager.getInstance().sendReceiptsScreen(dy, newMessages);
        }
        return checkNewMessagesVisible;
    }

    /**
     * Counts the list as at the bottom when the last visible row is the final or second-to-last
     * message; with 50 messages, positions 48 and 49 both qualify, which tolerates one partly
     * hidden row.
     */
    private boolean isListAtBottom() {
        int listLastPosition = recyclerView.getLastVisiblePosition();
        if (listLastPosition == messages.size()-2 || listLastPosition == messages.size()-1) {
            return true;
        } else {
            return false;
        }
    }
    //endregion

    private StickTopViewHelper topThreeHelper;

    //region MARK 忽略消息
    private void markMessagesIgnored(int lastVisiblePosition) {
        if (0 < unreadCount && !ignoreSent) {
            ignoreSent = true;
            List<ChatMessage> subList = messages.subList(0, lastVisiblePosition);
            IMChatManager.getInstance().setMessageIgnore(subList);
        }
    }
    //endregion

    protected String sessionId;
    boolean isGroup;
    /**
     * isDraft makes updateMessages restore draftInfo into the input and makes onSendText clear the
     * stored draft; isIntruding shows the industry icon in initGroupMenu.
     */
    private boolean isDraft,isIntruding;
    private String draftInfo;

    /**
     * The name extra is written here, but onPreRegister does not read it.
     */
    public static void startChat(Context context, String sessionId, String sessionName) {
        Intent intent = new Intent(context, ChatMessageActivity.class);
        intent.putExtra("INTENT_SESSION_ID", sessionId);
        intent.putExtra("INTENT_SESSION_NAME", sessionName);
        context.startActivity(intent);
    }

    /**
     * This and sendPicturesAndScroll both delegate to updateMessages, and the boolean chooses
     * between jumping to searchMessageId and scrolling to the bottom.
     */
    public void sendPictures(List idList) {
        updateMessages(idList,false);
    }

    public void sendPicturesAndScroll(List idList) {
        updateMessages(idList,true);
    }

    /**
     * Adds the message to the list and to messageMap under its local id before sending, so a later
     * server acknowledgement in onRepMsgInfo can find it by that old id and rekey it.
     */
    public void appendAndSendMessage(ChatMessage messages) {
        this.messages.add(messages);
        this.messageMap.put(messages.getMsgId(), messages);
        adapter.notifyDataSetChanged();
        scrollToBottom();
        IMChatManager.getInstance().sendMessage(messages);
    }

    //MARK ~~ override之前的方法
    @Override
    protected void init() {
        super.init();
        this.refMessage = IMChatManager.getInstance().fetchRefMessageForDraft(sessionId);
        if (refMessage != null) {
            tvQuote.setVisibility(View.VISIBLE);
            tvQuote.setText(refMessage.getRefTitle());
        }
        IMChatManager.getInstance().setSessionId(sessionId);
        audioView.setContext(this);
        audioView.setAudioManager(AudioRecorder.getInstance());
        audioView.setAudioRecordListener(this);
    }

    /**
     * A search jump loads the list around searchMessageId; otherwise the list loads with
     * unreadCount so the unread messages are included.
     */
    @Override
    protected void initData() {
        super.initData();
        if (searchMessageId != null) {
            IMChatManager.getInstance().initSearchMessageList(sessionId, searchMessageId, new ChatMessagesLoadListener(this));
        } else {
            IMChatManager.getInstance().initMessageList(sessionId, unreadCount,new ChatMessageListListener(this));
        }
    }

    /**
     * The group and personal menu items both open the session settings; returning false leaves the
     * click unconsumed.
     */
    @Override
    protected void initToolbar() {
        super.initToolbar();
        initBackCustomView();
        initCustomTitleView();
        barSetOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_group:
                case R.id.action_personal:
                    ChatConfigActivity.start(this, sessionId);
                    break;
            }
            return false;
        });
    }

    /**
     * Picked preview pictures go through processPics, and each resulting message is appended,
     * sent, and followed by closing the preview panel. The input is made non-focusable here.
     * Groups get the topic and notice buttons, and one-to-one chats get the task and email
     * buttons.
     */
    @Override
    protected void initListView() {
        super.initListView();
        recyclerView.setOnScrollListener(scrollListener);
        //初始化 图片预览
        View picPreview = findViewById(R.id.item_im_picpreview);
        picPreviewHelper = new ImBottomPicPreviewHelper(this, picPreview, (final List<String> idList, final boolean needOriginSize) -> {
            //处理图片
            IMChatManager.getInstance().processPics(idList, needOriginSize, setupKeyboardListener(), messages1 -> {
                appendAndSendMessage(messages1);
                hidePicPreviewPanel();
            });
        });
        emojiconEditText.clearFocus();
        emojiconEditText.setFocusable(false);
        emojiconEditText.addTextChangedListener(this);
        emojiconEditText.setOnKeyListener(new ChatBackKeyListener(this));
        if (isGroup) {
            btnTask.setVisibility(View.GONE);
            btnEmail.setVisibility(View.GONE);
            btnTopic.setVisibility(View.VISIBLE);
            btnNotice.setVisibility(View.VISIBLE);
        } else {
            btnTask.setVisibility(View.VISIBLE);
            btnEmail.setVisibility(View.VISIBLE);
            btnTopic.setVisibility(View.GONE);
            btnNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the timestamp of the oldest loaded message as the starting point for pulling history;
     * with an empty list it passes 0.
     */
    @Override
    protected void initListeners() {
        long clientTs = 0;
        if (!messages.isEmpty()) {
            clientTs = ((ChatMessage) messages.get(0)).getTimestamp();
        }
        IMChatManager.getInstance().initPullHisMessageList(sessionId, clientTs, new ChatHistoryListener(this));
    }

    /**
     * Returns only the session id; initListView passes it as the session argument to processPics.
     */
    public String setupKeyboardListener() {
        return sessionId;
    }

    //MARK ~~ 生命周期活动
    @Override
    protected void onPreRegister() {
        super.onPreRegister();
        sessionId = getIntent().getStringExtra("INTENT_SESSION_ID");
        searchMessageId = getIntent().getStringExtra("INTENT_MESSAGE_ID");//搜索结果的消息id
        unreadCount = getIntent().getIntExtra("INTENT_SESSION_BADGE", 0);//未读数量
        isIntruding = getIntent().getBooleanExtra("INTENT_SESSION_IS_INTRUDING", false);
        isDraft = getIntent().getBooleanExtra("INTENT_SESSION_IS_DRAFT", false);
        draftInfo = getIntent().getStringExtra("INTENT_SESSION_IS_DRAFT_INFO");
        isGroup = !RegularUtils.isNumeric(sessionId);
    }

    /**
     * Id of the message to jump to after a search; null for a normal launch, which selects the
     * normal loading path in initData.
     */
    private String searchMessageId;
    /**
     * 来自搜索跳转
     */
    public static void startChatWithMessage(Context context, String sessionId, String sessionName, String messageId) {
        Intent intent = new Intent(context, ChatMessageActivity.class);
        intent.putExtra("INTENT_SESSION_ID", sessionId);
        intent.putExtra("INTENT_SESSION_NAME", sessionName);
        intent.putExtra("INTENT_MESSAGE_ID", messageId);
        context.startActivity(intent);
    }
    /**
     * Set once markMessagesIgnored has reported messages, so the report is not sent twice.
     */
    private boolean ignoreSent = false;

    /**
     * Any post on this tag closes the chat, whatever the payload.
     */
    @Subscribe(tags = {@Tag("event.on.finish.chat.message")})
    public void onFinishEvent(Object obj) {
        finish();
    }

    /**
     * 来自未读按钮
     */
    public static void startChatWithBadge(Context context, String sessionId, int unreadCount, boolean isIgnoreRead) {
        Intent intent = new Intent(context, ChatMessageActivity.class);
        intent.putExtra("INTENT_SESSION_ID", sessionId);
        intent.putExtra("INTENT_SESSION_BADGE", unreadCount);
        intent.putExtra("INTENT_SESSION_IS_INTRUDING", isIgnoreRead);
        context.startActivity(intent);
    }

    /**
     * Carries the draft text, which updateMessages writes into the input once the messages are
     * loaded.
     */
    public static void startChatWithDraft(Context context, String sessionId, boolean isIntruding, boolean isDraft, String draftInfo) {
        Intent intent = new Intent(context, ChatMessageActivity.class);
        intent.putExtra("INTENT_SESSION_ID", sessionId);
        intent.putExtra("INTENT_SESSION_IS_INTRUDING", isIntruding);
        intent.putExtra("INTENT_SESSION_IS_DRAFT", isDraft);
        intent.putExtra("INTENT_SESSION_IS_DRAFT_INFO", draftInfo);
        context.startActivity(intent);
    }

    /**
     * Replaces the message's content with the downloaded file content and stores it back under the
     * same id, so the adapter shows the new file state.
     */
    @Override
    public void onFileDownLoad(DBFileContent dbFileContent) {
        if (messageMap.containsKey(dbFileContent.getMsgId())) {
            ChatMessage chatMessage = (ChatMessage) messageMap.get(dbFileContent.getMsgId());
            chatMessage.setBasicContent(dbFileContent);
            messageMap.put(chatMessage.getMsgId(), chatMessage);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * When the input is empty, a single space is inserted first so the text is non-empty;
     * afterTextChanged only clears the quote when the text becomes empty, so the quote stays until
     * the user deletes everything. The keyboard opens 50 ms later.
     */
    @Subscribe(tags = {@Tag("event.on.message.quote")})
    public void onGetQuoteMsgEvent(ChatMessage chatMessage) {
        scrollToBottom();
        showQuoteText(chatMessage);
        if (TextUtils.isEmpty(emojiconEditText.getText())) {
            emojiconEditText.setText(" ");
            Editable editable = emojiconEditText.getText();
            Selection.setSelection(editable, editable.length());
            //延迟弹出软键盘
            emojiconEditText.postDelayed(new ChatShowKeyboardTask(this), 50);
        }
        setQuoteFromMessage(chatMessage);
    }

    /**
     * Jumps to the quoted original only if it is loaded in messageMap, and still jumps to a
     * revoked message while telling the user it was revoked.
     */
    @Subscribe(tags = {@Tag("event.on.click.message.quote.id")})
    public void onGetQuoteMsgId(String messageId) {
        if (messageMap.containsKey(messageId)) {
            scrollToMessage(messageId);
            if (((ChatMessage) messageMap.get(messageId)).isRevoked()) {
                ToastUtils.showToast("该消息已撤回");
            }
        } else {
            ToastUtils.showToast("抱歉, 无法定位到内容");
        }
    }

    //MARK ~~ 业务代码
    //region 点击事件
    void clickTextBtn() {
    }

    /**
     * For a group that is no longer normal, a toast shows the status for its quit type and the
     * picker does not open; currentGroup is null for one-to-one chats and before group info
     * arrives, and null passes the check.
     */
    void clickPicBtn() {
        DBGroup group = currentGroup;
        if (null != group && !group.isNormalGroup()) {
            ToastUtils.showToast(GroupStatus.valueOf(currentGroup.getQuitType()).getStatus());
            return;
        }
        String[] permissions = {PermissionEnum.CAMERA.permission(), PermissionEnum.EXTERNAL_STORAGE.permission()};
        this.checkHasSelfPermissions(new ChatMessagePermissionListener(this), permissions);
    }

    /**
     * Same group guard as clickPicBtn, then toggles the voice panel and closes the others.
     */
    void clickVoiceBtn() {
        DBGroup group = currentGroup;
        if (null != group && !group.isNormalGroup()) {
            ToastUtils.showToast(GroupStatus.valueOf(currentGroup.getQuitType()).getStatus());
            return;
        }
        toggleBottomPanel(ivVoice, ivEmotion, ivAdd, btnPic, audioLly, llyEmotion, llyAdd, picpreview_frame);
    }

    /**
     * The stored draft is cleared on every press while isDraft is set, even if nothing is sent.
     * Whitespace-only input is not sent, and text over 8000 chars (UTF-16 units) is refused.
     */
    void onSendText() {//点击发送事件
        DBGroup group = currentGroup;
        if (null != group && !group.isNormalGroup()) {
            ToastUtils.showToast(GroupStatus.valueOf(currentGroup.getQuitType()).getStatus());
            return;
        }
        final String text = emojiconEditText.getText().toString();
        boolean isSent = !TextUtils.isEmpty(text.trim());
        if (isDraft) {
            IMChatManager.getInstance().clearSessionDraft(sessionId);
        }
        if (isSent) {
            if (text.length() > 8000) {
                ToastUtils.showToast("输入的字数超过限制");
                return;
            }
            ChatMessage chatMessage;
            // A pending quote takes precedence, and the quote message is built without mention
            // parsing; mention ids are parsed only in groups and only when the text contains @.
            if (refMessage != null) {
                chatMessage = ChatMessage.toQuoteTextChat(text, refMessage, sessionId);
            } else {
                List<String> mentionIds = new ArrayList<>();
                if (isGroup) {
                    if (text.contains("@")) {
                        mentionIds = ChatFileUtils.parseMentionIds(text);
                    }
                }
                chatMessage = ChatMessage.toTextChat(text, mentionIds, sessionId);
            }
            messages.add(chatMessage);
            messageMap.put(chatMessage.getMsgId(), chatMessage);
            IMChatManager.getInstance().sendMessage(chatMessage);
            adapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(text)) {
                // Clearing the input fires afterTextChanged, which drops the quote bar and its
                // saved draft copy if the bar is showing; refMessage is then nulled below in
                // either case.
                emojiconEditText.setText("");
            }
            if (refMessage != null) {
                refMessage = null;
            }
            scrollToBottom();
        }
    }

    void clickTaskBtn() {
        TaskAddActivity.start(this, true);
    }

    void clickMailBtn() {
        Mail2LoginThirdActivity.startWithScrollKey(this, null, true);
    }

    /**
     * Same group guard as the other buttons before opening topics for this session.
     */
    void clickTopicBtn() {
        DBGroup group = currentGroup;
        if (null != group && !group.isNormalGroup()) {
            ToastUtils.showToast(GroupStatus.valueOf(currentGroup.getQuitType()).getStatus());
            return;
        }
        TopicActivity.start(this, sessionId, true);
    }

    /**
     * Same group guard before opening the notice editor for this session.
     */
    void clickNoticeBtn() {
        DBGroup group = currentGroup;
        if (null != group && !group.isNormalGroup()) {
            ToastUtils.showToast(GroupStatus.valueOf(currentGroup.getQuitType()).getStatus());
            return;
        }
        NoticeCreateActivity.start(this, sessionId, true);
    }

    /**
     * The argument order is target button, the three other buttons, target panel, then the panels
     * of those buttons in the same order; the picture button is always paired with
     * picpreview_frame.
     */
    void clickEmotionBtn() {
        toggleBottomPanel(ivEmotion, ivAdd, ivVoice, btnPic, llyEmotion, llyAdd, audioLly, picpreview_frame);
    }

    void clickMoreBtn() {
        toggleBottomPanel(ivAdd, ivEmotion, ivVoice, btnPic, llyAdd, llyEmotion, audioLly, picpreview_frame);
    }
    //endregion

    //region Emo Touch
    boolean EmoEditTextOnTouch(View view, MotionEvent motionEvent) {
        app.log.AppLog.d("点击输入框    : ");
        hideBottomPanels();
        IMKeyboardUtil.showSoftKeyboard(emojiconEditText);
        return false;
    }
    //endregion

    //region 语音事件
    @Override
    public void onHandOn() {
        app.log.AppLog.e(" 按下录音按钮");
    }

    @Override
    public void onHandUp() {
        app.log.AppLog.e(" 抬起录音按钮");
    }

    /**
     * Converts seconds to whole milliseconds by truncation, so 3.75 s becomes 3750 and 1.2345 s
     * becomes 1234.
     */
    @Override
    public void onAudioFinish(float seconds, String filePath) {
        app.log.AppLog.e(" 录音的时长 ==> " + seconds);
        app.log.AppLog.e(" filePath  ==> " + filePath);
        ChatMessage chatMessage = ChatMessage.toAudioChat((int) (seconds * 1000), filePath, sessionId);
        appendAndSendMessage(chatMessage);
    }

    /**
     * Refreshes the stick-top list only when the cancellation belongs to this session.
     */
    @Override
    public void onCancelStickSync(String sessionId) {
        if (sessionId.equals(this.sessionId)) {
            IMChatManager.getInstance().getTopThree(this.sessionId);
        }
    }
    //endregion

    //region Keyboard
    private boolean isPanelShown = false;

    @Override
    protected void animateShowInput() {
        if (isPanelShown) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottom_layout.getLayoutParams();
            // The margin is the keyboard height minus 290dp, so at 3x density a 900 px keyboard
            // gives 900 - 870 = 30 px.
            params.bottomMargin = keyboardHeight - SizeUtils.dp2px(this, 290);
            bottom_layout.setLayoutParams(params);
            hideBottomPanels();
            isPanelShown = false;
            scrollToBottom();
        } else {
            super.animateShowInput();
        }
    }

    @Override
    protected void animateHideInput() {
        if (isPanelShown) {//自由切换
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottom_layout.getLayoutParams();
            params.bottomMargin = 0;
            bottom_layout.setLayoutParams(params);
        } else {
            super.animateHideInput();
        }
    }
    //endregion

    //region OnActivityResult
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {//图像和视频处理回调
            switch (requestCode) {
                case 259:
                    List<String> result = CameraResultParser.parseFilePaths(data);
                    if (result != null && result.size() > 0) {
                        // Each returned path is sent separately; a zero-byte file gets a toast,
                        // and a path that does not exist is skipped with no message.
                        for (String path : result) {
                            File file = new File(path);
                            if (file.exists()) {
                                long length = file.length();
                                if (length > 0) {
                                    IMChatManager.getInstance().dispatchFile(path, sessionId, new ChatMessageSendListener(this));
                                } else {
                                    ToastUtils.showToast("你选择的文件大小为0B，请重新选择文件");
                                }

                            }

                        }

                    }
                    break;
                case 256://选择图片
                    List images = ImagePickerHelper.parseImages(data);
                    // needOriginSize is true when the originSize box is not checked.
                    boolean needOriginSize = !((CheckBox) findViewById(R.id.originSize)).isChecked();
                    IMChatManager.getInstance().processPics(images, needOriginSize, sessionId, messages1 -> {
                        appendAndSendMessage(messages1);
                        hidePicPreviewPanel();
                    });
                    break;
            }
        } else {
            if (cameraPath != null && !cameraPath.equals("")) {
                File file = new File(cameraPath);
                // The gallery is notified before the file is checked, and the photo is sent as a
                // single picture through processPic.
                notifyMediaScanned(cameraPath);
                if (file.exists()) {
                    boolean needOriginSize = !((CheckBox) findViewById(R.id.originSize)).isChecked();
                    IMChatManager.getInstance().processPic(cameraPath, needOriginSize, sessionId, messages1 -> {
                        appendAndSendMessage(messages1);
                        hidePicPreviewPanel();
                    });
                }
            }
        }
    }

    /**
     * Unselects the picture button and clears isPanelShown at once, but hides the frame and
     * reloads the preview only after the slide-out animation ends.
     */
    public void hidePicPreviewPanel() {
        btnPic.setSelected(false);
        isPanelShown = false;
        ChatFileUtils.animateSlideOut(bottom_layout, anim -> {
            picpreview_frame.setVisibility(View.GONE);
            hidePicPreview();
        });
    }

    /**
     * Closes each selected panel immediately, without animation, and leaves isPanelShown for
     * callers to reset.
     */
    private void hideBottomPanels() {
        if (ivAdd.isSelected()) {
            ivAdd.setSelected(false);
            llyAdd.setVisibility(View.GONE);
        }
        if (ivEmotion.isSelected()) {
            ivEmotion.setSelected(false);
            llyEmotion.setVisibility(View.GONE);
        }
        if (ivVoice.isSelected()) {
            ivVoice.setSelected(false);
            audioLly.setVisibility(View.GONE);
        }
        if (btnPic.isSelected()) {
            btnPic.setSelected(false);
            hidePicPreview();
            picpreview_frame.setVisibility(View.GONE);
        }
    }
    //endregion

    @Override
    public void onAudioMsgSetReadSync(String msgId) {
        if (messageMap.containsKey(msgId)) {
            ChatMessage chatMessage = (ChatMessage) messageMap.get(msgId);
            chatMessage.setReadState(1);
            adapter.notifyDataSetChanged();
            messageMap.put(chatMessage.getMsgId(), chatMessage);
        }
    }

    /**
     * The quote is cleared only when the input becomes empty while the quote bar is showing.
     * draftInfo is nulled on every edit, so the @ check in onTextChanged stops matching the
     * restored draft after its first change.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        boolean hideBar = editable.length() == 0 || editable.toString().equals("");
        hideBar &= tvQuote.isShown();
        if (hideBar)
            clearQuote();
        draftInfo = null;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Android calls this before afterTextChanged, so when the draft is restored the text still
     * equals draftInfo and no picker opens. substring(start) is everything from the change to the
     * end, so it equals @ only when a lone @ is typed at the end: typing hi@ gives start 2 and
     * opens the member picker, while an @ typed mid-text does not.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (!charSequence.toString().equals("")) {
            String text = charSequence.toString();
            String inputChar = text.substring(start);
            if (inputChar.equals("@") && isGroup == true && !text.equals(draftInfo)) {
                GroupMembersActivity.start(this, sessionId, 3);
            }
        }

    }

    /**
     * Long press on an avatar inserts the name through the null branch of insertAtMention.
     */
    @Subscribe(tags = {@Tag("event.on.long.press.head.pic")})
    public void onPicLongPress(String des) {
        insertAtMention(des, null);
    }

    /**
     * The tag string passed here matters only for being non-null, which selects the branch that
     * completes a typed @.
     */
    @Subscribe(tags = {@Tag("event.on.select.at.person")})
    public void onSelectAtPerson(String des) {
        insertAtMention(des, "event.on.long.press.head.pic");
    }

    //region 发布事件

    /**
     * 长按头像和@选择人后 在输入框中插入@文本
     *
     * @param des
     */
    private void insertAtMention(String des, String agener) {
        String inputMessage = emojiconEditText.getText().toString();
        if (agener != null) {
            int inputLength = inputMessage.length();
            if (inputMessage.equals("")) {
                emojiconEditText.setText(String.format("@%s ", des));
            } else {
                String lastCharString = inputMessage.substring(inputLength - 1, inputLength);
                if (lastCharString.equals("@")) {
                    emojiconEditText.setText(String.format("%s%s ", inputMessage, des));
                } else {
                    emojiconEditText.setText(String.format("%s @%s ", inputMessage, des));
                }
            }
        } else {
            if (inputMessage.equals("")) {
                emojiconEditText.setText(String.format("@%s ", des));
            } else {
                if (inputMessage.endsWith(" ")) {
                    emojiconEditText.setText(inputMessage + "@" + des + " ");
                } else {
                    emojiconEditText.setText(String.format("%s @%s ", inputMessage, des));
                }
            }
        }
        Editable editable = emojiconEditText.getText();
        Selection.setSelection(editable, editable.length());
    }
    //endregion

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (RegularUtils.isNumeric(sessionId)) {
            getMenuInflater().inflate(R.menu.menu_im_chat_personal, menu);
            getMenu().findItem(R.id.action_menu).setVisible(false);
            UserHelper.getUserManager().getUserDataManager().getUserInfo(Long.parseLong(sessionId), new ChatUserInfoListener(this));
        } else {
            IMGroupManager.getInstance().getGroupInfo(sessionId, new GroupMenuCallback(this,menu));
        }
        return true;
    }

    /**
     * The title includes the member count from currentGroup, so this requires group info to have
     * loaded; ids of other sessions are ignored.
     */
    @Override
    public void onSetNameResult(String title, String sessionId) {
        if (sessionId == null || !sessionId.equals(this.sessionId)) {
            return;
        }
        setTitle(title + "(" + currentGroup.getMembers().size() + ")");
    }

    /**
     * Group loaded for this session; null for one-to-one chats and until initGroupMenu or
     * onKickOut sets it, and the button guards let null pass.
     */
    private DBGroup currentGroup;
    @Override
    public void onDismissResult(String sessionId) {
        if (sessionId != null && sessionId.equals(this.sessionId)) finish();
    }

    @Override
    public void onQuitResult(String sessionId) {
        if (sessionId != null && sessionId.equals(this.sessionId)) finish();
    }

    /**
     * Replaces currentGroup with the updated group, so later button guards read the new group
     * state.
     */
    @Override
    public void onKickOut(DBGroup dbGroup) {
        if (dbGroup.getGroupId().equals(sessionId)) {
            currentGroup = dbGroup;
        }
    }

    /**
     * For this group only, the member count goes to the chat manager and into the title; a group
     * named Team with 5 members is titled Team(5).
     */
    @Override
    public void onOptionSuccess(DBGroup group) {
        if (group.getGroupId().equals(sessionId)) {
            String name = group.getGName();
            String newName = name + "(" + group.getMembers().size() + ")";
            IMChatManager.getInstance().setGroupMemberSize(group.getMembers().size());
            setTitle(newName);
        }
    }

    /**
     * Saves the input text as the draft every time, even when it is empty, but saves the quote
     * only if one is pending.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        String draftInfo = emojiconEditText.getText().toString();//保存草稿
        IMChatManager.getInstance().saveSessionDraftState(draftInfo, sessionId);
        if (refMessage != null) {
            IMChatManager.getInstance().saveRefMessageForDraft(refMessage, sessionId);
        }
    }

    /**
     * The server acknowledgement replaces the local id: the message is stored under the new id
     * before the old key is removed, and it gets the server timestamp and send status 2. The list
     * is then sorted whether or not the id was found, since a new timestamp can change the order.
     */
    @Override
    public void onRepMsgInfo(MsgRepEntity repEntity) {//消息回复服务端
        if (messageMap.containsKey(repEntity.getOldMsgId())) {
            ChatMessage chatMessage = (ChatMessage) messageMap.get(repEntity.getOldMsgId());
            chatMessage.setMsgId(repEntity.getMsgId());
            chatMessage.setShouldRecvNum(repEntity.getShouldRecvNum());
            chatMessage.setTimestamp(repEntity.getTimestamp());
            chatMessage.setSendStatus(2);
            messageMap.put(chatMessage.getMsgId(), chatMessage);
            messageMap.remove(repEntity.getOldMsgId());
            adapter.notifyDataSetChanged();
        }
        Collections.sort(messages);
        adapter.notifyDataSetChanged();
    }

    /**
     * A voice message still unread (state 0) moves to state 2, and every other case moves to 1.
     */
    @Override
    public void onReceiveMsgReplayed(String msgId) {//消息回复服务端
        if (messageMap.containsKey(msgId)) {
            ChatMessage chatMessage = (ChatMessage) messageMap.get(msgId);
            if (chatMessage.isAudio() && chatMessage.getReadState() == 0) {
                chatMessage.setReadState(2);
            } else {
                chatMessage.setReadState(1);
            }
            adapter.notifyDataSetChanged();
            messageMap.put(msgId, chatMessage);
        }
    }


    /**
     * topThreeHelper is created only in initGroupMenu for normal groups; the list follows the
     * update only if it was already at the bottom.
     */
    @Override
    public void OnTopThreeRefresh(ArrayList<TopThreeResponse> responses) {
        topThreeHelper.updateStickTopList(responses);
        if (isListAtBottom()) {
            scrollToBottom();
        }
    }

    /**
     * Stores the receipt count the server reported for one of this chat's messages.
     */
    @Override
    public void onUpMsgWithReceipt(String msgId, Integer recvSum) {//消息回复服务端
        if (messageMap.containsKey(msgId)) {
            ChatMessage chatMessage = (ChatMessage) messageMap.get(msgId);
            chatMessage.setReceiptNum(recvSum);
            adapter.notifyDataSetChanged();
            messageMap.put(msgId, chatMessage);
        }
    }

    /**
     * An empty page ends the pull-to-refresh with a toast and does not call prependMessages.
     */
    @Override
    public void onRecHistoryMsgList(ArrayList<ChatMessage> list) {
        if (!list.isEmpty()) {
            prependMessages(list);
        } else {
            overscroll_layout.finishRefresh();
            ToastUtils.showToast("已无更多历史记录");
        }
    }

    /**
     * An id already in messageMap is treated as an echo of a known message: it gets status 0 and
     * the server timestamp. A new id is added only if it belongs to this session.
     */
    @Override
    public void onRecNewMsg(ChatMessage chatMessage) {

        if (messageMap.containsKey(chatMessage.getMsgId())) {//如果当前消息已经在MessageMap里面存在,更新当前消息状态
            ChatMessage dbChatMessage = (ChatMessage) messageMap.get(chatMessage.getMsgId());
            dbChatMessage.setSendStatus(0);
            dbChatMessage.setTimestamp(chatMessage.getTimestamp());
            messageMap.put(dbChatMessage.getMsgId(), dbChatMessage);
            adapter.notifyDataSetChanged();
        } else {
            if (chatMessage.getSessionId().equals(sessionId)) {
                this.messages.add(chatMessage);
                messageMap.put(chatMessage.getMsgId(), chatMessage);
                adapter.notifyDataSetChanged();
                // When the user has scrolled up, a received message goes to the base unread
                // indicator instead of scrolling; the list scrolls for the user's own messages or
                // when it is already near the bottom.
                if (!isListAtBottom() && !chatMessage.isSend()) {
                    if (chatMessage.isReceive()) {
                        addNewMessage(chatMessage);
                    }
                } else {
                    scrollToBottom();
                }
                if (chatMessage.isStick()) {
                    IMChatManager.getInstance().getTopThree(sessionId);
                }
                showAtLayoutIfMentioned(chatMessage);
            }
        }

    }

    /**
     * 接收到的新的离线消息
     */
    @Override
    public void onRecNewOffMsgList() {
        IMChatManager.getInstance().initMessageList(sessionId, unreadCount,new ChatMessagesRefreshListener(this));
    }

    /**
     * Marks the message revoked (1) so the adapter redraws it.
     */
    @Override
    public void onMessageRevoked(String msgId) {
        if (messageMap.containsKey(msgId)) {
            ChatMessage chatMessage = (ChatMessage) messageMap.get(msgId);
            chatMessage.setRevoked(1);
            messageMap.put(chatMessage.getMsgId(), chatMessage);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMessageUnRevoke() {
        ToastUtils.showToast("消息超过可撤回时间");
    }

    /**
     * Status 2 marks a delivered pack, the same value onRepMsgInfo sets; onMsgPackTimeOut sets 1,
     * and onRecNewMsg sets 0 for echoes.
     */
    @Override
    public void onMsgPackSuccess(String msgId) {
        app.log.AppLog.e(" onMsgPackSuccess  ==>  " + msgId);
        if (messageMap.containsKey(msgId)) {
            ((ChatMessage) messageMap.get(msgId)).setSendStatus(2);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMsgPackTimeOut(String msgId) {
        app.log.AppLog.e(" onMsgPackTimeOut  ==>  " + msgId);
        if (messageMap.containsKey(msgId)) {
            ((ChatMessage) messageMap.get(msgId)).setSendStatus(1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * true posts ChatSpeakerShowRunnable after 2000 ms; false grows the speaker banner from 0 to
     * 45dp over 300 ms, starting from zero height as with the @ bar.
     */
    @Subscribe(tags = {@Tag("event.on.chat.speaker.state")})
    public void onSpeakerStateChange(Boolean isSpeaker) {
        if (isSpeaker) {
            rlSpeakerOn.postDelayed(new ChatSpeakerShowRunnable(this), 2000);

        } else {
            ViewGroup.LayoutParams data = rlSpeakerOn.getLayoutParams();
            data.height = 0;
            rlSpeakerOn.setLayoutParams(data);
            rlSpeakerOn.setVisibility(View.VISIBLE);
            AnimatorUtils.startIntAnimator(new SpeakerExpandAnimListener(this), 300, new int[]{0, SizeUtils.dp2px(rlSpeakerOn.getContext(), 45)}).start();
        }
    }

    /**
     * Undoes each subscription made in register, in the same order.
     */
    @Override
    protected void onReleaseResources() {
        super.onReleaseResources();
        IMChatManager.getInstance().unregister(this);
        IMGroupManager.getInstance().unregister(this);
        UserStatusManager.getInstance().unregister(this);
        IMBadgeManager.getInstance().unregister(this);
        EventUtils.unregister(this);
    }

    /**
     * Keeps the preview's original-size checkbox in step with the change reported through this
     * listener.
     */
    @Override
    public void onOriginSizeCheckChange(Boolean check) {
        picPreviewHelper.setOriginChecked(check);
    }

    /**
     * Subscribes to the same five sources that onReleaseResources releases, after the base
     * registration.
     */
    @Override
    protected void register() {
        super.register();
        IMChatManager.getInstance().register(this);
        IMGroupManager.getInstance().register(this);
        UserStatusManager.getInstance().register(this);
        IMBadgeManager.getInstance().register(this);
        EventUtils.register(this);
    }

    /**
     * Shows the status whenever one is cached for the reported user id.
     */
    @Override
    public void onUserStatusChange(Long userId) {
        UserStatus status = UserStatusManager.getInstance().getUserStatus(userId);
        if (status != null) {
            showUserStatus(status);
        }
    }

    /**
     * An empty status string hides the subtitle instead of showing a blank line.
     */
    private void showUserStatus(UserStatus status) {
        String userStatusString = status.getStatusString();
        if (userStatusString.length() > 0) {
            getSubTitleView().setText(userStatusString);
            getSubTitleView().setVisibility(View.VISIBLE);
        } else {
            getSubTitleView().setVisibility(View.GONE);
        }
    }

    @Override
    protected ViewGroup getContainer() {
        return findViewById(R.id.chat_view_container);
    }


    /**
     * Only the total badge is shown; exemptBadge is not used.
     */
    @Override
    public void updateTotalBadge(Integer totalBadge, Integer exemptBadge) {
        updateQuoteBadge(quoteCountView,totalBadge);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_message);
        // init is posted rather than called, so it runs after onCreate and the base setup it
        // triggers have returned.
        new Handler().post(this::init);
    }

    @Override
    protected void onDestroy() {
        // Resets the chat manager's member count and session id and the shared keyboard state
        // before the player is stopped and then released.
        IMChatManager.getInstance().setGroupMemberSize(0);
        IMChatManager.getInstance().setSessionId("");
        IMKeyboardUtil.initEmoticons(this);
        //停止播放录音文件
        AudioPlayer.getInstance().stop();
        //释放录音播放资源
        AudioPlayer.getInstance().release();
        com.ralnebex.redpacketui.f.RedPacketEntry.getInstance().clearPacketListener();
        LinkMovementClickMethod.getInstance().release();
        super.onDestroy();
    }

    /**
     * On each finger-down in the list, every selected panel is unselected and slid out; this path
     * does not reset isPanelShown. The base result is returned unchanged.
     */
    @Override
    boolean recyclerViewOnTouch(View view, MotionEvent event) {
        boolean b = super.recyclerViewOnTouch(view, event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (ivAdd.isSelected()) {
                ivAdd.setSelected(false);
                ChatFileUtils.animateSlideOut(bottom_layout, anim -> llyAdd.setVisibility(View.GONE));
            }
            if (ivEmotion.isSelected()) {
                ivEmotion.setSelected(false);
                ChatFileUtils.animateSlideOut(bottom_layout, anim -> llyEmotion.setVisibility(View.GONE));
            }
            if (ivVoice.isSelected()) {
                ivVoice.setSelected(false);
                ChatFileUtils.animateSlideOut(bottom_layout, anim -> audioLly.setVisibility(View.GONE));
            }
            if (btnPic.isSelected()) {
                btnPic.setSelected(false);
                hidePicPreview();
                ChatFileUtils.animateSlideOut(bottom_layout, anim -> picpreview_frame.setVisibility(View.GONE));
            }
        }
        return b;
    }

    /**
     * Remembers the path for the next capture; onActivityResult reads it when the result has no
     * data.
     */
    @Subscribe(tags = {@Tag("camera_path_custom")})
    public void onCameraPathEvent(String file_path) {
        this.cameraPath = file_path;
    }

    /**
     * The id must be in messageMap, since the lookup result is used directly; onGetQuoteMsgId
     * checks first. The selection is posted so it runs after the keyboard is hidden and the list
     * has lost focus.
     */
    private void scrollToMessage(String messageId) {
        ChatMessage chatMessage = (ChatMessage) messageMap.get(messageId);
        IMKeyboardUtil.hideSoftKeyboardIfAttached(emojiconEditText);
        recyclerView.clearFocus();
        recyclerView.post(() -> recyclerView.setSelection(messages.indexOf(chatMessage)));
        chatMessage.setAnimation(true);
        adapter.notifyDataSetChanged();
    }

    /*MARK ~~ 动画调用*/

    //region Utils
    final void clearQuote() {
        tvQuote.setVisibility(View.GONE);
        refMessage = null;
        IMChatManager.getInstance().clearRefMessageForDraft(sessionId);
    }

    /**
     * Tapping the selected button closes its panel with a slide-out. Otherwise its panel opens: if
     * another panel was open, panels swap in place without animation; if none was, either the
     * keyboard is hidden and the margin reset after 30 ms, or the bar slides in, depending on
     * hideKeyboardOnTouch.
     */
    final void toggleBottomPanel(final ImageView targetButton, final ImageView otherButton1, final ImageView otherButton2, final ImageView otherButton3,
                                 final View linearLayout_right, final View linearLayout_left, final View otherPanel2, final View otherPanel3) {
        if (targetButton.isSelected()) {
            //此时是打开状态，点击了应该关闭
            this.isPanelShown = false;
            targetButton.setSelected(false);
            ChatFileUtils.animateSlideOut(bottom_layout, anim -> linearLayout_right.setVisibility(View.GONE));
            scrollToBottom();
        } else {
            this.isPanelShown = true;
            //此时是关闭状态，点击了应该打开
            targetButton.setSelected(true);
            linearLayout_right.setVisibility(View.VISIBLE);

            if (otherButton1.isSelected() || otherButton2.isSelected() || otherButton3.isSelected()) {

            } else {
                if (hideKeyboardOnTouch) {//隐藏输入框事件


                    IMKeyboardUtil.hideSoftKeyboardIfAttached(
                            emojiconEditText);


                    bottom_layout.postDelayed(() -> {

                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottom_layout
                                .getLayoutParams();
                        params.bottomMargin = 0;
                        bottom_layout.setLayoutParams(params);


                        // The voice panel needs initLayout once it is visible; it is also called
                        // in the slide-in callback and after the swap below for the same reason.
                        if (audioLly.isShown())
                        {
                            audioView.initLayout();
                        }
                        scrollToBottom();
                    }, 30);
                } else {
                    ChatFileUtils.animateSlideIn(bottom_layout, anim -> {
                        if (audioLly.isShown()) {
                            audioView.initLayout();
                            scrollToBottom();
                        }
                    });
                }
            }
            // Hides the panel paired with each other button still selected, before all three are
            // unselected.
            if (otherButton1.isSelected()) {
                linearLayout_left.setVisibility(View.GONE);
            }
            if (otherButton2.isSelected()) {
                otherPanel2.setVisibility(View.GONE);
            }if (otherButton3.isSelected()) {
                otherPanel3.setVisibility(View.GONE);
            }
            if (audioLly.isShown()) {
                audioView.initLayout();
            }

            otherButton1.setSelected(false);
            otherButton2.setSelected(false);
            otherButton3.setSelected(false);

        }

        //当任意一个按钮点击的时候，页面滚动到最底部
        scrollToBottom();
        hidePicPreview();
    }


    /**
     * Broadcasts a media-scan request for the file so the gallery shows the new photo, then
     * reloads the picture preview 200 ms later.
     */
    private void notifyMediaScanned(String path) {
        final Intent scan_intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(path));
        scan_intent.setData(contentUri);
        this.sendBroadcast(scan_intent);//通知图库更新
        btnPic.postDelayed(() -> hidePicPreview(), 200);
    }
    //endregion

    public void showPersonTitle(DBUserInfo userInfo) {
        if (userInfo != null && userInfo.getUsername() != null) {
            setTitle(userInfo.getUsername());
        }
    }

    /**
     * Stores the group as currentGroup for the button guards and the title, then inflates the
     * group menu for a normal group or the quit menu otherwise. System groups show a department or
     * enterprise tag, the industry icon follows isIntruding, and only normal groups get the
     * stick-top strip and its first load.
     */
    public void initGroupMenu(Menu menu,DBGroup dbGroup) {
        if (dbGroup != null) {
            this.currentGroup = dbGroup;
            IMChatManager.getInstance().setGroupMemberSize(dbGroup.getMembers().size());
            setTitle(dbGroup.getGName() + "(" + dbGroup.getMembers().size() + ")");
            if (dbGroup.isNormalGroup()) {
                getMenuInflater().inflate(R.menu.menu_im_chat_group, menu);
            } else {
                getMenuInflater().inflate(R.menu.menu_im_chat_quit_group, menu);
            }

            getMenu().findItem(R.id.action_menu).setVisible(false);
            if (dbGroup.isSystem()) {
                ImageView iv=getGroupTagIcon();
                iv.setVisibility(View.VISIBLE);
                if (dbGroup.isDep()) {
                    iv.setBackgroundResource(R.drawable.department);
                } else {
                    iv.setBackgroundResource(R.drawable.enterprise);
                }
            }
            if (isIntruding) {
                getIndustryIcon().setVisibility(View.VISIBLE);
            }
            if (dbGroup.isNormalGroup()) {
                topThreeHelper = new StickTopViewHelper(this, llyTop, llyTopIndicator, llyTopViewPager, stickCancelListener);
                IMChatManager.getInstance().getTopThree(sessionId);
            }
        }
    }

    /**
     * Created when the activity object is built, so it already exists when initGroupMenu passes it
     * to StickTopViewHelper.
     */
    private StickTopAdapter.OnCancelStickListener stickCancelListener = new StickTopCancelListener(this);

    /**
     * After the base update, this clears the session's unread badge and sets up the emoji keyboard
     * for this session. A draft launch writes draftInfo into the input, or empty text when it is
     * null, before scrolling either to the search target or to the bottom.
     */
    @Override
    protected void updateMessages(List idList,boolean scrollToSearch) {
        super.updateMessages(idList,scrollToSearch);
        IMChatManager.getInstance().clearConBadge(sessionId);
        IMKeyboardUtil.initChatKeyboard(this, emojiconEditText, llyEmotion, null, sessionId, isGroup);
        if (isDraft) {
            emojiconEditText.setText(this.draftInfo == null ? "" : draftInfo);
        }
        if (scrollToSearch) {
            scrollToMessage(this.searchMessageId);
        } else {
            scrollToBottom();
        }
    }
}
