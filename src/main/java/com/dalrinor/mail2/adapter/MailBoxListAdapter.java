/*
 * Binds each BoxList entry to a row of item_mail2_boxlist, showing a drawable looked up by name
 * next to the entry's label.
 */
package com.dalrinor.mail2.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.mail2.common.basic.adapter.absListView.HelperAdapter;
import com.dalrinor.mail2.common.basic.adapter.absListView.HelperHolder;

import java.util.List;

public class MailBoxListAdapter extends HelperAdapter<MailBoxListAdapter.BoxList> {


    public MailBoxListAdapter(List<BoxList> mList, Activity context) {
        super(mList ,context, R.layout.item_mail2_boxlist);
    }

    @Override
    public void convert(HelperHolder viewHolder, int position, BoxList obj) {
        ImageView imageView = (ImageView) viewHolder.getView(R.id.icon_img);
        // The icon name is resolved to a drawable id at runtime, and getIdentifier returns 0 when
        // no drawable has that name.
        imageView.setImageResource(mContext.getResources().getIdentifier("drawable/"+obj.icon,null,mContext.getPackageName()));
        viewHolder.setText(R.id.name_text,obj.text);
    }

    /**
     * One provider entry as parsed from JSON: icon is a drawable name, text is the shown label,
     * and type is the number passed to the login screen.
     */
    public class BoxList{
        public String icon;
        public String text;
        public int type;
    }
}
