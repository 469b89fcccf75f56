/*
 * Lists company entries in an AdapterView, showing each company's name and marking the row whose
 * company id equals the current user's company id. The list passed to the constructor replaces the
 * empty default list, and getCount, getItem and getView all read from it.
 */
package com.dalrinor.im2.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.bean.CompanyInfo;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyAdapter extends BaseAdapter {
    private Context context;
    private List<CompanyInfo> companies = new ArrayList<>();

    @Override
    public int getCount() {
        return this.companies.size();
    }

    public CompanyAdapter(Context context, List<CompanyInfo> companyList) {
        this.context = context;
        this.companies = companyList;
    }

    @Override
    public Object getItem(int position) {
        return this.companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given one, but its two TextViews are looked up by id on every
        // call because no holder is kept in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_company_info, null);
        }

        TextView tvName = (TextView) convertView.findViewById(R.id.tv_company_name);
        TextView tvDangqian = (TextView) convertView.findViewById(R.id.tv_dangqian);

        CompanyInfo info = (CompanyInfo) getItem(postion);
        tvName.setText(info.getCompanyName());
        // The null check on the current user runs first, so with no current user every row hides
        // the marker; equals is called on the user's company id, so that id must not be null.
        if (CommonUtils.getCurrentUser() != null && CommonUtils.getCurrentUser().getCompanyId().equals(info.getCompanyId())) {
            tvDangqian.setVisibility(View.VISIBLE);
            tvDangqian.setText("(当前主体)");
        } else {
            tvDangqian.setVisibility(View.GONE);
        }

        return convertView;
    }
}
