/*
 * Shows a centered dialog holding a vertical RecyclerView of ListDialogModel rows and reports row
 * taps by position. Callers fill the rows with setItems and register a DialogOnItemCLickListener.
 * onCreateView inflates the layout, binds a CRMListDialogAdapter to the same list object and sizes
 * the window. setUiBeforShow refreshes the adapter, so rows set after creation still appear.
 */
package com.dalrinor.crm2.sale.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.dialog.widget.base.BaseDialog;
import com.dalrinor.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class CRMListDialog extends BaseDialog<CRMListDialog> implements MultiItemTypeAdapter.OnItemClickListener {

    protected CommonAdapter adapter = null;

    protected RecyclerView recyclerView;

    /**
     * One list instance for the dialog's lifetime; the adapter holds this same object, so setItems
     * changes what it shows without a new adapter.
     */
    protected List<ListDialogModel> items = new ArrayList<>();

    protected DialogOnItemCLickListener itemClickListener;
    // When false, clicks on the first item are ignored
    protected boolean firstItemClickable = true;

    /**
     * Copies the rows into the existing list instead of replacing the reference, so the adapter
     * keeps seeing the data; the display updates when the adapter is next notified, as in
     * setUiBeforShow.
     */
    public void setItems(List<ListDialogModel> items) {
        this.items.clear();
        this.items.addAll(items);
    }



    public interface DialogOnItemCLickListener{
        void onItemClick(int position);
    }

    public CRMListDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_crm2_list_dialog_style, null);

        recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_dialog_main);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new CRMListDialogAdapter(mContext, items);

        recyclerView.setAdapter(adapter);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Width is the display width minus 50 pixels; on a 1080 px display the dialog is 1030 px
        // wide.
        attributes.width = window.getWindowManager().getDefaultDisplay().getWidth() - 50;
        window.setAttributes(attributes);

        adapter.setOnItemClickListener(this);
        return inflate;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (itemClickListener == null) return;

        if (position == 0 && !firstItemClickable) {
            return;
        }
        itemClickListener.onItemClick(position);


    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    @Override
    public void setUiBeforShow() {
        // adapter is only created in onCreateView, so this needs that method to have run first.
        adapter.notifyDataSetChanged();
    }

    public void setItemClickListener(DialogOnItemCLickListener listener) {
        this.itemClickListener = listener;
    }
}
