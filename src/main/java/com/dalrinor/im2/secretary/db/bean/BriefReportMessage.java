/*
 * Stores one brief report reminder row and converts it for display. The extra field carries the
 * parsed payload: setToDB writes it into extraJson as text, and setToModel parses extraJson back
 * into a BriefReportData with Gson. toSession looks up the IM conversation for the sender and
 * builds or updates a notification session from this row's read state, time and content.
 */
package com.dalrinor.im2.secretary.db.bean;

import com.google.gson.Gson;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.model.bean.BriefReportData;

import java.io.Serializable;

public class BriefReportMessage implements Serializable {

    /**简报Id*/
    private String briefreportId;

    /** 模块类型 0=全部系统提醒 6000=汇报提醒 7000=任务提醒  6500=审批提醒 8000=考勤提醒 9000=crm提醒,程序0x97=6000 0x9f=7000 */
    private Integer moduleType;

    /** 来源类型 0=系统 1=pc端 2=移动端 3=第三方 4= im.SessionType.NOTIFY 通知消息，程序写死*/
    private Integer sourceType;

    /** 发送人 */
    private Long fromUserId;

    /** 接收人 */
    private Long toUserId;

    /** 消息标题 */
    private String title;

    /** 消息描述 */
    private String content;

    /** 扩展内容 */
    private String extraJson;

    /**是否已读**/
    private Integer isRead;

    /**消息类型 0-未知 1-通知 2-规则提醒 3-微应用推荐—已确认 4-微应用推荐—已取消  5-公告 6-发布 7-摧办 8-评论/点赞 9-修改 10-简报总结  */
    private Integer notifyType;

    /** 简报 插入时间 */
    private Long insertTime;

    /** 简报 修改时间 */
    private Long updateTime;

    /**
     * No-arg constructor leaves every field null.
     */
    public BriefReportMessage () {}

    private Object extra ;//扩展字段，不存放到数据库

    public BriefReportMessage(String briefreportId) {
        this.briefreportId = briefreportId;
    }

    /**
     * Sets every stored column; extra stays null until it is set or parsed.
     */
    public BriefReportMessage(String briefreportId, Integer moduleType, Integer sourceType, Long fromUserId, Long toUserId, String title, String content, String extraJson, Integer isRead, Integer notifyType, Long insertTime, Long updateTime) {
        this.briefreportId = briefreportId;
        this.moduleType = moduleType;
        this.sourceType = sourceType;
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.title = title;
        this.content = content;
        this.extraJson = extraJson;
        this.isRead = isRead;
        this.notifyType = notifyType;
        this.insertTime = insertTime;
        this.updateTime = updateTime;
    }

    public String getBriefreportId() {
        return briefreportId;
    }

    public void setBriefreportId(String briefreportId) {
        this.briefreportId = briefreportId;
    }

    public Integer getModuleType() {
        return moduleType;
    }

    public void setModuleType(Integer moduleType) {
        this.moduleType = moduleType;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(Long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public Long getToUserId() {
        return toUserId;
    }

    public void setToUserId(Long toUserId) {
        this.toUserId = toUserId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public Integer getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(Integer notifyType) {
        this.notifyType = notifyType;
    }

    public Long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(Long insertTime) {
        this.insertTime = insertTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * isRead must be set, because a null value throws on unboxing. Any nonzero value counts as
     * read.
     */
    public boolean isRead(){
        return getIsRead()!=0;
    }

    /**
     * Stores String.valueOf(extra), so the text is extra's toString result and a null extra
     * becomes the string null. setToModel can read it back only when that text is JSON for
     * BriefReportData.
     */
    public void setToDB(){
        this.setExtraJson(String.valueOf(getExtra()));
    }

    public void setToModel(){
        //将extra从json字符串转为实体
        Gson gson = new Gson();

        // Gson returns null for a null extraJson, which leaves extra null.
        this.setExtra(gson.fromJson(this.getExtraJson(), BriefReportData.class));

    }

    /**
     * The one-element array lets the anonymous listener hand its result back, since it can only
     * capture effectively final locals. The returned value is filled only if getConversationSingle
     * calls onFinish before returning; otherwise null comes back. fromUserId must be non-null.
     */
    public DBSession toSession(){
        final DBSession[] session=new DBSession[1];
        IMChatManager.getInstance().getSessionManager().getConversationSingle(fromUserId.toString(), new DMListener<DBSession>() {
            @Override
            public void onFinish(DBSession data) {
                // A new session is pinned on top, with badge 1 when this row is unread and 0 when
                // it is read.
                if(data == null){
                    data = new DBSession();
                    data.setId(fromUserId.toString());
                    data.setIsTop(1);
                    data.setBadge(isRead!=0?0:1);
                }else{
                    // An existing session gains one on its badge when this row is unread, so 3
                    // becomes 4, and is reset to 0 when the row is read.
                    data.setBadge(isRead ==0?data.getBadge()+1:0);
                }

                // Type, time, text and source type 4 are written in both branches, so the session
                // reflects this row whether it was found or created.
                data.setType(100);
                data.setLastTime(insertTime);
                data.setDescribe(content);
                // 4 = 通知消息
                data.setSourceType(4);
                session[0]=data;

            }
        });
        return session[0];
    }
}
