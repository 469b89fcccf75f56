/*
 * Lists location search results, one row per result, with the result's key and a city and district
 * line. A null key is shown as empty text. The second line depends on which of city and district
 * are non-null; when both are null the city view is not written.
 */
package com.dalrinor.im2.controller.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.model.bean.BDSearchResult;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class LocationSearchResultListAdapter extends CommonAdapter<BDSearchResult> {

    public LocationSearchResultListAdapter(Context context, List<BDSearchResult> resultList) {
        super(context, R.layout.item_location_search, resultList);

    }

    @Override
    protected void convert(ViewHolder holder, BDSearchResult bdSearchResult, int position) {
        TextView mSearchKey = holder.getView(R.id.search_key);
        TextView mSearchCity = holder.getView(R.id.search_city);

        // Null becomes "" so setText always gets a string.
        mSearchKey.setText(bdSearchResult.getKey()!=null ? bdSearchResult.getKey() : "");
        // Three cases are checked in order: both present, only city, only district.
        if(bdSearchResult.getCity()!=null && bdSearchResult.getDistrict()!=null) {
            mSearchCity.setText(String.format("", bdSearchResult.getCity(), bdSearchResult.getDistrict()));
        } else if(bdSearchResult.getCity()!=null){
            mSearchCity.setText(String.format("", bdSearchResult.getCity()));
        } else if(bdSearchResult.getDistrict()!=null){
            mSearchCity.setText(String.format("", bdSearchResult.getDistrict()));
        }
    }
}
