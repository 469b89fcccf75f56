/*
 * Binds each salary detail row of a bill: the recipient's name, an optional status label, and up
 * to two action buttons whose visibility and caption depend on the detail's wages status and on
 * the current user's operation permissions. The isCompany flag given to the constructor decides
 * whether the status label appears at all. Every bind attaches new click listener objects that
 * carry this adapter and the row's detail. The OnItemSalaryOperateListener set through
 * setOperateListener is kept on the adapter as the callback for resend, revoke and remind.
 */
package com.dalrinor.hr.controller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.hr.constant.WagesItemEnum;
import com.dalrinor.hr.model.bean.SalaryDetail;
import com.dalrinor.hr.utils.HRPrefs;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

/**
 * 工资详情bill适配器
 */
public class MemberSalaryAdapter extends CommonAdapter<SalaryDetail> {

    //条目操作监听器
    OnItemSalaryOperateListener operateListener;
    /**
     * Button captions picked per status: resend for failed or revoked sends, send for unsent
     * details, and revoke plus remind for unconfirmed ones.
     */
    private final String menuLabelOne = "重发";
    private final String menuLabelTwo = "发送";
    private final String menuLabelThree = "提醒";
    private final String menuLabelFour = "撤回";
    /**
     * Copied from isCompany in the constructor; when false, every bind hides the status label with
     * GONE, so it takes no space.
     */
    private boolean showStatus = false;

    public MemberSalaryAdapter(Context context, List<SalaryDetail> list, boolean isCompany) {
        super(context, R.layout.item_hr_salary_bill, list);
        showStatus = isCompany;
    }

    public void setOperateListener(OnItemSalaryOperateListener listener) {
        operateListener = listener;
    }


    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final SalaryDetail salaryDetail, int position) {
        TextView tvUsername = holder.getView(R.id.tv_wages_to_username);
        TextView tvStatus = holder.getView(R.id.tv_wages_to_status);
        TextView tvOperate1 = holder.getView(R.id.tv_right_menu1);
        TextView tvOperate2 = holder.getView(R.id.tv_right_menu2);

        tvUsername.setText(salaryDetail.getUsername());
        // Text and colour are both looked up from WagesItemEnum with the same status value, so the
        // label and its colour always describe one status.
        if (showStatus) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(WagesItemEnum.getNameWithStatus(salaryDetail.getStatus()));
            tvStatus.setTextColor(mContext.getResources().getColor(WagesItemEnum.getBgWithStatus(salaryDetail.getStatus())));
        } else {
            tvStatus.setVisibility(View.GONE);
        }
        // Each case sets the visibility of both buttons, because a recycled row would otherwise
        // keep the buttons of the detail it showed before; a button appears only when its
        // permission check passes.
        switch (WagesItemEnum.getWagesEnum(salaryDetail.getStatus())) {
            // Failed and revoked sends are handled alike: only the right button shows, captioned
            // resend, and only with permission 7016L.
            case SEND_ERROR: {
                tvOperate1.setVisibility(View.GONE);
                tvOperate2.setVisibility(HRPrefs.hasOperationPermission(7016L) ? View.VISIBLE : View.GONE);
                tvOperate2.setText(menuLabelOne);
                break;
            }
            case SEND_REVOKE: {
                tvOperate1.setVisibility(View.GONE);
                tvOperate2.setVisibility(HRPrefs.hasOperationPermission(7016L) ? View.VISIBLE : View.GONE);
                tvOperate2.setText(menuLabelOne);
                break;
            }
            // Revoke on the left and remind on the right are gated by separate permission ids, so
            // either one can appear without the other.
            case UNCONFIRMED: {
                tvOperate1.setVisibility(HRPrefs.hasOperationPermission(7018L) ? View.VISIBLE : View.GONE);
                tvOperate2.setVisibility(HRPrefs.hasOperationPermission(7235L) ? View.VISIBLE : View.GONE);
                tvOperate1.setText(menuLabelFour);
                tvOperate2.setText(menuLabelThree);
                break;
            }
            // Confirmed details, like details still sending, offer no action at all.
            case CONFIRMED: {
                tvOperate1.setVisibility(View.GONE);
                tvOperate2.setVisibility(View.GONE);
                break;
            }
            //没有UID时不显示
            case UN_SEND: {
                // When a uid is present, send uses the same 7016L permission as resend.
                if (salaryDetail.getUid() != 0) {
                    tvOperate1.setVisibility(View.GONE);
                    tvOperate2.setVisibility(HRPrefs.hasOperationPermission(7016L) ? View.VISIBLE : View.GONE);
                    tvOperate2.setText(menuLabelTwo);
                } else {
                    tvOperate1.setVisibility(View.GONE);
                    tvOperate2.setVisibility(View.GONE);
                }
                break;
            }
            case SENDING: {
                tvOperate1.setVisibility(View.GONE);
                tvOperate2.setVisibility(View.GONE);
                break;
            }
        }


        /**
         * 撤回操作
         */
        tvOperate1.setOnClickListener(new SalaryRevokeListener(this, salaryDetail));
        /**
         * 发送,重发,提醒
         */
        tvOperate2.setOnClickListener(new SalaryActionListener(this, tvOperate2, salaryDetail));
    }


    /**
     * Callbacks a host screen registers with setOperateListener; each one takes the salary detail
     * it should act on.
     */
    public interface OnItemSalaryOperateListener {

        /**
         * 重发
         */
        public void onResend(SalaryDetail salaryDetail);

        /**
         * 撤回
         */
        public void onRevoke(SalaryDetail salaryDetail);

        /**
         * 提醒
         */
        public void onRemind(SalaryDetail salaryDetail);

    }
}
