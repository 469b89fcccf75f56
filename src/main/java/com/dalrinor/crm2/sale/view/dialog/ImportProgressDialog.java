/*
 * Extends CustomRemindDialog with a content view showing a progress bar, a percent label and an
 * HTML description. Values set before the content is built are stored in fields and applied when
 * onBuildContent inflates the views; later calls update the views directly.
 */
package com.dalrinor.crm2.sale.view.dialog;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.view.CustomRemindDialog;

public class ImportProgressDialog extends CustomRemindDialog {
    private ProgressBar progressBar;
    private TextView progressText;
    private TextView describeView;
    private int progress;
    private String content = "";

    @Override
    public void onBuildContent() {
        super.onBuildContent();
        View inflate = getLayoutInflater().inflate(R.layout.view_import_content, null);
        progressBar = (ProgressBar) inflate.findViewById(R.id.pb_progress);
        progressText = (TextView) inflate.findViewById(R.id.tv_progress);
        describeView = (TextView) inflate.findViewById(R.id.tv_describe);
        // Re-applies values stored by calls made before the views existed.
        setProgress(progress);
        setDescribe(content);
        setCustomView(inflate);
    }

    public void setProgress(int progress) {
        // Before onBuildContent the views are null and only the field is stored; setProgress(40)
        // then shows 40 on the bar and "40%" once built.
        if (this.progressBar != null && progressText != null) {
            this.progressBar.setProgress(progress);
            this.progressText.setText(progress + "%");
        }
        this.progress = progress;
    }

    public void setDescribe(String describe) {
        if (describeView != null) {
            // The overload with a flags argument exists only from Android N; earlier versions use
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                describeView.setText(Html.fromHtml(describe, Html.FROM_HTML_MODE_LEGACY));
            } else {
                describeView.setText(Html.fromHtml(describe));
            }
        }
        this.content = describe;
    }

}
