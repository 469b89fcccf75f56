/*
 * Base screen for searchable user lists with a selected-user strip. Subclasses supply the toolbar,
 * the initial data and the search filtering. onCreate sets the layout, then runs initToolbar,
 * initView, initUserCheckedView and initData in that order, so a subclass's initData can rely on
 * the adapter, the search box and the strip already existing. Every edit to the search box passes
 * the full current text to setupSearchResultForKey.
 */
package com.dalrinor.user.controller.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.adapter.UserItemAdapter;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.view.userchecked.UserCheckedView;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.SearchEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class UserBaseListActivity extends UserBasicActivity {
    protected RecyclerView listView;
    protected UserItemAdapter adapter;
    protected UserCheckedView userCheckedView;
    protected SearchEditText mSearchText;
    /**
     * Starts null until a subclass assigns it, whereas the map and the result list below start
     * empty and are left for subclasses to fill.
     */
    protected List<UserItem> mDataSource;
    protected Map<String,UserItem> mSourceMap = new HashMap<String,UserItem>();
    protected List<UserItem> mSearchResult = new ArrayList<UserItem>();

    /**********************************************************
     * 子类需要实现的方法
     **********************************************************/
    protected abstract void initToolbar();
    /**
     * Called last in onCreate, after the views and the strip are ready.
     */
    protected abstract void initData();
    /**
     * Receives the whole current text after each edit, including the empty string once the box is
     * cleared.
     */
    protected abstract void setupSearchResultForKey(String key);

    /**********************************************************
     * 初始化UI
     **********************************************************/
    private void initView() {
        listView = (RecyclerView)getView(R.id.user_list);
        adapter = new UserItemAdapter(new ArrayList<UserItem>());
        // Items are always checkable in this base list.
        adapter.setCanChecked(true);
        setRecyclerViewItemDecoration(listView);
        listView.setAdapter(adapter);

        mSearchText = (SearchEditText)getView(R.id.search_edit);
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The other two callbacks are empty. Only afterTextChanged drives the search, with the
            // complete edited text.
            @Override
            public void afterTextChanged(Editable editable) {
                String key = editable.toString();
                setupSearchResultForKey(key);
            }
        });
    }

    private void setRecyclerViewItemDecoration(RecyclerView recyclerView){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 0));
    }

    /**
     * The strip is hidden only when options exist and are single-select; null options leave it
     * visible. It is then filled asynchronously with the users already checked.
     */
    protected void initUserCheckedView(){
        userCheckedView = (UserCheckedView)findViewById(R.id.user_checked_view);
        UserOptions mOptions = UserManager.getInstance().getUserDataManager().getOptions();
        if(mOptions != null && mOptions.isSingle()) {
            userCheckedView.setVisibility(View.GONE);
        }else {
            userCheckedView.setVisibility(View.VISIBLE);
        }

        UserManager.getInstance().getUserDataManager().getChecked(new DMListener<List<UserItem>>() {
            @Override
            public void onFinish(List<UserItem> list) {
                userCheckedView.setData(list);
            }
            @Override
            public void onError(String s) {
                DatabaseCallbackUtils.notifyError(this ,s);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every init step below looks up views inside it.
        setContentView(R.layout.activity_user_list);
        initToolbar();
        initView();
        initUserCheckedView();
        initData();
    }
}
