/*
 * On click, wraps the single path in a one-item list and opens it through
 * FileOpenUtils.showBigPictures.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.file.utils.FileOpenUtils;

import java.util.ArrayList;
import java.util.List;

class FileShareClickListener implements View.OnClickListener {
    final InformationDetailActivity activity;
    final String path;

    FileShareClickListener(InformationDetailActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        FileOpenUtils.showBigPictures(paths, activity);
        // Comes right after the open call so the transition uses zoom_in on entry and no exit
        // animation.
        activity.overridePendingTransition(R.anim.zoom_in, 0);
    }
}
