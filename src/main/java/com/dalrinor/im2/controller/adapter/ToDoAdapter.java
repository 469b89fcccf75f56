/*
 * Binds secretary-box entries to the item_secetary_box layout through CommonAdapter. Each row
 * shows an icon looked up by name, a title, a description and an unread badge that is shown only
 * when there are unread items.
 */
package com.dalrinor.im2.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.model.bean.SecretaryBox;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ToDoAdapter extends CommonAdapter<SecretaryBox> {

    public ToDoAdapter(Context context, List<SecretaryBox> mDatas) {
        super(context, R.layout.item_secetary_box, mDatas);

    }

    @Override
    protected void convert(ViewHolder holder, SecretaryBox secretaryBox,
                           int position) {
        ImageView imageView = holder.getView(R.id.img_box);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_describe = holder.getView(R.id.tv_describe);
        TextView tv_new_number = holder.getView(R.id.tv_number);
        // A count of zero or less hides the badge with GONE, so it takes up no space.
        if (secretaryBox.getUnread() > 0) {
            tv_new_number.setVisibility(View.VISIBLE);
            setUnreadCount(tv_new_number, secretaryBox.getUnread());
        } else {
            tv_new_number.setVisibility(View.GONE);
        }
        tv_title.setText(secretaryBox.getTitle());
        tv_describe.setText(secretaryBox.getDescribe());
        // The icon is found at runtime by name in the app's drawables. Resources.getIdentifier
        // returns 0 when no drawable has that name.
        imageView.setImageResource(mContext.getResources().getIdentifier(
                "drawable/" + secretaryBox.getIcon(), null, mContext.getPackageName()));
    }

    @SuppressLint("SetTextI18n")
    private void setUnreadCount(TextView textView, int number) {
        // Counts above 99 are capped, so 150 shows "99+" while 99 shows "99".
        if(number > 99){
           textView.setText("99+");
        }else{
            textView.setText(String.valueOf(number));
        }

    }

}
