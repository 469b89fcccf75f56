/*
 * Shared base for per-user, per-date track screens. It holds the viewed user id and selected date,
 * and fills the header with name, avatar, department names and date. It also wires a date picker
 * and a subordinate picker that reload the data. Lookups answer through DMListener callbacks, so
 * each header field fills in whenever its callback runs. Subclasses supply doRequestTrackData and
 * read userId and date from here; both pickers call it after changing the screen's state.
 */
package com.dalrinor.oa.track.controller.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrinor.R;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.mail2.utils.DateUtil;
import com.dalrinor.oa.track.utils.TrackUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;
import com.telnozo.view.pickerview.TimePickerView;

import java.util.Date;
import java.util.List;

/**
 * Function: 足迹初始化抽象视图
 */
public abstract class TrackGeneralActivity extends TrackBasicActivity {
    /**
     * Package-visible rather than private so the generated binder in this package can assign them.
     */
    @BindView(R.id.username_txt)
    TextView usernameTxt;
    @BindView(R.id.user_depart_txt)
    TextView userDepartTxt;
    @BindView(R.id.date_txt)
    TextView dateTxt;
    @BindView(R.id.date_select_layout)
    RelativeLayout dateSelectLayout;
    @BindView(R.id.user_head_layout)
    RoundImageView userHeadLayout;

    /**
     * Package-visible so subclasses in this package read it directly when building requests.
     */
    long userId;//当前外部调用传入的用户id
    /**
     * Starts as the moment the activity is created, so the first load covers today.
     */
    Date date = new Date();//当前选择的日期


    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // A launch without the extra leaves userId at 0.
        this.userId = getIntent().getLongExtra("userId", 0);
        getUserDataAndInitView(userId);
        // this.date is already set, so this call mainly writes the formatted date into the header.
        initDateViewData(this.date);
    }

    @Override
    protected void initViewEvent() {
        dateSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the currently selected date and offers year, month and day
                // only.
                IMTools.timePicker(TrackGeneralActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // this.date is updated first so the request that follows uses the newly
                        // picked day.
                        initDateViewData(date);
                        doRequestTrackData();
                    }
                }, TimePickerView.Type.YEAR_MONTH_DAY, date.getTime());
            }
        });
    }


    /**
     * 通过用户ID主动初始化所选用户的视图数据
     *
     * @param userId
     */
    protected void getUserDataAndInitView(long userId) {
        // The two lookups are independent, and either callback may finish first.
        getDBUserInfoByUserId(userId);
        getUserDepartmentByUserId(userId);
    }

    /**
     * 通过用户ID获取用户信息
     *
     * @param userId
     */
    private void getDBUserInfoByUserId(long userId) {
        TrackUtils.getUserInfo(userId, new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo data) {
                initUserViewData(data);
            }
        });
    }

    /**
     * 初始化用户视图
     *
     * @param userInfo
     */
    private void initUserViewData(DBUserInfo userInfo) {
        if (userInfo != null) {
            // userId is replaced with the id from the fetched record, so later requests use the
            // record's id.
            this.userId = userInfo.getId();
            usernameTxt.setText(userInfo.getUsername());
            TrackUtils.doDisplayUserAvatar(userHeadLayout, userInfo);
        }
    }

    /**
     * 通过用户ID获取用户归属部门
     *
     * @param userId
     */
    private void getUserDepartmentByUserId(long userId) {
        TrackUtils.getUserDepartmentWithID(userId, new DMListener<List<DBDepartment>>() {
            @Override
            public void onFinish(List<DBDepartment> data) {
                initUserDepartmentViewData(data);
            }
        });
    }

    /**
     * 初始化用户部门视图
     *
     * @param data
     */
    private void initUserDepartmentViewData(List<DBDepartment> data) {
        userDepartTxt.setText(getUserDepartmentNames(data));
    }

    /**
     * 获取用户部门名称集合，以、为分隔符号
     *
     * @param data
     * @return
     */
    private String getUserDepartmentNames(List<DBDepartment> data) {
        // Builds the text by appending each non-empty name plus the separator. For example, names
        // "A", "" and "B" give "A、B、", and the trim below makes it "A、B".
        String departmentNames = "";
        if (data != null && data.size() > 0) {
            for (DBDepartment department : data) {
                if (!TextUtils.isEmpty(department.getDept_name())) {
                    departmentNames += department.getDept_name() + "、";
                }
            }
        }
        if (!TextUtils.isEmpty(departmentNames)) {
            // Drops exactly one trailing character, which is always the separator appended last.
            departmentNames = departmentNames.substring(0, departmentNames.length() - 1);
        } else {
            // Reached when the list is null or empty, or every name is empty.
            departmentNames = "暂无部门";
        }
        return departmentNames;
    }

    /**
     * 初始化日期视图
     *
     * @param date
     */
    private void initDateViewData(Date date) {
        // A null date falls back to now, so both the label and this.date always end up set.
        if (date == null) {
            date = new Date();
        }
        this.dateTxt.setText(DateUtil.DateToString(date, DateUtil.DateStyle.YYYY_MM_DD));
        this.date = date;
    }


    /**
     * 初始化标题菜单视图，判断是否需要显示下属选项
     *
     * @param titleName 标题名
     */
    protected void initTitleAction(final String titleName) {
        // Runs from initTitle, which comes after initCreate, so userId has already been read from
        // the intent.
        actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText(titleName).setBack();
        // The right-hand subordinate action is added only when the callback reports true.
        // Otherwise the title keeps just its text and back button.
        TrackUtils.hasSubordinate(userId, new DMListener<Boolean>() {
            @Override
            public void onFinish(Boolean data) {
                if (data) {
                    actionMenuManager.setRightText("下属", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectSubMemberEvent();
                        }
                    });
                }
            }
        });

    }

    /**
     * 子类抽象方法，执行网络请求
     */
    protected abstract void doRequestTrackData();

    /**
     * 查看下属事件
     */
    private void selectSubMemberEvent() {
        TrackUtils.initSelectSubMemberEvent(this, new UserCheckedListener() {
            @Override
            public void onChecked(List<UserItem> userItems, Context checkedContext) {
                if (userItems != null && userItems.size() > 0) {
                    // Only the first checked item is used, and only when its type is 1; anything
                    // else leaves the picker open.
                    if (userItems.get(0).getType() == 1) {
                        // The selected id arrives as a String and is parsed to a long before the
                        // header is reloaded.
                        getUserDataAndInitView(Long.parseLong(userItems.get(0).getId()));
                        doRequestTrackData();
                        // checkedComplete runs only after a type-1 user has been applied.
                        UserManager.getInstance().checkedComplete();
                    }
                }
            }
        });
    }

}
