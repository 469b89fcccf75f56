/*
 * Lets the user pick one question bank from a list and returns its id to the caller. onCreate sets
 * a scroll flag, the layout and the bindings. initView then wires the confirm action, the list and
 * the adapter, and loads banks through ExamManager. bankList is the same instance the adapter
 * holds, so the selected position indexes it directly.
 */
package com.dalrinor.exam.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.exam.controller.adapter.ExamQuestionBankAdapter;
import com.dalrinor.exam.manager.ExamManager;
import com.dalrinor.exam.model.db.bean.DBExam;
import com.dalrinor.foundation.controller.activity.BasicBarScrollActivity;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ExamQuestionBankActivity extends BasicBarScrollActivity {

    LinearLayout empty;
    RecyclerView recyclerView;
    List<DBExam> bankList = new ArrayList<>();
    ExamQuestionBankAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is added before super.onCreate, so it is already in the intent when the base
        // class's onCreate runs.
        getIntent().putExtra("needScrollKey", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_question_bank);
        // Binding comes after setContentView because the views must exist before they can be
        // found.
        ButterKnife.bind(this);
        initView();
    }

    private void loadBanks() {
        ExamManager.getInstance().getExamIncrement(new ExamQuestionBankCallback(ExamQuestionBankActivity.this));
    }

    private void initView() {
        setTitle("选择题库");
        addRightItemText("确定", view -> {
            // -1 means nothing is selected, and then only a toast is shown. Otherwise the result
            // code is 104 + 32 = 136, with the bank id under "exam_bank_id".
            if (adapter.getSelectedPosition() != -1) {
                Intent data = new Intent();
                data.putExtra("exam_bank_id", bankList.get(adapter.getSelectedPosition()).getId());
                setResult(104 + 32, data);
                mScrollHelper.exitWithAnimation();
            } else {
                ToastUtils.showToast("请选择题库");
            }
        });
        setTargetView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExamQuestionBankAdapter(this, bankList);
        recyclerView.setAdapter(adapter);
        // Loading comes last, after the adapter is attached to recyclerView.
        loadBanks();
    }

}
