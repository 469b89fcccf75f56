/*
 * Runnable that clears the layout's target offset and scrolls the target content by the negated
 * distance. It then animates the footer from its height plus that distance back to its height.
 */
package com.dalrinor.foundation.common.view.overscroll.footer;

/**
 * 处理 target 滚动和状态的消费
 */
class ScrollBackRunnable implements Runnable {

    final ClassicHoldLoadView loadView;

    final int scrollDistance;

    ScrollBackRunnable(ClassicHoldLoadView loadView, int scrollDistance) {
        this.loadView = loadView;
        this.scrollDistance = scrollDistance;
    }

    @Override
    public void run() {
        // Any running layout scroll is stopped first, so it cannot fight the offset reset.
        this.loadView.overScrollLayout.abortScroll();
        this.loadView.overScrollLayout.setTargetOffset(0);
        this.loadView.overScrollLayout.getTargetView().scrollBy(0, -this.scrollDistance);
        this.loadView.prepareScrollBack();
        // For example, a height of 120 and a distance of 60 animate the value from 180 down to
        // 120.
        this.loadView.scrollAnimator.setFloatValues((float)(loadView.getHeight() + scrollDistance), (float) loadView.getHeight());
        this.loadView.scrollAnimator.start();
    }
}
