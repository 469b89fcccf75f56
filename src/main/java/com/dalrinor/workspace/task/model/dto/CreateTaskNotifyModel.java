/*
 * Carries one task notification between Android components as a Parcelable. It holds the
 * notification, task, creator, principal and party ids, the content, a time kept as text, the
 * users to notify, a cancel flag and a result text. writeToParcel and the Parcel constructor move
 * the fields in one fixed order, and CREATOR rebuilds instances through that constructor.
 * getResultInfo derives the result text from notifyUsers and time, stores it with setResult and
 * returns it.
 */
package com.dalrinor.workspace.task.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.DateUtils2;

import java.util.List;

public class CreateTaskNotifyModel implements Parcelable {
    private long notifyID;
    private long taskID;
    private String createTaskID;
    private String principalID;
    private List<String> partysID;
    private String content;
    /**
     * Stored as text, but getResultInfo runs it through Long.parseLong whenever notifyUsers is
     * non-empty, so it must then hold a decimal long; null or non-numeric text throws
     * NumberFormatException.
     */
    private String time;
    private List<String> notifyUsers;
    private boolean isCancelNotify;
    private String result;

    public long getNotifyID() {
        return notifyID;
    }

    public void setNotifyID(long notifyID) {
        this.notifyID = notifyID;
    }

    public long getTaskID() {
        return taskID;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }

    public String getCreateTaskID() {
        return createTaskID;
    }

    public void setCreateTaskID(String createTaskID) {
        this.createTaskID = createTaskID;
    }

    public String getPrincipalID() {
        return principalID;
    }

    public void setPrincipalID(String principalID) {
        this.principalID = principalID;
    }

    public List<String> getPartysID() {
        return partysID;
    }

    public void setPartysID(List<String> partysID) {
        this.partysID = partysID;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getNotifyUsers() {
        return notifyUsers;
    }

    public void setNotifyUsers(List<String> notifyUsers) {
        this.notifyUsers = notifyUsers;
    }

    public boolean isCancelNotify() {
        return isCancelNotify;
    }

    public void setCancelNotify(boolean cancelNotify) {
        isCancelNotify = cancelNotify;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel keeps no field names, so this write order must match the read order in the Parcel
        // constructor exactly; swapping two writes of the same kind, such as the two longs, would
        // silently swap the values.
        dest.writeLong(this.notifyID);
        dest.writeLong(this.taskID);
        dest.writeString(this.createTaskID);
        dest.writeString(this.principalID);
        // writeStringList also accepts null, and createStringArrayList in the constructor gives
        // null back for it, so a null list survives the round trip as null.
        dest.writeStringList(this.partysID);
        dest.writeString(this.content);
        dest.writeString(this.time);
        dest.writeStringList(this.notifyUsers);
        // The boolean goes out as one byte, 1 or 0; the constructor reads any non-zero byte back
        // as true.
        dest.writeByte(this.isCancelNotify ? (byte) 1 : (byte) 0);
        dest.writeString(this.result);
    }

    public CreateTaskNotifyModel() {
    }

    /**
     * Reads in the same sequence writeToParcel writes: two longs, two strings, a list, two
     * strings, a list, a byte, a string.
     */
    protected CreateTaskNotifyModel(Parcel in) {
        this.notifyID = in.readLong();
        this.taskID = in.readLong();
        this.createTaskID = in.readString();
        this.principalID = in.readString();
        this.partysID = in.createStringArrayList();
        this.content = in.readString();
        this.time = in.readString();
        this.notifyUsers = in.createStringArrayList();
        this.isCancelNotify = in.readByte() != 0;
        this.result = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR field, and unparcelling finds the type through it;
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<CreateTaskNotifyModel> CREATOR = new Parcelable.Creator<CreateTaskNotifyModel>() {
        @Override
        public CreateTaskNotifyModel createFromParcel(Parcel source) {
            return new CreateTaskNotifyModel(source);
        }

        @Override
        public CreateTaskNotifyModel[] newArray(int size) {
            return new CreateTaskNotifyModel[size];
        }
    };

    // Summary of the notified users: the given user's name, the user count and the formatted time.
    public String getResultInfo(DBUserInfo userInfo) {

        // Rebuilds result only when at least one user is listed; otherwise the stored result is
        // returned unchanged, which is null if never set. In this branch userInfo must be
        // non-null. Example: username "Li", three notifyUsers and a numeric time yield "Li等3人,  "
        // followed by that time formatted as "MM.dd HH:mm".
        if (getNotifyUsers() != null && getNotifyUsers().size() > 0) {
            setResult(userInfo.getUsername() + "等" + getNotifyUsers().size() + "人,  " + DateUtils2.formatTime(Long.parseLong(getTime()), "MM.dd HH:mm"));
        }

        return getResult();
    }
}
