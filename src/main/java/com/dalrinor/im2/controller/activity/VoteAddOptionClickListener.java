/*
 * Opens the vote type picker. It builds one choice for each option row now in the vote form, marks
 * the choice that matches the current type label, and sends the list to VoteItemSelectActivity as
 * a Serializable extra.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalrinor.im2.model.bean.VoteSelectItemBean;
import com.dalrinor.im2.model.bean.VoteType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class VoteAddOptionClickListener implements View.OnClickListener {
    final VoteCreateActivity voteActivity;

    VoteAddOptionClickListener(VoteCreateActivity activity) {
        voteActivity = activity;
    }

    @Override
    public void onClick(View v) {
        List<String> itemNames = new ArrayList<>();
        List<VoteSelectItemBean> itemBeans = new ArrayList<>();
        for (int i = 0; i < voteActivity.contentLayout.getChildCount(); i++) {
            // Row 0 becomes the single-choice item and each later row i becomes "up to i+1"
            // multi-choice. For example, 3 rows give single, up to 2, and up to 3.
            if (i == 0) {
                itemNames.add(VoteType.SINGLE.toString());
            } else {
                itemNames.add("多选，最多选择" + (i + 1) + "项");
            }
        }
        String selectedItem = voteActivity.typeText.getText().toString();
        for (int i = 0; i < itemNames.size(); i++) {
            VoteSelectItemBean bean = new VoteSelectItemBean();
            // Ids start at 1, so for the multi-choice items the id equals the maximum number of
            // picks the item allows.
            bean.setId(i + 1);
            bean.setItemname(itemNames.get(i));
            // When the type label is empty, no bean gets a selection flag and each keeps its
            // default.
            if (!TextUtils.isEmpty(selectedItem)) {
                if (itemNames.get(i).equals(selectedItem)) {
                    bean.setIsselect(true);
                } else {
                    bean.setIsselect(false);
                }
            }
            itemBeans.add(bean);
        }
        Intent intent = new Intent(voteActivity, VoteItemSelectActivity.class);
        // The list is built as an ArrayList, which is Serializable, so the cast lets it travel in
        // the intent.
        intent.putExtra("choicelist", (Serializable) itemBeans);
        voteActivity.startActivity(intent);
    }
}
