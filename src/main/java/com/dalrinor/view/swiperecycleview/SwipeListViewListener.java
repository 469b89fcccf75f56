package com.dalrinor.view.swiperecycleview;

/**
 * Delegate used for interacting with the SwipeListView.
 */
public interface SwipeListViewListener {

	/**
	 * Called when a front view item is clicked.
	 * 
	 * @param position Position clicked
	 */
	void onClickFrontView(int position);

	/**
	 * Called when a back view item is clicked.
	 * @param position Position clicked
	 */
	void onClickBackView(int position);

	/**
	 * Called when front views are dismissed (moved off screen).
	 * 
	 * @param dismissPositions List of positions to be dismissed
	 */
	void onDismiss(int[] dismissPositions);

	/**
	 * Called when an item is moved
	 * @param position
	 * @param swap
	 */
	void onMove(int position, float swap);

	/**
	 * Called when an item begins to open
	 * @param position
	 * @param action
	 * @param isRight
	 */
	void onStartOpen(int position, int action, boolean isRight);

	/**
	 * Called when an item starts to close
	 * @param position
	 * @param isRight
	 */
	void onStartClose(int position, boolean isRight);

	/**
	 * Called when an item is closed
	 * @param position
	 * @param fromRight
	 */
	void onClosed(int position, boolean fromRight);

	/**
	 * Called when an item is opened
	 * @param position
	 * @param isRight
	 */
	void onOpened(int position, boolean isRight);

	/**
	 * Called when the list changes, including when user dismisses items
	 */
	void onListChanged();

	/**
	 * Called when an item is long-clicked
	 * @param position
	 */
	void onLongClick(int position);

	/**
	 * Called when the user choice starts
	 */
	void onChoiceStarted();

	/**
	 * Called when the user choice ends
	 */
	void onChoiceEnded();

	/**
	 * Called when the user selects or deselects an item
	 * @param position
	 * @param selected
	 */
	void onChoiceChanged(int position, boolean selected);


	/**
	 * Called when the first list item is displayed
	 */
	void onFirstListItem();

	/**
	 * Called when the last list item is displayed
	 */
	void onLastListItem();

	/**
	 * Called to decide the swipe mode of a row.
	 *
	 * @param position position of the row going to swipe
	 * @return the swipe mode to use for the row
	 */
	int onChangeSwipeMode(int position);
	
}
