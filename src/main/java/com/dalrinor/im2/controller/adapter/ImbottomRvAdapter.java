/*
 * Shows image thumbnails with a numbered badge and lets the user pick up to nine of them, keeping
 * the picks in the shared selectedPaths list. The badge shows a path's 1-based position in that
 * list, so removing one pick renumbers the others, which is why each change refreshes the whole
 * adapter. After every tap selectionCallback receives the new selection count.
 */
package com.dalrinor.im2.controller.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import rx.functions.Action1;

public class ImbottomRvAdapter extends CommonAdapter<String> {
    private Context context;
    private List<String> selectedPaths;
    private Action1<Integer> selectionCallback;

    public ImbottomRvAdapter(FragmentActivity context, List<String> paths, List<String> selectedPaths) {
        super(context, R.layout.item_imbottomrv,paths);
        this.context = context;
        this.selectedPaths = selectedPaths;
    }
    @Override
    protected void convert(ViewHolder holder, final String s, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.image);
        TextView count = (TextView) holder.getView(R.id.count);
        View relative = holder.getView(R.id.count_relative);

        int indexOf =selectedPaths.indexOf(s);
        if (indexOf == -1) {
            count.setBackground(ContextCompat.getDrawable(context, R.drawable.graycircle));
            count.setText("");
        } else {
            count.setBackground(ContextCompat.getDrawable(context, R.drawable.bluecircle));
            // Example: selectedPaths [a, b, c] and s = b give indexOf 1 and the badge text "2".
            count.setText((indexOf + 1) + "");
        }

        ImageUtils.displayPathWithoutOom(context,imageView,s);

        relative.setOnClickListener(v -> {
            int ifExist = selectedPaths.indexOf(s);
            if (ifExist == -1) {
                // Below 9 the path is added; at exactly 9 a toast reports the limit and nothing
                // changes.
                if (selectedPaths.size()<9){
                    selectedPaths.add(s);
                    notifyDataSetChanged();
                }else if (selectedPaths.size()==9){
                    Toast.makeText(context, "一次最多可选9张", Toast.LENGTH_SHORT).show();
                }
            } else {
                selectedPaths.remove(s);
                notifyDataSetChanged();
            }
            // Called on every tap, even when nothing changed, and without a null check, so
            // setSelectionCallback must run before the first tap.
            selectionCallback.call(selectedPaths.size());
        });
    }
    public void setSelectionCallback(Action1<Integer> callback){
        selectionCallback = callback;
    }
}
