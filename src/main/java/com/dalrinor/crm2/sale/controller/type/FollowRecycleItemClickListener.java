/*
 * Row click handler for the follow-up recycle bin. In selection mode it flips the tagged model's
 * status between 1 and 0, refreshes that row and reports the tagged model to altListener.
 * Otherwise it forwards the captured model to itemClickListener.onClick.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.FollowModel4Recycle;
import com.dalrinor.crm2.sale.model.vo.FollowedModel;

class FollowRecycleItemClickListener implements View.OnClickListener {
    final FollowRecycleItemType owner;
    final int position;
    final FollowModel4Recycle recycle;

    FollowRecycleItemClickListener(FollowRecycleItemType owner, int position, FollowModel4Recycle recycle) {
        this.owner = owner;
        this.position = position;
        this.recycle = recycle;
    }

    @Override
    public void onClick(View view) {
        if (owner.enabled) {//多选模式下切换选中状态
            // The tag is the FollowModel4Recycle set in FollowRecycleItemType.convert. The status
            // change is made on that tagged object, and that same object goes to
            // altListener.onSuccess.
            if (view.getTag() != null && (view.getTag() instanceof FollowedModel)) {
                FollowModel4Recycle temp = (FollowModel4Recycle) view.getTag();
                temp.status = temp.status == 1 ? 0 : 1;
                owner.adapter.notifyItemChanged(position);
                if (owner.altListener != null) {
                    owner.altListener.onSuccess(temp);
                }
            }
        } else {//普通的点击事件
            if (owner.itemClickListener != null) {
                owner.itemClickListener.onClick(recycle);
            }
        }
    }
}
