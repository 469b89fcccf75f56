/*
 * Renders customer search results in one of three modes set by setSearchType: 1 shows the customer
 * name with owner labels, while 2 and 3 show the primary contact's name and mobile. When a search
 * string is set, getHandleStr colors it, ignoring case, in the customer name (mode 1), the contact
 * name (mode 2) or the contact mobile (mode 3). An owner or service uid of -1 marks a public-pool
 * customer, which gets a badge. isCRM, read once from CRMConstant when the adapter is built, picks
 * which of the two uids drives the badge and whether contact data is shown.
 */
package com.dalrinor.crm.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm.bean.CustomerFilterInfoBean;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.utils.CrmUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerSearchListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The constructor replaces this with the caller's list without copying it.
     */
    private List<CustomerFilterInfoBean> mCustomerFilterInfoList = new ArrayList<>();
    private String mSearchStr;
    /**
     * Defaults to 0, which matches no case in getView, so rows get no data until setSearchType
     * gives 1, 2 or 3.
     */
    private int mSearchType;
    private boolean isCRM = CRMConstant.isCRMModule();

    public CustomerSearchListAdapter(Context context, String searchStr, List<CustomerFilterInfoBean> CustomerFilterInfoList) {
        this.mContext = context;
        this.mCustomerFilterInfoList = CustomerFilterInfoList;
        this.mSearchStr = searchStr;
    }

    /**
     * Takes effect on the next getView. The list is not refreshed here, so callers need to notify
     * the adapter after changing it.
     */
    public void setSearchStr(String searchStr) {
        mSearchStr = searchStr;
    }

    public void setSearchType(int searchType) {
        this.mSearchType = searchType;
    }

    @Override
    public int getCount() {
        return mCustomerFilterInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return mCustomerFilterInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_customer_search_list, null);
            holder.mTvCustomerName = (TextView) view.findViewById(R.id.tv_customer_name);
            holder.mTvCmBelong = (TextView) view.findViewById(R.id.tv_customer_belong);
            holder.mTvCmOwner = (TextView) view.findViewById(R.id.tv_customer_owner);

            holder.mLlyCmOwner = (LinearLayout) view.findViewById(R.id.lly_customer_owner);

            holder.mLlyContact = (LinearLayout) view.findViewById(R.id.lly_contact);
            holder.mTvContactName = (TextView) view.findViewById(R.id.tv_contact_name);
            holder.mTvContactMobile = (TextView) view.findViewById(R.id.tv_contact_mobile);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CustomerFilterInfoBean customerFilterBean = (CustomerFilterInfoBean) getItem(i);
        // Each mode sets the visibility of both sections because the row may be recycled from
        // another mode.
        switch (mSearchType) {
            case 1:
                holder.mLlyContact.setVisibility(View.GONE);
                holder.mLlyCmOwner.setVisibility(View.VISIBLE);
                showCustomerOwner(holder, customerFilterBean);
                break;
            case 2:
            case 3:
                holder.mLlyContact.setVisibility(View.VISIBLE);
                holder.mLlyCmOwner.setVisibility(View.GONE);

                showContact(holder, customerFilterBean);
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * search by customerName
     */
    private void showCustomerOwner(ViewHolder holder, CustomerFilterInfoBean customerFilterBean) {
        int ownerUid = customerFilterBean.getOwner_uid();
        int serviceUid = customerFilterBean.getService_uid();
        String saleOwnerName;
        if (ownerUid == -1) {
            //该客户为公海
            saleOwnerName = "销售公海";
        } else {
            // An empty member name is not an error: setOwnerName drops that half of the owner
            // text.
            saleOwnerName = CrmUtils.getMemberName(ownerUid);
        }
        String serviceOwnerName;
        if (serviceUid == -1) {
            //该客户为公海
            serviceOwnerName = "客服公海";
        } else {
            serviceOwnerName = CrmUtils.getMemberName(serviceUid);
        }
        // The badge follows the sales uid in CRM mode and the service uid otherwise, while the
        // owner text always covers both.
        int showUid;
        if (isCRM) {
            showUid = ownerUid;
        } else
            showUid = serviceUid;

        setCustomerType(holder, showUid);
        setOwnerName(holder, saleOwnerName, serviceOwnerName);
        String cmName = customerFilterBean.getName();
        // Highlighting needs both strings to be non-empty; otherwise the plain name is set.
        if (!TextUtils.isEmpty(mSearchStr) && !TextUtils.isEmpty(cmName)) {
            holder.mTvCustomerName.setText(getHandleStr(cmName, mSearchStr));
        } else {
            holder.mTvCustomerName.setText(cmName);
        }
    }

    /**
     * search by contactName、contactMobile
     */
    private void showContact(ViewHolder holder, CustomerFilterInfoBean customerFilterBean) {
        int ownerUid = customerFilterBean.getOwner_uid();
        int serviceUid = customerFilterBean.getService_uid();
        int showUid;
        if (isCRM) {
            showUid = ownerUid;
        } else
            showUid = serviceUid;

        String contactName = customerFilterBean.getPrimary_contact_name();
        String contactMobile = customerFilterBean.getPrimary_contact_mobile();

        setCustomerType(holder, showUid);
        holder.mTvCustomerName.setText(customerFilterBean.getName());
        // Public-pool and no-permission rows replace the contact name with a notice and hide the
        // mobile. Only permitted rows show contact data, with highlighting on the field that the
        // mode searched.
        if (showUid == -1) {
            //公海客户
            holder.mTvContactName.setText("公海客户没有领取看不到联系人和电话号码");
            holder.mTvContactMobile.setVisibility(View.GONE);
        } else if (!customerFilterBean.hasPermission()) {
            holder.mTvContactName.setText("他人客户，暂无权限查看联系人和电话号码");
            holder.mTvContactMobile.setVisibility(View.GONE);
        } else {
            // Visibility is restored here because a recycled row may have hidden the mobile.
            holder.mTvContactMobile.setVisibility(View.VISIBLE);
            if (mSearchType == 2) {
                if (!TextUtils.isEmpty(contactName) && !TextUtils.isEmpty(mSearchStr)) {
                    holder.mTvContactName.setText(getHandleStr(contactName, mSearchStr));
                } else {
                    holder.mTvContactName.setText(contactName);
                }
                holder.mTvContactMobile.setText(contactMobile);
            } else if (mSearchType == 3) {
                if (!TextUtils.isEmpty(contactMobile) && !TextUtils.isEmpty(mSearchStr)) {
                    holder.mTvContactMobile.setText(getHandleStr(contactMobile, mSearchStr));
                } else {
                    holder.mTvContactMobile.setText(contactMobile);
                }
                holder.mTvContactName.setText(contactName);
            }
        }
    }

    /**
     * set the highLightStr color
     *
     * @param originalStr  初始字符串
     * @param highLightStr 需要改变颜色的字符串
     */
    private Spanned getHandleStr(String originalStr, String highLightStr) {
        Spanned spanned;
        String upCaseHighLightStr = highLightStr.toUpperCase();
        String upCaseOriginalStr = originalStr.toUpperCase();
        try {
            // Matching uses upper-cased copies but slicing uses the original, so the shown case is
            // kept. For "Acme Ltd" and "me", the match starts at 2 and ends at 4, giving "Ac", a
            // colored "me", and " Ltd". Only the first match is colored.
            int lenght1 = upCaseOriginalStr.indexOf(upCaseHighLightStr);
            int lenght2 = lenght1 + upCaseHighLightStr.length();
            String str1 = originalStr.substring(0, lenght1);
            String str2 = originalStr.substring(lenght1, lenght2);
            String str3 = originalStr.substring(lenght2);
            // Each part is HTML-encoded before joining, so characters such as < or & in the data
            // show as text and not as markup.
            spanned = Html.fromHtml(TextUtils.htmlEncode(str1) + "<font color=\"#218dff\">" + TextUtils.htmlEncode(str2) + "</font>" + TextUtils.htmlEncode(str3));
        } catch (Exception e) {
            e.printStackTrace();
            spanned = Html.fromHtml(TextUtils.htmlEncode(originalStr));
        }
        return spanned;
    }

    /**
     * Shows the badge only for uid -1 and hides it otherwise, which also clears a badge left over
     * on a recycled row.
     */
    private void setCustomerType(ViewHolder holder, int id) {
        if (id == -1) {
            //客户属于公海
            holder.mTvCmBelong.setVisibility(View.VISIBLE);
            holder.mTvCmBelong.setText("公海客户");
            holder.mTvCmBelong.setBackgroundResource(R.drawable.shape_customer_belong_pub);
        } else {
            //客户不属于公海
            holder.mTvCmBelong.setVisibility(View.GONE);
        }

    }

    private void setOwnerName(ViewHolder holder, String saleOwnerName, String serviceOwnerName) {
        // Empty names drop their half of the text. For example, an empty service name with a sales
        // name S gives only "S(销售)", and two empty names clear the field.
        if (!TextUtils.isEmpty(saleOwnerName) && !TextUtils.isEmpty(serviceOwnerName)) {
            holder.mTvCmOwner.setText(String.format("%s(销售) / %s(客服)", saleOwnerName, serviceOwnerName));
        } else if (!TextUtils.isEmpty(saleOwnerName)) {
            holder.mTvCmOwner.setText(String.format("%s(销售)", saleOwnerName));
        } else if (!TextUtils.isEmpty(serviceOwnerName)) {
            holder.mTvCmOwner.setText(String.format("%s(客服)", serviceOwnerName));
        } else {
            holder.mTvCmOwner.setText("");
        }
    }

    static class ViewHolder {
        TextView mTvCustomerName;
        TextView mTvCmBelong;
        TextView mTvCmOwner;

        LinearLayout mLlyCmOwner;

        LinearLayout mLlyContact;
        TextView mTvContactName;
        TextView mTvContactMobile;
    }
}
