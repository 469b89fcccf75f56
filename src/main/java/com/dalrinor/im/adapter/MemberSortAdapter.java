/*
 * Shows DBMember rows for member search and selection, each with a name, an avatar, an optional
 * organisation label, an optional checkbox and an optional dial button. The constructor flags
 * decide which parts appear: flag 1 hides the checkbox, isParticipant shows the member's first
 * organisation, and needPhone shows the dial button. Each row's checkbox state comes from
 * UserSelectedManager's disabled list and the member's isCheck value; the checkbox is only drawn
 * here and gets no listener. Tapping the dial button lists the member's numbers in an action sheet
 * and calls the one picked.
 */
package com.dalrinor.im.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBOrgInfo;
import com.dalrinor.view.toast.ToastView;

import java.util.List;

public class MemberSortAdapter   extends BaseAdapter {

    private Context mContext;
    private List<DBMember> list = null;
    private boolean isParticipant = false;
    /**
     * 1 means display-only and hides the checkbox; any other value shows it.
     */
    private int flag;
    private boolean needPhone;

    public MemberSortAdapter(Context mContext, List<DBMember> list, boolean isParticipant, int flag, boolean needPhone) {
        this.mContext = mContext;
        this.list = list;
        this.isParticipant =  isParticipant;
        this.flag = flag;
        this.needPhone = needPhone;
    }


    /**
     * Swaps the backing list and redraws. The flag argument is not stored, so the checkbox mode
     * set in the constructor stays.
     */
    public void updateListView(List<DBMember> list, int flag) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_search, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.circleView = view
                    .findViewById(R.id.circle_image_head_commen);
            viewHolder.tv_org = (TextView) view.findViewById(R.id.tv_org);
            viewHolder.check_box = (CheckBox) view.findViewById(R.id.check_box);
            viewHolder.img_dial = (ImageView) view.findViewById(R.id.img_dial);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        Log.e("adapter", "position:"+position);
       // Every branch sets visibility and check state explicitly, because a recycled row still
       // carries the previous member's state.
       if (flag == 1) {
           viewHolder.check_box.setVisibility(View.GONE);
       } else {
           viewHolder.check_box.setVisibility(View.VISIBLE);
           List<String> disableMembers = UserSelectedManager.getInstance().getDisabledMembers();
           String uid = list.get(position).getUid();
           // A disabled id overrides the member's own isCheck flag: that member shows unchecked,
           // with setEnabled(false) and the cannot-select drawable.
           if (disableMembers.contains(uid)) {
               setDisabled(viewHolder.check_box);
           } else {
               if (list.get(position).isCheck()) {
                   setChecked(viewHolder.check_box);
               } else {
                   setUnChecked(viewHolder.check_box);
               }
           }
       }

        if (needPhone) {
            viewHolder.img_dial.setVisibility(View.VISIBLE);
            // A new listener is set on every bind so it captures this row's position, replacing
            // the one left on a recycled row.
            viewHolder.img_dial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (list.get(position).getTel() != null) {
                        // Numbers are copied into an array so the action-sheet index maps straight
                        // to it; picking the second entry dials strs[1].
                        final String[] strs = list.get(position).getTel().toArray(new String[list.get(position).getTel().size()]);
                        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, strs, null);
                        dialog.title("请选择").titleTextSize_SP(16).titleTextColor(Color.BLACK).show();
                        dialog.setOnOperItemClickL(new OnOperItemClickL() {
                            @Override
                            public void onOperItemClick(AdapterView<?> parent, View itemView, int which, long id) {
                                openphone(strs[which]);
                                dialog.dismiss();
                            }
                        });
                    } else {
                        // Only a null tel list takes this toast path; an empty list still goes to
                        // the action sheet.
                        ToastView.toast(mContext, "该用户暂时没有联系方式", "");
                    }
                }
            });

        } else {
            viewHolder.img_dial.setVisibility(View.GONE);
        }

        viewHolder.tvTitle.setText(this.list.get(position).getName());
        if (isParticipant) {
            viewHolder.tv_org.setVisibility(View.VISIBLE);
            // getOrgInfoByUid must return at least one DBOrgInfo for the uid, because get(0) is
            // read directly; the organisation name is wrapped in parentheses.
            viewHolder.tv_org.setText(String.format("(%s)", DBMemberModel.getInstance().getOrgInfoByUid(list.get(position).getUid()).get(0).getOrgName()));
        } else {
            viewHolder.tv_org.setVisibility(View.GONE);
        }
        UserInfoManager.getInstance().displayFaceImage(viewHolder.circleView, list.get(position).getUid());

        return view;

    }


    /**
     * Each of the three helpers sets enabled, checked and drawable together, so a reused checkbox
     * never mixes states from an earlier row.
     */
    private void setChecked(CheckBox checkBox) {
        checkBox.setEnabled(true);
        checkBox.setChecked(true);
        checkBox.setButtonDrawable(R.drawable.selected);
    }

    private void setUnChecked(CheckBox checkBox) {
        checkBox.setEnabled(true);
        checkBox.setChecked(false);
        checkBox.setButtonDrawable(R.drawable.weixuan);
    }

    private void setDisabled(CheckBox checkBox) {
        checkBox.setEnabled(false);
        checkBox.setChecked(false);
        checkBox.setButtonDrawable(R.drawable.cannotselected);
    }


    static final class ViewHolder {
        TextView tvTitle;
        View circleView;
        TextView tv_org;
        CheckBox check_box;
        ImageView img_dial;
    }


    /**
     * ACTION_CALL places the call at once instead of opening the dialer, so it needs the
     * CALL_PHONE permission; the number goes into a tel: URI unchanged.
     */
    private void openphone(String phone) {

        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        mContext.startActivity(intent);
    }
}
