/*
 * Shows a list of PropertyModel reasons in which one can be checked, and reports selectedReason
 * when finishWithResult runs. A caller using startForResult gets the reason back as the
 * "return_value" extra with RESULT_OK. A caller using start parks a ReasonSelectedListener in a
 * static field, and finishWithResult calls that listener instead. bindContentView builds the menu
 * and adapter from the title and list that initIntent reads from the intent.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.crm2.sale.controller.adapter.DispatchReasonAdapter;
import com.dalrinor.crm2.sale.model.vo.PropertyModel;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

public class DispatchReasonActivity extends CRMListActivity implements MultiItemTypeAdapter.OnItemClickListener {

    protected ArrayList<PropertyModel> receiveValues = new ArrayList<>();
    protected DispatchReasonAdapter adapter3;
    protected EditText editText;
    /**
     * needConfirm and operationHint come from the "need_confirm" and "operation_hint" extras;
     * needConfirm stays false when its extra is absent.
     */
    boolean needConfirm = false;
    String operationHint = "";
    /**
     * 选中的原因
     */
    String selectedReason = "";
    /**
     * The field is static, so it is shared across launches. onDestroy clears it so that a later
     * startForResult launch falls back to setResult.
     */
    private static ReasonSelectedListener reasonListener;
    private String title2;
    /**
     * Attached in bindContentView to the right-hand confirm item of the title bar.
     */
    private View.OnClickListener confirmClickListener = new DispatchReasonSubmitListener(this);

    @Override
    protected int getHeaderLayoutRes() {
        return R.layout.view_crm2_line_empty;
    }

    @Override
    protected int getFooterLayoutRes() {
        return 0;
    }

    @Override
    protected int getConditionLayoutRes() {
        return 0;
    }

    /**
     * A registered listener takes precedence, and the result intent is set only when none is
     * registered. Both paths close the screen.
     */
    final void finishWithResult() {
        if (reasonListener != null) {
            reasonListener.onReasonSelected(selectedReason);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("return_value", selectedReason);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void bindListAdapters() {
    }

    @Override
    protected void bindContentView() {
        setSwipeBackEnable(false);
        setRefreshEnabled(false);
        initMenu(0, title2, null);
        addRightItemText("确定", confirmClickListener);

        adapter3 = new DispatchReasonAdapter(this, receiveValues);

        setListAdapter(adapter3);
        adapter3.setOnItemClickListener(this);
    }

    @Override
    protected void initIntent() {
        title2 = getIntent().getStringExtra("title");
        // When the extra is absent this assigns null over the empty default list.
        receiveValues = (ArrayList<PropertyModel>) getIntent().getSerializableExtra("receive_values");
        needConfirm = getIntent().getBooleanExtra("need_confirm", false);
        operationHint = getIntent().getStringExtra("operation_hint");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (reasonListener != null) {
            reasonListener = null;
        }

        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Checks are cleared through SaleMenuUtils.clearPropertyChecked before the tapped item is
        // checked, which gives single-choice behaviour. notifyDataSetChanged then redraws every
        // row.
        SaleMenuUtils.clearPropertyChecked(adapter3.getDatas());
        adapter3.getDatas().get(position).setChecked(true);
        adapter3.notifyDataSetChanged();
    }

    public static void startForResult(Activity activity, int requestCode, String title, ArrayList<PropertyModel> receiveValues) {
        Intent intent = new Intent(activity, DispatchReasonActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("receive_values", receiveValues);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Context context, String title, ArrayList<PropertyModel> receiveValues, ReasonSelectedListener reasonListener) {
        // The listener is stored before the launch so finishWithResult can report to it. This
        // route starts without a request code, so the reason reaches only the listener.
        DispatchReasonActivity.reasonListener = reasonListener;
        Intent intent = new Intent(context, DispatchReasonActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("receive_values", receiveValues);
        context.startActivity(intent);
    }

    public interface ReasonSelectedListener {
        void onReasonSelected(String reason);
    }
}
