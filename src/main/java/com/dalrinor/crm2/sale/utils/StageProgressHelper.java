/*
 * Sets a RoundProgress ring from a sale process and its current stage. The ring's total, progress,
 * color and centre text all come from the stage's order and the number of stages in the process.
 * Orders 98, 99 and 100 get fixed colors and show the stage name, and any other order is shown as
 * a fraction.
 */
package com.dalrinor.crm2.sale.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBSaleProcess;
import com.dalrinor.crm2.sale.model.db.bean.DBStage;
import com.dalrinor.crm2.sale.view.RoundProgress;

import java.util.List;

/**
 * 更新进度条上显示的进度
 */
public class StageProgressHelper {

    public static void updateStageProgress(Context context, RoundProgress rp,
                                           DBSaleProcess process, DBStage stage) {
        int color = 0;
        List<DBStage> stages = null;
        int cur = 0, total = 0;
        String content = null;

        int voidColor = ContextCompat.getColor(context, R.color.biz_percent_void);

        // A null process or stage, or a process with no stages, returns before rp is touched, so
        // the ring keeps whatever it showed before.
        if (process == null || stage == null) {
            return;
        }

        stages = process.getStages();
        if (ListUtils.isEmpty(stages)) return;

        cur = stage.getOrder();
        // Two stages are left out of the count. For example, 7 stages give total 5: order 3 shows
        // "3/5", order 98 fills the ring at 5, and orders 99 and 100 sit at 5 / 2 = 2.
        total = stages.size() - 2;
        switch (cur) {
            case 98: // 赢单阶段
                content = stage.getName();
                color = ContextCompat.getColor(context, R.color.biz_percent_win);
                cur = total;
                break;
            case 99:
                content = stage.getName();
                color = ContextCompat.getColor(context, R.color.biz_percent_fail);
                cur = total / 2;
                break;
            case 100:
                content = stage.getName();
                color = ContextCompat.getColor(context, R.color.biz_percent_void);
                cur = total / 2;
                break;
            default:
                content = cur + "/" + total;
                color = ContextCompat.getColor(context, R.color.biz_percent_normal);
        }

        rp.setProgress(cur);
        rp.setTotalProgress(total);
        rp.setRingColor(color);
        rp.setContent(content);
    }
}
