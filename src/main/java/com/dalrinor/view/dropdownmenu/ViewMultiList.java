/*
 * Holds only a selection listener and empty ViewBaseAction hide and show hooks; its protected
 * constructor passes a null context to RelativeLayout, and nothing here calls the listener.
 */
package com.dalrinor.view.dropdownmenu;

import android.widget.RelativeLayout;

import com.dalrinor.view.dropdownmenu.interfaces.ViewBaseAction;

import java.util.List;

public class ViewMultiList extends RelativeLayout implements ViewBaseAction {

	private OnSelectListener selectListener;
	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.selectListener = onSelectListener;
	}

	@Override
	public void hide() {


	}

	@Override
	public void show() {

	}

	protected ViewMultiList() {
		super(null);
	}

	public interface OnSelectListener {
		public void getValue(List<Object> showText);
	}
}
