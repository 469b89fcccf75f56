/*
 * Drives the organisation list, where view type 1 rows are users and type 2 rows are departments.
 * canChecked switches rows between two modes. In picking mode, taps change the selection held by
 * the shared user data manager. In browsing mode, taps open a profile or a sub-department, or
 * offer dial and email actions. canSelectChild controls the department arrow and whether picking
 * mode may drill into a department before choosing it. Check state is read from the manager on
 * each bind. Changes go through the manager and are followed by a redraw, or are handed straight
 * to the checked listener.
 */
package com.dalrinor.user.controller.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.dalrinor.R;
import com.dalrinor.core.adapter.BasicMultiAdapter;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.dialog.BasicActionSheet;
import com.dalrinor.core.views.WidgetCheckBox;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail2.activity.Mail2LoginThirdActivity;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.UserChildrenActivity;
import com.dalrinor.user.controller.activity.UserChildrenCheckedActivity;
import com.dalrinor.user.controller.activity.UserInfoActivity;
import com.dalrinor.user.controller.bean.DepartmentSystemType;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.user.view.UserStatusImageView;

import java.util.ArrayList;
import java.util.List;

public class UserItemAdapter extends BasicMultiAdapter<UserItem> {
    /**
     * False means browsing mode: no checkboxes, and taps navigate.
     */
    private boolean canChecked = false;
    /**
     * When true, tapping a department in picking mode looks up its children before deciding
     * between drilling in and choosing it.
     */
    private boolean canSelectChild = true;

    public void addChecked(UserItem bean) {
        notifyDataSetChanged();
    }

    public void removeChecked(UserItem bean) {
        notifyDataSetChanged();
    }

    /**
     * These setters do not redraw, so a new value affects only rows bound after the call.
     */
    public void setCanChecked(boolean canChecked) {
        this.canChecked = canChecked;
    }

    public void setCanSelectChild(boolean canSelectChild) {
        this.canSelectChild = canSelectChild;
    }

    /**
     * The type ids here must match each UserItem's type; 1 maps to the user layout and 2 to the
     * department layout.
     */
    public UserItemAdapter(List<UserItem> data) {
        super(data);
        addItemType(1, R.layout.item_user_list_user);
        addItemType(2, R.layout.item_user_list_depart);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserItem item) {
        // Only types 1 and 2 are bound; any other type leaves the row untouched.
        switch (holder.getItemViewType()) {
            case 1:
                setUserView(holder, item);
                break;
            case 2:
                setDepartView(holder, item);
                break;
        }
    }

