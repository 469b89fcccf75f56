/*
 * Lets the user write a new topic, or a reply to an existing one, in a single edit field that
 * starts with a styled "#title#" prefix. The intent supplies stickid, title and groupid; a stickid
 * means replying to that topic. Both publishTopic and submitComment strip the prefix from the
 * text. publishTopic sends the rest with addTopic for groupId, and submitComment sends it with
 * addStickComment for stickId. sendTopic and sendReply wrap a Topic into a topic chat message for
 * groupId and send it.
 */
package com.dalrinor.im2.controller.activity;

import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.common.manager.TitleBar;
import com.dalrinor.core.controller.activity.BaseActionBarActivity;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.Topic;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.utils.IMKeyboardUtil;

public class ConversationCreateActivity extends BaseActionBarActivity {

  String stickId;
  // Bound to this screen's title bar once the layout is set.
  private TitleBar titleBar;

  EditText contentEdit; //话题或评论的内容编辑框
  String title;
  /**
   * Prefix shown at the start of contentEdit; its length is the offset where the user's own text
   * begins.
   */
  Spanned prefixText;

  private String groupId;

  final void publishTopic() {
    // Nothing happens without a group id. The content is the text after the prefix: title "News"
    // gives the prefix "#News#" of length 6, so "#News#hello" yields "hello".
    if (groupId != null) {
      String content =
          contentEdit.getText().toString().substring(prefixText.length(), contentEdit.getText().length());
      showLoading();
      IMChatManager.getInstance()
          .addTopic(title, content, groupId, new CreateTopicCallback(this, content));
    }
  }

  private void initView() {
    contentEdit = (EditText) findViewById(R.id.et_conversation_content);

    // The prefix length set here is the offset every later substring and length check relies on.
    prefixText = StringUtils.fromHtml("<strong><font color=\"#00A0FE\">" +
        (String.format("#%s#", title)) + "</font></strong>");
    contentEdit.setText(prefixText);
    contentEdit.requestFocus();
    // The caret starts after the prefix, so typing goes after it.
    contentEdit.setSelection(prefixText.length());
    // The keyboard is shown 200 ms later, after focus was requested above.
    contentEdit.postDelayed(() -> IMKeyboardUtil.showSoftKeyboard(contentEdit), 200L);
    contentEdit.addTextChangedListener(new TopicTextWatcher(this));
    contentEdit.setOnKeyListener(new TitleKeyListener(this));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_conversation_create);
    titleBar = new TitleBar();

    stickId = getIntent().getStringExtra("stickid");
    // title must be read before initView, because the prefix is built from it.
    title = getIntent().getStringExtra("title");
    groupId = getIntent().getStringExtra("groupid");

    // A stickid means joining an existing topic. Both branches set the same back button and
    // publish action and differ only in the title text.
    if (stickId != null) {
      TitleBar titleBar = this.titleBar;
      titleBar.setTitle("参与话题");
      titleBar.setBackToDefault();
      titleBar.showRightText("发布", publishListener);
    } else {
      TitleBar titleBar = this.titleBar;
      titleBar.setTitle("发起话题");
      titleBar.setBackToDefault();
      titleBar.showRightText("发布", publishListener);
    }
    initView();
  }

  private View.OnClickListener publishListener = new CreateConversationClickListener(this);

  /**
   * Creates a new topic from title, content and name, then sends it as a topic chat message to
   * groupId.
   */
  final void sendTopic(String content, String name) {
    Topic topic = Topic.topicCreate(title, content, name);
    ChatMessage message = ChatMessage.toTopicChat(topic, groupId);
    IMChatManager.getInstance().sendMessage(message);
  }

  /**
   * Builds a reply tied to stickId and the given id, then sends it to groupId the same way as
   * sendTopic.
   */
  final void sendReply(String id) {
    Topic topic = Topic.topicReply(title, stickId, id);
    ChatMessage message = ChatMessage.toTopicChat(topic, groupId);
    IMChatManager.getInstance().sendMessage(message);
  }

  final void submitComment() {
    // Text exactly as long as the prefix means nothing was typed, so a toast is shown and no
    // request is sent.
    if (contentEdit.getText().length() == prefixText.length()) {
      ToastUtils.showToast("请输入话题的评论");
      return;
    }

    String content =
        contentEdit.getText().toString().substring(prefixText.length(), contentEdit.getText().length());
    showLoading();
    IMChatManager.getInstance()
        .addStickComment(stickId, content, new ConversationCreateResultListener(this, content));
  }
}
