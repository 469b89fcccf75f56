/*
 * A serializable bean for a customer-transfer message in the customer-relationship area. It
 * carries ids, pipeline and service-line ids, an owner flag, comment details, mode and type. Two
 * predicates read the owner flag and the id list, and initDataInAddOrderSuc rewrites type and
 * pipeline for the multi case.
 */
package com.dalrinor.im2.model.bean;

import java.io.Serializable;
import java.util.List;

public class CRMCustomerMessage implements Serializable {

    private long id;
    private List<Long> ids;

    private long toNewOwner;
    private long pipelineId;
    private long servicelineId;
    private String triggerUserId;
    private long activeId;

    private int isMulti;
    private long commentId;
    private long commentUid;
    private String key;
    private int mode;
    private int type;
    private long channelId;


    public long getActiveId() {
        return activeId;
    }

    public long getId() {
        return id;
    }

    public List<Long> getIds() {
        return ids;
    }

    public String getKey() {
        return key;
    }

    public int getMode() {
        return mode;
    }

    public long getPipelineId() {
        return pipelineId;
    }

    public long getServicelineId() {
        return servicelineId;
    }

    public int getType() {
        return type;
    }


    /**
     * The parameter hides the isMulti field, and only the argument is tested. When it is true,
     * type becomes 1 and pipelineId takes the service-line id; for example, a servicelineId of 42
     * gives a pipelineId of 42. When it is false, nothing changes.
     */
    public void initDataInAddOrderSuc(boolean isMulti) {
        if (isMulti) {
            setType(1);
            setPipelineId(getServicelineId());
        }
    }

    /**
     * Only the value 1 counts as true. toNewOwner is a long here, unlike the int in CRM2Message.
     */
    public boolean isToNewOwner() {
        return toNewOwner == 1;
    }

    /**
     * True only when ids is non-null and has at least one entry. A null or empty list gives false.
     */
    public boolean isTransCM() {
        return ids != null && !ids.isEmpty();
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public void setPipelineId(long pipelineId) {
        this.pipelineId = pipelineId;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public String toString() {
        return "CRMCustomerMessage{" +
                "channelId=" + channelId +
                ", id=" + id +
                ", type=" + type +
                ", ids=" + ids +
                ", toNewOwner=" + toNewOwner +
                ", pipelineId=" + pipelineId +
                ", servicelineId=" + servicelineId +
                ", triggerUserId='" + triggerUserId + '\'' +
                ", isMulti=" + isMulti +
                ", commentId=" + commentId +
                ", commentUid=" + commentUid +
                ", key='" + key + '\'' +
                ", mode=" + mode +
                '}';
    }
}
