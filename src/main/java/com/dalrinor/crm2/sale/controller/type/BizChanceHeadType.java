/*
 * Binds the summary header row for a BizChanceListTotalModel item, showing the chance count, the
 * formatted business money and the win percentage. It also runs 200 ms height animations on that
 * header over a 60 dp range. convert stores the bound view in headView, and the animator listeners
 * resize that view on each frame.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.content.Context;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.crm2.sale.model.bean.BizChanceListTotalModel;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.im2.utils.AnimatorUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class BizChanceHeadType implements ItemViewDelegate<Object> {
    private Context context;
    public View  headView;

    public BizChanceHeadType(Context context){
        this.context = context;
    }
    public void expand(){
        // expand reads headView directly, so it needs a header already bound by convert; collapse
        // uses the constructor's context instead.
        int targetHeight = SizeUtils.dp2px(headView.getContext(),60.0F);
        AnimatorUtils.startIntAnimator(new HeightAnimatorListener(BizChanceHeadType.this),200L,new int[]{targetHeight,0}).start();

    }
    public void collapse(){
        int targetHeight = 0;
        AnimatorUtils.startIntAnimator(new HeightAnimatorUpdateListener(BizChanceHeadType.this),200L,new int[]{targetHeight,SizeUtils.dp2px(context,60.0F)}).start();

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm_biz_chance_list_head;
    }


    @Override
    public boolean isForViewType(Object item, int position) {
        return  item instanceof  BizChanceListTotalModel;
    }

    @Override
    public void convert(final ViewHolder holder, Object item, int position) {
        // Only the most recently bound header is kept for the animations.
        headView = holder.getConvertView();
        BizChanceListTotalModel total = (BizChanceListTotalModel) item;
        holder.setText(R.id.chance_number,total.getChanceTotalCount()+"");
        holder.setText(R.id.stage_total_money, StringUtils.decimal(total.getBusinessMoney()));
        holder.setText(R.id.win_percent,total.getWinPercent()+"%");
    }
}
