/*
 * Chat screen for one card section. The base ChatActivity drives the setup hooks: onPreRegister
 * reads the intent extras, register subscribes to CardChatManager notifications, and initData
 * marks the view open, reloads history, fetches new messages and marks them read. The inherited
 * messages list and messageMap (keyed by message id) are kept together by this class and its
 * callbacks, and every add or filter checks messageMap so a message is not shown twice. Outgoing
 * text is added to both collections before it is sent, and SendMessageCallback later updates the
 * message's id and status.
 */
package com.dalrinor.workspace.card.controller.activity;

import app.recycler.base.MultiItemAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.utils.DeviceUtils;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.activity.ChatActivity;
import com.dalrinor.im2.utils.IMKeyboardUtil;
import com.dalrinor.im2.utils.tools.EmojiPanelHelper;
import com.dalrinor.im2.utils.tools.ChatFileUtils;
import com.dalrinor.view.EmojiconEditText;
import com.dalrinor.workspace.card.controller.adapter.ChatMessageAdapter;
import com.dalrinor.workspace.card.model.bean.TextMessageBean;
import com.dalrinor.workspace.card.model.db.bean.DBCardMessage;
import com.dalrinor.workspace.card.model.interfaces.CardMessageNotify;
import com.dalrinor.workspace.card.model.manager.CardChatManager;

import java.util.ArrayList;
import java.util.List;

public class CardChatActivity extends ChatActivity implements CardMessageNotify {

    /**
     * Extra keys that callers use when they build the intent for this screen.
     */
    public static String sectionIdKey = "intentKeySectionId";
    public static String weChatIdKey = "intentKeyWeChatId";
    public static String imageKey = "intentKeyImage";
    public static String nameKey = "intentKeyName";
    public static String isOwnerKey = "intentKeyIsOwner";
    /**
     * Holds the section id as the decimal text of a long extra, so a missing extra gives "0".
     */
    private String sectionId;
    String weChatId;
    private String image;
    private String name;
    private Boolean isOwner;

    ImageView chatBtnEmoticon;
    LinearLayout chatFaceLl;
    EmojiconEditText chatEditText;
    Button chatBtnSend;

    /**
     * Runs when a notification for this section arrives. ChatHistoryFetchCallback appends only the
     * fetched messages that are not already in messageMap.
     */
    private void loadNewMessages() {
        CardChatManager.getInstance().asyncFetchMessage(sectionId,false, new ChatHistoryFetchCallback(this));
    }

