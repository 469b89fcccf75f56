/*
 * Shows chat settings for either a one-to-one chat or a group, in a five-span grid whose item
 * kinds are drawn by four delegates. The target id comes from the intent. A non-numeric id marks a
 * group, which loads group info through IMGroupManager, while a numeric id loads the single
 * conversation through the session manager. Group members are loaded by refreshGroup on an io
 * thread and delivered on the main thread. This activity is passed to the delegates as their
 * ChatSettingOperateListener for member taps and toggles.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.im2.controller.adapter.ChatSettingAdapter;
import com.dalrinor.im2.controller.bean.ChatMemberItem;
import com.dalrinor.im2.controller.bean.BaseChatItem;
import com.dalrinor.im2.controller.delegate.ChatSettingToggleDelegate;
import com.dalrinor.im2.controller.delegate.ChatSettingEmptyDelegate;
import com.dalrinor.im2.controller.delegate.GroupMemberCountDelegate;
import com.dalrinor.im2.controller.delegate.GroupSettingMembersDelegate;
import com.dalrinor.im2.controller.interfaces.ChatSettingOperateListener;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.user.controller.activity.UserInfoActivity;

import app.log.LogUtil2;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

public class ChatSettingActivity extends BasicBarActivity implements ChatSettingOperateListener {

  RecyclerView rvSetting;
  ChatSettingAdapter adapter;
  boolean isDisturbOff;
  List<BaseChatItem> settingItems = new ArrayList<>();
  List<String> memberIds = new ArrayList<>();
  /** True when the group has more members than the settings grid shows (15 for system groups, 13 otherwise). */
  boolean hasMoreMembers;
  private String targetId;
  private boolean isGroupChat;
  private int defaultType = 1;

  /**
   * Depends on initIntent having set targetId and isGroupChat; only the single-chat branch sets
   * the title here.
   */
  private void initData() {
    if (isGroupChat) {
      IMGroupManager.getInstance().getGroupInfo(targetId, new ChatSettingGroupListener(this));
    } else {
      setTitle("聊天设置");
      // 首先加载聊天数据
      IMChatManager.getInstance()
          .getSessionManager()
          .getConversationSingle(targetId, new ChatSettingSessionListener(this));
    }
  }

  private void initIntent() {
    Intent intent = getIntent();
    // The extra key is this class's simple name, so the launcher must use the same key. An id such
    // as "10086" is numeric and opens single-chat settings, while an id containing letters is
    // treated as a group.
    targetId = intent.getStringExtra(ChatSettingActivity.class.getSimpleName());
    // 判断是否是群聊
    isGroupChat = !RegularUtils.isNumeric(targetId);
  }

  private void initView() {
    rvSetting.setHasFixedSize(true);
    adapter = new ChatSettingAdapter(this, settingItems);

    // The adapter gets all four delegates so it can draw each kind of item held in settingItems.
    adapter.addItemViewDelegate(new GroupSettingMembersDelegate(this));
    adapter.addItemViewDelegate(new GroupMemberCountDelegate(this));
    adapter.addItemViewDelegate(new ChatSettingEmptyDelegate());
    adapter.addItemViewDelegate(new ChatSettingToggleDelegate(this));

    // Five spans per row; ChatSettingSpanSizeLookup decides how many of those spans each item
    // takes.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
    gridLayoutManager.setSpanSizeLookup(new ChatSettingSpanSizeLookup(this));
    rvSetting.setLayoutManager(gridLayoutManager);

    rvSetting.setAdapter(adapter);
  }

  @Override
  public void addMember() {
    LogUtil2.logWarning(" 添加成员 ");
  }

  @Override
  public void deleteMember() {
    LogUtil2.logWarning(" 添加成员 ");
  }

  @Override
  public void onClickGpMemberCount() {
    LogUtil2.logWarning(" 查看所有群成员 ");
  }

  @Override
  public void onClickMember(String uid) {
    LogUtil2.logWarning(" 点击成员头像 ");
    // Opens the profile of the tapped member, passing its id under the "uid" extra.
    Intent intent = new Intent(this, UserInfoActivity.class);
    intent.putExtra("uid", uid);
    startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chat_setting);
    ButterKnife.bind(this);

    // Order matters: initData reads targetId and isGroupChat set by initIntent, and initView runs
    // first so the adapter exists before any loaded data arrives.
    initIntent();
    initView();
    initData();
  }

  @Override
  public void setChatDisturb(boolean disturb) {
    LogUtil2.logWarning(" 是否免打扰 ==>  " + disturb);
  }

  @Override
  public void setChatTop(boolean top) {
    LogUtil2.logWarning(" 是否置顶 ==>  " + top);
  }

  // 构建数据结构
  final List<BaseChatItem> buildSettingItems() {
    // Builds a new local list that shadows the settingItems field, which is left unchanged here.
    // The first item carries targetId and the second the "+" marker, both with type 1.
    List<BaseChatItem> settingItems = new ArrayList<>();
    // 添加成员数据
    ChatMemberItem addMemberItem = new ChatMemberItem(targetId, 1);
    ChatMemberItem delMemberItem = new ChatMemberItem("+", 1);
    settingItems.add(addMemberItem);
    settingItems.add(delMemberItem);
    return settingItems;
  }

  final void refreshGroup(DBGroup dbGroup, boolean addMember) {
    // Loading runs on the io scheduler and results reach ChatSettingListCallback on the main
    // thread; errors go to ErrorIgnoreAction, so the subscription does not lack an error handler.
    Observable.create(new GroupMembersLoader(this,dbGroup, addMember))
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ChatSettingListCallback(this), new ErrorIgnoreAction(this));
  }
}
