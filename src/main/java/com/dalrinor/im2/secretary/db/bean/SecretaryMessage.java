/*
 * Stores one system reminder row and turns its extraJson into a typed payload. setToDB writes
 * extra into extraJson as text. setToModel picks the payload class from the module code through
 * SecretaryModuleEnum.codeOf and parses with Gson into AttendanceMessage, TaskMessage,
 * ApprovalMessage, ReportMessage, CRMCustomerMessage or, for any other code, a HashMap.
 */
package com.dalrinor.im2.secretary.db.bean;

import com.google.gson.Gson;
import com.dalrinor.im2.model.bean.ApprovalMessage;
import com.dalrinor.im2.secretary.bean.AttendanceMessage;
import com.dalrinor.im2.secretary.bean.CRMCustomerMessage;
import com.dalrinor.im2.model.bean.ReportMessage;
import com.dalrinor.im2.secretary.bean.SecretaryModuleEnum;
import com.dalrinor.im2.model.bean.TaskMessage;

import java.io.Serializable;
import java.util.HashMap;

public class SecretaryMessage implements Serializable {

    /** 系统消息id */
    private String secretaryId;

    /** 模块类型 0=全部系统提醒 6000=汇报提醒 7000=任务提醒  6500=审批提醒 8000=考勤提醒 9000=crm提醒,程序0x97=6000 0x9f=7000 */
    private Integer moduleType;

    /** 来源类型 0=系统 1=pc端 2=移动端 3=第三方 4= im.SessionType.NOTIFY 通知消息，程序写死*/
    private Integer sourceType;

    /** 发送人 */
    private Long fromUserId;

    /** 接收人 */
    private String toUserId;

    /** 消息标题 */
    private String title;

    /** 消息描述 */
    private String content;

    /** 扩展内容 */
    private String extraJson;

    /**是否已读**/
    private Integer isRead;

    /**消息类型 见NotifyType.java**/
    private Integer notifyType;

    /** 插入时间 */
    private Long insertTime;

    /** 修改时间 */
    private Long updateTime;

    /**
     * Parsed payload built by setToModel; its class depends on moduleType.
     */
    private Object extra ;

    /**
     * No-arg constructor leaves every field null.
     */
    public SecretaryMessage () {}

    public SecretaryMessage(String secretaryId) {
        this.secretaryId = secretaryId;
    }

    /**
     * Sets every stored column; extra stays null until it is set or parsed.
     */
    public SecretaryMessage(String secretaryId, Integer moduleType, Integer sourceType, Long fromUserId, String toUserId, String title, String content, String extraJson, Integer isRead, Integer notifyType, Long insertTime, Long updateTime) {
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
     * Unboxes isRead, so it must not be null; any nonzero value is treated as read.
     */
    public boolean isRead(){
        return getIsRead()!=0;
    }

    /**
     * Stores String.valueOf(extra), so a null extra becomes the string null. setToModel can parse
     * the text back only when extra's toString yields JSON matching the class picked by
     * moduleType.
     */
    public void setToDB(){
        this.setExtraJson(String.valueOf(getExtra()));
    }

    public void setToModel(){
        //将extra从json字符串转为实体
        Gson gson = new Gson();
        // moduleType must be set, because a null value throws on unboxing. Unknown codes come back
        // as MODULE_TYPE_ALL and reach the default branch.
        SecretaryModuleEnum secretaryModuleEnum = SecretaryModuleEnum.codeOf(getModuleType());
        switch (secretaryModuleEnum){
            // For example, moduleType 8000 selects AttendanceMessage and 9000 selects
            // CRMCustomerMessage.
            case MODULE_TYPE_ATTENDANCE:
                this.setExtra(gson.fromJson(this.getExtraJson(), AttendanceMessage.class));
                break;
            case MODULE_TYPE_TASK:
                // Each branch replaces extra with a new object, and a null extraJson gives null.
                this.setExtra(gson.fromJson(this.getExtraJson(), TaskMessage.class));
                break;
            case MODULE_TYPE_APPROVAL:
                this.setExtra(gson.fromJson(this.getExtraJson(), ApprovalMessage.class));
                break;
            case MODULE_TYPE_REPORT:
                this.setExtra(gson.fromJson(this.getExtraJson(), ReportMessage.class));
                break;
            case MODULE_TYPE_CRM:
                this.setExtra(gson.fromJson(this.getExtraJson(), CRMCustomerMessage.class));
                break;
            // Codes 0 and 28200 land here as well, since MODULE_TYPE_ALL and MODULE_TYPE_STAFFING
            // have no case of their own.
            default:
                HashMap<String ,Object> map = new HashMap<>();
                // map.getClass() is HashMap, so Gson fills a plain HashMap whose nested objects
                // and numbers take Gson's default types; numbers, for example, come back as
                // Double.
                this.setExtra(gson.fromJson(this.getExtraJson(), map.getClass()));
                break;
        }
    }
}
