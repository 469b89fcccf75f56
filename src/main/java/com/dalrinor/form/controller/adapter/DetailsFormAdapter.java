/*
 * A RecyclerView adapter that shows one DetailsFormFragment per row plus a trailing spacer row.
 * Each fragment's ID doubles as the row's view type, so onCreateViewHolder can find the fragment
 * through map and hand it to a DetailsFormHolder, which places it into the row. Binding gives each
 * fragment its models, a title and a remove listener that drops the fragment and its values
 * together.
 */
package com.dalrinor.form.controller.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.log.LogUtil2;

import com.dalrinor.R;
import com.dalrinor.core.utils.AppUtils;
import com.dalrinor.form.controller.activity.DetailsFormActivity;
import com.dalrinor.form.controller.fragment.DetailsFormFragment;
import com.dalrinor.form.interfaces.FormDetailRemoveListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailsFormAdapter extends RecyclerView.Adapter<DetailsFormHolder> {

    private DetailsFormActivity context;
    private List<DetailsFormFragment> fragments;
    private List<Map<String, Object>> fValues;
    private int foottype;
    private String title;
    /**
     * Maps each view type (a fragment ID) to its fragment; it is filled as getItemViewType is
     * called.
     */
    private Map<Integer, DetailsFormFragment> map = new HashMap<>();

    public DetailsFormAdapter(DetailsFormActivity context, List<DetailsFormFragment> fragments, List<Map<String, Object>> fValues, String title) {
        this.context = context;
        this.fragments = fragments;
        this.fValues = fValues;
        this.title = title;
    }

    @Override
    public int getItemCount() {

        // One extra row for the footer after all fragments.
        return fragments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < fragments.size()) {
            map.put(fragments.get(position).ID, fragments.get(position));

            return fragments.get(position).ID;
        } else {
            // The footer's view type is a new value from AppUtils.generateViewId on each call;
            // onCreateViewHolder recognises the footer by comparing against the latest value
            // stored here.
            foottype = AppUtils.generateViewId();
            return foottype;
        }
    }

    /**
     * The int parameter is the adapter position despite its name; rows other than fragments.size()
     * are fragment rows. The title falls back to the adapter title plus the 1-based row number, so
     * title "Item" at position 0 gives "Item1".
     */
    @Override
    public void onBindViewHolder(DetailsFormHolder holder, final int viewType) {
        if (viewType != fragments.size()) {
            fragments.get(viewType).setFormModels(context.getModelsForPosition(viewType));
            String sub = context.getSubtitleForPosition(viewType);
            if (TextUtils.isEmpty(sub)) {
                fragments.get(viewType).setTitle(title + (viewType + 1));
            } else {
                fragments.get(viewType).setTitle(sub);
            }
            fragments.get(viewType).setRemoveListener(new FormDetailRemoveListener() {
                @Override
                public void onRemoved() {
                    LogUtil2.logWarning(" on remove ");
                    // fragments and fValues lose the same index, so the two lists stay parallel;
                    // notifyDataSetChanged then rebinds the rows, setting their listeners again.
                    fragments.remove(viewType);
                    fValues.remove(viewType);
                    notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public DetailsFormHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == foottype) {

            TextView inflate = new TextView(context);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // The spacer height is a fixed 160, in pixels, as LayoutParams heights are.
            layoutParams.height = 160;
            inflate.setLayoutParams(layoutParams);

            return new DetailsFormHolder(inflate);
        } else {
            View inflate = View.inflate(context, R.layout.item_detailsform, null);
            return new DetailsFormHolder(inflate, context, viewType, map.get(viewType));
        }
    }

    
}
