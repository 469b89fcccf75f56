package com.dalrinor.foundation;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Looper;

import com.dalrinor.foundation.utils.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * A loading dialog asked for from a worker thread, as one that the user may not cancel, with a
 * message or without, shows on the screen just as asked: a back press doesn't take it away.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void notCancelableFromAWorkerThread() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog loading = new LoadingDialog(screen);
        Thread worker = new Thread(() -> loading.showLoadingMessageCancelable(screen, "", false));
        worker.start();
        worker.join();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Shadows.shadowOf(ShadowDialog.getLatestDialog()).isCancelable());

        LoadingDialog plain = new LoadingDialog(screen);
        worker = new Thread(() -> plain.showLoading(false));
        worker.start();
        worker.join();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Shadows.shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }
}
