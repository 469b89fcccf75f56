package com.dalrinor.hr.model.bean;

import java.io.Serializable;
import com.dalrinor.hr.model.database.entity.DBPosition;

/**
 * 职位列表项：职位缓存加上申请、面试人数
 */
public class PositionData implements Serializable {
    private long id;
    private DBPosition dbPosition;
    private int application_num;
    private int interview_num;
    private boolean check;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public DBPosition getDbPosition() {
        return dbPosition;
    }

    public void setDbPosition(DBPosition dbPosition) {
        this.dbPosition = dbPosition;
    }

    public int getApplication_num() {
        return application_num;
    }

    public void setApplication_num(int application_num) {
        this.application_num = application_num;
    }

    public int getInterview_num() {
        return interview_num;
    }

    public void setInterview_num(int interview_num) {
        this.interview_num = interview_num;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
