/*
 * Lets the user split a list of fields into a selected group and an unselected group, with drag
 * support on the selected list. start packs the full list into the intent under allField, and
 * initData reads it back and sorts each field by isSelect into one of two lists that back the two
 * adapters. onCreate must run initData and initView before the list setup, because the adapters
 * wrap the filled lists and the recyclers are found in initView. Clicks, drags and the save action
 * are handled by separate listener classes that receive this activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.dalrinor.R;
import com.dalrinor.common.callback.ItemDragAndSwipeCallBack;
import com.dalrinor.core.model.database.callback.CMListener;
import com.dalrinor.crm2.sale.controller.adapter.CRMFieldsSiftSelectedAdapter;
import com.dalrinor.crm2.sale.controller.adapter.CRMFieldsSiftUnSelectedAdapter;
import com.dalrinor.crm2.sale.model.bean.SiftField;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;

import java.util.ArrayList;
import java.util.List;

public class CRMFieldsSiftActivity extends BasicBarActivity {

    /**
     * Static, so one value is shared by every instance of this screen; nothing in this class
     * assigns it.
     */
    public static CMListener<List<SiftField>> siftResultListener;
    private RecyclerView selectedRecycler;
    private RecyclerView unselectedRecycler;

    CRMFieldsSiftSelectedAdapter selectedAdapter;
    CRMFieldsSiftUnSelectedAdapter unselectedAdapter;

    //我的栏目
    List<SiftField> selectedFields = new ArrayList<>();
    //待添加栏目
    List<SiftField> unselectedFields = new ArrayList<>();

    /**
     * These listener fields are created at construction and hold this activity before onCreate has
     * built any view.
     */
    private ItemDragAndSwipeCallBack.OnItemTouchCallbackListener dragCallbackListener = new FieldsSiftDragListener(this);

    private CRMFieldsSiftSelectedAdapter.OnItemClickListener selectedClickListener = new FieldsSiftSelectedItemClickListener(this);
    private CRMFieldsSiftUnSelectedAdapter.OnItemClickListener unselectedClickListener = new FieldsSiftUnselectedItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_sift_fields);
        initData();
        initView();
        initTitleBar();
        initSelectedList();
        initUnselectedList();
    }


    private void initTitleBar() {
        setTitle("字段筛选");
        addRightItemText("保存", new CRMFieldsSiftClickListener(this));
    }

    private void initUnselectedList() {
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        unselectedRecycler.setLayoutManager(lm);
        unselectedAdapter = new CRMFieldsSiftUnSelectedAdapter(unselectedFields);
        unselectedAdapter.setOnItemClickListener(unselectedClickListener);
        unselectedRecycler.setAdapter(unselectedAdapter);
    }

    private void initData() {
        // A missing extra leaves both lists empty. Each list keeps the order of the incoming list.
        List<SiftField> allFields = (List<SiftField>) this.getIntent().getSerializableExtra("allField");
        if (allFields != null) {
            for (SiftField field : allFields) {
                if (field.isSelect()) {
                    selectedFields.add(field);
                } else {
                    unselectedFields.add(field);
                }
            }
        }
    }

    private void initView() {
        selectedRecycler = (RecyclerView) findViewById(R.id.rv_selected_view);
        unselectedRecycler = (RecyclerView) findViewById(R.id.rv_unselected_view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static void start(Context context, ArrayList<SiftField> fields) {
        Intent i = new Intent(context, CRMFieldsSiftActivity.class);
        // The key must match the one read in initData. An ArrayList is passed, so it is stored as
        // a Serializable extra.
        i.putExtra("allField", fields);
        context.startActivity(i);
    }

    private void initSelectedList() {
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        selectedRecycler.setLayoutManager(lm);
        selectedAdapter = new CRMFieldsSiftSelectedAdapter(selectedFields);
        selectedAdapter.setOnItemClickListener(selectedClickListener);
        selectedRecycler.setAdapter(selectedAdapter);
        // Drag events on the selected list are sent to dragCallbackListener.
        ItemDragAndSwipeCallBack itemDragAndSwipeCallBack = new ItemDragAndSwipeCallBack(dragCallbackListener);
        ItemTouchHelper itemTouchHelper = itemDragAndSwipeCallBack.attachTo(true, false, selectedRecycler);
        selectedAdapter.setItemTouchHelper(itemTouchHelper);
    }
}
