/*
 * Switches the sort screen to person mode when its button becomes checked. Unchecking the button
 * does nothing.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.widget.CompoundButton;

class SortPersonCheckedListener implements CompoundButton.OnCheckedChangeListener {
        final AdvancedSortActivity.SortListAdapter2 holder;

        SortPersonCheckedListener( AdvancedSortActivity.SortListAdapter2 holder) {
            this.holder = holder;
        }


        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                holder.activity.selectRadio(0);
                holder.activity.hasNoType = false;
                holder.activity.changeType(1);
                // This sortType value of 1 matches the type passed to changeType just above.
                holder.activity.sortType = 1;
                holder.activity.selectMemberText = "选择人员";
                holder.activity.addMemberText = "+选择一个或者多个同事查询";
                // Empties the object section so earlier choices are dropped before the adapter
                // redraws.
                holder.activity.sectionItems.get(0).clear();
                holder.activity.getAdapter().notifyDataSetChanged();
            }
        }
    }
