/*
 * Scrolls the copy view's RecyclerView to its last entry when run, reading the size then and
 * skipping an empty list.
 */
package com.dalrinor.workspace.oa.view;

class ScrollToBottomTask implements Runnable{
    final ApprovalCopyView copyView;
    ScrollToBottomTask(ApprovalCopyView copyView) {
        this.copyView = copyView;
    }

    @Override
    public void run() {
        if(copyView.getCopyInfos().size() > 0){
            copyView.recyclerView.smoothScrollToPosition(copyView.getCopyInfos().size() -1);
        }
    }
}
