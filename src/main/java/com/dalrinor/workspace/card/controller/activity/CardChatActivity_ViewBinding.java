/*
 * Binds the card chat screen's input row onto a CardChatActivity, on top of the chat bindings set
 * up by ChatActivity_ViewBinding. The constructor finds the text field, send button, emoticon
 * button and face panel, stores them in the activity's fields and attaches listeners that are
 * given both this binding and the activity. unbind reverses this: it clears the activity fields,
 * removes the listeners, then lets the parent binding clear its own. After the first unbind the
 * target is null, so a second call throws.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.im2.controller.activity.ChatActivity_ViewBinding;
import com.dalrinor.view.EmojiconEditText;

/**
 * 描述： 名片聊天
 */

public class CardChatActivity_ViewBinding extends ChatActivity_ViewBinding {

    /**
     * Target of the bindings until unbind; null means the bindings are already cleared.
     */
    private CardChatActivity activity;
    /**
     * Views are kept here as well as in the activity because unbind nulls the activity fields
     * first and still needs these views to remove their listeners.
     */
    private View chatEditTextView;
    private View chatBtnSendView;
    private View chatBtnEmoticonView;

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public CardChatActivity_ViewBinding(final CardChatActivity activity, View source) {
        super(activity, source);
        this.activity = activity;
        View view;

        // findRequiredView fails with the quoted description if the layout has no view with this
        // id, so the layout must contain all three ids.
        view = Utils.findRequiredView(source, R.id.chat_et_send, "field 'chatEditText' and method 'chatEditTextOnTouch'");
        activity.chatEditText = Utils.castView(view, R.id.chat_et_send, "field 'chatEditText'", EmojiconEditText.class);
        chatEditTextView = view;
        view.setOnTouchListener(new ChatEditTouchListener(this, activity));
        view = Utils.findRequiredView(source, R.id.chat_btn_send, "field 'chatBtnSend' and method 'onViewClicked'");
        activity.chatBtnSend = Utils.castView(view, R.id.chat_btn_send, "field 'chatBtnSend'", Button.class);
        chatBtnSendView = view;
        view.setOnClickListener(new CardChatBindingClickListener(this, activity));
        view = Utils.findRequiredView(source, R.id.chat_btn_emoticon, "field 'chatBtnEmoticon' and method 'emotionClick'");
        activity.chatBtnEmoticon = Utils.castView(view, R.id.chat_btn_emoticon, "field 'chatBtnEmoticon'", ImageView.class);
        chatBtnEmoticonView = view;
        view.setOnClickListener(new CardChatEmotionClickListener(this, activity));

        // The face panel only gets its field set and has no listener, so unbind only nulls it.
        activity.chatFaceLl = Utils.findRequiredViewAsType(source, R.id.chat_face_ll, "field 'chatFaceLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CardChatActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.chatEditText = null;
        target.chatBtnSend = null;
        target.chatBtnEmoticon = null;
        target.chatFaceLl = null;

        // Listeners were built with the activity, so removing them stops the views from reaching
        // it after unbind.
        chatEditTextView.setOnTouchListener(null);
        chatEditTextView = null;
        chatBtnSendView.setOnClickListener(null);
        chatBtnSendView = null;
        chatBtnEmoticonView.setOnClickListener(null);
        chatBtnEmoticonView = null;

        // The parent unbind runs last, after this class has cleared everything it added.
        super.unbind();
    }
}
