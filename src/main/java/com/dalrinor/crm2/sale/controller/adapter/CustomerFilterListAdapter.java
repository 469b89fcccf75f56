/*
 * Renders a customer filter list in which each row shows the customer name and two detail lines
 * set by flags applied before the list draws. getView reuses rows through a holder and picks one
 * display case in priority order: claim restriction, deleted records, owner view, then the default
 * contact and mobile view. The highlight mode and keyword decide which single field has the
 * keyword colored through highlightText.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.bean.CommonFilterBean;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.HighlightUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerFilterListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this with the caller's list itself, not a copy, so the caller's
     * later edits change getCount and getView.
     */
    private List<CommonFilterBean> filterBeans = new ArrayList<>();
    /**
     * Read only when a highlight mode is active, and then it must be non-null because
     * highlightText changes its case.
     */
    private String keyword;

    private int highlightMode;
    private boolean showDeleted;
    private boolean showOwner;

    public CustomerFilterListAdapter(Context context, String keyword, List<CommonFilterBean> filterBeans) {
        this.context = context;
        this.filterBeans = filterBeans;
        this.keyword = keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setShowDeleted(boolean showDeleted) {
        this.showDeleted = showDeleted;
    }

    @Override
    public int getCount() {
        return filterBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return filterBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no row to recycle, a new row is inflated and its holder is stored in the tag, so
        // reused rows skip the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_crm_customer_filter_view, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CommonFilterBean filterBean = filterBeans.get(position);

        if (highlightMode == 1) {
            SpannableString zsString = highlightText(R.color.crm_tag_text_red, filterBean.name, keyword);
            holder.tvCustomerName.setText(zsString);
        } else {
            holder.tvCustomerName.setText(filterBean.name);
        }

        String primary_contact_name = filterBean.primary_contact_name;

        // This is reset on every bind because a recycled row may have had this line hidden by a
        // restricted or deleted case.
        holder.tvSearchCustomerValue2.setVisibility(View.VISIBLE);
        // Restricted rows show the contact and mobile only when a contact exists and
        // canViewContact allows it. Otherwise a fixed placeholder is shown and the second line is
        // hidden. This case overrides every later flag.
        if (isClaimRestricted()) {
            if (!TextUtils.isEmpty(primary_contact_name)) {
                if (canViewContact()) {
                    holder.tvSearchCustomerValue1.setText(primary_contact_name);
                    holder.tvSearchCustomerValue2.setText(CommonUtils.normalizeListString(filterBean.primary_contact_mobile));
                } else {
                    holder.tvSearchCustomerValue1.setText("领取后可见");
                    holder.tvSearchCustomerValue2.setVisibility(View.GONE);
                }
            } else {
                holder.tvSearchCustomerValue1.setText("领取后可见");
                holder.tvSearchCustomerValue2.setVisibility(View.GONE);
            }
        } else if (showDeleted) {
            // Deleted rows show the last updater's member name and the update time in the pattern
            // year.month.day hour:minute, followed by a fixed label.
            String delTime = TimeUtils2.formatTimeWithPattern(filterBean.update_time, "yyyy.MM.dd HH:mm");
            String delPeople = UserManager.getInstance().getUserDataManager().getMemberName(filterBean.update_uid);
            holder.tvSearchCustomerValue1.setText(String.format("%s  %s  删除", delPeople, delTime));
            holder.tvSearchCustomerValue2.setVisibility(View.GONE);
        } else if (showOwner) {
            // The owner's member name goes on the first line. The primary contact goes on the
            // second, behind a separator, and is highlighted in mode 2.
            holder.tvSearchCustomerValue1.setText("负责人 " + UserManager.getInstance().getUserDataManager().getMemberName(filterBean.owner_uid));

            if (!TextUtils.isEmpty(primary_contact_name)) {
                if (highlightMode == 2) {
                    SpannableString nameString = highlightText(R.color.crm_tag_text_red, primary_contact_name, keyword);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append("|  联系人 ");
                    spannableStringBuilder.append(nameString);
                    holder.tvSearchCustomerValue2.setText(spannableStringBuilder);
                } else {
                    holder.tvSearchCustomerValue2.setText("|  联系人 " + primary_contact_name);
                }
            } else {
                holder.tvSearchCustomerValue2.setText("|  暂无主要联系人");
            }

        } else {
            // In the default case the contact goes on the first line (highlighted in mode 2, or
            // fixed text when empty). The normalized mobile goes on the second line (highlighted
            // in mode 3).
            if (!TextUtils.isEmpty(primary_contact_name)) {
                if (highlightMode == 2) {
                    SpannableString nameString = highlightText(R.color.crm_tag_text_red, primary_contact_name, keyword);
                    holder.tvSearchCustomerValue1.setText(nameString);
                } else {
                    holder.tvSearchCustomerValue1.setText(primary_contact_name);
                }
            } else {
                holder.tvSearchCustomerValue1.setText("暂无主要联系人");
            }

            if (highlightMode == 3) {
                SpannableString mobileString = highlightText(R.color.crm_tag_text_red, CommonUtils.normalizeListString(filterBean.primary_contact_mobile), keyword);
                holder.tvSearchCustomerValue2.setText(mobileString);
            } else {
                holder.tvSearchCustomerValue2.setText(CommonUtils.normalizeListString(filterBean.primary_contact_mobile));
            }
        }

        return convertView;
    }

    /**
     * 0 不显示
     * 1 客户名称
     * 2 联系人
     * 3 手机号码
     *
     * @param highlightMode
     */
    public void setHighlightMode(int highlightMode) {
        this.highlightMode = highlightMode;
    }

    /**
     * 设置是否显示负责人
     *
     * @param showContact
     */
    public void setShowOwner(boolean showContact) {
        // This takes effect only when a row is neither claim-restricted nor showing deleted
        // records.
        this.showOwner = showContact;
    }

    static class ViewHolder {
        @BindView(R.id.tv_customer_name)
        TextView tvCustomerName;
        @BindView(R.id.tv_search_customer_value1)
        TextView tvSearchCustomerValue1;
        @BindView(R.id.tv_search_customer_value2)
        TextView tvSearchCustomerValue2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Passes both the lowercase and uppercase forms of the keyword as match strings, for example
     * "ab" gives "ab" and "AB", with the color resolved from its resource id.
     */
    private SpannableString highlightText(int color, String content, final String keyword) {
        return HighlightUtils.highlight(context.getResources().getColor(color), content, new String[]{keyword.toLowerCase(), keyword.toUpperCase()});
    }

    /**
     * Always false here, so the restricted case is taken only if a subclass overrides this.
     */
    protected boolean isClaimRestricted() {
        return false;
    }

    /**
     * Consulted only when isClaimRestricted is true.
     */
    protected boolean canViewContact() {
        return false;
    }
}