    /**
     * Flips the emoji button's selection. When it becomes selected, the panel is shown before the
     * input slides in. When it is deselected, the panel is hidden only after the slide-out ends,
     * so it stays visible during the animation.
     */
    private void toggleFaceKeyboard() {
        chatBtnEmoticon.setSelected(!chatBtnEmoticon.isSelected());
        if (chatBtnEmoticon.isSelected()) {
            chatFaceLl.setVisibility(View.VISIBLE);
            ChatFileUtils.animateSlideIn(createInputView(), animation -> {
            });
        } else {
            ChatFileUtils.animateSlideOut(createInputView(), animation -> {
                chatFaceLl.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Returns false so the touch is not consumed and the EditText still gets focus and cursor
     * handling.
     */
    boolean chatEditTextOnTouch(View v, MotionEvent event) {
        IMKeyboardUtil.showSoftKeyboard(chatEditText);
        return false;
    }

    /**
     * Hides the soft keyboard first. When the inherited hideKeyboardOnTouch flag is set, the panel
     * is shown at once without animation; otherwise the panel toggles with animation.
     */
    public void emotionClick(View view) {
        IMKeyboardUtil.hideSoftKeyboardIfAttached((View) createInputEditText());
        if (hideKeyboardOnTouch) {
            chatBtnEmoticon.setSelected(true);
            chatFaceLl.setVisibility(View.VISIBLE);
        } else {
            toggleFaceKeyboard();
        }
    }

    @Override
    protected void initData() {
        // Order matters: the view is marked open (status 1), history is reloaded from scratch, new
        // messages are fetched, and the section is then marked read.
        super.initData();
        updateChatViewStatus(1);
        loadHistoryMessages(true);
        CardChatManager.getInstance().asyncFetchMessage(sectionId,false, new
                CardChatFinishListener(this));

        CardChatManager.getInstance().postMessageRead(sectionId);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("留言");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_card_chat);
        ButterKnife.bind(this);
        // init is posted to the main looper, so it runs after onCreate returns and after
        // ButterKnife has bound the views.
        new Handler().post(() -> init());
    }

    @Override
    protected void onDestroy() {
        // Marks the view closed (status 0) before the base teardown runs.
        updateChatViewStatus(0);
        super.onDestroy();
    }

    @Override
    public void onReceiveNotification(Long arg) {
        // A notification counts only if its id's text equals sectionId, so 42L matches "42". A
        // null id is ignored.
        if (arg != null && arg.toString().equals(sectionId)) {
            loadNewMessages();
        }
    }

    /**
     * Sends the typed text. Blank or whitespace-only input is dropped, and text over 8000
     * characters is rejected with a toast. The message goes into messages and messageMap before
     * sending so it shows at once, and is then sent asynchronously.
     */
    public void onViewClicked() {
        String text = chatEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (text.length() > 8000) {
            ToastUtils.showToast("输入的字数超过限制");
            return;
        }
        TextMessageBean bean = new TextMessageBean();
        bean.setText(text);

        DBCardMessage dbMessage = DBCardMessage.createChatMessage(1, sectionId, JSONUtils.toJson
                (bean));

        messages.add(dbMessage);
        messageMap.put(dbMessage.getMsgId(), dbMessage);
        sendTxtMessage(dbMessage);

        adapter.notifyDataSetChanged();

        if (!TextUtils.isEmpty(text)) {
            chatEditText.setText("");
        }
        scrollToBottom();
    }

    @Override
    protected void animateShowInput() {
        // When the emoji panel is open and the keyboard appears, the input is raised by
        // keyboardHeight minus 290dp instead of being animated. For example, an 800px keyboard at
        // density 2 gives 800 - 580 = 220px. The panel is then closed.
        if (chatBtnEmoticon.isSelected()) {
            ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) createInputView().getLayoutParams());
            params.bottomMargin = keyboardHeight - SizeUtils.dp2px(this, 290.0F);
            createInputView().setLayoutParams(params);
            chatBtnEmoticon.setSelected(false);
            chatFaceLl.setVisibility(View.GONE);
            scrollToBottom();
        } else {
            super.animateShowInput();
        }
    }

    @Override
    protected void onReleaseResources() {
        super.onReleaseResources();
        // Ends the CardChatManager subscription that register() starts, so this activity stops
        // receiving notifications once it releases its resources.
        CardChatManager.getInstance().unregister(this);
    }

    @Override
    protected void register() {
        super.register();
        CardChatManager.getInstance().register(this);
    }

    @Override
    protected ViewGroup getContainer() {
        return (ViewGroup) findViewById(R.id.chat_view_container);
    }

    @Override
    protected EmojiconEditText createInputEditText() {
        return (EmojiconEditText) findViewById(R.id.chat_et_send);
    }

    @Override
    protected View createInputView() {
        return findViewById(R.id.rl_bottom_layout);
    }

    @Override
    protected MultiItemAdapter createAdapter() {
        // The adapter shares this activity's messages list, so changes to the list show up after
        // notifyDataSetChanged.
        ChatMessageAdapter adapter = new ChatMessageAdapter(this, messages);
        // Resend a message whose delivery failed
        adapter.delegate = position -> {
            DBCardMessage message = (DBCardMessage) messages.get(position);
            // Status 1 is set again before resending; SendMessageCallback later sets 0 on success
            // or 2 on error.
            message.setStatus(1);
            this.adapter.notifyDataSetChanged();
            sendTxtMessage(message);
        };
        // The member's name and image come from the intent extras read in onPreRegister.
        adapter.memberName = name;
        adapter.memberUrl = image;
        return adapter;
    }

    @Override
    protected void initListView() {
        super.initListView();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Loads history in non-reload mode, paging from the time of the oldest message shown.
        loadHistoryMessages(false);
    }

    @Override
    protected void onPreRegister() {
        super.onPreRegister();
        // Missing long extras become "0", and isOwner defaults to true when absent.
        sectionId = "" + getIntent().getLongExtra(sectionIdKey, 0);
        weChatId = "" + getIntent().getLongExtra(weChatIdKey, 0);
        image = getIntent().getStringExtra(imageKey);
        name = getIntent().getStringExtra(nameKey);
        isOwner = getIntent().getBooleanExtra(isOwnerKey, true);
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // Non-owners get the whole bottom bar hidden and cannot send. Only owners have the emoji
        // pager, indicator and recycler connected to the input box.
        if (!isOwner) {
            findViewById(R.id.bottom_rl).setVisibility(View.GONE);
        } else {
            EmojiPanelHelper emotionHelper = EmojiPanelHelper.getInstance();
            RecyclerView emojiRecycler = (RecyclerView) findViewById(R.id.face_selectLy_recycler);
            ViewPager emojiPager = (ViewPager) findViewById(R.id.face_viewPager);
            LinearLayout emojiIndicator = (LinearLayout) findViewById(R.id.face_llyIndicator);
            emotionHelper.attachAndLoadDefault(this, emojiPager, createInputEditText(), emojiIndicator, chatFaceLl, emojiRecycler);
        }
    }

    @Override
    protected void animateHideInput() {
        // With the emoji panel open, the input only drops back to a zero bottom margin, so it
        // stays above the panel.
        if (chatBtnEmoticon.isSelected()) {
            ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) createInputView().getLayoutParams());
            params.bottomMargin = 0;
            createInputView().setLayoutParams(params);
        } else {
            super.animateHideInput();
        }
    }

    /**
     * Reports this device's open (1) or closed (0) state for the section, with no callback.
     */
    private void updateChatViewStatus(int status) {
        String deviceId = DeviceUtils.getDeviceId(this);
        CardChatManager.getInstance().putChatViewStatus(sectionId, deviceId, status, null);
    }

    void loadHistoryMessages(final boolean reload) {
        // maxTime 0 is used for a reload or an empty list. Otherwise it is the time of
        // messages.get(0), the oldest shown, because history is prepended at index 0.
        Long maxTime = 0l;
        if (!reload && messages != null && messages.size() > 0) {
            maxTime = ((DBCardMessage) messages.get(0)).getDataTime();
        }
        CardChatManager.getInstance().asyncFetchCardHistoryMessage(sectionId, weChatId, maxTime, new ChatHistoryCallback
                (this, reload));
    }

    /**
     * A reload clears both collections first. A non-reload load keeps only messages whose id is
     * not yet in messageMap, prepends them and caches them, then selects the last prepended item.
     * For example, 20 new messages give selection 19, which keeps the view near where the user was
     * reading. Only a reload scrolls to the bottom.
     */
    public void onHistoryLoaded(final boolean reload, List<DBCardMessage> fetchMsgList) {
        overscroll_layout.finishRefresh();
        if (reload) {
            messages.clear();
            messageMap.clear();
        }

        if (fetchMsgList != null && !reload) {
            // Messages already shown are not added again.
            List<DBCardMessage> fresh = new ArrayList<>();
            for (DBCardMessage msg : fetchMsgList) {
                if (!messageMap.containsKey(msg.getMsgId())) {
                    fresh.add(msg);
                }
            }
            fetchMsgList = fresh;
        }

        if (fetchMsgList != null && fetchMsgList.size() > 0) {
            messages.addAll(0, fetchMsgList);
            cacheMessages(fetchMsgList);
        }
        adapter.notifyDataSetChanged();
        if (!reload && fetchMsgList != null && fetchMsgList.size() > 0) {
            recyclerView.setSelection(fetchMsgList.size() - 1);
        }
        if (reload) {
            scrollToBottom();
        }
    }

    private void sendTxtMessage(DBCardMessage message) {
        // The device id goes with each send. The message itself is handed to the callback so the
        // callback can update its id and status.
        final String deviceUid = DeviceUtils.getDeviceId(this);
        CardChatManager.getInstance().asyncAddTxtMessage(sectionId, message.getMsgId(), message.getType(), message
                .getContent(), deviceUid, new SendMessageCallback(this, message));
    }
}
