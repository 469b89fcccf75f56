/*
 * Binds user search results to the shared search item layout, with a checkbox, department label
 * and contact icons switched by constructor flags. When shown, the department name is fetched
 * asynchronously, and the view tag keeps a late answer from landing on a recycled row. The call
 * and mail sheets work the same as in the contact adapter: choosing a number places a call, and
 * choosing a valid address opens the mail flow.
 */
package com.dalrinor.search.controller.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail2.activity.Mail2LoginThirdActivity;
import com.dalrinor.mail2.common.basic.adapter.absListView.HelperAdapter;
import com.dalrinor.mail2.common.basic.adapter.absListView.HelperHolder;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;

import java.util.List;

public class MemberSortAdapter extends HelperAdapter<DBUserInfo> {

    private boolean showDepartment;
    /**
     * Only the value 1 hides the checkbox; any other value shows it.
     */
    private int hideCheckBox;
    private boolean showContact;

    public MemberSortAdapter(Activity context, List<DBUserInfo> mList, boolean showDepartment, int hideCheckBox, boolean showContact) {
        super(mList, context, R.layout.item_search);
        this.showDepartment = showDepartment;
        this.hideCheckBox = hideCheckBox;
        this.showContact = showContact;
    }

    @Override
    public void convert(HelperHolder viewHolder, int position, final DBUserInfo dbMember) {
        TextView tvTitle = (TextView) viewHolder.getView(R.id.title);
        UserIconImageView circleView = (UserIconImageView) viewHolder.getView(R.id.circle_image_head_commen);
        final TextView tv_org = (TextView) viewHolder.getView(R.id.tv_org);
        CheckBox check_box = (CheckBox) viewHolder.getView(R.id.check_box);
        LinearLayout ll_lianxi = (LinearLayout) viewHolder.getView(R.id.ll_lianxi);
        ImageView img_dial = (ImageView) viewHolder.getView(R.id.img_dial);
        ImageView iv_email = (ImageView) viewHolder.getView(R.id.iv_email);

        tvTitle.setText(dbMember.getUsername());
        UserManager.getInstance().displayUserAvatar(circleView, dbMember.getId());

        if (hideCheckBox == 1) {
            check_box.setVisibility(View.GONE);
        } else {
            check_box.setVisibility(View.VISIBLE);
        }

        if (showDepartment) {
            tv_org.setVisibility(View.VISIBLE);
            // Old text is cleared first so a recycled row does not show the previous member's
            // department while the lookup runs.
            tv_org.setText("");
            // The tag records which member this label belongs to right now; the callback compares
            // by reference.
            tv_org.setTag(dbMember);
            UserManager.getInstance().getUserDataManager().getUserDepartmentWithID(dbMember.getId(), new DMListener<List<DBDepartment>>() {
                @Override
                public void onFinish(List<DBDepartment> data) {
                    // If the row has since been bound to another member, the stale result is
                    // dropped.
                    if (tv_org.getTag() != dbMember) {
                        return;
                    }
                    if (data != null && data.size() > 0) {
                        // Only the first department returned is shown, wrapped in parentheses.
                        tv_org.setText(String.format("(%s)", data.get(0).getDept_name()));
                    }

                }
            });

        } else {
            tv_org.setVisibility(View.GONE);
        }

        // Click listeners are set only in this branch; when contacts are off, the panel is hidden,
        // so any listeners left on a recycled row cannot be reached.
        if (showContact) {
            ll_lianxi.setVisibility(View.VISIBLE);
            img_dial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dbMember.getTel() != null && dbMember.getTel().size() > 0) {
                        // The numbers are copied to an array so the clicked sheet position indexes
                        // the number shown.
                        final String[] strs = dbMember.getTel().toArray(new String[dbMember.getTel().size()]);
                        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, strs, null);
                        dialog.title("请选择").titleTextSize_SP(16).titleTextColor(Color.BLACK).show();
                        dialog.setOnOperItemClickL(new OnOperItemClickL() {
                            @Override
                            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                MemberSortAdapter.this.openphone(strs[position]);
                                dialog.dismiss();
                            }
                        });
                    } else {
                        ToastView.toast(mContext, "该用户暂时没有联系方式", "");
                    }

                }
            });
            iv_email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dbMember.getEmail_info() != null && dbMember.getEmail_info().size() > 0) {
                        final String[] mailArr = dbMember.getEmail_info().toArray(new String[dbMember.getEmail_info().size()]);
                        final ActionSheetDialog mailSheedDialog = new ActionSheetDialog(mContext, mailArr, null);
                        mailSheedDialog.title("请选择邮箱").titleTextSize_SP(16).titleTextColor(Color.BLACK).show();
                        mailSheedDialog.setOnOperItemClickL(new OnOperItemClickL() {
                            @Override
                            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Invalid or empty entries do nothing, but the sheet still closes.
                                if (!TextUtils.isEmpty(mailArr[position]) && Utils.isEmail(mailArr[position])) {
                                    // The display name falls back to the address when the user has
                                    // no name.
                                    String s = TextUtils.isEmpty(dbMember.getUsername()) ? mailArr[position] : dbMember.getUsername();
                                    MailAddress mailObj = new MailAddress(s, mailArr[position]);
                                    Mail2LoginThirdActivity.doCheckAndGoTargetActivity(mContext, mailObj);
                                }
                                mailSheedDialog.dismiss();
                            }
                        });

                    } else {
                        ToastView.toast(mContext, "此用户没有设置邮箱信息");
                    }
                }
            });
        } else {
            ll_lianxi.setVisibility(View.GONE);
        }

    }


    /**
     * ACTION_CALL starts the call right away and needs the CALL_PHONE permission; without it
     * startActivity throws a SecurityException.
     */
    private void openphone(String tel) {
        Intent intent = new Intent("android.intent.action.CALL");
        Uri data = Uri.parse("tel:" + tel);
        intent.setData(data);
        mContext.startActivity(intent);
    }

}
