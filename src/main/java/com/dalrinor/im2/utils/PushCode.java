package com.dalrinor.im2.utils;

/**服务器推送来的数据，最外层数据*/

public class PushCode {
    // 秘书更新
    public static final int CODE_SECRETARY_INCREMENT = 1;
    // 秘书已读更新
    public static final int CODE_SECRETARY_READ_UPDATE = 2;
    // 工作台更新
    public static final int CODE_WORK_TAB_UPDATE = 3;
    // 用户数据更新
    public static final int CODE_USER_DATA_UPDATE = 4;


    // 销售复盘更新
    public static final int CODE_BRIEF_REPORT_READ = 8;
    // 销售复盘未读更新
    public static final int CODE_BRIEF_REPORT_INCREMENT = 9;

    //运营统计未读
    public static final int CODE_OPERATION_READ = 10;
    //运营统计已读
    public static final int CODE_OPERATION_INCREMENT = 11;
}
