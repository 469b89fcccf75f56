/*
 * Lets the user pick one vote type from a list passed in by intent, and reports the choice when
 * the action bar's confirm button is tapped. onCreate copies the "choicelist" extra into datalist
 * and builds a RecyclerView whose adapter keeps its own list of the same bean objects. Tapping a
 * row sets isselect on the tapped bean, clears it on the others, then redraws. Because both lists
 * hold the same beans, the confirm handler sees those flags and posts each selected bean's id as a
 * "select_vote_ismulitem" event before closing.
 */
package com.dalrinor.im.view.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.im2.model.bean.VoteSelectItemBean;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class VoteItemSelectActivity extends BaseActionBarActivity {
    private RecyclerView listview;
    private ItemAdapter mItemAdapter;

    /**
     * Filled once in onCreate and read again only by the confirm handler, which sees flags changed
     * through the adapter because the bean objects are shared.
     */
    private ArrayList<VoteSelectItemBean> datalist = new ArrayList<VoteSelectItemBean>();


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_voteitemselect);
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        // Every bean whose flag is set gets its own event before the activity finishes, including
        // flags that arrived already set in the extra when no row was tapped.
        actionMenuManager.setBack().setText("投票类型").setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (VoteSelectItemBean bean : datalist) {
                    if (bean.getIsselect()){
                        Utils.postEvent(bean.getId(), "select_vote_ismulitem");
                        log.e("确定-可选择投票数量  : "+bean.getId()+bean.getItemname());
                    }
                }
                VoteItemSelectActivity.this.finish();
            }
        });
        datalist.clear();
        // The extra must hold an ArrayList of VoteSelectItemBean: the cast is unchecked, and
        // addAll fails if the extra is absent.
        datalist.addAll((ArrayList<VoteSelectItemBean>) getIntent().getSerializableExtra("choicelist"));
        initview();

    }

    private void initview() {
        listview = (RecyclerView)findViewById(R.id.rv_votecreate_list);
        listview.setLayoutManager(new LinearLayoutManager(this));
        listview.setHasFixedSize(true);
        mItemAdapter = new ItemAdapter(this, datalist);
        listview.setAdapter(mItemAdapter);

    }


    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

        private List<VoteSelectItemBean> datalist = new ArrayList<>();
        private Context mContext;

        /**
         * Copies the element references into a separate list, so later adds or removes on the
         * activity's list are not seen here, while flag changes inside each bean are.
         */
        public ItemAdapter(Context context, List<VoteSelectItemBean> list) {
            this.datalist.clear();
            this.datalist.addAll(list);
            this.mContext = context;
        }

        @Override
        public VoteItemSelectActivity.ItemAdapter.ItemViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_vote_crete_view_select, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final VoteItemSelectActivity.ItemAdapter.ItemViewHolder holder,final int position) {

            final VoteSelectItemBean bean = datalist.get(position);
            holder.disply(bean);
        }


        @Override
        public int getItemCount() {
            return datalist !=null ? datalist.size():0;
        }




        public class ItemViewHolder extends RecyclerView.ViewHolder{
            View view;
            TextView itemnametv;
            ImageView selecttagiv;

            public ItemViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                itemnametv =(TextView)view.findViewById(R.id.tv_select_vote_item);
                selecttagiv = (ImageView)view.findViewById(R.id.iv_select_tag);
            }

            /**
             * Rows are recycled, so each bind resets the name and tick image from the bean's
             * current flag and replaces the click listener left by the previous bean.
             */
            public void disply(final VoteSelectItemBean bean){
                itemnametv.setText(bean.getItemname());
                if (bean.getIsselect()) {
                    selecttagiv.setImageResource(R.drawable.selected);
                } else {
                    selecttagiv.setImageResource(R.drawable.selected_n);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Single choice: beans whose getId() compares == to the tapped bean's are
                        // marked and all others cleared. For example, tapping id 2 among ids 1, 2,
                        // 3 leaves only 2 selected.
                        for (VoteSelectItemBean itembean : datalist){
                            if (itembean.getId() ==bean.getId()){
                                itembean.setIsselect(true);
                            }else {
                                itembean.setIsselect(false);
                            }
                        }
                        // A whole-list refresh is needed because the row that was selected before,
                        // anywhere in the list, must redraw its image too.
                        ItemAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

    }
}
