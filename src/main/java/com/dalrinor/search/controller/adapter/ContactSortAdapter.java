/*
 * Binds user search results to the shared search item layout and always shows the call and mail
 * icons. The organization label and checkbox are hidden. Tapping the row opens a chat with that
 * user. The dial icon offers the user's phone numbers in an action sheet and calls the one chosen.
 * The mail icon offers the user's addresses and passes a valid choice to the mail flow. Listeners
 * are attached again on each bind, so a recycled row always acts on the user it currently shows.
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
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail2.activity.Mail2LoginThirdActivity;
import com.dalrinor.mail2.common.basic.adapter.absListView.HelperAdapter;
import com.dalrinor.mail2.common.basic.adapter.absListView.HelperHolder;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;

import java.util.List;

public class ContactSortAdapter extends HelperAdapter<DBUserInfo> {


    public ContactSortAdapter(Activity context, List<DBUserInfo> mList) {
        super(mList, context, R.layout.item_search);

    }

    @Override
    public void convert(HelperHolder viewHolder, int position, final DBUserInfo dbMember) {
        TextView tvTitle = (TextView) viewHolder.getView(R.id.title);
        tvTitle.setText(dbMember.getUsername());
        UserIconImageView circleView = (UserIconImageView) viewHolder.getView(R.id.circle_image_head_commen);
        // The avatar is looked up by user id, so rows show the current picture rather than one
        // stored with the list.
        UserManager.getInstance().displayUserAvatar(circleView, dbMember.getId());
        ((TextView) viewHolder.getView(R.id.tv_org)).setVisibility(View.GONE);
        ((CheckBox) viewHolder.getView(R.id.check_box)).setVisibility(View.GONE);
        LinearLayout content_layout = (LinearLayout) viewHolder.getView(R.id.content_layout);
        content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatMessageActivity.startChat(mContext, String.valueOf(dbMember.getId()), dbMember.getUsername());
            }
        });

        LinearLayout ll_lianxi = (LinearLayout) viewHolder.getView(R.id.ll_lianxi);
        ImageView img_dial = (ImageView) viewHolder.getView(R.id.img_dial);
        ImageView iv_email = (ImageView) viewHolder.getView(R.id.iv_email);
        ll_lianxi.setVisibility(View.VISIBLE);
        img_dial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dbMember.getTel() != null && dbMember.getTel().size() > 0) {
                    // The numbers are copied into an array so that the sheet position clicked maps
                    // directly to the number shown at that position.
                    final String[] strs = dbMember.getTel().toArray(new String[dbMember.getTel().size()]);
                    final ActionSheetDialog dialog = new ActionSheetDialog(mContext, strs, null);
                    dialog.title("请选择").titleTextSize_SP(16).titleTextColor(Color.BLACK).show();
                    dialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            ContactSortAdapter.this.openphone(strs[position]);
                            dialog.dismiss();
                        }
                    });
                } else {
                    // Users with a null or empty phone list get a toast instead of an empty sheet.
                    ToastView.toast(mContext, "该用户暂时没有联系方式", "");
                }

            }
        });
        iv_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dbMember.getEmail_info() != null && dbMember.getEmail_info().size() > 0) {
                    // Addresses are copied to an array for the same position-to-entry mapping as
                    // the phone sheet.
                    final String[] mailArr = dbMember.getEmail_info().toArray(new String[dbMember.getEmail_info().size()]);
                    final ActionSheetDialog mailSheedDialog = new ActionSheetDialog(mContext, mailArr, null);
                    mailSheedDialog.title("请选择邮箱").titleTextSize_SP(16).titleTextColor(Color.BLACK).show();
                    mailSheedDialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Entries that are empty or fail Utils.isEmail do nothing, but the
                            // sheet is still dismissed.
                            if (!TextUtils.isEmpty(mailArr[position]) && Utils.isEmail(mailArr[position])) {
                                // The display name falls back to the address itself when the user
                                // has no name.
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

    }


    /**
     * ACTION_CALL dials right away without a confirmation screen. On Android it needs the
     * CALL_PHONE permission, and without it startActivity throws a SecurityException.
     */
    private void openphone(String tel) {
        Intent intent = new Intent("android.intent.action.CALL");
        Uri data = Uri.parse("tel:" + tel);
        intent.setData(data);
        mContext.startActivity(intent);
    }

}
