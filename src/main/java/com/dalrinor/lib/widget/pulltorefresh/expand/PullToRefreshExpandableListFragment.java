/*
 * Plugs an expandable pull-to-refresh list into the shared list fragment base, building it from
 * the host activity when the base calls this factory hook.
 */
package com.dalrinor.lib.widget.pulltorefresh.expand;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.dalrinor.lib.widget.pulltorefresh.library.PullToRefreshExpandableListView;

public class PullToRefreshExpandableListFragment extends
		PullToRefreshBaseListFragment<PullToRefreshExpandableListView> {

	@Override
	protected PullToRefreshExpandableListView onCreatePullToRefreshListView(
			LayoutInflater inflater, Bundle savedInstanceState) {
		return new PullToRefreshExpandableListView(getActivity());
	}
}
