package com.ralnebex.redpacketui.helper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ralnebex.redpacketsdk.bean.RPUserBean;

import com.ralnebex.redpacketui.adapter.MemberAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Draws a header with the section letter above the first member of each letter. The "$" entry
 * (anyone) gets no header.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    private final MemberAdapter adapter;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint();
    private final Set<Integer> sectionStarts = new HashSet<>();

    public SectionDecoration(MemberAdapter adapter) {
        this.adapter = adapter;
        backgroundPaint.setColor(Color.rgb(0xf0, 0xf0, 0xf0));
        textPaint.setColor(Color.GRAY);
        textPaint.setAntiAlias(true);
    }

    /**
     * Finds again where each section starts, after the adapter's data changed.
     */
    public void onDataChanged() {
        sectionStarts.clear();
        List<RPUserBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            String letter = data.get(i).sortLetters;
            if (!"$".equals(letter) && (i == 0 || !TextUtils.equals(letter, data.get(i - 1).sortLetters))) {
                sectionStarts.add(i);
            }
        }
    }

    private boolean isSectionStart(int position) {
        return sectionStarts.contains(position);
    }

    private int headerHeight(RecyclerView parent) {
        return (int) (24 * parent.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, isSectionStart(position) ? headerHeight(parent) : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int height = headerHeight(parent);
        textPaint.setTextSize(height * 0.6f);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isSectionStart(position)) {
                continue;
            }
            int bottom = child.getTop();
            int top = bottom - height;
            c.drawRect(left, top, right, bottom, backgroundPaint);
            c.drawText(adapter.getData().get(position).sortLetters, left + height / 2f,
                    bottom - height * 0.3f, textPaint);
        }
    }
}
