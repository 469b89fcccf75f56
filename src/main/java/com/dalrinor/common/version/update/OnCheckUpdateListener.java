/*
 * Outcome of a version check, dispatched by UpdateHandler for codes 6, 7 and 4.
 */
package com.dalrinor.common.version.update;

import com.dalrinor.common.bean.Version;

public interface OnCheckUpdateListener {
    void onFindNewVersion(Version version);

    void onNewest();

    void onFailed();
}
