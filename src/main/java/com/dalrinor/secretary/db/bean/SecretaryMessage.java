/*
 * Holds one reminder record as a serializable bean whose stored columns are all boxed types, plus
 * an extra object that is not stored and is kept in step with the extraJson text by two calls.
 * setToModel reads moduleType, picks the matching SecretaryModuleEnum and uses Gson to parse
 * extraJson into that module's message class; setToDB goes the other way and writes extra back
 * into extraJson. Callers therefore call setToModel after reading a row before using getExtra, and
 * setToDB before saving a changed extra.
 */
package com.dalrinor.secretary.db.bean;

import com.google.gson.Gson;
import com.dalrinor.im2.model.bean.ApprovalMessage;
import com.dalrinor.secretary.bean.AttendanceMessage;
import com.dalrinor.im2.secretary.bean.CRMCustomerMessage;
import com.dalrinor.im2.model.bean.ReportMessage;
import com.dalrinor.secretary.bean.SecretaryModuleEnum;
import com.dalrinor.im2.model.bean.TaskMessage;

import java.io.Serializable;
import java.util.HashMap;

public class SecretaryMessage implements Serializable {

    /** 主键ID */
    private String secretaryId;
    /** 系统提醒->模块类型: 全部系统提醒(0),
     *  6000汇报, 6500审批, 7000任务, 8000考勤, 9000CRM*/
    private Integer moduleType;
    /** 来源类型 */
    private Integer sourceType;
    /** 发信人ID */
    private Long fromUserId;
    /** 收信人ID */
    private String toUserId;
    /** 标题 */
    private String title;
    /** 内容 */
    private String content;
    /** 额外信息, json格式,按模块解析 */
    private String extraJson;
    /** 是否已读 0/1 */
    private Integer isRead;
    /**信件类型*/
    private Integer notifyType;
    /** 插入时间 */
    private Long insertTime;
    /** 更新时间 */
    private Long updateTime;

    /** 非数据库字段 由ExtraJson转换而来 */
    private Object extra;

    /**
     * Leaves every field null; isRead() and setToModel() unbox isRead and moduleType, so both
     * throw a NullPointerException until those are set.
     */
    public SecretaryMessage(){}

    /**
     * Builds a record that carries only its key; every other field stays null, with the same
     * unboxing rule as the empty constructor.
     */
    public SecretaryMessage(String secretaryId){
        this.secretaryId = secretaryId;
    }

    /**
     * Sets every stored column but not extra, which stays null until setToModel parses extraJson.
     */
    public SecretaryMessage(String secretaryId, Integer moduleType, Integer sourceType, Long fromUserId
            , String toUserId, String title, String content, String extraJson, Integer isRead
            , Integer notifyType, Long insertTime, Long updateTime) {
        this.secretaryId = secretaryId;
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

    public String getSecretaryId() {
        return secretaryId;
    }

    public void setSecretaryId(String secretaryId) {
        this.secretaryId = secretaryId;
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

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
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
     * Treats 0 as unread and any other value as read, so 1 and, say, 2 both count as read; a null
     * isRead throws on unboxing.
     */
    public boolean isRead() {
        return getIsRead() != 0;
    }

    /**
     * A text extra is stored as it is; any other extra is stored as its Gson JSON. A null extra
     * leaves the stored text as it was.
     */
    public void setToDB(){
        if (getExtra() instanceof String) {
            setExtraJson((String) getExtra());
        } else if (getExtra() != null) {
            setExtraJson(new Gson().toJson(getExtra()));
        }
    }

    /**
     * Chooses the target class from moduleType: codeOf maps a code with no match to
     * MODULE_TYPE_ALL, so 0, the staffing code 28200 and an unknown code such as 1234 all reach
     * the default branch. For example moduleType 8000 with extraJson
     * {"attendanceId":5,"punchTime":100} yields an AttendanceMessage holding those two values. Any
     * earlier extra is replaced, and malformed JSON makes Gson throw.
     */
    public void setToModel() {
        Gson gson = new Gson();
        SecretaryModuleEnum secretaryModuleEnum = SecretaryModuleEnum.codeOf(getModuleType());
        switch (secretaryModuleEnum) {
            case MODULE_TYPE_ATTENDANCE:
                setExtra(gson.fromJson(getExtraJson(), AttendanceMessage.class));
                break;
            case MODULE_TYPE_TASK:
                setExtra(gson.fromJson(getExtraJson(), TaskMessage.class));
                break;
            case MODULE_TYPE_APPROVAL:
                setExtra(gson.fromJson(getExtraJson(), ApprovalMessage.class));
                break;
            case MODULE_TYPE_REPORT:
                setExtra(gson.fromJson(getExtraJson(), ReportMessage.class));
                break;
            case MODULE_TYPE_CRM:
                setExtra(gson.fromJson(getExtraJson(), CRMCustomerMessage.class));
                break;
            default:
                // Erasure makes this HashMap.class, so Gson fills a plain map whose nested objects
                // and numbers take Gson's default types; {"n":3} gives n mapped to the Double 3.0.
                setExtra(gson.fromJson(getExtraJson(), new HashMap<String, Object>().getClass()));
                break;

        }

    }


}
