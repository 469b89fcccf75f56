/*
 * Lists the customers found by a duplicate check. Each row shows the name with the first
 * case-insensitive match of the search text highlighted, the owner's username (or a fixed label
 * when the owner id is -1), and a formatted creation time. Owner names load asynchronously through
 * CrmUtils.getUserInFo. Each row tags its owner TextView with the owner id, so a late callback
 * can't write into a row that has been reused for another customer. setCheckingStr changes the
 * search text, and the change shows on the next bind.
 */
package com.dalrinor.crm.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.DuplicateCheckingCustomer;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class CRMCustomerDuplicateCheckingAdapter extends BaseAdapter {

    private List<DuplicateCheckingCustomer> mDuplicateCheckingCustomerList = new ArrayList<>();
    private Context mContext;
    /**
     * This is the text to highlight; when it is null or empty, names are shown unmarked.
     */
    private String mCheckingStr;
    private boolean mIsCrm = CRMConstant.isCRMModule();

    public CRMCustomerDuplicateCheckingAdapter(Context context, List<DuplicateCheckingCustomer> duplicateCheckingCustomerList){
        this.mContext = context;
        this.mDuplicateCheckingCustomerList = duplicateCheckingCustomerList;
    }

    public CRMCustomerDuplicateCheckingAdapter(Context context, List<DuplicateCheckingCustomer> duplicateCheckingCustomerList, String chechingStr){
        this.mContext = context;
        this.mDuplicateCheckingCustomerList = duplicateCheckingCustomerList;
        this.mCheckingStr = chechingStr;
    }

    public void setCheckingStr(String checkingStr){
        this.mCheckingStr = checkingStr;
    }

    @Override
    public int getCount() {
        return mDuplicateCheckingCustomerList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDuplicateCheckingCustomerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if(view == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_crm_customer_duplicate_checking_list, null);

            holder.tvCustomerName = (TextView) view.findViewById(R.id.tv_customer_name);
            holder.tvCustomerOwner = (TextView) view.findViewById(R.id.tv_customer_owner_data);
            holder.tvCustomerCreateTime = (TextView) view.findViewById(R.id.tv_customer_create_time_data);

            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        DuplicateCheckingCustomer duplicateCheckingCustomer = (DuplicateCheckingCustomer) getItem(position);
        log.e("duplicateCheckingCustomer -->" + duplicateCheckingCustomer);
        String customerName = duplicateCheckingCustomer.getName();
        long createTime = duplicateCheckingCustomer.getInsert_time();

        if(!TextUtils.isEmpty(mCheckingStr)){
            try{
                String upCaseCheckingStr = mCheckingStr.toUpperCase();
                String upCaseCustomerName = customerName.toUpperCase();
                // The name is split into before, match and after, with positions found on
                // upper-cased copies so the match ignores case. For example, "Acme Corp" searched
                // with "corp" matches at index 5, giving "Acme ", "Corp" and "".
                String str1 = customerName.substring(0, upCaseCustomerName.indexOf(upCaseCheckingStr));
                String str2 = customerName.substring(upCaseCustomerName.indexOf(upCaseCheckingStr), upCaseCustomerName.indexOf(upCaseCheckingStr) + upCaseCheckingStr.length());
                String str3 = customerName.substring(upCaseCustomerName.indexOf(upCaseCheckingStr) + upCaseCheckingStr.length());

                // Each piece is HTML-encoded so characters in the name show literally, and only
                // the matched piece is wrapped in the colour tag.
                holder.tvCustomerName.setText(Html.fromHtml(TextUtils.htmlEncode(str1) + "<font color=\"#218dff\">" + TextUtils.htmlEncode(str2) + "</font>" + TextUtils.htmlEncode(str3)));
            }catch (Exception e){
                holder.tvCustomerName.setText(customerName);
                e.printStackTrace();
            }
        }else {
            holder.tvCustomerName.setText(customerName);
        }
        //客户负责人为空，就是公海客户
        final Object ownerKey = duplicateCheckingCustomer.getOwner_uid();
        // The tag records which owner this row is waiting for; binding a different customer
        // replaces it.
        holder.tvCustomerOwner.setTag(ownerKey);
        if(duplicateCheckingCustomer.getOwner_uid() != -1) {
            // The field is cleared first so a recycled row doesn't show the previous customer's
            // owner while the lookup runs.
            holder.tvCustomerOwner.setText("");
            CrmUtils.getUserInFo(duplicateCheckingCustomer.getOwner_uid(), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo data) {
                    // The result is ignored when no user was found or when the row's tag has since
                    // changed to another owner id.
                    if (data != null && ownerKey.equals(holder.tvCustomerOwner.getTag())) {
                        holder.tvCustomerOwner.setText(data.getUsername());
                    }
                }
            });
        }else {
            String customerOwnerName = "公海客户";
            holder.tvCustomerOwner.setText(customerOwnerName);
        }
        // The insert time is passed unchanged to Utils.getDateTime for display.
        holder.tvCustomerCreateTime.setText(Utils.getDateTime(createTime));

        return view;
    }

    static class ViewHolder{
        TextView tvCustomerName;
        TextView tvCustomerOwner;
        TextView tvCustomerCreateTime;
    }

}
