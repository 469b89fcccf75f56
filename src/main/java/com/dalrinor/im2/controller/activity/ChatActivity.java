/*
 * Abstract base for chat screens. It keeps the message list shown in a ListView, a map from
 * message id to message, and a queue of new messages, and it drives the unread and new-message
 * banners, the input bar animation and the soft keyboard. Subclasses supply the input view, edit
 * text, adapter and container. setContentView inflates the shared chat view into getContainer()
 * and binds views through ChatActivity_ViewBinding, so it must run before init(). init() calls
 * initData and then initLayout, which sets up the toolbar, the list and the input views in that
 * order. onDestroy releases resources and clears the id map.
 */
package com.dalrinor.im2.controller.activity;

import app.recycler.base.MultiItemAdapter;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.common.view.overscroll.header.ChatMessagePullHeader;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.utils.AnimatorUtils;
import com.dalrinor.im2.utils.IMKeyboardUtil;
import com.dalrinor.im2.utils.tools.SoftKeyboardStateHelper;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.EmojiconEditText;
import com.dalrinor.workspace.card.model.db.bean.DBCardMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ChatActivity extends BasicBarActivity {

    public ListView recyclerView;

    protected OverScrollLayout overscroll_layout;
    View inputBar;
    protected EmojiconEditText inputEditText;

    TextView tvUnReadCount;
    RelativeLayout unReadLLY;
    RelativeLayout newMsgLLy;
    RelativeLayout rlSpeakerOn;

    public MultiItemAdapter adapter;
    /**
     * This object is never reassigned; updateMessages clears and refills it so any holder of the
     * reference sees the new rows.
     */
    public List messages = new ArrayList();
    /**
     * Filled by addNewMessage(s). Its first element is the scroll target for the new-message
     * banner, and the queue is cleared once that row becomes the last visible row or the banner is
     * clicked.
     */
    protected List newMessages = new ArrayList();
    /**
     * Filled by cacheMessages and cleared in onDestroy; a repeated id keeps the later message.
     */
    public ArrayMap<String, Object> messageMap = new ArrayMap();

    /**
     * true from a touch down (only when hideKeyboardOnTouch is set) until up or cancel; while
     * true, the pull-up listener does not reopen the keyboard.
     */
    protected boolean touchingKeyboard;
    protected boolean hideKeyboardOnTouch = false;
    /**
     * Watching the decor view reports keyboard show and hide for the whole window to
     * ChatSoftKeyboardListener.
     */
    private void setupKeyboardListener() {
        View decorView = getWindow().getDecorView();
        SoftKeyboardStateHelper keyboardStateHelper = new SoftKeyboardStateHelper(decorView);
        keyboardStateHelper.addListener(new ChatSoftKeyboardListener(this));
    }

    /**
     * Only adds entries and never removes them. Objects that are neither ChatMessage nor
     * DBCardMessage all share one key, so each overwrites the previous such entry.
     */
    protected void cacheMessages(List messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        Iterator iterator = messages.iterator();
        while (iterator.hasNext()) {
            Object message = iterator.next();
            String key;
            if (message instanceof ChatMessage) {
                key = ((ChatMessage) message).getMsgId();
            } else if (message instanceof DBCardMessage) {
                key = ((DBCardMessage) message).getMsgId();
            } else {
                key = "";
            }
            messageMap.put(key, message);
        }
    }

    public void scrollToBottom() {
        // Selects the last row; with 20 rows it selects index 19.
        recyclerView.setSelection(adapter.getCount() - 1);
    }

    /**
     * 点击有未读消息UI
     */
    void clickNewMsgLLy() {
        CommonUtils.hideWithSlide(newMsgLLy, 0, 0.5f, 200);
        // Scrolls to the first queued message; this needs newMessages to be non-empty, since
        // get(0) throws on an empty list.
        recyclerView.smoothScrollToPosition(messages.indexOf(newMessages.get(0)));
        newMessages.clear();
    }

    /**
     * 点击有未读消息的Btn
     */
    void clickUnReadLLy() {
        CommonUtils.hideWithSlide(unReadLLY, 0, 0.5f, 200);
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Installed by the view binding as the list's touch listener; returning false lets the
     * ListView still scroll.
     */
    boolean recyclerViewOnTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (hideKeyboardOnTouch) {
                    touchingKeyboard = true;
                    hideKeyboard();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchingKeyboard = false;
                break;
        }
        return false;
    }

    protected void hideKeyboard() {
        IMKeyboardUtil.hideSoftKeyboardIfAttached(inputEditText);
    }

    protected void animateShowInput() {
        int height = inputBar.getHeight();
        // Bar offset range: with an 800 px keyboard and a 120 px input bar, the margin animates
        // from -120 to 680 over 200 ms. keyboardHeight must already hold the measured keyboard
        // height.
        int keyboardRealHeight = keyboardHeight - height;
        AnimatorUtils.startIntAnimator(new ChatBottomMarginAnimator(this), 200, -height, keyboardRealHeight).start();
    }

    protected void animateHideInput() {
        int height = inputBar.getHeight();
        int keyboardRealHeight = keyboardHeight - height;
        // The reverse of animateShowInput, going from keyboardRealHeight back to -height.
        AnimatorUtils.startIntAnimator(new ChatBottomMarginAnimator2(this), 200, keyboardRealHeight, -height).start();
    }

    protected int keyboardHeight;

    protected int unreadCount = 0;

    protected void updateMessages(List messages, boolean addNewMessages) {
        // The banner appears only when the count is above 10: 11 shows "11条新消息", while 10 shows
        // nothing.
        if (unreadCount > 10) {
            tvUnReadCount.setText(String.format("%d条新消息", unreadCount));
            CommonUtils.showWithSlide(unReadLLY, 0.5f, 0f, 150);
        }
        this.messages.clear();
        this.messages.addAll(messages);
        cacheMessages(messages);
        adapter.notifyDataSetChanged();
    }

    // 是否能看到未读消息
    protected boolean checkNewMessagesVisible(int position) {
        if (newMessages.isEmpty()) {
            return false;
        }
        // If the queued message is not in messages, indexOf gives -1, which never equals a real
        // position.
        if (position == messages.indexOf(newMessages.get(0))) {
            if (newMsgLLy.isShown()) {
                CommonUtils.hideWithSlide(newMsgLLy, 0.0f, 0.5f, 200);
            }
            newMessages.clear();
            return true;
        }
        return false;
    }

    public void addNewMessages(List messages) {
        newMessages.addAll(messages);
        // The slide-in runs only when the banner is hidden, so new arrivals while it is shown do
        // not restart the animation.
        if (!newMsgLLy.isShown()) {
            CommonUtils.showWithSlide(newMsgLLy, 0.5f, 0.0f, 200);
        }
    }

    protected void addNewMessage(Object message) {
        newMessages.add(message);
        if (!newMsgLLy.isShown()) {
            CommonUtils.showWithSlide(newMsgLLy, 0.5f, 0.0f, 200);
        }
    }

    abstract protected View createInputView();

    protected abstract EmojiconEditText createInputEditText();

    abstract protected MultiItemAdapter createAdapter();

    abstract protected ViewGroup getContainer();

    protected void initData() {
    }

    protected void initToolbar() {
    }

    protected void initListeners() {
    }

    /**
     * Runs after initListView inside initLayout. The scroll listener reads inputEditText only when
     * it fires, so it sees the value set here.
     */
    protected void initViews() {
        inputBar = createInputView();
        inputEditText = createInputEditText();
    }

    protected void initListView() {
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        overscroll_layout.setHeaderView(new ChatMessagePullHeader(this));
        overscroll_layout.setOnRefreshListener(new ChatRefreshListener(this));
        overscroll_layout.setOnScrollerScrollChangeListener(scrollY -> {
            // Only a pull past -200 reopens the keyboard: -250 does, -150 does not.
            if (scrollY < 0 && scrollY < -200) { // 手动上拉
                // 根据布局滚动距离  改变输入剑显示删种与隐藏
                if (!touchingKeyboard) {
                    IMKeyboardUtil.showSoftKeyboard(inputEditText);
                }
            }
            // 用户拉上去
            checkNewMessagesVisible(recyclerView.getLastVisiblePosition());
        });
        setupKeyboardListener();
    }

    protected void initLayout() {
        initToolbar();
        initListView();
        initViews();
    }

    protected void init() {
        initData();
        initLayout();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The chat view is added to the subclass container before ButterKnife.bind, so the binding
        // can find its ids; getContainer must return a view from the layout just set.
        View view = getLayoutInflater().inflate(R.layout.view_chat_message, null);
        getContainer().addView(view);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclass hooks run after the base onCreate, onPreRegister before register.
        onPreRegister();
        register();
    }

    /**
     * -------------------------------------------注册事件------------------------------------------
     */
    protected void onPreRegister() {
    }

    protected void register() {
    }

    protected void onReleaseResources() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onReleaseResources();
        messageMap.clear();
    }

    @Override
    protected boolean resizeLayoutWithKeyboardAble() {
        // Opts out of the base class's keyboard resizing; this class moves the input with its own
        // margin animators.
        return false;
    }

    /**
     * 关闭扬声器
     */
    void ringModeCancel() {
        // Collapses the speaker banner from 45 dp to 0 over 300 ms, and only when it is visible.
        if (rlSpeakerOn.isShown()) {
            AnimatorUtils.startIntAnimator(new SpeakerOnHeightAnimator(this), 300, SizeUtils.dipToPx(this, 45.0F), 0).start();
        }
    }
}
