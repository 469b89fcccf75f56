/*
 * Shows five fixed checkable rows and keeps the chosen positions in a map, so any number of rows
 * can be selected at once. Clicking a row toggles its entry and redraws the list.
 */
package com.dalrinor.im2.oldcode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.dalrinor.R;

import java.util.HashMap;

public class VoteContentAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * Keys and values are both the row position, boxed as Integer; the presence of a key alone
	 * marks that row as selected.
	 */
	private HashMap selected  = new HashMap();
	public VoteContentAdapter(Context context){
		this.context = context;
	}

	@Override
	public int getCount() {
		return 5;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_im_vote_content, null);
		}
		final int itemId = position;
		CheckBox checkView = (CheckBox)convertView.findViewById(R.id.img_check);
		// The drawable is set from the map on every bind, so recycled views show the state of the
		// row they now hold.
		checkView.setButtonDrawable(selected.containsKey(itemId) ? R.drawable.yixuan : R.drawable.weixuan);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handlerClick(v,itemId);
			}
		});
		return convertView;
	}

	
	private void handlerClick(View v,int itemId){
		CheckBox checkView = (CheckBox)v.findViewById(R.id.img_check);
		if(selected.containsKey(itemId)){
			selected.remove(itemId);
			checkView.setButtonDrawable(R.drawable.weixuan);
		}else{
			selected.put(itemId, itemId);
			checkView.setButtonDrawable(R.drawable.yixuan);
		}
		// The clicked view is updated at once, then every row is rebound from the map.
		notifyDataSetChanged();
	}
}
