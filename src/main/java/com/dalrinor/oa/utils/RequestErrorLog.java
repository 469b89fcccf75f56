/*
 * Maps request error cases to message texts, and toString returns the text.
 */
package com.dalrinor.oa.utils;

public enum RequestErrorLog {
    ERROR_1004("work_id 参数不能为空"),
    ERROR_1014("不能给自己点赞"),
    ERROR_1015("已经点过赞了"),
    ERROR_1016("取消赞的时候，验证是否已经有点过的纪录"),
    ERROR_1017("获取不到对应的点赞数据"),
    ERROR_1018("type 参数不能为空"),
    ERROR_1019("to_uid 参数不能为空,查看他人汇报时为必须参数"),
    ERROR_1022("没有权限查看"),
    ERROR_100000("没有权限点赞数据"),
    ERROR_UN_DEFINED("未知错误");

    private final String vaule;

    private RequestErrorLog(String _vaule) {
        vaule = _vaule;
    }

    /**
     * Looks up by declaration order, not by the code in the name. 0 gives ERROR_1004 and 8 gives
     * ERROR_100000. Index 9 and anything outside 0 to 9 give ERROR_UN_DEFINED.
     */
    public static RequestErrorLog vaulesOf(int index) {
        return index >= 0 && index < RequestErrorLog.values().length ? RequestErrorLog.values()[index] : RequestErrorLog.ERROR_UN_DEFINED;
    }

    public String toString() {
        return vaule;
    }
}
