/*
 * Binds a DistinctContactBean row: the customer name, a contact line that highlights the keyword
 * in either the name or the mobile, and an owner source label. fieldShow masks each of the three
 * fields as "***" when its show flag is false, and a null fieldShow shows them all. keyword and
 * displayMode are read on every bind, so changes to them take effect from the next bind.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.bean.DistinctContactBean;
import com.dalrinor.crm2.sale.model.bean.DistinctFieldShowBean;
import com.dalrinor.user.UserManager;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class DistinctContactItemType extends BaseItemViewType implements ItemViewDelegate<Object> {
    private DistinctFieldShowBean fieldShow;//显示字段,无则全显示
    private String keyword;//关键字高亮显示
    private int displayMode;//联系人显示模式, 2：姓名 3: 手机


    public DistinctContactItemType(DistinctFieldShowBean fieldShow) {
        this.fieldShow = fieldShow;
    }

    @Override
    public void convert(ViewHolder holder, final Object o, final int position) {

        DistinctContactBean distinctContactBean = (DistinctContactBean) o;
        String contactName = distinctContactBean.name;
        String contactMobile = distinctContactBean.mobile;

        String customerName = distinctContactBean.customer_name;

        // Masked values become exactly "***". The display branches below test for that marker to
        // decide whether to use the highlighted raw value.
        if (fieldShow != null) {//显示字段,无则全显示
            contactName = fieldShow.isShowContactName ? distinctContactBean.name : "***";
            contactMobile = fieldShow.isShowContactMobile ? distinctContactBean.mobile : "***";
            customerName = fieldShow.isShowCustomerName ? distinctContactBean.customer_name : "***";
        }

        holder.setText(R.id.tv_customer_name, customerName);

        if (displayMode == 2) {//2：姓名
            // The highlight is built from the raw name, so it is used only when the name is
            // unmasked. With the name masked the line reads "***", two spaces, then the mobile or
            // its mask; otherwise it is the highlighted name, two spaces, then the mobile.
            SpannableString firstValue = matcherString(holder.getConvertView().getContext(), R.color.crm_tag_text_red, distinctContactBean.name, keyword);
            SpannableStringBuilder value = new SpannableStringBuilder();
            if(contactName.equals("***")) {
              value.append(contactName).append("  ").append(contactMobile);
            }else {
              value.append(firstValue).append("  ").append(contactMobile);
            }
            ((TextView) holder.getView(R.id.tv_contact_value)).setText(value);
        } else if (displayMode == 3) {//3: 手机
            // This branch uses the same layout with the roles swapped: the mobile is highlighted
            // and placed second, unless it is masked.
            SpannableString firstValue = matcherString(holder.getConvertView().getContext(), R.color.crm_tag_text_red, distinctContactBean.mobile, keyword);
            SpannableStringBuilder value = new SpannableStringBuilder();
            if(contactMobile.equals("***")){
                value.append(contactName).append("  ").append(contactMobile);
            }else {
                value.append(contactName).append("  ").append(firstValue);
            }
            ((TextView) holder.getView(R.id.tv_contact_value)).setText(value);
        }

        String ownerName = "";
        // Source precedence is whitelist, then recycle bin, then uid -1 (open sea, shown by its
        // title), and otherwise the responsible member's name. Example: a bean that is both
        // whitelisted and recycled shows the whitelist text.
        if (distinctContactBean.is_white)  {
            ownerName = "来自 白名单";
        } else if (distinctContactBean.is_recycle) {
            ownerName = "来自 回收站";
        }  else if (distinctContactBean.owner_uid == -1) //公海
        {
            ownerName = "来自 " + distinctContactBean.open_sea_title;
        } else {
            String name = UserManager.getInstance().getUserDataManager().getMemberName(distinctContactBean.owner_uid);
            // An unknown member leaves ownerName empty, so the source field is cleared below.
            if(!TextUtils.isEmpty(name)) {
                ownerName = "负责人 " + name;
            }
        }

        // The source text is cleared when it is empty. Otherwise it is prefixed with a bar and
        // spaces to separate it from the customer name.
        if (!TextUtils.isEmpty(ownerName)){
            holder.setText(R.id.tv_customer_source, "|    "+ownerName);
        } else {
            holder.setText(R.id.tv_customer_source, "");
        }

        holder.getConvertView().setOnClickListener(new DistinctContactClickListener(this, o,position));
    }

    @Override
    public boolean isForViewType(Object o, int position) {
        return o instanceof DistinctContactBean;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Only modes 2 and 3 are handled in convert. Any other value, including the default 0, leaves
     * tv_contact_value as it was.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm_customer_distinct_view;
    }
}
