package com.dalrinor.im2.utils.tools;

/**
 * 聊天消息类型
 */
public enum MessageType {

    /**
     * Each value is its ordinal, as the trailing numbers show. Inserting or reordering entries
     * changes every later value sent or stored.
     */
    Invite,// = 0, //请求视频:请求视频中...
    Refuse,// = 1, //拒绝:拒绝接听视频
    Contact,// = 2, //已接听（用于计时）:已接听
    Close,// = 3, //断开:已挂断
    SystemClose,// = 4, //系统断开:视频通话失败(：检查网络环境是否区别于网络崇高)

    Normal,// = 5, //消息: 文字消息
    Audio,// = 6, //语音消息:音频
    VideoCancel,// = 7, //视频
    VideoAgree,// = 8, //视频接受
    VideoRefuse,// = 9, //视频拒绝
    VideoClose,// = 10, //视频关闭

    VoiceInvite,// = 11, //语音请求
    VoiceCancel,// = 12, //语音取消
    VoiceAgree,// = 13, //语音同意
    VoiceRefuse,// = 14, //语音拒绝
    VoiceClose,// = 15, //语音关闭

    FileSend,// = 16, //发送文件
    SendCancel,// = 17, //发送文件取消
    FileAgree,// = 18, //同意接收文件
    FileRefuse,// = 19, //拒绝接收文件
    FileStop,// = 20, //发送文件中断
    FileFinish,// = 21, //发送文件完成
    FileRevicFinish,// = 22, //接收文件完成

    Transfer,// = 23, //转接
    TransferClose,// = 24, //转接关闭
    Group,// = 25, //分组
    GroupAdd,// = 26, //添加分组
    GroupDel,// = 27, //删除分组
    SuccessVisitorInfo,// = 28, //访客信息
    StopVisitor,// = 29, //停止访客信息
    AddVisitorInfo,// = 30, //添加访客信息
    GroupConn,// = 31, //群组
    ServiceOffChat,// = 32, //客服下线
    ServiceOff,// = 33, //下线
    ServiceOnline,// = 34, //上线
    LinkSend,// = 35, //发送链接 : （保留）
    PicSend,// = 36, //图片消息： (保留）

    ReceiptType,// = 37,//回执信息

    ShakeSend,// = 38,//震动信息

    MessageType;// = 39


    /**
     * All 40 ordinals, 0 to 39, fit in one byte, so the mask keeps the value unchanged.
     */
    public byte getValue() {
        return (byte) (ordinal() & 0xFF);
    }

    /**
     * An out-of-range value returns null, with no fallback as in Gender, so callers must check for
     * null.
     */
    public static MessageType valueOf(int i) {
        return (i < 0 || i >= values().length) ? null : values()[i];
    }
}
