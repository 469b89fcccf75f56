/*
 * Handles a tap in the search-type action sheet from IntelligentMarketingContentListFragment. It
 * dismisses the sheet, then opens either the article or the image search dialog on the activity's
 * fragment manager, with no title and the processDialog style.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;

class SearchTypeClickListener implements OnOperItemClickL {

    final IntelligentMarketingContentListFragment fragment;
    final ActionSheetDialog normalDialog;
    final String[] titles;

    SearchTypeClickListener(IntelligentMarketingContentListFragment fragment, ActionSheetDialog normalDialog, String[] titles) {
        this.fragment = fragment;
        this.normalDialog = normalDialog;
        this.titles = titles;
    }

    @Override
    public void onOperItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        normalDialog.dismiss();
        // Matching is by title text rather than index, so these labels must equal the fragment's
        // titles array; an unmatched label only closes the sheet.
        switch (titles[i]) {
            case "搜索文章":
                DialogFragment dialogFragment = new ArticleSearchDialogFragment();
                dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.processDialog);
                dialogFragment.show(fragment.getActivity().getSupportFragmentManager(), null);
                break;
            case "搜索图片":
                DialogFragment imageSearchDialog = new ArticleImageSearchDialogFragment();
                imageSearchDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.processDialog);
                imageSearchDialog.show(fragment.getActivity().getSupportFragmentManager(), null);
                break;

        }
    }
}
