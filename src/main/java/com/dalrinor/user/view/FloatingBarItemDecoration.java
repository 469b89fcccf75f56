package com.dalrinor.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;

/**
 * Draws a letter bar above each adapter position of the map (position to letter), and keeps the
 * bar of the section on screen floating at the top, pushed up by the next one.
 */
public class FloatingBarItemDecoration extends RecyclerView.ItemDecoration {
    private final Map<Integer, String> letters;
    private final int barHeight;
    private final int textLeft;
    private final Paint barPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public FloatingBarItemDecoration(Context context, Map<Integer, String> letters) {
        this.letters = letters;
        float density = context.getResources().getDisplayMetrics().density;
        barHeight = (int) (24 * density);
        textLeft = (int) (15 * density);
        barPaint.setColor(Color.parseColor("#F2F2F2"));
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(13 * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, letters.containsKey(position) ? barHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String letter = letters.get(parent.getChildAdapterPosition(child));
            if (letter != null) {
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                drawBar(c, parent, bottom - barHeight, letter);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager) || parent.getChildCount() == 0) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        String letter = sectionOf(first);
        if (letter == null) {
            return;
        }
        int top = 0;
        View firstView = parent.getChildAt(0);
        if (letters.containsKey(first + 1) && firstView.getBottom() < barHeight) {
            top = firstView.getBottom() - barHeight;
        }
        drawBar(c, parent, top, letter);
    }

    private String sectionOf(int position) {
        for (int p = position; p >= 0; p--) {
            String letter = letters.get(p);
            if (letter != null) {
                return letter;
            }
        }
        return null;
    }

    private void drawBar(Canvas c, RecyclerView parent, int top, String letter) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + barHeight, barPaint);
        textPaint.getTextBounds(letter, 0, letter.length(), textBounds);
        c.drawText(letter, parent.getPaddingLeft() + textLeft, top + barHeight / 2f + textBounds.height() / 2f, textPaint);
    }
}
