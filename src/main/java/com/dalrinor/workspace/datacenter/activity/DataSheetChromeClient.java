/*
 * Default web chrome client for the data sheet page, holding a reference to its activity.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.webkit.WebChromeClient;

class DataSheetChromeClient extends WebChromeClient {
    final DataSheetActivity activity;

    DataSheetChromeClient(DataSheetActivity activity) {
        this.activity = activity;
    }
}
