/*
 * Shared base for per-user track screens. It reads the user id from the userId intent extra, loads
 * that user's info and departments through TrackOutUserUtils, and shows the selected date. It adds
 * a subordinate button to the title bar when the user has subordinates. Subclasses implement
 * loadData, and the behavior screen sends the userId and date kept here.
 */
package com.dalrinor.workspace.track.controller.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.workspace.track.utils.TrackOutUserUtils;

import java.util.Date;
import java.util.List;

public abstract class TrackGeneralActivity extends TrackBasicActivity {

    TextView usernameTxt;
    TextView userDepartTxt;
    TextView dateTxt;
    RelativeLayout dateSelectLayout;
    UserIconImageView userHeadLayout;


    /**
     * Starts as the intent extra, which is 0 when the extra is missing, and showUserInfo replaces
     * it with the loaded DBUserInfo's id.
     */
    long userId;

    /**
     * Defaults to the moment of creation, and showDate overwrites it.
     */
    Date date = new Date();

    /**
     * 加载用户基本信息
     */
    private void loadUserInfo(long userId){
        TrackOutUserUtils.loadUserInfo(userId, new TrackGeneralUserInfoListener(this));
    }

    /**
     * 加载部门
     */
    private void loadDepartments(long userId){

        TrackOutUserUtils.loadUserDepartments(userId, new TrackGeneralDepartmentListener(this));
    }

    /**
     * 跳转选择下属
     */
    private void openSubordinatePicker(){

        TrackOutUserUtils.openSubordinatePicker(this, new TrackGeneralUserCheckedListener(this));
    }

    @Override
    protected void initListeners() {
        dateSelectLayout.setOnClickListener(new TrackGeneralTimeClickListener(this));
    }

    protected abstract void loadData();

    void showDepartments(List<DBDepartment> list){
        String value = formatDepartments(list);
        userDepartTxt.setText(value);
    }

    @Override
    protected void parseArguments(Bundle savedInstanceState) {
        userId = getIntent().getLongExtra("userId", 0);
        loadUserData(userId);
        showDate(date);
    }



    protected void loadUserData(long userId){
        loadUserInfo(userId);
        loadDepartments(userId);
    }

    void showUserInfo(DBUserInfo userInfo){
        if(userInfo != null){
            this.userId = userInfo.getId();
            usernameTxt.setText(userInfo.getUsername());
            TrackOutUserUtils.setUserIcon(userHeadLayout, userInfo);
        }
    }


    private String formatDepartments(List<DBDepartment> list){
        String value = "";
        if(list != null && list.size() >0){
            for (DBDepartment department : list) {
                if(!TextUtils.isEmpty(department.getDept_name())){
                    value = value + department.getDept_name() +"、";
                }
            }
        }
        // Joins non-empty names with 、 and drops the trailing separator: names A and B build A、B、
        // and return A、B. A null or empty list, or one with only blank names, gives the fixed
        // no-department text.
        return !TextUtils.isEmpty(value)? value.substring(0 , value.length() -1) : "暂无部门";
    }


    void showDate(Date date){
        // A null date falls back to now, and the field stores the value actually shown, formatted
        // as year-month-day.
        date = date != null? date : new Date();
        dateTxt.setText(com.dalrinor.mail2.utils.DateUtil.DateToString(date, com.dalrinor.mail2.utils.DateUtil.DateStyle.YYYY_MM_DD));
        this.date = date;
    }


    protected void applyTitle(String title){
        setTitle(title);
        // Uses userId as it stands when the title is applied, so it must already have been read
        // from the intent.
        TrackOutUserUtils.checkHasSubordinate(userId, new TrackGeneralBooleanListener(this));
    }

    public void addSubordinateButton(Boolean bool){
        // Only true adds the right-side item, and false adds nothing; tapping the item opens the
        // subordinate picker.
        if(bool){
            addRightItemText("下属", view -> {
                openSubordinatePicker();

            });
        }
    }
}
