/*
 * Rx source that builds the member items for a group's settings screen. It orders the member ids,
 * optionally trims them, wraps each id as a ChatMemberItem and emits the list once to the
 * subscriber.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.im2.controller.bean.ChatMemberItem;
import com.dalrinor.im2.controller.bean.BaseChatItem;
import com.dalrinor.im2.model.database.group.entity.DBGroup;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class GroupMembersLoader implements Observable.OnSubscribe<List<BaseChatItem>> {
  final ChatSettingActivity activity;
  final DBGroup group;
  final boolean limited;

  GroupMembersLoader(ChatSettingActivity param0, DBGroup param1, boolean param2) {
    this.activity = param0;
    this.group = param1;
    this.limited = param2;
  }

  @Override
  public void call(Subscriber<? super List<BaseChatItem>> subscriber) {
    List<BaseChatItem> allChatItems = new ArrayList<>();
    List<String> members = group.getMembers();
    // Put the creator first unless it is "25"
    members.remove(group.getCreator());
    // The creator was removed just above, so inserting it again at index 0 leaves it listed once.
    if (!group.getCreator().equals("25")) {
      members.add(0, group.getCreator());
    }
    // With limited set, system groups keep at most 15 ids and other groups at most 13. For
    // example, 20 members become 15 or 13, while 8 members stay 8 because of Math.min.
    if (limited && group.isSystem()) {
      members = members.subList(0, Math.min(15, members.size()));
    } else if (limited) {
      members = members.subList(0, Math.min(13, members.size()));
    }
    for (String userId : members){
      ChatMemberItem chatMemberItem = new ChatMemberItem(userId, 1);
      allChatItems.add(chatMemberItem);
    }
    subscriber.onNext(allChatItems);
  }
}
