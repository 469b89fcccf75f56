// Stands in for the Cube pull-to-refresh library's PtrDefaultHandler (com.chanven.lib:cptr, not served).
package com.chanven.lib.cptr;

import android.view.View;

/** Allows a refresh while the content is scrolled to its top. */
public abstract class PtrDefaultHandler implements PtrHandler {
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return content != null && !content.canScrollVertically(-1);
    }
}
