/*
 * Binds the input bar, action buttons and panel views of ChatMessageActivity on top of the
 * bindings made by ChatActivity_ViewBinding. The parent constructor runs first, then each field
 * here is looked up by id. Interactive views get listener objects holding both this binding and
 * the activity, and their View references are kept so unbind can detach them. unbind clears this
 * class's fields and listeners and only then calls super.unbind, reversing the order of
 * construction; a second unbind throws because target6 is already null.
 */
package com.dalrinor.im2.controller.activity;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.im2.view.AudioRecordLayout;
import com.dalrinor.view.EmojiconEditText;

public class ChatMessageActivity_ViewBinding extends ChatActivity_ViewBinding {

    /**
     * Kept apart from the parent's target so it can hold the ChatMessageActivity type; it also
     * serves as the guard for this class's unbind.
     */
    private ChatMessageActivity target6;

    /**
     * Each of these holds a view that received a listener, so unbind can remove it. Views bound
     * only with findRequiredViewAsType need no such field.
     */
    private View atView;
    private View editTextView;
    private View emotionButtonView;
    private View addButtonView;
    private View voiceButtonView;
    private View textButtonView;
    private View topicButtonView;
    private View noticeButtonView;
    private View picButtonView;
    private View taskButtonView;
    private View mailButtonView;
    private View sendButtonView;

