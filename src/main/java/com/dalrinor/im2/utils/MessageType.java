/*
 * Maps each kind of chat message to a fixed integer code, and keeps a list of the codes counted as
 * already known. The static initializer fills typeList once, when the class loads, before any
 * caller can reach isNewType. isNewType reports whether a code is missing from that list. Some
 * declared constants are not in the list, among them UNKNOWN_MESSAGE, FILE_REFUSE_MESSAGE,
 * RECEIPET_MESSAGE, TASK_MESSAGE and GROUP_RELEASE_MESSAGE, so isNewType returns true for them.
 */
package com.dalrinor.im2.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息各种类型标记
 */
public class MessageType {
    /**
     * 未知类型
     */
    public static final int UNKNOWN_MESSAGE = 0;

    /**
     * Codes are compared by value and are not declared in numeric order (for example 36 comes
     * before 21), so a new constant must be checked against every existing value, not just its
     * neighbours.
     */
    public static final int TEXT_MESSAGE = 5;
    /**
     * 音频消息
     */
    public static final int AUDIO_MESSAGE = 6;

    /** 图片消息 */
    public static final int IMAGE_MESSAGE = 36;

    /**
     * 文件传输消息
     */
    public static final int FILE_MESSAGE = 21;
    /** 已读回执 */
    public static final int MESSAGE_RECEIPT = 16;
    /** 文件传输拒绝的消息 */
    public static final int FILE_REFUSE_MESSAGE = 19;
    /** 文件传输完成确认消息 */
    public static final int FILE_ACCEPT_FINISH_MESSAGE = 22;

    /** 黑板报 通知公告*/
    public static final  int COMPANY_NOTICE = 3;
    /** 找个人吧消息*/
    public static final  int MATCHER_ME_MESSAGE = 4;
    /** tcp通道的回执包：已送达回执*/
    public static final int RECEIPET_MESSAGE = 37;
    /**
     * 拍一拍消息
     */
    public final static int SHAKE_MESSAGE = 38;
    /**
     * 第三方扩展功能
     */
    public static final int THIRDEXT_MESSAGE = 44;
    /**
     * 第三方扩展功能控制消息，如扩展功能更新等
     */
    public static final int THIRDEX_CTRL_MESSAGE = 45;

    /** 更新消息 */
    public static final int UPDATE_MESSAGE = 46;

    /** 任务消息 */
    public static final  int TASK_MESSAGE = 47;

    /**跟当前的topic_message有区别*/
    public static final  int TOPIC_MESSAGE = 48;

    /** 群公告消息 */
    public static final int GROUP_NOTICE_MESSAGE = 49;

    /**
     * 	投票消息
     */
    public static final int VOTE_MESSAGE = 50;
    /**
     * 投票结果
     */
    public static final int VOTE_RESULT_MESSAGE = 52;
    /**
     * 位置消息
     */
    public static final int LOCATION_MESSAGE = 53;
    /**
     * 表情消息
     */
    public static final int EXPRESSION_MESSAGE = 54;
    /**
     * 群聊创建 {create: 创建 charge_group:修改群主 name_group:修改群名}
     */
    public static final int GROUP_CREATE_MESSAGE = 201;
    /**
     * 群组权限更改(只允许群中Admin能进行添加删除群成员等操作,禁止其他权限)
     */
    public static final int GROUP_MANAGER_GROUP_MEMBER_MESSAGE = 202;
    /**
     * 设置群聊群名称
     */
    public static final int GROUP_SET_GROUP_NAME_MESSAGE = 203;
    /**
     * 群聊更换管理员
     */
    public static final int GROUP_GROUP_CHANGE_ADMIN_MESSAGE = 204;
    /**
     * 群组被解散
     */
    public static final int GROUP_RELEASE_MESSAGE = 205;
    /**
     * 退群
     */
    public static final int GROUP_QUIT_MESSAGE = 206;
    /**
     * 入职进公司
     */
    public static final int ENTERPRISE_EMPLOYS_IN = 231;
    /**
     * 离职通知
     */
    public static final int ENTERPRISE_EMPLOYS_OUT = 232;
    /**
     * 部门被删除
     */
    public static final int ENTERPRISE_DEP_DISMISS = 233;
    /**
     * 频道(部门)新加入成员
     */
    public static final int ENTERPRISE_JOIN_IN = 234;
    /**
     * 频道(部门)删除成员
     */
    public static final int ENTERPRISE_JOIN_OUT = 235;

    /**
     * Holds the 21 known codes as boxed Integers. Only the static block writes to it, and only
     * isNewType reads it.
     */
    private static List<Integer> typeList = new ArrayList<>();

    static {
        // Runs once on class load; the list the method returns is not needed because it fills the
        // shared field directly.
        getMessageAllType();
    }

    /**
     * Appends in ascending code order; a second call would add duplicates, which would not change
     * the result of contains.
     */
    private static List<Integer> getMessageAllType() {
        //5 6 21 36 38 48 49 50 52 53 54 201 202 203 204 206 231 232 233 234 235
        typeList.add(TEXT_MESSAGE);
        typeList.add(AUDIO_MESSAGE);
        typeList.add(FILE_MESSAGE);
        typeList.add(IMAGE_MESSAGE);
        typeList.add(SHAKE_MESSAGE);
        typeList.add(TOPIC_MESSAGE);
        typeList.add(GROUP_NOTICE_MESSAGE);
        typeList.add(VOTE_MESSAGE);
        typeList.add(VOTE_RESULT_MESSAGE);
        typeList.add(LOCATION_MESSAGE);
        typeList.add(EXPRESSION_MESSAGE);
        typeList.add(GROUP_CREATE_MESSAGE);
        typeList.add(GROUP_MANAGER_GROUP_MEMBER_MESSAGE);
        typeList.add(GROUP_SET_GROUP_NAME_MESSAGE);
        typeList.add(GROUP_GROUP_CHANGE_ADMIN_MESSAGE);
        typeList.add(GROUP_QUIT_MESSAGE);
        typeList.add(ENTERPRISE_EMPLOYS_IN);
        typeList.add(ENTERPRISE_EMPLOYS_OUT);
        typeList.add(ENTERPRISE_DEP_DISMISS);
        typeList.add(ENTERPRISE_JOIN_IN);
        typeList.add(ENTERPRISE_JOIN_OUT);
        return typeList;
    }

    /**
     * 根据数据库数据从当前已有的type中获取是否为新增加的type
     *
     * @param type 消息类型
     * @return true ? 是 false :不是
     */
    public static boolean isNewType(Integer type) {
        // This is a linear value search using Integer.equals. isNewType(5) gives false,
        // isNewType(19) gives true because FILE_REFUSE_MESSAGE was never added, and
        // isNewType(null) gives true because the list holds no null.
        return !typeList.contains(type);
    }

}
