/*
 * Builds a new group vote from a title, an end time that defaults to 24 hours ahead, two or more
 * option rows in itemLayout, an anonymity flag and a maximum number of selections. The vote-type
 * row opens VoteItemSelectActivity with one entry per option row, and the chosen count comes back
 * on the event bus under "select_vote_ismulitem". Publishing checks the end time, then sendVote
 * validates the inputs, fills a VoteCreateRequestContent and passes it to ChatDataManager. On
 * "add_vote_sucess" the vote is stored on the group's member record and the screen closes. On
 * "add_vote_error" the code is shown in a toast.
 */
package com.dalrinor.im.view.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.request.chat.VoteCreateRequestContent;
import com.dalrinor.common.http.response.stick.VoteCreateResponse;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.im.bean.Vote;
import com.dalrinor.im2.model.bean.VoteSelectItemBean;
import com.dalrinor.im.bean.VoteType;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.im.manager.data.ChatDataManager;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.im.tools.TimeUtil;
import com.dalrinor.view.SildeButton;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;
import com.telnozo.view.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class VoteCreateActivity extends BaseActionBarActivity {

    /**
     * Goes up once for every row added and never goes down, so each row's tag stays unique after
     * deletions.
     */
    private int voteItem = 0;
    /**
     * Live row count, raised in addItem and lowered on delete, used to number the hint of the next
     * new row.
     */
    private int voteallItem = 0;
    private boolean isMuliteItem;
    private boolean isanymouse;
    private LinearLayout itemLayout;
    private SildeButton mSildeButton;
    private TextView voteTypeTextView;
    private TextView dateTextView;
    private EditText etVoteTitle;
    private long voteAndTime;
    /**
     * Rebuilt on every sendVote with keys 1..n in row order. The LinkedHashMap keeps that order
     * when serialized. addSuccess reuses whatever it last held.
     */
    private LinkedHashMap<Integer, String> mapChoiceItem = new LinkedHashMap<>();
    private String groupId = "";
    private String contentJson = "";
    /**
     * Maximum selections per voter; 1 means single choice, and any larger value is shown as a
     * multi-choice label.
     */
    private int itemselectnum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_create);
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setBack().setText("发起投票").setRightText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end time is checked again when publishing, because a time that was in the
                // future when it was picked may have passed while the screen stayed open.
                if(voteAndTime<System.currentTimeMillis()){
                    ToastView.toast(VoteCreateActivity.this,"结束时间必须大于当前时间!");
                }else {
                    sendVote();
                }
            }
        });

        EventBus.getDefault().register(this);

        groupId = getIntent().getStringExtra("group_id");
        initView();
    }

    private void sendVote() {
        VoteCreateRequestContent content = new VoteCreateRequestContent();
        if (TextUtils.isEmpty(etVoteTitle.getText().toString())) {
            DataManager.toast("请输入投票的主题");
            return;
        } else {
            // Length counts Java chars, so a title of 2 to 80 chars passes, for example 1 is
            // rejected and 80 is accepted.
            if (etVoteTitle.getText().toString().length() < 2 || etVoteTitle.getText().toString().length() > 80) {
                DataManager.toast("请输入的投票的主题在2~80字之间");
                return;
            }
        }
        // initView always writes a default date, so this branch matters only if that text is
        // cleared. The value sent is voteAndTime, not the displayed text.
        if (TextUtils.isEmpty(dateTextView.getText().toString())) {
            DataManager.toast("请先选择投票的截止时间");
            return;
        } else {
            content.setEnd_time(voteAndTime);
        }

        if(isanymouse){
            content.setAnonymouse(1);
        }else{
            content.setAnonymouse(0);
        }

        // Each row is taken to be a ViewGroup whose child at index 1 is the option EditText. The
        // first empty row aborts the whole send.
        if (itemLayout.getChildCount() > 0) {

            mapChoiceItem.clear();
            for (int i = 0; i < itemLayout.getChildCount(); i++) {
                View view = itemLayout.getChildAt(i);
                ViewGroup vg = (ViewGroup) view;
                EditText itemEdit = (EditText) vg.getChildAt(1);
                String itemcontent = itemEdit.getText().toString();
                if (TextUtils.isEmpty(itemcontent)) {
                    DataManager.toast("请先输入投票选项的内容");
                    return;
                }
                mapChoiceItem.put(i + 1, itemcontent);
            }
            //投票选项不能重复
            HashSet<String> set = new HashSet<>();
            // A HashSet drops equal strings, so a smaller size means duplicates. For example a, b,
            // a gives 2 against 3 and is rejected. The match is exact, so "a" and "a " both pass.
            for (Map.Entry<Integer, String> entry:mapChoiceItem.entrySet()){
                set.add(entry.getValue());
            }
            if(set.size()!=mapChoiceItem.size()){
                DataManager.toast("选项内容不能重复");
                return;
            }
            content.setMax_selected(itemselectnum);

        } else {
            DataManager.toast("投票的选项至少要为2项");
            return;
        }
        content.setOptions(mapChoiceItem);
        // contentJson is only logged. The request itself is built from the content object.
        contentJson = new Gson().toJson(content);
        Log.d("VoteCreate content ", contentJson);
        // With no group id nothing is sent and no message is shown. The check for at least 2 rows
        // runs only on this path, after serialization.
        if (!TextUtils.isEmpty(groupId)) {
            if(itemLayout.getChildCount()<=1){
                DataManager.toast("投票的选项至少要为2项");
                return;
            }
            if (Utils.isNetworkConnected(this))
                ChatDataManager.getinstance().issuedVote(etVoteTitle.getText().toString(),groupId,content);
            else
                DataManager.toast("请检查您的网络");
        }
    }

    private void initView() {
        itemLayout = (LinearLayout) findViewById(R.id.ll_vote_content_item);
        LinearLayout addLayout = (LinearLayout) findViewById(R.id.ll_vote_add);
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addItem();
            }
        });

        RelativeLayout layoutvotetype = (RelativeLayout) findViewById(R.id.rl_vote_type);
        etVoteTitle = (EditText) findViewById(R.id.et_vote_title);
        voteTypeTextView = (TextView) findViewById(R.id.tv_vote_type);
        // Defaults to single choice, matching itemselectnum's starting value of 1.
        voteTypeTextView.setText(VoteType.SINGLE.toString());
        isMuliteItem = false;
        layoutvotetype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<VoteSelectItemBean> choiceList = new ArrayList<>();
                ArrayList<String> selectItemList = new ArrayList<>();
                // Builds one label per row: index 0 is single choice and index i reads "at most
                // i+1". For example 3 rows give single, at most 2 and at most 3. The label equal
                // to the current text is marked selected, and ids run 1..n.
                for (int i = 0; i < itemLayout.getChildCount(); i++) {
                    if(i==0)
                        selectItemList.add(VoteType.SINGLE.toString());
                    else
                        selectItemList.add("多选，最多选择"+(i+1)+"项");
                }
                String selectitemname = voteTypeTextView.getText().toString();
                for (int i = 0; i < selectItemList.size(); i++) {
                    VoteSelectItemBean mvoteSelect = new VoteSelectItemBean();
                    mvoteSelect.setId(i + 1);
                    mvoteSelect.setItemname(selectItemList.get(i));
                    if (!TextUtils.isEmpty(selectitemname)) {
                        String item = selectItemList.get(i);
                        if (item.equals(selectitemname))
                            mvoteSelect.setIsselect(true);
                        else
                            mvoteSelect.setIsselect(false);
                    }
                    choiceList.add(mvoteSelect);
                }

                Intent it = new Intent(VoteCreateActivity.this, VoteItemSelectActivity.class);
                it.putExtra("choicelist", choiceList);
                startActivity(it);
            }
        });
        RelativeLayout RelativeLayoutDate = (RelativeLayout) findViewById(R.id.rl_vote_date);
        dateTextView = (TextView) findViewById(R.id.tv_choice_end_time);

        // 24*60*60*1000 is 86,400,000 ms, so the default end time is one day after the screen
        // opens.
        long nowTime = System.currentTimeMillis()+24*60*60*1000;
        dateTextView.setText(TimeUtil.getCompleteTime(nowTime));
        voteAndTime = nowTime;
        RelativeLayoutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMTools.timePicker(VoteCreateActivity.this, new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date) {
                                long nowTime = System.currentTimeMillis();
                                // A time at or before now is rejected with a toast, and both the
                                // text and voteAndTime keep their previous value.
                                if (date.getTime() <= nowTime) {
                                    ToastView.toast(VoteCreateActivity.this, "截止时间必须大于当前时间", "s");
                                } else {
                                    dateTextView.setText(TimeUtil.getCompleteTime(date.getTime()));
                                    voteAndTime = date.getTime();
                                }
                            }
                        }, TimePickerView.Type.ALL, null
                );
            }
        });
        // The screen opens with two rows. Their delete icons stay invisible, so these two can
        // never be removed.
        addItem();
        addItem();
    }


    private void addItem() {
        //添加选项
        voteItem++;
        voteallItem++;
        log.d("添加投票选项" + voteItem + " all" + voteallItem);
        final View view = getLayoutInflater().inflate(R.layout.item_im_vote_create_item, null);
        // The tag is voteItem, which is unique per row. It is read back only for logging on
        // delete.
        view.setTag(Integer.valueOf(voteItem));

        final EditText editText = (EditText) view.findViewById(R.id.et_vote_item);
        // The hint uses the live count, so after deleting down to 2 rows the next new row is
        // hinted "选项3".
        editText.setHint("选项" + voteallItem);
        final ImageView deleteiv = (ImageView) view.findViewById(R.id.iv_delete_item);
        deleteiv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {
                if (itemLayout != null && itemLayout.getChildCount() > 0) {
                    // The click handler captured this row's view, so the right row is removed even
                    // after other rows have been deleted.
                    int currenttag = (int) view.getTag();
                    log.d("删除投票选项  " + currenttag);
                    itemLayout.removeView(view);
                    voteallItem--;
                    // In multi-select mode the limit is capped at the remaining row count, for
                    // example 3 after deleting down to 3 rows. Otherwise it stays single.
                    if (itemselectnum > 1) {
                        itemselectnum = Math.min(itemselectnum, itemLayout.getChildCount());
                        voteTypeTextView.setText(String.format("多选，最多选择%d项",itemselectnum));

                    } else {
                        itemselectnum = 1;
                        voteTypeTextView.setText(VoteType.SINGLE.toString());
                    }
                }
            }
        });
        itemLayout.addView(view);
        // Visibility is set only here when a row is added: the third and later rows get a delete
        // icon. Later removals don't change it.
        if (itemLayout.getChildCount() > 2) {
            deleteiv.setVisibility(View.VISIBLE);
        } else {
            deleteiv.setVisibility(View.INVISIBLE);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "select_vote_ismulitem")
    @SuppressLint("DefaultLocale")
    private void selectitemnum(Integer num) {
        log.e("selectitemnum  : " + num);
        // Any count of 1 or less, including 0, becomes single choice. Larger counts are stored as
        // they are and shown in the multi-choice label.
        if (num <= 1) {
            itemselectnum = 1;
            voteTypeTextView.setText(VoteType.SINGLE.toString());
        } else {
            itemselectnum = num;
            voteTypeTextView.setText(String.format("多选，最多选择%d项",num));
        }
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "add_vote_sucess")
    private void addSuccess(ServiceEvents<VoteCreateResponse> resp){
        // The response's stick id becomes the vote id. The options come from mapChoiceItem as it
        // was filled by the last sendVote.
        String voteId = resp.getContainer().getStick_id();
        Vote vote = Vote.createVote(etVoteTitle.getText().toString(),new Gson().toJson(mapChoiceItem),voteId);
        log.e("vote  : "+vote);
        if(!TextUtils.isEmpty(groupId)){
            DBBaseMember group = DBMemberModel.getInstance().getBaseMemberInfo(groupId);
            group.replyVote(vote);
        }
        finish();

    }

    @Subscriber(tag = "add_vote_error")
    private void showError(Integer code){
        // The raw error code is shown with no other text.
        DataManager.toast(""+code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the success and error subscribers stop getting events once the screen is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
