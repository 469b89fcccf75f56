/*
 * Shows a vote's details. It sets the layout and a title bar with a back button and the title
 * "投票详情", then fills in the header image and the content list. Both parts are set up once in
 * onCreate and nothing is refreshed afterwards.
 */
package com.dalrinor.im2.controller.activity;

import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.im2.controller.adapter.VoteContentAdapter;
import com.dalrinor.utils.CircleHeader;
import com.telnozo.view.MessageListview;

public class VoteDoneActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_done);
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setBack().setText("投票详情");
        initHead();
        initContent();
    }

    private void initHead(){
        // The header always shows the same bundled drawable, not one taken from the vote.
        CircleHeader.display(findViewById(R.id.circle_image_head_commen), R.drawable.abaose);
    }
    private void initContent(){
        MessageListview listview = (MessageListview) findViewById(R.id.lv_vote_content);
        // The adapter is built from the context alone, so whatever rows it shows come from inside
        // VoteContentAdapter.
        VoteContentAdapter adapter = new VoteContentAdapter(this);
        listview.setAdapter(adapter);
    }
}
