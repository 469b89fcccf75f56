/*
 * Draws section headers for a RecyclerView whose items are grouped by titleMap, which is keyed by
 * adapter position. getItemOffsets leaves a headerHeight gap above each item that starts a
 * section, and onDraw paints a white band and the title into that gap. onDrawOver pins the title
 * of the section holding the first visible item to the top of the list. When the next section's
 * first item reaches the pinned header, the pinned text is shifted up by the overlap, so the
 * incoming header seems to push it off. All of these read the same titleMap and the sizes and
 * paints built once in the constructor.
 */
package com.dalrinor.workspace.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.SizeUtils;

import java.util.Map;

public class ItemDecoration4WorkSpace extends RecyclerView.ItemDecoration {
    private final String tag = ItemDecoration4WorkSpace.class.getSimpleName();
    /**
     * Drawn over the white band of the pinned header in onDrawOver.
     */
    private final Drawable gradientDrawable;
    private Context context;
    /**
     * Maps adapter position to section title, where a key marks the first item of a section. The
     * map is stored by reference, so later changes by its owner take effect on the next layout and
     * draw.
     */
    private Map<Integer, String> titleMap;
    /**
     * 40dp in pixels; the height of every inline and pinned header band.
     */
    private int headerHeight;
    private Paint backgroundPaint;
    private Paint textPaint;
    /**
     * Height of the text box from font top to font bottom, used to center the text vertically in a
     * band.
     */
    private int textHeight;
    private Paint linePaint;
    /**
     * Distance from the baseline to the font bottom in px; the constructor sets it from the font
     * metrics. Subtracting it lifts the baseline so descenders stay inside the band.
     */
    private int textBottom = 3;//轻调字体位置
    private int textPadding;


    public ItemDecoration4WorkSpace(Context context, Map<Integer, String> titleMap) {
        gradientDrawable = ContextCompat.getDrawable(context, R.drawable.workplace_tv_gradient);
        this.context = context;
        this.titleMap = titleMap;
        headerHeight = SizeUtils.dp2px(context, 40);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#6e6e6e"));
        textPaint.setTextSize(SizeUtils.dp2px(context, 14));
        textPaint.setAntiAlias(true);
        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(context, R.color.line));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(1);
        // fm.top is negative, so bottom - top is the full text height; e.g. top -40 and bottom 10
        // give textHeight 50 and textBottom 10.
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float bottom = fm.bottom;
        textHeight = (int) (bottom - fm.top);
        textBottom = (int) bottom;
        textPadding = SizeUtils.dp2px(context, 15);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        // Only an item that starts a section gets a top inset of headerHeight; onDraw later paints
        // the header into that inset.
        outRect.set(0, titleMap.containsKey(pos) ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        // Headers span the list's content width, between its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // Only attached children are checked, so inline headers are drawn just for items currently
        // laid out.
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();
            int viewHodlerPosition = params.getViewAdapterPosition();
            if (titleMap.containsKey(viewHodlerPosition)) {
                drawTitleArea(canvas, left, right, childView, params, viewHodlerPosition);
            }
        }
    }

    private void drawTitleArea(Canvas canvas, int left, int right, View child, RecyclerView.LayoutParams params, int viewHodlerPosition) {
        // The band ends at the child's top margin, so it fills the inset reserved by
        // getItemOffsets.
        int top = child.getTop() - params.topMargin;

        canvas.drawRect(left, top - headerHeight, right, top, backgroundPaint);
        // Baseline = band bottom minus half the spare height minus the descent, which centers the
        // text box; e.g. headerHeight 120, textHeight 50 and textBottom 10 put it 35 + 10 = 45 px
        // above top.
        canvas.drawText(titleMap.get(viewHodlerPosition), child.getPaddingLeft() + textPadding, top - (headerHeight - textHeight) / 2 - textBottom, textPaint);
    }


    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        // The cast requires a LinearLayoutManager or a subclass; the int holds the first visible
        // adapter position.
        int layoutManager = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();

        if (layoutManager == RecyclerView.NO_POSITION) {
            return;
        }

        // If that position has no holder, nothing is pinned for this frame.
        RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(layoutManager);

        if (holder == null) {
            return;
        }
        View view = holder.itemView;
        // Title of the section the first visible item belongs to, found by walking back to the
        // nearest key.
        String text = getTag(layoutManager);

        if (text == null) {
            return;
        }
        int viewBottom = view.getHeight() + view.getTop();
        boolean isAlreadyTranslate = false;
        // Push case: the next item starts a different section and the first visible item's bottom
        // is already inside the pinned band. E.g. headerHeight 120, view top -50 and height 100
        // give bottom 50 < 120, so offsetY = 50 - 120 = -70 and the titles move 70 px up.
        if (getTag(layoutManager + 1) != null && !text.equals(getTag(layoutManager + 1)) && viewBottom < headerHeight) {
            canvas.save();
            int offsetY = view.getHeight() + view.getTop() - headerHeight;
            canvas.translate(0, offsetY);
            canvas.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), (parent.getPaddingTop() + headerHeight) * 2, backgroundPaint);
            canvas.restore();
            // The gradient is drawn while the canvas is untranslated, so it stays fixed at the top
            // while the text slides.
            Rect bounds = new Rect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight);
            gradientDrawable.setBounds(bounds);
            gradientDrawable.draw(canvas);
            // Matched by the restore after the if/else, guarded by isAlreadyTranslate, so this
            // translation holds for both titles and the divider.
            canvas.save();
            canvas.translate(0, view.getHeight() + view.getTop() - headerHeight);
            // (headerHeight + 0 + headerHeight) / 2 equals headerHeight, so this is the same
            // centering as drawTitleArea, applied to the band at the list's top padding.
            canvas.drawText(text, view.getPaddingLeft() + textPadding, parent.getPaddingTop() + (headerHeight + 0 + headerHeight) / 2 - (headerHeight - textHeight) / 2 - textBottom, textPaint);
            // Divider on the pinned band's lower edge, one pixel up so it lies inside the band.
            canvas.drawLine(parent.getPaddingLeft(), parent.getPaddingTop() + headerHeight - 1, parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight - 1, linePaint);
            String nextTag = getTag(layoutManager + 1);
            // The next section's title, one headerHeight lower, so it lines up with the band above
            // that section's first item.
            canvas.drawText(nextTag, view.getPaddingLeft() + textPadding, parent.getPaddingTop() + (headerHeight + 0 + headerHeight) / 2 - (headerHeight - textHeight) / 2 + headerHeight - textBottom, textPaint);
            isAlreadyTranslate = true;
        } else {
            // No push: a fixed band with the current title at the top of the list.
            canvas.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight, backgroundPaint);
            Rect bounds = new Rect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight);
            gradientDrawable.setBounds(bounds);
            gradientDrawable.draw(canvas);
            canvas.drawText(text, view.getPaddingLeft() + textPadding, parent.getPaddingTop() + (headerHeight + 0 + headerHeight) / 2 - (headerHeight - textHeight) / 2 - textBottom, textPaint);
        }
        if (isAlreadyTranslate) canvas.restore();
    }

    /**
     * Returns the title of the nearest key at or before pos, or null if there is none; e.g. keys
     * {0:"A", 5:"B"} give A for 3 and B for 7, and a negative pos gives null.
     */
    private String getTag(int pos) {
        for (int i = pos; i >= 0; i--) {
            if (titleMap.containsKey(i))
                return titleMap.get(i);
        }
        return null;
    }

}
