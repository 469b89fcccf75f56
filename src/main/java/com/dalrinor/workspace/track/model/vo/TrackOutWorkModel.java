/*
 * Serializable view model that pairs one user's out-track data with that user's info and
 * departments, plus two UI flags. TrackOutUserUtils reads these objects to build per-user item
 * maps, flatten them into lists, pick a default user and format totals. It also sets and clears
 * the checked flag to mark which user is selected.
 */
package com.dalrinor.workspace.track.model.vo;

import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.workspace.track.model.http.response.SingleTrackOutModel;

import java.io.Serializable;
import java.util.List;

/**
 * 轨迹点与用户信息的封装
 */
public class TrackOutWorkModel implements Serializable{

    //轨迹点
    private SingleTrackOutModel  mSingleTrackOutModel;
    //用户信息
    private DBUserInfo mUserInfo;
    //用户归属部门
    private List<DBDepartment> mDBDepartment;
    //是否是添加下属的图标
    private boolean addIcon;
    //用来判断是否选中
    private boolean checked;

    public TrackOutWorkModel() {

    }
    /**
     * Builds a placeholder entry whose addIcon flag marks it as the add-subordinate tile; its
     * track, user and department fields stay null.
     */
    public TrackOutWorkModel(boolean addIcon) {
        this.addIcon = addIcon;
    }
    public List<DBDepartment> getDBDepartment() {
        return mDBDepartment;
    }

    public SingleTrackOutModel getSingleTrackOutModel() {
        return mSingleTrackOutModel;
    }

    public DBUserInfo getUserInfo() {
        return mUserInfo;
    }

    public boolean isAddIcon() {
        return addIcon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDBDepartment(List<DBDepartment> DBDepartment) {
        mDBDepartment = DBDepartment;
    }

    public void setSingleTrackOutModel(SingleTrackOutModel singleTrackOutModel) {
        mSingleTrackOutModel = singleTrackOutModel;
    }

    public void setUserInfo(DBUserInfo userInfo) {
        mUserInfo = userInfo;
    }
}
