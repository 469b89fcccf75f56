/*
 * Fills a ListView with opportunity filter results; each row shows the opportunity name, customer,
 * expected date, expected amount and a process/stage text looked up through BizChanceDataManager.
 * A keyword and a highlight type set by the caller decide whether the name or the customer field
 * is shown with the keyword colored. Both setters only store values, so the caller must redraw the
 * list for a change to appear. Rows are recycled through a ViewHolder kept in the view tag.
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

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.bean.BizChanceFilterBean;
import com.dalrinor.crm2.sale.model.db.bean.DBSaleProcess;
import com.dalrinor.crm2.sale.model.db.bean.DBStage;
import com.dalrinor.crm2.sale.view.RoundProgress;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.utils.HighlightUtils;

import java.util.ArrayList;
import java.util.List;

public class BizChanceFilterListAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor argument, so the adapter reads the caller's list directly, and a
     * null list makes getCount throw.
     */
    List<BizChanceFilterBean> beans = new ArrayList<>();
    private Context context;
    private String keyword;
    private int highlightType;

    public BizChanceFilterListAdapter(Context context, String keyword, List<BizChanceFilterBean> beans) {
        this.context = context;
        this.keyword = keyword;
        this.beans = beans;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is inflated and bound once; recycled rows reuse the holder stored in their
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_crm2_mine_chance, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BizChanceFilterBean dbBizChance = (BizChanceFilterBean) getItem(position);
        DBSaleProcess dbSaleProcess = BizChanceDataManager.getInstance().loadSaleProcess(dbBizChance.getFlow_id());
        DBStage dbStage = BizChanceDataManager.getInstance().loadStage(dbBizChance.getStage_id());
        // Builds the process/stage text: process "A" and stage "B" give "A/B", only a stage gives
        // "/B", and with neither the text stays empty.
        String stageInfo = "";
        if (dbSaleProcess != null) {
            stageInfo = dbSaleProcess.getName();
        }
        if (dbStage != null) {
            stageInfo = stageInfo + "/" + dbStage.getName();
        }
        // The progress ring is hidden on every row of this list.
        viewHolder.bcRoundProgress.setVisibility(View.GONE);
        viewHolder.tvBcStage.setText(stageInfo);
        viewHolder.tvBcDate.setText(TimeUtils2.formatDateDash(dbBizChance.getExpected_time()));
        viewHolder.tvBcMoney.setText(StringUtils.decimal(dbBizChance.getExpected_money()) + "元");

        // Type 1 highlights the customer name and type 7 the opportunity name; any other value
        // shows both plain.
        if (highlightType == 1) {
            SpannableString title = highlightText(R.color.crm_tag_text_red, dbBizChance.getCustomer_name(), keyword);
            viewHolder.tvBcCustomer.setText(title);
        } else {
            viewHolder.tvBcCustomer.setText(dbBizChance.getCustomer_name());
        }
        if (highlightType == 7) {
            SpannableString title = highlightText(R.color.crm_tag_text_red, dbBizChance.getName(), keyword);
            viewHolder.tvBcName.setText(title);
        } else {
            viewHolder.tvBcName.setText(dbBizChance.getName());
        }

        return convertView;
    }

    public void setHighlightType(int highlightType) {
        this.highlightType = highlightType;
    }

    /**
     * 高亮显示关键字
     */
    private SpannableString highlightText(int colorId, String text, String keyword) {
        // The keyword is passed in its all-lower and all-upper forms, so a null keyword throws at
        // toLowerCase.
        int color = context.getResources().getColor(colorId);
        return HighlightUtils.highlight(color, text, new String[]{
                keyword.toLowerCase(), keyword.toUpperCase()
        });
    }

    static class ViewHolder {
        RoundProgress bcRoundProgress;
        TextView tvBcName;
        LinearLayout llyBcTags;
        LinearLayout llyBcName;
        TextView tvBcCustomer;
        TextView tvBcDate;
        TextView tvBcStage;
        TextView tvBcMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
