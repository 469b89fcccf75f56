/*
 * Shows a grid of users for a reminder, each with an avatar, a name filled in asynchronously, and
 * a status icon for whether that user is notified. Tapping an avatar flips that user's notify flag
 * in the model and redraws the grid. Tapping a grid cell hands the whole current list to the
 * SaveDataListener given to setList. setupBottomLayout creates the list, adapter and grid, so
 * setList must come after it. This view and its adapter share the list by reference and change it
 * in place.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormRemindUserModel;
import com.dalrinor.form.view.customView.UserGridView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;

import java.util.ArrayList;
import java.util.List;

public class FormRemindUserFieldView extends BaseFormFieldView implements AdapterView.OnItemClickListener {

    /**
     * Created in setupBottomLayout and shared with the adapter. getList returns this live list,
     * whose notify flags are changed by avatar taps.
     */
    private List<FormRemindUserModel> list;
    private NotifyUserAdapter adapter;
    private UserGridView gvNotify;
    private LinearLayout llyUser;
    /**
     * Replaced on every setList call. When it is null, item clicks do nothing.
     */
    private SaveDataListener mListener;

    /**
     * Receives the view's own list, so any changes the receiver makes appear in the grid after the
     * next refresh.
     */
    public interface SaveDataListener{
        void saveData(List<FormRemindUserModel> list);
    }

    public FormRemindUserFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);
    }

    public List<FormRemindUserModel> getList() {
        return list;
    }

    public void notifyDataSetChanged(){
        if (adapter!=null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void setupBottomLayout(LinearLayout parentLayout) {
        super.setupBottomLayout(parentLayout);

        View v =  mContext.getLayoutInflater().inflate(R.layout.form_view_notify_user, parentLayout, true);
        gvNotify = (UserGridView) v.findViewById(R.id.gv_notify);
        llyUser = (LinearLayout) v.findViewById(R.id.lly_user);
        list = new ArrayList<>();
        adapter = new NotifyUserAdapter(list, mContext);
        gvNotify.setAdapter(adapter);
        gvNotify.setOnItemClickListener(this);
        gvNotify.setupParentView(mFormFragment.mRecyclerView);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (mListener!=null){
            mListener.saveData(this.list);
        }
    }

    /**
     * The contents are copied into the shared list, and the listener is stored even if null.
     * Example: 7 users give a 400 px wrapper, and 13 or more give 600 px.
     */
    public void setList(List<FormRemindUserModel> list, SaveDataListener listener) {
        this.list.clear();
        this.list.addAll(list);
        this.mListener = listener;
        LinearLayout.LayoutParams linearLayoutParams = null;
        // Heights step every 6 users: 0 when empty, then 200 and 400, and 600 for any count above
        // 12.
        if (list.size() == 0){
            linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        }else if (list.size() <= 6){
            linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200);
        }else if (list.size() <= 12){
            linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400);
        }else {
            linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600);
        }
        llyUser.setLayoutParams(linearLayoutParams);
        notifyDataSetChanged();
    }

    /**
     * Binds the shared FormRemindUserModel list to grid cells and recycles cells through a
     * ViewHolder kept in the view tag.
     */
    class NotifyUserAdapter extends BaseAdapter {
        List<FormRemindUserModel> valueList;
        Context context;

        public NotifyUserAdapter(List<FormRemindUserModel> list, Context context){
            valueList = new ArrayList<>();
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
            final FormRemindUserModel model = valueList.get(position);
            // The avatar here and the name lookup below both use the model's uid.
            UserManager.getInstance().displayUserAvatar(holder.ivUserHead,model.getUid());

            int drawableResource = 0;
            // The status icon shows a check when the user will be notified and an add icon
            // otherwise.
            if (model.isNotify()){
                drawableResource = R.drawable.icon_task_notify_check;
            }else{
                drawableResource = R.drawable.icon_task_notify_add;
            }
            holder.ivStatus.setImageResource(drawableResource);

            // The name is filled in when the lookup returns. A null result leaves the name text
            // empty.
            holder.userName.setText("");
            // The model is stored on the name view so the callback can tell whether this recycled
            // cell still shows the same user. The == check compares the exact object, not its
            // contents.
            holder.userName.setTag(model);
            UserManager.getInstance().getUserDataManager().getUserInfo(model.getUid(), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo data) {
                    if (data != null && holder.userName.getTag() == model){
                        holder.userName.setText(data.getUsername());
                    }
                }

                @Override
                public void onError(String msg) {
                    // Errors go to the shared database error helper, and the name stays empty.
                    DatabaseCallbackUtils.notifyError(this, msg);
                }
            });
            // A new listener is set on every bind, replacing the one left from the cell's earlier
            // position.
            holder.ivUserHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag on the model in the shared list, so getList and a later
                    // saveData see the change. The redraw then swaps the status icon.
                    model.setNotify(!model.isNotify());
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
        class ViewHolder{
            UserIconImageView ivUserHead;
            TextView userName;
            ImageView ivStatus;

            public ViewHolder(View v){
                this.ivUserHead = (UserIconImageView) v.findViewById(R.id.iv_user_head);
                this.ivStatus = (ImageView) v.findViewById(R.id.iv_user_status);
                this.userName = (TextView) v.findViewById(R.id.tv_user_name);
            }
        }
    }
}
