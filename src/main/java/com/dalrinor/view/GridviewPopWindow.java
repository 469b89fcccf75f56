/*
 * A full-screen popup anchored at the bottom that shows a shortened list of form entries in a
 * three-column grid, ending with an extra "更多" entry. The constructor keeps a full copy of the
 * list and builds the shortened grid list, then initview either adopts a view from the caller or
 * inflates the default layout and wires PopBottomAdapter to itemOnClickListener. A tap on a grid
 * icon reaches itemOnClickListener first. The last cell opens ShenPiAllTypeActivity with the full
 * list, and every tap closes the popup.
 */
package com.dalrinor.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.workspace.oa.controller.activity.ShenPiAllTypeActivity;
import com.dalrinor.workspace.oa.model.db.bean.DBFormList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GridviewPopWindow extends PopupWindow {
	private Context mContext;
	private List<DBFormList> datalist = new ArrayList<DBFormList>();
	private View contentview;
	private View tianchongView;
	private TextView tv_close_pop;
	private RecyclerView rc_bottom_popwin;
	private PopBottomAdapter mPopBottomAdapter;
	/**
	 * Full copy of the constructor's list. It is sent whole to the "more" screen, while datalist
	 * holds only the cells shown.
	 */
	private List<DBFormList> dbFormLists = new ArrayList<>();



	public GridviewPopWindow(Context mContext,View view,List<DBFormList> dbLists) {
		super(mContext);
		this.mContext = mContext;
		dbFormLists = new ArrayList<DBFormList>();
		dbFormLists.addAll(dbLists);
		datalist.clear();
		// Worked cases: 3 forms give all 3 plus "more" for 4 cells, exactly 5 give all 5 plus
		// "more" for 6 cells, and 8 forms give the first 4 plus "more" for 5 cells. The grid
		// therefore never exceeds six cells.
		datalist.addAll(dbLists.subList(0,dbLists.size()>5?4:dbLists.size()));
		// A placeholder with only a title set. Both click handlers recognise it by its last
		// position, not by its content.
		DBFormList  morecustom = new DBFormList();
		morecustom.setTitle("更多");
		datalist.add(morecustom);
		setOutsideTouchable(true);
		initview(view);
	}
	private void initview(View view1){
		// A caller-supplied view is used as it is. No adapter, close button or filler-view
		// listeners are attached to it, so that view must handle its own clicks.
		if (view1!=null){
			contentview = view1;
		}else{
			LayoutInflater infate = LayoutInflater.from(mContext);
			contentview = infate.inflate(R.layout.gridview_bottom_popwin,null);
			tianchongView = contentview.findViewById(R.id.grid_bottom_popwin_emptyview);
			tv_close_pop =  (TextView) contentview.findViewById(R.id.tv_close_pop);
			rc_bottom_popwin = (RecyclerView) contentview.findViewById(R.id.rc_bottom_popwin);
			RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext,3);
			rc_bottom_popwin.setLayoutManager(layoutManager);
			// The adapter copies datalist when it is built, so later edits to datalist do not
			// reach the grid.
			mPopBottomAdapter = new PopBottomAdapter(mContext, datalist, itemOnClickListener);
			rc_bottom_popwin.setAdapter(mPopBottomAdapter);
			rc_bottom_popwin.setItemAnimator(new DefaultItemAnimator());
			tv_close_pop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			tianchongView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}

		setContentView(contentview);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		// A non-null background lets a PopupWindow on older Android versions close on outside
		// touches and the back key.
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		update();
	}
	private ItemOnClickListener itemOnClickListener = new ItemOnClickListener() {
		@Override
		public void onItemClick(int pos) {
			// the last item is the "more" entry
			if (pos==datalist.size()-1){
				Intent intent = new Intent(mContext, ShenPiAllTypeActivity.class);
				// The cast holds because dbFormLists is always an ArrayList, which implements
				// Serializable.
				intent.putExtra("dbFormLists", (Serializable) dbFormLists);
				mContext.startActivity(intent);
			}
			dismiss();
		}
	};

	/**
	 * Acts as a toggle: a call while the popup is showing closes it instead of showing it again.
	 */
	public void showPopupWindow(View view) {
		if (!this.isShowing()) {
			showAtLocation(view, Gravity.BOTTOM , 0, 0);
		} else {
			dismiss();
		}
	}

	public interface ItemOnClickListener {
		void onItemClick(int position);
	}


}
