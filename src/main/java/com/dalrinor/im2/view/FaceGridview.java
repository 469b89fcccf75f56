/*
 * Turns a grid of emoji cells into a touch picker. A tap reports the cell under the finger-down
 * point to OnItemClickListener. A held touch lets the finger slide across cells, and the listener
 * is asked to dismiss the old popup and show one for each new cell. onTouchEvent drives all of
 * this, mapping points to cells with pointToPosition and indexing the childViews snapshot taken at
 * finger down, while popupShowing, longPressed and dragging carry the gesture state between events
 * and are reset on finger up.
 */
package com.dalrinor.im2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.dalrinor.R;
import com.dalrinor.view.EmojiconTextView;

import java.util.ArrayList;

public class FaceGridview extends GridView {

	public FaceGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FaceGridview(Context context) {
		super(context);
	}

	/**
	 * 表示有多少行
	 */
	private int rowCount = 4;

	public interface OnItemClickListener {
		void OnItemClick(int position, String faceName);

		void showpop(View v, int position);

		void dismiss();
	}

	private OnItemClickListener itemClickListener;

	private EmojiconTextView selectedFaceView;

	public void setOnItemClickListener(
			OnItemClickListener onItemClickListener) {
		this.itemClickListener = onItemClickListener;
	}

	public void setRow(int row) {
		this.rowCount = row;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

	boolean dragging = false;

	/**
	 * Posted on finger down and removed on finger up, on any other ended action, or on a move of
	 * more than 5 px, so it only runs if the finger stays near its start for 500 ms.
	 */
	Runnable longPressRunnable = new FaceGridviewLongClickTask(this);

	boolean longPressed = false;

	float downX;

	float downY;

	int selectedPosition;

	boolean popupShowing = false;

	ArrayList<View> childViews = new ArrayList<View>();

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The snapshot taken here is what selectItem and clickItem index by position for the
			// rest of the gesture.
			cacheChildViews();
			downX = ev.getX();
			downY = ev.getY();
			postDelayed(longPressRunnable, 500);
			break;
		case MotionEvent.ACTION_MOVE:
			// Once longPressed is set, moves drag a selection: coordinates left of or above the
			// view close the popup, and otherwise the popup follows each change of cell.
			if (longPressed) {
				dragging = true;
				float x = ev.getX();
				float y = ev.getY();
				if (x < 0 || y < 0) {
					dismissPopup();
				} else {
					int pos = pointToPosition(x, y);
					if (selectedPosition != pos) {
						this.selectedPosition = pos;
						selectItem(selectedPosition);
					}
				}
			} else if (Math.abs(ev.getY() - downY) > 5 || Math.abs(ev.getX() - downX) > 5) {
				// Movement of more than 5 px in any direction cancels the pending long press.
				removeCallbacks(longPressRunnable);
			}
			break;
		case MotionEvent.ACTION_UP:
			float upX = ev.getX();
			float upY = ev.getY();
			removeCallbacks(longPressRunnable);
			// Hands touch interception back to the parent at the end of each gesture.
			getParent().requestDisallowInterceptTouchEvent(false);
			// A tap reports the cell under the down point, not the up point, and only when the
			// finger lifts at non-negative coordinates and no long press happened.
			if (upX >= 0 && upY >= 0 && !longPressed) {
				Log.e("onitem", pointToPosition(downX, downY) + "");
				clickItem(pointToPosition(downX, downY));
			}
			dragging = false;
			longPressed = false;
			dismissPopup();
			break;
		default:
			removeCallbacks(longPressRunnable);
			getParent().requestDisallowInterceptTouchEvent(false);
			dismissPopup();
			break;
		}

		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}

	private void cacheChildViews() {
		childViews.clear();
		for (int i = 0; i < getChildCount(); i++) {
			childViews.add(getChildAt(i));
		}
	}

	/**
	 * Splits the view into equal cells. With a 700 px width, 7 columns, a 400 px height and 4
	 * rows, each cell is 100 by 100, so (250, 130) is row 1, column 2, giving position 1 * 7 + 2 =
	 * 9. A column past the last returns getChildCount(), which selectItem and clickItem treat as
	 * out of range.
	 */
	public int pointToPosition(float x, float y) {
		int columnWidth = getWidth() / getNumColumns();
		int rowHeight = getHeight() / rowCount;
		int rowNum = (int) (y / rowHeight);
		int colNum = (int) (x / columnWidth);
		if (colNum >= getNumColumns()) {
			return getChildCount();
		}
		int pos = rowNum * getNumColumns() + colNum;
		return pos;
	}

	public void selectItem(int position) {
		Log.e("onselectchange", position + "");
		// Out-of-range positions close the popup. popupShowing is set even when the snapshot is
		// empty and no popup was requested.
		if (position < getChildCount()) {
			if (popupShowing) {
				if (itemClickListener != null) {
					itemClickListener.dismiss();
				}
			}
			if (childViews.size() > 0) {
				if (itemClickListener != null) {
					itemClickListener.showpop(childViews.get(position),
							position);
				}
			}
			popupShowing = true;
		} else {
			dismissPopup();
		}
		return;
	}

	public void dismissPopup() {
		if (itemClickListener != null) {
			itemClickListener.dismiss();
		}
		popupShowing = false;
	}

	public void clickItem(int position) {
		if (position < getChildCount()) {
			if (popupShowing) {
				popupShowing = false;
			}
			// The emoji text comes from the face_iv view in the cached cell, and a cell without
			// one reports null.
			if (itemClickListener != null && position < childViews.size()) {
				View view = childViews.get(position);
				selectedFaceView = (EmojiconTextView) view
						.findViewById(R.id.face_iv);
				if (selectedFaceView != null)
					itemClickListener.OnItemClick(position, selectedFaceView
							.getText().toString());
				else {
					itemClickListener.OnItemClick(position, null);
				}
			}

		} else {
			dismissPopup();
		}
		return;
	}

}
