// Stand-in for AndFix (com.alipay.euler.andfix), which no registry serves.
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.io.IOException;

/** Applies no patches: a patch file is refused. */
public class PatchManager {
    public PatchManager(Context context) {
    }

    public void init(String appVersion) {
    }

    public void loadPatch() {
    }

    public void removeAllPatch() {
    }

    public void addPatch(String path) throws IOException {
        throw new IOException("hot patching is not available");
    }
}
