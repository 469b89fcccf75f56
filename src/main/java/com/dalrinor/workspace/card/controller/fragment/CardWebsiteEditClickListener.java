/*
 * Opens the card website item editor from the fragment's activity when clicked.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.content.Intent;
import android.view.View;

import com.dalrinor.workspace.card.controller.activity.CardWebsiteItemEditActivity;

// 名片详情编辑点击
class CardWebsiteEditClickListener implements View.OnClickListener {
    final CardWebsiteFragment fragment;
 
    CardWebsiteEditClickListener(CardWebsiteFragment fragment) {
        this.fragment = fragment;
    }
 
    @Override
    public void onClick(View view) {
        // getActivity is null while the fragment is detached, so the click is ignored then.
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), CardWebsiteItemEditActivity.class);
        // With FLAG_ACTIVITY_SINGLE_TOP, a click while the editor is already on top reuses it
        // instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        fragment.getActivity().startActivity(intent);
    }
 
}
