/*
 * Renders an approval's copy recipients as items in a FlowLayout, one inflated item per entry, and
 * optionally a trailing add button. Entries of type 1 show a user avatar and name, other types
 * show a department name, both filled in later by lookups through ApprovalUtils. Only entries
 * whose action_uid equals the current user id can be removed, and the add button opens the user
 * picker whose result replaces those entries while keeping everyone else's. setIsDelete must be
 * called before setData, since the flag is read only while the views are rebuilt.
 */
package com.dalrinor.oa.Approval.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.Approval.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.oa.Approval.utils.ApprovalUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;
import com.dalrinor.utils.CircleHeader;
import com.dalrinor.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 抄送人列表的组件
 */

public class ApprovalCopyView {

    private FlowLayout flowLayout;
    private Context context;

    private boolean isDelete = false;//是否显示删除图标

    /**
     * setData stores the caller's list itself, not a copy, so removals here and the list returned
     * by getList are shared with the caller; the picker callback swaps in a new list.
     */
    private List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> list = new ArrayList<>();
    private List<String> approvalUsers = new ArrayList<>();

    public ApprovalCopyView(Context context, FlowLayout flowLayout) {
        this.context = context;
        this.flowLayout = flowLayout;
    }

    public List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> getList() {
        return list;
    }


    public void setApprovalUsers(List<String> users) {
        approvalUsers = users;
    }

    public void setIsDelete(boolean isdelete) {
        isDelete = isdelete;
    }

    /**
     * Clears and rebuilds every child view from mlist, which must not be null; removals and picker
     * results also come through here to refresh the display.
     */
    public void setData(List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> mlist) {
        flowLayout.removeAllViews();
        list = mlist;
        updateView();
    }

    /**
     * Builds in a fixed order: one item per entry in list order, then the add button last, and
     * only when isDelete is true.
     */
    private void updateView() {
        flowLayout.removeAllViews();

        for (final ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo info : list) {
            addView(info);
        }

        if (isDelete) {
            addBtn();
        }
    }

