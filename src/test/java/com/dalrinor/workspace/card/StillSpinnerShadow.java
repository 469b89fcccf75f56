package com.dalrinor.workspace.card;

import com.dalrinor.view.LoadingPicProgressView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

/**
 * The image field's loading spinner (LoadingPicProgressView) redraws itself by a runnable that posts
 * itself again at once; on a device that is one step per pass of the message queue, but Robolectric's
 * idle() runs whatever is due until the queue is empty, so it never returns. With this shadow the
 * spinner stands still; the rest of the view runs as written.
 */
@Implements(LoadingPicProgressView.class)
public class StillSpinnerShadow extends ShadowView {

    @Implementation
    protected void scheduleRedraw() {
    }
}
