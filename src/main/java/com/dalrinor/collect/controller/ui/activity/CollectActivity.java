/*
 * Shows the user's collections in a RecyclerView and keeps the list current through
 * CollectManager. initView builds the list, starts an incremental sync and registers this screen
 * as a listener. Each successful sync, and the first setup, queries all collections through
 * CollectActivityDataListener. updateItems then rebuilds the shared items list, either with a
 * leading "search" marker or as a single "empty" marker. finish unregisters the screen and stops
 * audio, which undoes the registration done in initView.
 */
package com.dalrinor.collect.controller.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.dalrinor.R;
import com.dalrinor.collect.adapter.CollectIMDelegate;
import com.dalrinor.collect.adapter.CollectSearchDelegate;
import com.dalrinor.collect.adapter.EmptyCollectDelegate;
import com.dalrinor.collect.convert.CollectConverter;
import com.dalrinor.collect.convert.cache.CollectManager;
import com.dalrinor.collect.model.db.CollectIncrementInterface;
import com.dalrinor.collect.model.db.bean.DBCollection;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.im2.utils.audio.AudioPlayer;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectActivity extends EasyActionBarActivity implements CollectIncrementInterface,CollectOptionInterface {

    OverScrollLayout overScrollLayout;
    /**
     * Mixed list of String markers ("search", "empty") and collection entries. It is changed in
     * place and never reassigned, because the adapter was given this same list object.
     */
    private  List items = new ArrayList();
    /**
     * Filled by getAllImage and read by getPosition, so it stays stale until getAllImage runs
     * again.
     */
    private Map<String,Integer> positions = new HashMap<>();
    RecyclerView recyclerView;
    private CollectIMDelegate delegate;

    @Override public int onCreateView(){
        return R.layout.activity_collection;}

    @Override public void initListener(){
        recyclerView.addOnScrollListener(new CollectScrollListener(this));
        barSetOnMenuItemClickListener(this::onSearchMenuItemClick);
    }

    /**
     * Opens the search screen from position 0,0. Returning false leaves the menu event unconsumed.
     */
    private boolean onSearchMenuItemClick(MenuItem item) {
        CollectSearchActivity.start2(this, 0,0);
        return false;
    }

    @Override protected boolean needSetSupportActionBar() {
        return false;
    }

    @Override
    public void initView() {
        setTitle("");
        barInflateMenu(R.menu.menu_search);
        getMenu().findItem(R.id.crm_search).setVisible(false);
        // setupRecyclerView runs first because it creates the adapter that updateItems notifies.
        setupRecyclerView();
        CollectManager.getInstance().syncIncrement();
        CollectManager.getInstance().register(this);
    }

    private List showSearchEntry() {
        // Clears the list and puts the "search" marker first. It returns items so the caller can
        // append collections after the marker.
        items.clear();
        items.add("search");
        return items;
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(this, items);
        adapter.addItemViewDelegate(new CollectSearchDelegate());
        delegate = new CollectIMDelegate(this,true);
        adapter.addItemViewDelegate(delegate);
        adapter.addItemViewDelegate(new EmptyCollectDelegate());
        recyclerView.setAdapter(adapter);
        recyclerView.getAdapter().notifyDataSetChanged();
        // Starts the first query right away, so data shows without waiting for the sync started in
        // initView.
        onCollecItncrementSuccess();
    }

    @Override
    public void initData() {

    }

    @Override
    public void finish() {
        // Undoes the register call from initView before the activity closes, and stops any audio
        // still playing.
        CollectManager.getInstance().unregister(this);
        AudioPlayer.stopAndReset();
        super.finish();
    }

    @Override
    public List<String> getAllImage() {
        List list = new ArrayList<>();
        // Rebuilt from scratch on each call. CollectConverter fills both the key list and the
        // key-to-index map for each collection entry, and the String markers are skipped.
        positions.clear();
        for (Object o : items) {
            if (o instanceof DBCollection) {
                DBCollection c = (DBCollection) o;
                CollectConverter.collectImageKeys(c,list,positions);
            }
        }
        return list;
    }

    @Override
    public Integer getPosition(String md5) {
        return positions.get(md5);
    }


    @Override
    public void onCollecItncrementSuccess() {
        CollectManager.getInstance().queryAllCollections(new CollectActivityDataListener(this));
    }

    @Override
    public void removeItem(DBCollection c) {
        // The index must be read before remove, since indexOf returns -1 once the item is gone.
        recyclerView.getAdapter().notifyItemRemoved(items.indexOf(c));
        items.remove(c);
    }

    public void updateItems(List newData) {
        // An empty result shows only the "empty" marker, with no search row. For example, 3
        // collections give [search, c1, c2, c3].
        if(newData.size() == 0) {
            items.clear();
            items.add("empty");
        }
        else {
            showSearchEntry().addAll(newData);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
