/*
 * Handles taps and actions on recent-contact rows. A tap on a person toggles them, or picks them
 * in single mode, in the shared UserSelectedManager. A tap on a department opens
 * ContactChildrenActivity, and the adapter is refreshed afterwards through RecentView. Dialing and
 * mailing look the member up in DBMemberModel. When several numbers or addresses exist, an
 * ActionSheetDialog on the current activity lets the user pick one before the dialer or the
 * compose flow opens.
 */
package com.dalrinor.contact.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.contact.activity.ContactChildrenActivity;
import com.dalrinor.contact.adapter.RecentAdapter;
import com.dalrinor.contact.bean.ContactItem;
import com.dalrinor.contact.bean.ContactOptions;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.contact.view.RecentView;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail2.activity.Mail2LoginThirdActivity;
import com.dalrinor.utils.Utils;
import com.dalrinor.utils.WActivityManager;
import com.dalrinor.view.toast.ToastView;

import java.util.List;

public class RecentViewModelImpl implements RecentViewModel {

    /**
     * View that receives the list after each handled tap so it can rebind the rows.
     */
    private RecentView recentView;

    public RecentViewModelImpl(RecentView recentView) {
        this.recentView = recentView;
    }

    @Override
    public void onClick(RecentAdapter.ItemView itemView, List<ContactItem> list, int position, String args) {
        ContactItem user = list.get(position);
        // Items checked as 2 are disabled members, so a tap on one is ignored entirely, including
        // the adapter refresh.
        if (user.getChecked() != 2) {
            // Type 1 is a person. Any other type is treated as a department and opens its
            // children, with args forwarded as the selectType extra.
            if (user.getType() == 1) {
                this.onClickByUser(user);
            } else {
                this.onClickByDept(user, args);
            }
            recentView.updateAdapter(list);
        }
    }

    @Override
    public void dailPhone(ContactItem item) {
        // Only person items can be dialed; department items are ignored without any message.
        if (item.getType() == 1) {
            DBMember member = DBMemberModel.getInstance().getInfo(item.getRelationId());
            member.setToModel();
            Activity activity = WActivityManager.getInstance().currentActivity();
            // A single number dials at once and several numbers show a picker. An empty list shows
            // a toast on the current activity instead.
            if (member.getTel().size() > 0) {
                if (member.getTel().size() == 1) {
                    this.call(member.getTel().get(0));
                } else {
                    this.call(member.getTel());
                }
            } else {
                ToastView.toast(activity, "没有保存电话号码", "s");
            }
        }
    }

    @Override
    public void sendEmail(ContactItem item) {
        // Department items are ignored. The current activity hosts either the address picker or
        // the toast.
        if (item.getType() == 1) {
            DBMember member = DBMemberModel.getInstance().getInfo(item.getRelationId());
            member.setToModel();
            Activity activity = WActivityManager.getInstance().currentActivity();
            doCheckMailDataAndGotoSendMail(activity, member);
        }
    }

