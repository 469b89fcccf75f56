/*
 * Fills one page of the emoji panel grid from the shared EmojiTable. Each page has pageSize emoji
 * cells plus one extra cell, and an item's index in the table is page * pageSize + position. On
 * page 2 the image cell is at position 18; on other pages it is at position pageSize. Cell height
 * comes from the panel helper's pager height.
 */
package com.dalrinor.im2.controller.adapter;

import app.log.LogUtil2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.im2.utils.tools.EmojiPageConfig;
import com.dalrinor.im2.utils.tools.EmojiPanelHelper;
import com.dalrinor.im2.utils.tools.EmojiTable;
import com.dalrinor.im2.utils.tools.Emojicon;
import com.dalrinor.view.EmojiconTextView;

public class FaceAdapter extends BaseAdapter {
    /**
     * Caches the three views of a cell in the view's tag, so a recycled view skips findViewById.
     */
    public static class EmojiViewHolder {
        EmojiconTextView emojiText;
        ImageView imageView;
        LinearLayout linearLayout;
    }

    public interface OnSendMessageListener {
        void sendMessage();
    }

    private final EmojiPanelHelper emojiconManager;
    private LayoutInflater inflater;
    /**
     * Zero-based page index, fixed when the adapter is built.
     */
    private int page = 0;
    private Emojicon[] emojis;

    public FaceAdapter(Context context, int currentPage) {
        this.inflater = LayoutInflater.from(context);
        this.page = currentPage;
        this.emojiconManager = EmojiPanelHelper.getInstance();
        loadEmojis();
    }

    private void loadEmojis() {
        try {
            this.emojis = EmojiTable.EMOJIS;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        // The extra one gives every page a cell at position pageSize, which is where the image
        // cell sits on pages other than 2.
        return EmojiPageConfig.pageSize + 1;
    }

    @Override
    public Object getItem(int position) {
        // Uses the same index as getView, so on page 1 position 3 it returns the item at pageSize
        // + 3.
        return this.emojis[(this.page * EmojiPageConfig.pageSize) + position];
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        EmojiViewHolder vh;
        // A new holder is built only for a fresh view; a recycled view reuses the holder stored in
        // its tag.
        if (convertView == null) {
            vh = new EmojiViewHolder();
            view = this.inflater.inflate(R.layout.chat_face_send, parent, false);
            vh.emojiText = (EmojiconTextView) view.findViewById(R.id.face_iv);
            vh.imageView = (ImageView) view.findViewById(R.id.iv_face);
            vh.linearLayout = (LinearLayout) view.findViewById(R.id.linear);
            view.setTag(vh);
        } else {
            view = convertView;
            vh = (EmojiViewHolder) convertView.getTag();
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vh.linearLayout.getLayoutParams();
        // The cell height is a quarter of the pager height with integer division, so 1082 px gives
        // 270.
        params.height = this.emojiconManager.getPagerHeight() / 4;
        vh.linearLayout.setLayoutParams(params);
        LogUtil2.logInfo("currentPage-->" + this.page);
        // Example: on page 2, position 18 shows the image; on page 0 or 1 the image cell is
        // position pageSize, and position 18 shows an emoji.
        if ((this.page == 2 && position == 18) || (position == EmojiPageConfig.pageSize && this.page != 2)) {
            vh.imageView.setVisibility(View.VISIBLE);
            vh.emojiText.setVisibility(View.GONE);
        } else {
            vh.imageView.setVisibility(View.GONE);
            vh.emojiText.setVisibility(View.VISIBLE);
            int count = (this.page * EmojiPageConfig.pageSize) + position;
            LogUtil2.logInfo("count-->" + count);
            // Only indexes up to 79 set text; for a higher index the cell keeps whatever text its
            // view already held.
            if (count <= 79) {
                vh.emojiText.setText(this.emojis[count].getEmoji());
            }
        }
        return view;
    }
}
