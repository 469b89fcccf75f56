/*
 * Toggles one folder in the search editor's selection, kept per folder type in the
 * MailSearchEditorManager singleton, and updates the row's look to match.
 */
package com.dalrinor.mail.adapter;

import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.manager.MailSearchEditorManager;

class SearchEditorClickListener implements View.OnClickListener {

    final MailSearchEditorAdapter adapter;
    final FolderSwitcher switcher;
    final MailSearchEditorAdapter.ViewHolder holder;

    SearchEditorClickListener(MailSearchEditorAdapter adapter,
                              FolderSwitcher switcher,
                              MailSearchEditorAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.switcher = switcher;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A folder already selected is unselected and removed, whatever the count.
        if (MailSearchEditorManager.getInstance()
                .hasRelation(switcher.getRelationId(), switcher.getType())) {
            // The row is redrawn first, then the relation removed; both use the same relation id
            // and type pair.
            adapter.showUnselected(holder);
            MailSearchEditorManager.getInstance()
                    .removeRelation(switcher.getRelationId(), switcher.getType());
        } else {

            // At most four per type: with three selected a fourth is added, with four the click
            // only shows a toast.
            if(MailSearchEditorManager.getInstance().getRelationCount(switcher.getType()) < 4)
            {
                adapter.showSelected(holder);
                MailSearchEditorManager.getInstance()
                        .addRelation(switcher.getRelationId(), switcher.getType());
            } else {
                ToastUtils.showToast("最多只能选中4个文件夹");
            }
        }

    }

}
