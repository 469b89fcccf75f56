/*
 * A vertical list that inflates one item_view row per string and reports taps by index.
 * setListData stores the list and builds the rows immediately. Each tap is forwarded to the
 * ItemOnclick registered through setItemOnclick, so that callback must be set before the user can
 * tap a row.
 */
package com.dalrinor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;

import java.util.List;

public class MarkReadView extends LinearLayout {
	private List<String> titleName;
	private Context mcontext;
	private ItemOnclick itemOnclick;
	public MarkReadView(Context context) {
		super(context);
		mcontext = context;

	}

	public MarkReadView(Context context,AttributeSet attrs) {
		super(context,attrs);
		mcontext = context;
	}

	public MarkReadView(Context context,AttributeSet attrs , int defStyleAttr) {
		super(context,attrs,defStyleAttr);
		mcontext = context;
	}

	/**
	 * The list must be non-null. Each call appends one row per string after any children the
	 * layout already holds.
	 */
	public void setListData(List<String> data){
		titleName = data;
		intit();
	}
	private void intit(){

		LinearLayout.LayoutParams MainParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(MainParams);
		setOrientation(VERTICAL);
		LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		for (int i =0 ;i<titleName.size();i++){
			View ItemView = LayoutInflater.from(mcontext).inflate(R.layout.item_view,null);
			TextView textView = (TextView) ItemView.findViewById(R.id.isRead);
			textView.setText(titleName.get(i));
			ItemView.setLayoutParams(layoutParams);
			// The tag and the captured itemPosition both equal the row's index in the list passed
			// in.
			ItemView.setTag(i);
			final int itemPosition = i;
			ItemView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Throws NullPointerException if no ItemOnclick was registered before the tap.
					itemOnclick.Onclick(itemPosition);
				}
			});
			this.addView(ItemView);
		}
	}
	public interface ItemOnclick{
		void Onclick(int position);
	}
	public void setItemOnclick(ItemOnclick Onclick){
		this.itemOnclick = Onclick;
	}

}
