/*
 * Shows a vote result screen without loading any data. onCreate sets the action bar, draws a fixed
 * drawable as the header avatar, and attaches a new VoteContentAdapter to the list.
 */
package com.dalrinor.im.view.view.activity;

import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.im.adapter.VoteContentAdapter;
import com.dalrinor.utils.CircleHeader;
import com.telnozo.view.MessageListview;

/**
 * 投票结果Activity
 */
public class VoteDoneActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_done);
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setBack().setText("\u6295\u7968\u8be6\u60c5");
        initHead();
        initContent();
    }

    private void initHead() {
        // The avatar always comes from the same drawable resource, not from any user record.
        CircleHeader.display(findViewById(R.id.circle_image_head_commen), R.drawable.abaose);
    }

    private void initContent() {
        MessageListview listview = (MessageListview) findViewById(R.id.lv_vote_content);
        VoteContentAdapter adapter = new VoteContentAdapter(this);
        listview.setAdapter(adapter);
    }
}
