/*
 * Contract a wheel uses to get its item count, a view for each item, a filler view for empty
 * slots, and to register data-change observers.
 */
package com.dalrinor.view.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	
	public int getItemsCount();

	public View getItem(int index,View convertView, ViewGroup parent);

	public View getEmptyItem(View convertView, ViewGroup parent);

	public void registerDataSetObserver(DataSetObserver observer);

	public void unregisterDataSetObserver(DataSetObserver observer);
}
