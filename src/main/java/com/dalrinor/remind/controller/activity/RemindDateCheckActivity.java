/*
 * Lets the user pick the repeat days of a reminder. The "isWeek" extra, which defaults to true,
 * chooses between a vertical list of seven weekday rows and a seven-column grid of days 1 to 31.
 * Both modes fill the shared dateList with unchecked beans and bind it through one adapter. Taps
 * go to DateCheckItemClickListener, which flips a bean's flag and restyles its row. The confirm
 * button returns the whole list through DateCheckConfirmListener.
 */
package com.dalrinor.remind.controller.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.remind.controller.adapter.RemindDateCheckAdapter;
import com.dalrinor.remind.model.bean.RemindDateBean;
import com.dalrinor.view.DividerItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class RemindDateCheckActivity extends BasicBarActivity {
    /**
     * Package-private so the click and confirm listeners can read and change it; the item listener
     * uses list position as the index into it.
     */
    List<RemindDateBean> dateList = new ArrayList<>();
    @BindView(R.id.rv_list)
    RecyclerView rvList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_date_check);
        // Binding must run after setContentView so rvList exists before it is used below.
        ButterKnife.bind(this);
        setTitle(getIntent().getStringExtra("title"));
        addRightItemText("确定", new DateCheckConfirmListener(this));

        MultiItemTypeAdapter<RemindDateBean> adapter;

        if (getIntent().getBooleanExtra("isWeek", true)){
            rvList.setLayoutManager(new LinearLayoutManager(this));
            rvList.addItemDecoration(new DividerItemDecoration(this, 0));
            adapter = new RemindDateCheckAdapter(this, R.layout.item_remind_date, true,  dateList);
            // Rows run from 周一 at index 0 to 周日 at index 6.
            for (int i = 0; i < 7; i++){
                RemindDateBean bean = new RemindDateBean();
                switch (i){
                    case 0:
                        bean.setName("周一");
                        break;
                    case 1:
                        bean.setName("周二");
                        break;
                    case 2:
                        bean.setName("周三");
                        break;
                    case 3:
                        bean.setName("周四");
                        break;
                    case 4:
                        bean.setName("周五");
                        break;
                    case 5:
                        bean.setName("周六");
                        break;
                    case 6:
                        bean.setName("周日");
                        break;
                }
                bean.setCheck(false);
                dateList.add(bean);
            }
        }else {
            adapter = new RemindDateCheckAdapter(this, R.layout.item_remind_date2, false,  dateList);
            // Seven columns lay out the 31 days as four full rows and three days in a fifth row.
            rvList.setLayoutManager(new GridLayoutManager(this, 7));
            for (int i = 0; i < 31; i++){
                RemindDateBean bean = new RemindDateBean();
                bean.setCheck(false);
                // Names are 1-based: i = 0 gives "1" and i = 30 gives "31".
                bean.setName((i + 1) + "");
                dateList.add(bean);
            }
        }

        adapter.setOnItemClickListener(new DateCheckItemClickListener(this));
        rvList.setAdapter(adapter);
    }
}
