/*
 * Animation loop for LoadingPicProgressView. Each run moves baseRadius one step between 0 and 100,
 * flipping direction at either end. It then derives strokeWidth from the radius, redraws and posts
 * itself again, so once started it keeps repeating.
 */
package com.dalrinor.view;

class LoadingProgressRunnable implements Runnable {
    final LoadingPicProgressView progressView;

    LoadingProgressRunnable(LoadingPicProgressView progressView) {
        this.progressView = progressView;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.progressView.animating) {
            LoadingPicProgressView loadingPicProgressView = this.progressView;
            loadingPicProgressView.baseRadius += 1.0f;
            if (this.progressView.baseRadius == 100.0f) {
                this.progressView.animating = false;
            }
        } else {
            LoadingPicProgressView loadingPicProgressView2 = this.progressView;
            loadingPicProgressView2.baseRadius -= 1.0f;
            if (this.progressView.baseRadius == 0.0f) {
                this.progressView.animating = true;
            }
        }
        // Stroke width spans 5 to 15: radius 0 gives 5, 50 gives 10 and 100 gives 15.
        this.progressView.strokeWidth = ((this.progressView.baseRadius * 10.0f) / 100.0f) + 5.0f;
        this.progressView.invalidate();
        this.progressView.post(this);
    }
}