    private void addView(final ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo info) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_approval_copy, null);
        final RoundImageView head = (RoundImageView) view.findViewById(R.id.circle_image_head);
        final View dept = view.findViewById(R.id.circle_image_head_dept);
        final TextView username = (TextView) view.findViewById(R.id.tv_username);
        ImageView deptDel = (ImageView) dept.findViewById(R.id.img_cancel);

        // Type 1 marks a person; any other type is treated as a department.
        if (info.getType() == 1) {//员工
            head.setVisibility(View.VISIBLE);
            dept.setVisibility(View.GONE);
            // Name and avatar are set only when the lookup returns a non-null user, so an unknown
            // id leaves the name unset.
            ApprovalUtils.getMember(Long.parseLong(info.getId() + ""), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(final DBUserInfo dbMember) {
                    if (dbMember != null) {

                        ApprovalUtils.displayHeadImage(head, Long.parseLong(info.getId() + ""));
                        username.setText(dbMember.getUsername());
                    }
                }
            });

            if (!ApprovalUtils.getUserId().equals(info.getAction_uid())) {
                CircleHeader.setCancel(view, false);
            } else {
                CircleHeader.setCancel(view, isDelete);
            }


            // This block decides the cancel icon finally shown: it appears, and tapping the avatar
            // removes the entry, only when deletion is on and action_uid equals the current user
            // id; with current user "5", an entry added by "7" gets no icon and no click handler.
            if (isDelete) {//是否显示删除按钮
                if (ApprovalUtils.getUserId().equals(info.getAction_uid())) {
                    CircleHeader.setCancel(view, true);
                    head.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Removing from list and calling setData rebuilds every item, which
                            // drops this view and re-adds the add button while isDelete is still
                            // true.
                            list.remove(info);
                            setData(list);
                        }
                    });
                } else {
                    CircleHeader.setCancel(view, false);
                }
            } else {
                CircleHeader.setCancel(view, false);
            }

        } else {//部门
            head.setVisibility(View.GONE);
            dept.setVisibility(View.VISIBLE);
            ApprovalUtils.getInfo(info.getId() + "", new DMListener<DBDepartment>() {
                @Override
                public void onFinish(DBDepartment dbOrgInfo) {
                    if (dbOrgInfo != null) {
                        final TextView textView = (TextView) dept.findViewById(R.id.tv_dept_name);
                        textView.setText(dbOrgInfo.getDept_name());
                        username.setText(dbOrgInfo.getDept_name());
                    }
                }
            });

            // Departments follow the same rule as people, but toggle the img_cancel view inside
            // the department item and put the click handler on the department view.
            if (isDelete) {
                if (ApprovalUtils.getUserId().equals(info.getAction_uid())) {
                    dept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            list.remove(info);
                            setData(list);
                        }
                    });
                    deptDel.setVisibility(View.VISIBLE);
                } else {
                    deptDel.setVisibility(View.GONE);
                }
            } else {
                deptDel.setVisibility(View.GONE);
            }

        }

        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the 10-pixel gap on each side of an item looks smaller on
        // denser screens.
        params.setMargins(10, 10, 10, 10);
        view.setLayoutParams(params);
        flowLayout.addView(view);
    }

    private void addBtn() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_approval_copy, null);
        final RoundImageView head = (RoundImageView) view.findViewById(R.id.circle_image_head);
        final View dept = view.findViewById(R.id.circle_image_head_dept);

        dept.setVisibility(View.GONE);
        head.setVisibility(View.VISIBLE);
        head.setImageResource(R.drawable.chat_add_more_normal);

        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 10, 10, 10);
        view.setLayoutParams(params);
        flowLayout.addView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserOptions userOptions = new UserOptions();
                userOptions.setTitle("添加抄送人");
                userOptions.setCheckDept(true);

                List<UserItem> userInfoSelecteds = new ArrayList<>();

                final String userId = ApprovalUtils.getUserId();

                // Only the current user's entries are preselected.
                for (ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo info : list) {
                    if (!userId.equals(info.getAction_uid())) {
                        continue;
                    }
                    // Copies the entry's id as text and its type unchanged into the picker's
                    // preselection.
                    UserItem selected = new UserItem();
                    selected.setId(String.valueOf(info.getId()));
                    selected.setType(info.getType());
                    userInfoSelecteds.add(selected);
                }
                userOptions.setSelecteds(userInfoSelecteds);

                UserManager.getInstance().intentToChecked(context, userOptions, new UserCheckedListener() {
                    @Override
                    public void onChecked(List<UserItem> data, Context checkedContext) {

                        // Starts from the entries other users added, then appends one entry per
                        // picked item stamped with the current user id, so a new pick replaces the
                        // current user's earlier entries instead of duplicating them; with entries
                        // from "5" and "7", current user "5" and two picks, the result is the "7"
                        // entry followed by the two new ones.
                        List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> copyInfos = getListWithoutMine();

                        for (UserItem userInfoSelected : data) {

                            ApprovalDetailOrCreateBean createbean = new ApprovalDetailOrCreateBean();
                            ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo info = createbean.new ApprovalDetailCopyInfo();
                            info.setType(userInfoSelected.getType());
                            info.setAction_uid(userId);
                            // Picked ids must be decimal text within int range, or
                            // Integer.parseInt throws NumberFormatException inside this callback.
                            info.setId(Integer.parseInt(userInfoSelected.getId()));
                            copyInfos.add(info);
                        }

                        setData(copyInfos);

                        // Called only after setData has rebuilt the items from the new selection.
                        UserManager.getInstance().checkedComplete();
                    }
                });
            }
        });
    }


    /**
     * Returns a new list, so the caller can add to it without changing list.
     */
    private List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> getListWithoutMine() {

        List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> copyInfos = new ArrayList<>();

        String userId = ApprovalUtils.getUserId();

        for (ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo info : list) {
            if (!userId.equals(info.getAction_uid())) {
                copyInfos.add(info);
            }
        }

        return copyInfos;
    }
}
