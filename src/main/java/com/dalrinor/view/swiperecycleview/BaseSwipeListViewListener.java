package com.dalrinor.view.swiperecycleview;

/**
 * Every callback of SwipeListViewListener does nothing and the swipe mode is left to the list
 * (-1); extend this and override only the callbacks that are needed.
 */
public class BaseSwipeListViewListener implements SwipeListViewListener {

    /** The list's own swipe mode is used for every row. */
    public static final int SWIPE_MODE_DEFAULT = -1;

    @Override
    public void onClickFrontView(int position) {

    }

    @Override
    public void onClickBackView(int position) {

    }

    @Override
    public void onDismiss(int[] dismissPositions) {

    }

    @Override
    public void onMove(int position, float swap) {

    }

    @Override
    public void onStartOpen(int position, int action, boolean isRight) {

    }

    @Override
    public void onStartClose(int position, boolean isRight) {

    }

    @Override
    public void onClosed(int position, boolean fromRight) {

    }

    @Override
    public void onOpened(int position, boolean isRight) {

    }

    @Override
    public void onListChanged() {

    }

    @Override
    public void onLongClick(int position) {

    }

    @Override
    public void onChoiceStarted() {

    }

    @Override
    public void onChoiceEnded() {

    }

    @Override
    public void onChoiceChanged(int position, boolean selected) {

    }

    @Override
    public void onFirstListItem() {

    }

    @Override
    public void onLastListItem() {

    }

    @Override
    public int onChangeSwipeMode(int position) {
        return SWIPE_MODE_DEFAULT;
    }
}
