// Stands in for the Cube pull-to-refresh library's PtrHandler (com.chanven.lib:cptr, not served).
package com.chanven.lib.cptr;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
