/*
 * Shows a chosen set of users as a grid of avatars with names, under an add button in the content
 * row. setupBottomLayout inflates the grid and its wrapping layout and creates the backing list
 * and adapter. setupContentLayout creates the add button. Both must run before setList,
 * setAddButtonHidden or setAddClickListener. setList replaces the list contents in place and
 * resizes the wrapper by item count, then refreshes the grid on a later UI pass and tells
 * mHeightDidChangeListener when the count changed. Each grid cell loads its avatar, then fills its
 * name from an asynchronous user lookup.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.customView.UserGridView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;

import java.util.ArrayList;
import java.util.List;

public class FormMultiMemberSelectFieldView extends BaseFormFieldView {
    /**
     * Created once in setupBottomLayout and shared by reference with the adapter, so setList
     * changes it in place instead of replacing it. getList returns this same live list.
     */
    private List<UserItem> list;
    private ImageButton mAddButton;
    private UserAdapter adapter;
    private LinearLayout llyUser;

    private UserGridView gridView;
    /**
     * Called with true from setList only when the item count differs from before, so a parent can
     * re-measure this field.
     */
    public DMListener<Boolean> mHeightDidChangeListener;

    public FormMultiMemberSelectFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);
    }

    public List<UserItem> getList() {
        return list;
    }

    /**
     * Does nothing if setupBottomLayout has not yet created the adapter.
     */
    public void notifyDataSetChanged(){
        if (adapter!=null)
           adapter.notifyDataSetChanged();
    }

    /**
     * Passing true hides the button with GONE, so it takes no space; passing false shows it.
     */
    public void setAddButtonHidden(boolean isEditable){

        if (isEditable){
            mAddButton.setVisibility(View.GONE);
        }else{
            mAddButton.setVisibility(View.VISIBLE);
        }
    }

    public void setAddClickListener(View.OnClickListener clickListener) {
        mAddButton.setOnClickListener(clickListener);
    }

    /**
     * The argument's items are copied into the shared list, so later changes to the argument do
     * not reach the grid. Example: going from 3 to 10 users sets the wrapper to 300 px and fires
     * the height listener, while going from 5 to 5 sets 150 px and does not fire it.
     */
    public void setList(List<UserItem> list) {
        // Read before the clear so the listener check below can compare the old and new sizes.
        int oldCount = this.list.size();
        this.list.clear();
        this.list.addAll(list);
        LinearLayout.LayoutParams linearLayoutParams = null;
        // Fixed pixel heights step every 8 users: 0 when empty, then 150, 300 and 450. Any count
        // above 16 shares 450.
        if (list.size() == 0){
            linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        }else if (list.size() <= 8){
            linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);
        }else if (list.size() <= 16){
            linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300);
        }else {
            linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 450);
        }

        llyUser.setLayoutParams(linearLayoutParams);
        // The refresh is posted so it runs on a later pass of the UI thread, after the new layout
        // params are set.
        llyUser.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });

        if (mHeightDidChangeListener != null && oldCount != this.list.size()) {
            mHeightDidChangeListener.onFinish(true);
        }
    }

    @Override
    public void setupBottomLayout(LinearLayout parentLayout) {
        super.setupBottomLayout(parentLayout);

        // Because attachToRoot is true, inflate returns parentLayout itself, so the lookups below
        // search the whole bottom area.
        View v =  mContext.getLayoutInflater().inflate(R.layout.form_view_notify_user, parentLayout, true);
        gridView = (UserGridView) v.findViewById(R.id.gv_notify);
        llyUser = (LinearLayout) v.findViewById(R.id.lly_user);
        list = new ArrayList<>();
        // The adapter keeps this exact list, which is why setList clears and refills it rather
        // than assigning a new one.
        adapter = new UserAdapter(list, mContext);
        gridView.setAdapter(adapter);
        gridView.setupParentView(mFormFragment.mRecyclerView);
    }

    @Override
    public void setupContentLayout(LinearLayout parentLayout) {
        super.setupContentLayout(parentLayout);

        // The button is built in code with no background and 60 px of left padding. It has no
        // click action until setAddClickListener is called.
        mAddButton = new ImageButton(mContext);
        mAddButton.setImageDrawable(ContextCompat.getDrawable(mContext , R.drawable.add_control));
        mAddButton.setBackgroundDrawable(null);
        mAddButton.setPadding(60, 20, 0, 20);
        parentLayout.addView(mAddButton);
    }

    @Override
    public int defaultTopContentHeight() {
        return 44;
    }

    /**
     * Adapts the shared UserItem list to grid cells and recycles cells through a ViewHolder kept
     * in each view's tag.
     */
    class UserAdapter extends BaseAdapter {
        List<UserItem> valueList;
        Context context;
        public UserAdapter(List<UserItem> list, Context context){
            valueList = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return valueList.size();
        }

        @Override
        public Object getItem(int position) {
            return valueList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so an item's id changes when the list is reordered or refilled.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_form_notify_user, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final UserItem model = valueList.get(position);
            // User ids are held as strings; Long.parseLong throws NumberFormatException if one is
            // not numeric.
            UserManager.getInstance().displayUserAvatar(holder.ivUserHead,Long.parseLong(model.getId()));
            // This grid does not use the status icon and hides it on every bind.
            holder.ivStatus.setVisibility(View.GONE);

            // The name is filled in when the lookup returns. A null result leaves the name text
            // blank.
            final String userId = model.getId();
            // Records which user this recycled holder now shows. The callback compares against it,
            // so a late reply for an earlier user does not overwrite a reused cell.
            holder.userId = userId;
            holder.userName.setText("");
            final ViewHolder boundHolder = holder;
            UserManager.getInstance().getUserDataManager().getUserInfo(Long.parseLong(model.getId()), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo data) {
                    if (data != null && userId.equals(boundHolder.userId)){
                        boundHolder.userName.setText(data.getUsername());
                    }
                }

                @Override
                public void onError(String msg) {
                    // Errors go to the shared database error helper, and the name stays blank.
                    DatabaseCallbackUtils.notifyError(this, msg);
                }
            });

            return convertView;
        }
        class ViewHolder{
            UserIconImageView ivUserHead;
            TextView userName;
            ImageView ivStatus;
            String userId;
            public ViewHolder(View v){
                this.ivUserHead = (UserIconImageView) v.findViewById(R.id.iv_user_head);
                this.ivStatus = (ImageView) v.findViewById(R.id.iv_user_status);
                this.userName = (TextView) v.findViewById(R.id.tv_user_name);
            }
        }
    }
}
