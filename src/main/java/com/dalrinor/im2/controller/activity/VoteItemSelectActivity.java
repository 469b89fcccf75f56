/*
 * Lets the user pick from a list of vote-type choices passed in the intent, and posts the id of
 * each selected choice as an event on confirm. onCreate copies the serialized "choicelist" extra
 * into choices, and the RecyclerView adapter keeps its own list holding the same bean objects.
 * Because of this, selection flags set on a bean through the item views are seen by the confirm
 * handler, which reads choices. Confirming posts under the "select_vote_ismulitem" tag and then
 * finishes.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.log.LogUtil2;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.im2.model.bean.VoteSelectItemBean;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class VoteItemSelectActivity extends BasicBarActivity {
    private RecyclerView        recyclerView;
    private ItemAdapter         adapter;
    private ArrayList<VoteSelectItemBean> choices = new ArrayList<>();

    private void initRecyclerView(){
        recyclerView = (RecyclerView) findViewById(R.id.rv_votecreate_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The RecyclerView's own size does not depend on its items, so it can skip re-measuring
        // itself when items change.
        recyclerView.setHasFixedSize(true);

        adapter = new ItemAdapter(this, choices);
        recyclerView.setAdapter(adapter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_voteitemselect);
        setTitle("投票类型");
        addRightItemText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts one event for each selected item; with nothing selected, no event is sent
                // and the screen still closes.
                for (VoteSelectItemBean record : choices) {
                    if (record.getIsselect()){
                        CommonUtils.postEventObject(record.getId(),"select_vote_ismulitem");
                        LogUtil2.logError("确定-可选择投票数量  : "+record.getId() + record.getItemname());
                    }
                }
                finish();
            }
        });
        // The extra must be a serialized ArrayList of VoteSelectItemBean, and choices is filled
        // before initRecyclerView so the adapter copies the full list.
        choices.clear();
        choices.addAll((ArrayList<VoteSelectItemBean>) getIntent().getSerializableExtra("choicelist"));
        initRecyclerView();
    }




    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
        List<VoteSelectItemBean> items = new ArrayList<>();
        private Context context;

        public ItemAdapter(Context context, List<VoteSelectItemBean> items) {
            // The adapter copies references: later additions to or removals from choices are not
            // seen here, but changes made to the beans themselves are.
            this.items.clear();
            this.items.addAll(items);
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return (items != null) ? items.size() : 0;

        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_vote_crete_view_select, parent, false);
            return new ItemViewHolder(contentView);
        }


        /**
         * viewHolder
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            // The adapter that owns this holder, for VoteItemClickListener.
            final ItemAdapter itemAdapter = ItemAdapter.this;
            View itemView;
            TextView tvItem;
            ImageView ivTag;

            public ItemViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                this.tvItem = (TextView) itemView.findViewById(R.id.tv_select_vote_item);
                this.ivTag = (ImageView) itemView.findViewById(R.id.iv_select_tag);
            }

            /**
             * Each bind sets the text, picks the selected or unselected icon from the bean's flag,
             * and attaches a new click listener for that bean, so a recycled holder never keeps an
             * earlier item's listener.
             */
            public void bind(VoteSelectItemBean data) {
                tvItem.setText(data.getItemname());
                if(data.getIsselect()){
                    ivTag.setImageResource(R.drawable.selected);
                }else{
                    ivTag.setImageResource(R.drawable.selected_n);
                }
                itemView.setOnClickListener(new VoteItemClickListener(this,data));

            }
        }

    }

}
