/*
 * Opens owner selection from the sort list. It passes the activity's owner listener and member
 * text as they stand at click time.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.view.View;

class SortMoreClickListener implements View.OnClickListener {
        final AdvancedSortActivity.SortListAdapter2 holder;

        SortMoreClickListener(AdvancedSortActivity.SortListAdapter2 holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            holder.activity.handleOwnerSelection(holder.activity.ownerListener, holder.activity.selectMemberText);
        }
    }
