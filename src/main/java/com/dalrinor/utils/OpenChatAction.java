/*
 * Collects shared constants for chat and group screens: integer source markers, string keys and
 * tag values, and integer flags for creating or rebuilding a group.
 */
package com.dalrinor.utils;

public class OpenChatAction {


    //源
    public static final int CONTACT_TAG_NUMBER = 0;
    public static final int SESSION_TAG_NUMBER = 1;

    //标记value tag
    public static final String SESSION_TAG = "session_tag";
    public static final String CONTACT_TAG = "contact_tag";

    //创建group的flag
    public static final String CREATE_GROUP = "create_group";
    public static final String REBUILD_GROUP = "rebuild_group";

    //create 标记flag
    public static final String GROUPCREATE = "groupcreate";
    public static final String CHANGE_GROUP_NAME = "change_group_name";
    public static final String CHANGE_GROUP_ID = "change_group_id";
    /**
     * 0x00000011 is 17 in decimal, and the rebuild flag is -1, so the two flags never collide.
     */
    public static final int CREATE_GROUP_FLAG = 0x00000011;
    public static final int REBUILD_GROUP_FLAG = -1;

    //组好id
    public static final String REBUILD_GROUP_ID = "REBUILD_GROUP_ID";

    //草稿的路径
    public static final String DRAFT_INFO = "draft.info";

    //增加标签 起始值
    public static final int ADD_GROUP_TAG_NUMBER = 2;
    public static final String ADD_GROUP_TAG = "add_group_tag";
    public static final String FROM_ORG_ID = "from_org_id";

    //group_members  的Action值
    public static final String ACTION_SHOW_GROUP_MEMBERS = "group_members";

    //keys
    public static final String GROUPLIST_ITEM_ID = "group_list_groupId";
    public static final String FROM_ADD_GROUP_ID = "from_add_group_id";

    public static final String MEMBER_ID = "MEMBER_ID";

    public static final String FROM_SESSION_ID = "from_session_id";
    public static final String FROM_SEARCH_ID = "from_search_id";
}
