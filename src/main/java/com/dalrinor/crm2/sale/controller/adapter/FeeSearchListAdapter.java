/*
 * Renders fee search results: fee number, customer, owner, creator with creation date, fee type,
 * amount and approval-status tags. getView recycles rows through a holder and looks up the creator
 * and owner by id. It colors the keyword in at most one field, chosen by highlightMode; the mode
 * and the keyword are set before the list draws.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.bean.FeeListBean;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.TagLayoutUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.HighlightUtils;

import java.util.ArrayList;
import java.util.List;

public class FeeSearchListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's list itself, not a copy.
     */
    private List<FeeListBean> feeList = new ArrayList<>();
    private Context context;
    /**
     * Selects the highlighted field: 8 is the fee number, 1 the customer name and 9 the owner
     * name. The default is 0, and any other value highlights nothing.
     */
    private int highlightMode;
    private String keyword;
    public FeeSearchListAdapter(Context context, List<FeeListBean> feeList) {
        this.context = context;
        this.feeList = feeList;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return feeList.size();
    }

    @Override
    public Object getItem(int position) {
        return feeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row and holder are made only when there is nothing to reuse. A reused row returns
        // its holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_crm_fee_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FeeListBean bean = feeList.get(position);
        // Either lookup may return null, so every use below falls back to an empty name.
        DBUserInfo creator = CrmSaleUtils.getUserDataManager2().getUserInfo(Long.valueOf(bean.getCreate_uid()));
        DBUserInfo owner = CrmSaleUtils.getUserDataManager2().getUserInfo(Long.valueOf(bean.getOwner_uid()));

        if (highlightMode == 8){
            SpannableString numberString = highlightText(R.color.crm_tag_text_red, bean.getFee_number(), keyword);
            holder.feeTvNumber.setText(numberString);
        }else {
            holder.feeTvNumber.setText(bean.getFee_number());
        }

        if (highlightMode == 1){
            SpannableString customerString = highlightText(R.color.crm_tag_text_red, bean.getCustomer_name(), keyword);
            holder.feeTvCustomer.setText(customerString);
        }else {
            holder.feeTvCustomer.setText(bean.getCustomer_name());
        }

        if (highlightMode == 9){
            // The highlight runs over the resolved username, so an unknown owner gives an empty
            // string to highlight.
            SpannableString ownerString = highlightText(R.color.crm_tag_text_red, owner != null ? owner.getUsername() : "", keyword);
            holder.feeTvOwner.setText(ownerString);
        }else {
            holder.feeTvOwner.setText(owner != null ? owner.getUsername() : "");
        }

        // Joins the creator's username, the insert time formatted as year.month.day, and a fixed
        // label. A missing creator leaves the name blank.
        holder.feeTvCreator.setText(String.format("%s %s 创建",
                creator != null ? creator.getUsername() : "",
                TimeUtils2.formatTimeWithPattern(bean.getInsert_time(), "yyyy.MM.dd")));
        // The fee type is read from the option title map under "fee_type" and must be a String, or
        // the cast throws.
        String fee_type = (String) bean.getOption_title().get("fee_type");
        holder.feeTvType.setText(fee_type);

        holder.feeTvMoney.setText(bean.getFee_money());

        // Tags are built from the approval status and rendered into the status tag layout of the
        // row.
        TagLayoutUtils.renderTagIcons(CrmSaleUtils.createLabelTags(bean.getApprove_status()), holder.feeLayoutStatusTag);

        return convertView;
    }

    public void setHighlightMode(int highlightMode) {
        this.highlightMode = highlightMode;
    }

    /**
     * Matches on the keyword's lowercase and uppercase forms, for example "fy" gives "fy" and
     * "FY". The keyword must be non-null whenever a highlight mode is active.
     */
    private SpannableString highlightText(int color, String content, final String keyword) {
        return HighlightUtils.highlight(context.getResources().getColor(color), content, new String[]{keyword.toLowerCase(), keyword.toUpperCase()});
    }

    static class ViewHolder {
        @BindView(R.id.fee_tv_number)
        TextView feeTvNumber;
        @BindView(R.id.fee_layout_status_tag)
        LinearLayout feeLayoutStatusTag;
        @BindView(R.id.fee_tv_creator)
        TextView feeTvCreator;
        @BindView(R.id.fee_tv_type)
        TextView feeTvType;
        @BindView(R.id.fee_layout_1)
        LinearLayout feeLayout1;
        @BindView(R.id.fee_tv_owner)
        TextView feeTvOwner;
        @BindView(R.id.fee_layout_2)
        LinearLayout feeLayout2;
        @BindView(R.id.fee_tv_customer)
        TextView feeTvCustomer;
        @BindView(R.id.fee_layout_3)
        LinearLayout feeLayout3;
        @BindView(R.id.fee_tv_money)
        TextView feeTvMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
