package com.dalrinor.workspace.report;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.workspace.task2.TaskScreens;

/** The report screens' taps: as TaskScreens.touch: the control (or the list's row) must first be reached at 360x640, the list laid out at screen size first. */
final class ReportRun {

    private ReportRun() {
    }

    /** Taps the text under the view (the row that holds it in a list, or the control that takes it) once reached. */
    static void touch(View root, String text) throws InterruptedException {
        shownAsIs(root);
        View view = TaskScreens.exactly(root, text);
        if (view == null) {
            view = TaskScreens.text(root, text);
        }
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        for (View row = view; row.getParent() instanceof View && !row.isClickable(); row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                StockRun.pressItem((AdapterView<?>) row.getParent(), row);
                AppRun.idle(500);
                return;
            }
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        StockRun.press(view);
        AppRun.idle(500);
    }

    /** Lays the view out again at the screen's own size (after a TaskScreens.layOut of it), as the screen shows it. */
    static void shownAsIs(View view) {
        view.requestLayout();
        StockRun.later(16);
    }

    /** The form's field titled so (its row, whose title may carry the required mark), the form's list scrolled to it. */
    static View field(Activity form, String title) throws InterruptedException {
        RecyclerView fields = (RecyclerView) form.findViewById(R.id.form_recycler_view);
        View label = TaskScreens.text(fields, title);
        for (int i = 0; label == null && i < fields.getAdapter().getItemCount(); i++) {
            fields.scrollToPosition(i);
            AppRun.idle(100);
            label = TaskScreens.text(fields, title);
        }
        if (label == null) {
            throw new AssertionError("no field " + title);
        }
        while (!(label instanceof BaseFormFieldView)) {
            label = (View) label.getParent();
        }
        return label;
    }

    /** Taps the text on the screen once reached. */
    static void touch(Activity screen, String text) throws InterruptedException {
        touch(screen.getWindow().getDecorView(), text);
    }
}
