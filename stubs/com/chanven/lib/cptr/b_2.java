// Stands in for the Cube pull-to-refresh library's PtrDefaultHandler under an obfuscated name
// (com.chanven.lib:cptr, not served): a(frame) is onRefreshBegin, a(frame, content, header) checkCanDoRefresh.
package com.chanven.lib.cptr;

import android.view.View;

public abstract class b_2 extends PtrDefaultHandler {
    public abstract void a(PtrFrameLayout frame);

    public boolean a(PtrFrameLayout frame, View content, View header) {
        return super.checkCanDoRefresh(frame, content, header);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return a(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        a(frame);
    }
}