    private void doCheckMailDataAndGotoSendMail(final Activity context, final DBMember dbMember) {
        // A null member, or a missing or empty email list, falls through to the toast branch. Each
        // address becomes one sheet entry, and the tapped position indexes back into the same
        // array.
        if (dbMember != null && dbMember.getEmail_info() != null && dbMember.getEmail_info().size() > 0) {
            final String[] mailArr = dbMember.getEmail_info().toArray(new String[dbMember.getEmail_info().size()]);
            final ActionSheetDialog mailSheedDialog = new ActionSheetDialog(context, mailArr, null);

            mailSheedDialog
                    .title("请选择邮箱")
                    .titleTextSize_SP(16)
                    .titleTextColor(Color.BLACK)
                    .show();

            mailSheedDialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //到写邮件页面
                    RecentViewModelImpl.this.goToSendMail(context, dbMember, mailArr[position]);
                    mailSheedDialog.dismiss();
                }
            });
        } else {
            ToastView.toast(context, "此用户没有设置邮箱信息");
        }
    }

    /**
     * The picked address must be non-empty and pass Utils.isEmail, otherwise nothing happens,
     * though the sheet still closes. The recipient name falls back to the address itself when the
     * member has no name.
     */
    private void goToSendMail(Activity context, DBMember dbMember, String toEmailAddress) {
        //这里继续检查邮箱
        if (!TextUtils.isEmpty(toEmailAddress) && Utils.isEmail(toEmailAddress)) {
            String toName = TextUtils.isEmpty(dbMember.getName()) ? toEmailAddress : dbMember.getName();
            MailAddress m = new MailAddress(toName, toEmailAddress);
            Mail2LoginThirdActivity.doCheckAndGoTargetActivity(context, m);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still has to press call.
     */
    private void call(final String item) {
        Activity activity = WActivityManager.getInstance().currentActivity();
        Uri uri = Uri.parse("tel:" + item);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    private void call(final List<String> phones) {

        Activity activity = WActivityManager.getInstance().currentActivity();

        // The numbers are copied into an array so the sheet entries and the click position share
        // indexes; picking the second entry dials numbers[1].
        final String[] numbers = new String[phones.size()];
        for (int i = 0; i < phones.size(); i++) {
            numbers[i] = phones.get(i);
        }

        final ActionSheetDialog dialog = new ActionSheetDialog(activity, numbers, null);

        dialog.title("请选择电话号码").titleTextSize_SP(16).titleTextColor(Color.BLACK).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = numbers[position];
                call(item);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void checkDept(RecentAdapter.ItemView itemView, List<ContactItem> list, int pos) {
        //多选
        //1、选择部门的状态 支持单选和多选
        //2、选择人的状态 支持单选和多选 （单选按钮不需要显示）
        //单选 选择人悬着部门
        ContactItem item = list.get(pos);
        // The single-pick path needs all three conditions: editing enabled, department selection
        // allowed and single mode. The manager then receives this item's id with its own type.
        if (UserSelectedManager.getInstance().isEditabled()
                && UserSelectedManager.getInstance().getContactOptions().isSelectDept()
                && UserSelectedManager.getInstance().getContactOptions().isSingle()) {
            UserSelectedManager.getInstance().onClickBySingle(new UserInfoSelected(item.getRelationId(), item.getType()));
        } else {
            //多选 选择部门状态
            if (item.getChecked() == 1) {
                // Otherwise the department is toggled in place: checked 1 is removed and set to 0,
                // anything else is added and set to 1. checkDept itself does not refresh the
                // adapter.
                UserSelectedManager.getInstance().removeDept(item.getRelationId());//移除部门
                item.setChecked(0);
            } else {
                UserSelectedManager.getInstance().addDept(item.getRelationId());
                item.setChecked(1);
            }
        }
    }

    private void onClickByUser(ContactItem user) {
        ContactOptions options = UserSelectedManager.getInstance().getContactOptions();
        // In single mode the manager gets a fresh type-1 selection and the item is not toggled.
        // With null options or multi mode, checked 1 removes the user and sets 0, and anything
        // else adds them and sets 1.
        if (options != null && options.isSingle()) {
            UserInfoSelected userInfoSelected = new UserInfoSelected();
            userInfoSelected.setId(user.getRelationId());
            userInfoSelected.setType(1);
            UserSelectedManager.getInstance().onClickBySingle(userInfoSelected);
        } else {
            if (user.getChecked() == 1) {
                UserSelectedManager.getInstance().removeUser(user.getRelationId());
                user.setChecked(0);
            } else {
                UserSelectedManager.getInstance().addUser(user.getRelationId());
                user.setChecked(1);
            }
        }
    }

    private void onClickByDept(ContactItem user, String args) {
        // The child screen receives the department id as orgId and the caller's string as
        // selectType.
        Context context = WActivityManager.getInstance().currentActivity();
        Intent intent = new Intent(context, ContactChildrenActivity.class);
        intent.putExtra("orgId", user.getRelationId());
        intent.putExtra("selectType", args);
        context.startActivity(intent);
    }

}
