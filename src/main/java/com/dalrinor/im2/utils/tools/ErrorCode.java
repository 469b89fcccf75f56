/*
 * Enumerates failure kinds, each carrying a Chinese user-facing message that both getMessage and
 * toString return.
 */
package com.dalrinor.im2.utils.tools;

public enum ErrorCode {
    ERROR_TYPE_UNDEFINED("未知错误"),
    ERROR_TYPE_CALL("调用出错"),
    ERROR_TYPE_CONNECT("服务器连接失败"),
    ERROR_TYPE_LOGIN("登陆出错"),
    ERROR_TYPE_LOGOUT("登出错误"),
    ERROR_TYPE_NULL_CHAT("聊天消息为空"),
    ERROR_TYPE_NULL_PHRASE("常用语为空"),
    ERROR_TYPE_NO_MIC("麦克风访问权限不足"),
    ERROR_TYPE_AUDIO("语音文件错误");

    private final String msg;

    ErrorCode(String msg) {
        this.msg = msg;
    }


    public String getMessage() {
        return this.msg;
    }

    @Override
    public String toString() {
        return msg;
    }

    /**
     * Maps an ordinal back to a constant: 2 gives ERROR_TYPE_CONNECT, while null, negative or 9
     * and above give ERROR_TYPE_UNDEFINED, so reordering constants changes every mapping.
     */
    public static ErrorCode valueOf(Integer n) {
        if (n == null || n < 0 || n >= values().length) {
            return ERROR_TYPE_UNDEFINED;
        } else {
            return values()[n];
        }
    }
}
