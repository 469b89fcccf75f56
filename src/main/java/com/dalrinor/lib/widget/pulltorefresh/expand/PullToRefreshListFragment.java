/*
 * Builds a plain pull-to-refresh list from the host activity when the base fragment asks for its
 * list view; the inflater and saved state are not used.
 */
package com.dalrinor.lib.widget.pulltorefresh.expand;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.dalrinor.lib.widget.pulltorefresh.library.PullToRefreshListView;

public class PullToRefreshListFragment extends
		PullToRefreshBaseListFragment<PullToRefreshListView> {

	@Override
	protected PullToRefreshListView onCreatePullToRefreshListView(
			LayoutInflater inflater, Bundle savedInstanceState) {
		return new PullToRefreshListView(getActivity());
	}
}
