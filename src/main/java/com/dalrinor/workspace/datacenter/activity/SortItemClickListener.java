/*
 * Handles a tap on one option in the advanced sort grid. holder.position is the section index and
 * position is the option index within that section. The section's title decides whether the tap
 * toggles the option or makes it the single choice.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.view.View;

import com.dalrinor.workspace.datacenter.model.bean.ItemBean;

class SortItemClickListener implements View.OnClickListener {
        final AdvancedSortActivity.SortGridAdapter holder;
        final int position;

        SortItemClickListener(AdvancedSortActivity.SortGridAdapter holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            //项目、参考标准和对象可多选，其余只能单选
            if( holder.activity.titles[holder.position].contains("项目") ||  holder.activity.titles[holder.position].contains("参考标准") ||  holder.activity.titles[holder.position].contains("对象")){
                boolean isChecked = !holder.activity.sectionItems.get(holder.position).get(position).getIsCheck();
                holder.activity.sectionItems.get(holder.position).get(position).setIsCheck(isChecked);
            }else{
               boolean check =  holder.activity.sectionItems.get(holder.position).get(position).getIsCheck();
                for(ItemBean item :  holder.activity.sectionItems.get(holder.position)){
                    item.setIsCheck(false);
                }
                holder.activity.sectionItems.get(holder.position).get(position).setIsCheck(true);
            }
            holder.notifyDataSetChanged();
        }
    }
