package com.dalrinor.view.wheelview;

/**
 * Wheel clicked listener interface.
 * <p>The onItemClicked() method is called whenever an item
 * on the wheel is clicked.
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     *
     * @param wheel the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