    /**
     * Suppresses the lint check raised by setting a touch listener on the edit text below.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public ChatMessageActivity_ViewBinding(ChatMessageActivity target, View source) {
        // Parent bindings come first, so the base fields are set before this class binds its own.
        super(target, source);

        this.target6 = target;

        View view;
        // Each interactive view follows the same pattern: find it, cast it into the activity
        // field, keep the raw view, then attach a listener. The description string names the
        // activity method the listener stands for.
        view = Utils.findRequiredView(source, R.id.im2_chat_aim_person, "field 'atRl' and method 'clickAtLayout'");
        target.atRl = Utils.castView(view, R.id.im2_chat_aim_person, "field 'atRl'", RelativeLayout.class);
        atView = view;
        view.setOnClickListener(new ChatAtLayoutClickAction(this, target));

        // Views without handlers are only found and cast; a missing id or a wrong type fails at
        // bind time.
        target.audioLly = Utils.findRequiredViewAsType(source, R.id.audio_chat_view, "field 'audioLly'", LinearLayout.class);
        target.audioView = Utils.findRequiredViewAsType(source, R.id.rl_audio_record, "field 'audioView'", AudioRecordLayout.class);
        target.llyAdd = Utils.findRequiredViewAsType(source, R.id.ly_chat_add, "field 'llyAdd'", LinearLayout.class);
        target.llyEmotion = Utils.findRequiredViewAsType(source, R.id.chat_face_ll, "field 'llyEmotion'", LinearLayout.class);
        target.tvUnReadCount = Utils.findRequiredViewAsType(source, R.id.im2_chat_tv_unread, "field 'tvUnReadCount'", TextView.class);
        target.tvQuote = Utils.findRequiredViewAsType(source, R.id.msg_info_quote, "field 'tvQuote'", TextView.class);
        target.atSender = Utils.findRequiredViewAsType(source, R.id.at_tv_chat_sender, "field 'atSender'", TextView.class);
        target.atInfo = Utils.findRequiredViewAsType(source, R.id.at_tv_chat_content, "field 'atInfo'", TextView.class);

        // The message field takes a touch listener rather than a click listener, so unbind must
        // clear it with setOnTouchListener.
        view = Utils.findRequiredView(source, R.id.chat_et_send, "field 'emojiconEditText' and method 'EmoEditTextOnTouch'");
        target.emojiconEditText = Utils.castView(view, R.id.chat_et_send, "field 'emojiconEditText'", EmojiconEditText.class);
        editTextView = view;
        view.setOnTouchListener(new EmoEditTextTouchListener(this, target));

        view = Utils.findRequiredView(source, R.id.chat_btn_emoticon, "field 'ivEmotion' and method 'clickEmotionBtn'");
        target.ivEmotion = Utils.castView(view, R.id.chat_btn_emoticon, "field 'ivEmotion'", ImageView.class);
        emotionButtonView = view;
        view.setOnClickListener(new ChatEmotionClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.chat_btn_more, "field 'ivAdd' and method 'clickMoreBtn'");
        target.ivAdd = Utils.castView(view, R.id.chat_btn_more, "field 'ivAdd'", ImageView.class);
        addButtonView = view;
        view.setOnClickListener(new ChatMoreClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.chat_btn_voice, "field 'ivVoice' and method 'clickVoiceBtn'");
        target.ivVoice = Utils.castView(view, R.id.chat_btn_voice, "field 'ivVoice'", ImageView.class);
        voiceButtonView = view;
        view.setOnClickListener(new ChatVoiceClickListener(this, target));

        // Cast types must match the views declared in the layout: btnText is cast to an ImageView,
        // and send further down to a Button.
        view = Utils.findRequiredView(source, R.id.chat_btn_text, "field 'btnText' and method 'clickTextBtn'");
        target.btnText = Utils.castView(view, R.id.chat_btn_text, "field 'btnText'", ImageView.class);
        textButtonView = view;
        view.setOnClickListener(new TextBtnClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.chat_btn_topic, "field 'btnTopic' and method 'clickTopicBtn'");
        target.btnTopic = Utils.castView(view, R.id.chat_btn_topic, "field 'btnTopic'", ImageView.class);
        topicButtonView = view;
        view.setOnClickListener(new TopicBtnClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.chat_btn_notice, "field 'btnNotice' and method 'clickNoticeBtn'");
        target.btnNotice = Utils.castView(view, R.id.chat_btn_notice, "field 'btnNotice'", ImageView.class);
        noticeButtonView = view;
        view.setOnClickListener(new NoticeBtnClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.chat_btn_pic, "field 'btnPic' and method 'clickPicBtn'");
        target.btnPic = Utils.castView(view, R.id.chat_btn_pic, "field 'btnPic'", ImageView.class);
        picButtonView = view;
        view.setOnClickListener(new ChatPicClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.chat_btn_task, "field 'btnTask' and method 'clickTaskBtn'");
        target.btnTask = Utils.castView(view, R.id.chat_btn_task, "field 'btnTask'", ImageView.class);
        taskButtonView = view;
        view.setOnClickListener(new ChatTaskClickAction(this, target));

        view = Utils.findRequiredView(source, R.id.chat_btn_mail, "field 'btnEmail' and method 'clickMailBtn'");
        target.btnEmail = Utils.castView(view, R.id.chat_btn_mail, "field 'btnEmail'", ImageView.class);
        mailButtonView = view;
        view.setOnClickListener(new ChatMailClickAction(this, target));

        // The send button is the only Button cast here; its listener stands for onSendText.
        view = Utils.findRequiredView(source, R.id.chat_btn_send, "field 'send' and method 'onSendText'");
        target.send = Utils.castView(view, R.id.chat_btn_send, "field 'send'", Button.class);
        sendButtonView = view;
        view.setOnClickListener(new ChatSendTextAction(this, target));

        // The remaining views are containers and panels bound without listeners.
        target.llyTop = Utils.findRequiredViewAsType(source, R.id.chat_lly_top_three, "field 'llyTop'", LinearLayout.class);
        target.llyTopIndicator = Utils.findRequiredViewAsType(source, R.id.chat_top__llyIndicator, "field 'llyTopIndicator'", LinearLayout.class);
        target.llyTopViewPager = Utils.findRequiredViewAsType(source, R.id.chat_top_view_page_expand, "field 'llyTopViewPager'", ViewPager.class);
        target.picpreview_frame = Utils.findRequiredViewAsType(source, R.id.item_im_picpreview, "field 'picpreview_frame'", RelativeLayout.class);
        target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Reads and clears target6 first, so a repeated call throws before anything else is
        // touched.
        ChatMessageActivity target = this.target6;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target6 = null;

        // Every field this class set is nulled, so the activity holds none of these view
        // references after unbinding.
        target.atRl = null;
        target.audioLly = null;
        target.audioView = null;
        target.llyAdd = null;
        target.llyEmotion = null;
        target.tvUnReadCount = null;
        target.tvQuote = null;
        target.atSender = null;
        target.atInfo = null;
        target.emojiconEditText = null;
        target.ivEmotion = null;
        target.ivAdd = null;
        target.ivVoice = null;
        target.btnText = null;
        target.btnTopic = null;
        target.btnNotice = null;
        target.btnPic = null;
        target.btnTask = null;
        target.btnEmail = null;
        target.send = null;
        target.llyTop = null;
        target.llyTopIndicator = null;
        target.llyTopViewPager = null;
        target.picpreview_frame = null;
        target.bottom_layout = null;

        // Listeners are removed from the kept views (touch for the edit text, click for the rest)
        // before the references are dropped.
        atView.setOnClickListener(null);
        atView = null;
        editTextView.setOnTouchListener(null);
        editTextView = null;
        emotionButtonView.setOnClickListener(null);
        emotionButtonView = null;
        addButtonView.setOnClickListener(null);
        addButtonView = null;
        voiceButtonView.setOnClickListener(null);
        voiceButtonView = null;
        textButtonView.setOnClickListener(null);
        textButtonView = null;
        topicButtonView.setOnClickListener(null);
        topicButtonView = null;
        noticeButtonView.setOnClickListener(null);
        noticeButtonView = null;
        picButtonView.setOnClickListener(null);
        picButtonView = null;
        taskButtonView.setOnClickListener(null);
        taskButtonView = null;
        mailButtonView.setOnClickListener(null);
        mailButtonView = null;
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;

        // Parent unbind runs last, mirroring the constructor where it ran first.
        super.unbind();
    }
}