    private void setUserView(final BaseViewHolder holder, final UserItem item) {
        ((UserStatusImageView) holder.getView(R.id.user_status)).setUid(Long.valueOf(item.getId()));
        final WidgetCheckBox widgetCheckBox = (WidgetCheckBox) holder.getConvertView().findViewById(R.id.smooth_checkbox);
        setChecked(widgetCheckBox, item);
        UserManager.getInstance().displayUserAvatar((UserIconImageView) holder.getConvertView().findViewById(R.id.img_user), Long.parseLong(item.getId()));

        View itemView = holder.getConvertView();
        // The row is tagged with its id before the name lookup, and the callback writes the name
        // only while the tag still matches. For example, a row tagged "42" that is rebound to "57"
        // before 42's lookup returns fails the check, so the late name is dropped.
        itemView.setTag(item.getId());
        UserManager.getInstance().getUserDataManager().getUserInfo(Long.parseLong(item.getId()), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo result) {
                Object tag = itemView.getTag();
                // The tag is a String, so the result's id is converted with toString before
                // comparing.
                if (result != null && tag.equals(result.getId().toString())) {
                    holder.setText(R.id.tv_username, result.getUsername());
                }
            }

            @Override
            public void onError(String error) {
                DatabaseCallbackUtils.notifyError(this, error);
            }
        });

        // Picking mode hides the dial and email buttons and shows the checkbox, and the whole row
        // becomes the selection target.
        if (canChecked) {
            holder.setVisible(R.id.rl_dail, false)
                    .setVisible(R.id.rl_email, false)
                    .setVisible(R.id.smooth_checkbox, true)
                    .getConvertView()
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserOptions options = UserManager.getInstance().getUserDataManager().getOptions();
                            // Without options, a tap does nothing.
                            if (options == null) return;
                            if (UserManager.getInstance().getUserDataManager().isDisabled(item.getId())) {
                                // pass
                            } else {
                                // In single-select mode, a checked user is removed, and an
                                // unchecked one goes to the checked listener as a one-element
                                // list. Neither path redraws here.
                                if (options.isSingle()) {
                                    if (UserManager.getInstance().getUserDataManager().isChecked(item.getId())) {
                                        UserManager.getInstance().getUserDataManager().removeChecked(item);
                                    } else {
                                        List<UserItem> list = new ArrayList<>();
                                        list.add(item);
                                        UserManager.getInstance().getUserDataManager().getCheckedListener().onChecked(list, mContext);
                                    }
                                } else {
                                    if (UserManager.getInstance().getUserDataManager().isChecked(item.getId())) {
                                        UserManager.getInstance().getUserDataManager().removeChecked(item);
                                    } else if (UserManager.getInstance().getUserDataManager().isUnChecked(item.getId())) {
                                        UserManager.getInstance().getUserDataManager().addChecked(item);
                                    }
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    });
        } else {
            // Browsing mode shows the dial button and keeps the email button hidden, although both
            // are still given click handlers below.
            holder.setVisible(R.id.rl_dail, true)
                    .setVisible(R.id.rl_email, false)
                    .setVisible(R.id.smooth_checkbox, false)
                    .getConvertView()
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserInfoActivity.doStartActivity(mContext, item.getId());
                        }
                    });

            // The avatar opens the same profile screen as the row itself.
            holder.getView(R.id.img_user).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoActivity.doStartActivity(mContext, item.getId());
                }
            });

            setPhoneCall(holder.getConvertView().findViewById(R.id.rl_dail), item);
            setEmailSend(holder.getConvertView().findViewById(R.id.rl_email), item);
        }
    }

    /**
     * The chat starts only after the name lookup returns, with an empty name when the user is not
     * found. On error, no chat is opened.
     */
    private void openChatMessage(final String userId) {
        UserManager.getInstance().getUserDataManager().getUserInfo(Long.parseLong(userId), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo result) {
                String name = "";
                if (result != null) {
                    name = result.getUsername();
                }
                //open chat
                ChatMessageActivity.startChat(mContext, userId, name);
            }

            @Override
            public void onError(String error) {
                DatabaseCallbackUtils.notifyError(this, error);
            }
        });
    }

    /**
     * Same priority as in the other adapters: checked first, then disabled, and otherwise an
     * explicit untick for recycled rows.
     */
    private void setChecked(WidgetCheckBox checkBox, UserItem item) {
        if (UserManager.getInstance().getUserDataManager().isChecked(item.getId())) {
            checkBox.setChecked(true);
        } else if (UserManager.getInstance().getUserDataManager().isDisabled(item.getId())) {
            checkBox.setDisabled();
        } else {
            checkBox.setChecked(false);
        }
    }

    private void setDepartView(final BaseViewHolder holder, final UserItem item) {
        final WidgetCheckBox widget_checkbox = (WidgetCheckBox) holder.getConvertView().findViewById(R.id.widget_checkbox);
        setChecked(widget_checkbox, item);
        // The count is cleared before the lookup so that a recycled row does not show the previous
        // department's number while waiting.
        holder.setText(R.id.tv_number, "");
        UserManager.getInstance().getUserDataManager().getDepartment(item.getId().equals("") ? 0 : Long.parseLong(item.getId()),
                new DMListener<DBDepartment>() {
                    @Override
                    public void onFinish(DBDepartment result) {
                        if (result != null) {
                            holder.setText(R.id.tv_department_name, result.getDept_name());
                            // String.valueOf on the ternary turns a total of 5 into "5" and a
                            // total of 0 into an empty label.
                            holder.setText(R.id.tv_number, String.valueOf(result.getTotal() > 0 ? result.getTotal() : ""));
                            /*
                            如果是离职部门的话 要重新查询获取部门成员数量
                             */
                            if (result.getSystem_type() == DepartmentSystemType.DIMISSION.getTypeId()) {
                                List<Long> deptIds = new ArrayList<>();
                                deptIds.add(result.getId());
                                // For this system type, the stored total is overwritten with the
                                // size of the id list the manager returns for this one department,
                                // fetched without a callback.
                                List<Long> usersByOnJob = UserDataManager.getInstance().getUsersIdByDeptId(deptIds);
                                holder.setText(R.id.tv_number, String.valueOf(usersByOnJob.size() > 0 ? usersByOnJob.size() : ""));
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        DatabaseCallbackUtils.notifyError(this, error);
                    }
                }
        );

        if (canSelectChild)
            holder.getView(R.id.iv_index).setVisibility(View.VISIBLE);
        else
            holder.getView(R.id.iv_index).setVisibility(View.GONE);

        // The options are read once per bind and captured by the click listeners below.
        final UserOptions options = UserManager.getInstance().getUserDataManager().getOptions();

        if (canChecked) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no options, or when departments cannot be chosen, a tap always opens
                    // the department's picking screen.
                    if (options == null || !options.isCheckDept()) {
                        UserChildrenCheckedActivity.intent(mContext, Long.parseLong(item.getId()));
                    } else {
                        // The children lookup decides. A department with sub-departments, or a
                        // leaf when users may be picked, opens the picking screen. Only a leaf
                        // where users cannot be picked is chosen directly through checkDeptItem.
                        if (canSelectChild) {
                            // 查看、是否可以查看下级成员
                            UserManager.getInstance().getUserDataManager().getChildren(Long.parseLong(item.getId()), new DMListener<List<DBDepartment>>() {
                                @Override
                                public void onFinish(List<DBDepartment> result) {
                                    if (result.size() <= 0) {
                                        // 如果当前节点下没有子节点，并且可以选择用户，则直接进入用户选择界面
                                        if (options.isCheckUser()){
                                            UserChildrenCheckedActivity.intent(mContext, Long.parseLong(item.getId()));
                                        } else{
                                            // 如果当前节点下即没有子节点，也不能选择用户，则直接执行选择部门操作
                                            checkDeptItem(options, item);
                                        }
                                    } else {
                                        UserChildrenCheckedActivity.intent(mContext, Long.parseLong(item.getId()));
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    DatabaseCallbackUtils.notifyError(this, error);
                                }
                            });
                        } else {
                            // Without drilling, the tap acts on the department itself: a checked
                            // one is removed, and otherwise it goes to the checked listener as a
                            // one-element list. isSingle is not consulted here.
                            if (UserManager.getInstance().getUserDataManager().isChecked(item.getId())) {
                                UserManager.getInstance().getUserDataManager().removeChecked(item);
                            } else {
                                List<UserItem> list = new ArrayList<>();
                                list.add(item);
                                UserManager.getInstance().getUserDataManager().getCheckedListener().onChecked(list, mContext);
                            }
                        }
                    }
                }
            });

            // The checkbox appears only when departments, or everything, may be chosen. Its tap
            // goes through checkDeptItem without any children lookup.
            if (options != null && (options.isCheckDept() || options.isCanCheckAll())) {
                holder.getView(R.id.widget_checkbox).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkDeptItem(options, item);
                    }
                });
                holder.setVisible(R.id.widget_checkbox, true);
            } else {
                holder.setVisible(R.id.widget_checkbox, false);
            }
        } else {
            // In browsing mode, the checkbox is hidden and a tap opens the department's children
            // screen.
            holder.setVisible(R.id.widget_checkbox, false).getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserChildrenActivity.intent(mContext, Long.parseLong(item.getId()));
                }
            });
        }

    }

    /**
     * The hand-off to the listener happens only when both isCheckDept and isSingle hold. Otherwise
     * the department is toggled in the manager and the list is redrawn; this includes
     * single-select when departments are reachable only through isCanCheckAll.
     */
    private void checkDeptItem(final UserOptions options, UserItem item) {
        if (options.isCheckDept() && options.isSingle()) {
            List<UserItem> list = new ArrayList<>();
            list.add(item);
            UserManager.getInstance().getUserDataManager().getCheckedListener().onChecked(list, mContext);
        } else {
            if (UserManager.getInstance().getUserDataManager().isChecked(item.getId())) {
                UserManager.getInstance().getUserDataManager().removeChecked(item);
            } else if (UserManager.getInstance().getUserDataManager().isUnChecked(item.getId())) {
                UserManager.getInstance().getUserDataManager().addChecked(item);
            }
            notifyDataSetChanged();
        }
    }

    // ************************ 手机拨号 *******************************/
    private void setPhoneCall(View view, final UserItem item) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserManager.getInstance().getUserDataManager().getUserInfo(Long.parseLong(item.getId()), new DMListener<DBUserInfo>() {
                    @Override
                    public void onFinish(final DBUserInfo result) {
                        // An unknown user makes the tap do nothing.
                        if (result == null) return;
                        // An empty phone list shows a toast naming the user. Otherwise an action
                        // sheet lists the numbers, and the chosen position indexes back into the
                        // same list.
                        if (result.getTel().size() <= 0) {
                            ToastUtils.showToast(result.getUsername() + "没有保存电话号码");
                        } else {
                            final BasicActionSheet actionSheet = new BasicActionSheet(mContext, result.getTel());
                            actionSheet.setTitle("请选择电话号码").setOnOperItemClickListener(new OnOperItemClickL() {
                                @Override
                                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    String phoneNum = result.getTel().get(position);
                                    // ACTION_DIAL with a tel: URI opens the dialer with the number
                                    // filled in, without placing the call.
                                    Uri uri = Uri.parse("tel:" + phoneNum);
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(uri);
                                    mContext.startActivity(intent);
                                    actionSheet.dismiss();
                                }
                            }).show();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        DatabaseCallbackUtils.notifyError(this, error);
                    }
                });
            }
        });
    }


    // *************************** 发送邮件 ***********************************/
    private void setEmailSend(View view, final UserItem item) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserManager.getInstance().getUserDataManager().getUserInfo(Long.parseLong(item.getId()), new DMListener<DBUserInfo>() {
                    @Override
                    public void onFinish(final DBUserInfo result) {
                        // An unknown user makes the tap do nothing, and an empty address list
                        // shows a toast naming the user.
                        if (result == null) return;
                        if (result.getEmail_info().size() <= 0) {
                            ToastUtils.showToast(result.getUsername() + "没有保存邮件地址");
                        } else {
                            final BasicActionSheet actionSheet = new BasicActionSheet(mContext, result.getEmail_info());
                            actionSheet.setTitle("请选择邮件地址").setOnOperItemClickListener(new OnOperItemClickL() {
                                @Override
                                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    String email = result.getEmail_info().get(position);
                                    // The same string is passed for both MailAddress arguments
                                    // before the chosen address is handed to the mail screen.
                                    MailAddress mailAddress = new MailAddress(email, email);
                                    Mail2LoginThirdActivity.start(mContext, mailAddress);
                                    actionSheet.dismiss();
                                }
                            }).show();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        DatabaseCallbackUtils.notifyError(this, error);
                    }
                });
            }
        });
    }


}
