/*
 * Vertical letter index drawn as a column at the right edge of the view; dragging a finger makes
 * the entries near it bulge leftwards, grow and fade along a parabola. setList fills the
 * LetterItem list. onTouchEvent maps the touch Y to an entry index, reports it through
 * OnSeletListener, and on moves calls updateItemOffsets to restyle the entries around the finger.
 * onDraw then paints each entry from its stored offset, size, color and bold flag. onDraw also
 * computes viewWidth, itemHeight and topOffset, which the touch code reads, so selection by touch
 * needs at least one draw first. Entries whose text is "search" are painted as a bitmap icon
 * instead of text.
 */
package com.dalrinor.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class LetterIndext extends View {
    private Paint textPaint;
    private Paint bitmapPaint;

    /**
     * The instance initializer runs after these field initializers, so initPaints replaces this
     * default and the curve and text sizes below with dp2px values.
     */
    private float columnWidth = 40;
    private ArrayList<LetterItem> items;

    /**
     * True from ACTION_DOWN until the finger first moves more than 5px vertically; while it is
     * true, moves do not restyle the entries.
     */
    private boolean touching;
    /**
     * Index of the entry that is painted last and reported to the listener. Between touches it may
     * hold an out-of-range value, which onDraw clamps into 0..size-1 when items exist.
     */
    private int selectedIndex;
    private float touchY;

    /**
     * Written by onDraw and read by onTouchEvent. contentHeight is the canvas height minus
     * baseTextSize, itemHeight is a 29th of it, and topOffset centres the entries within those 29
     * slots.
     */
    private int contentHeight;
    private int viewWidth;
    private int itemHeight;
    private float topOffset;
    private OnSeletListener selectListener;

    float maxCurveHeight = 120;//最大曲线高度
    float baseTextSize = 24;
    float maxTextSize = 60;
    /**
     * RGB digits without alpha. updateItemOffsets prefixes two alpha hex digits, while setList
     * prefixes only "#", which gives an opaque color.
     */
    String normalColorHex = "6e6e6e";
    private int selectedColor = Color.parseColor("#515151");
    /**
     * Curvature of the bulge parabola offset = maxCurveHeight - curveFactor * d², where d is the
     * pixel distance from the finger to an entry's centre. If maxCurveHeight is 180px, the bulge
     * reaches zero about 160px away.
     */
    private float curveFactor = 0.007f;
    private Bitmap searchIcon, searchIconSelected;

    public void setSelectColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public LetterIndext(Context context) {
        super(context);
    }

    public LetterIndext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterIndext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    {
        // Runs for every constructor, after the field initializers, so the sizes set in initPaints
        // win.
        items = new ArrayList<>();
        initPaints();
    }

    private void initPaints() {
        baseTextSize = SizeUtils.dp2px(getContext(), 12);
        maxTextSize = SizeUtils.dp2px(getContext(), 24);
        columnWidth = SizeUtils.dp2px(getContext(), 20);
        maxCurveHeight = SizeUtils.dp2px(getContext(), 60);
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        //绘制搜索图标
        bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setAntiAlias(true);
        // Both icons are decoded once here and shared by every "search" entry. searchIconSelected
        // is used only for the selected entry, and only once its offset reaches columnWidth.
        searchIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.search_bar);
        searchIconSelected = BitmapFactory.decodeResource(getResources(), R.mipmap.search_bar1);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: canvas height 1000 and baseTextSize 36 give contentHeight 964 and itemHeight 33
        // (integer division). With 27 items, (29 - 27) / 2 = 1, so topOffset is 33. An odd
        // leftover slot count rounds down, and 31 or more items make topOffset negative.
        viewWidth = canvas.getWidth();
        contentHeight = (int) (canvas.getHeight() - baseTextSize);
        itemHeight = contentHeight / 29;
        topOffset = (29 - items.size()) / 2 * itemHeight;
        // Moves the origin to the left edge of the right-hand column and 40px below topOffset.
        // Touch handling subtracts the same topOffset + 40 to map Y back to an index.
        canvas.translate(viewWidth - columnWidth, topOffset + 40);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        if (items.size() > 0) {
            //绘制未选中
            for (int i = 0; i < items.size(); i++) {
                if (i != selectedIndex) {
                    LetterItem item = items.get(i);
                    Bitmap bitmap;
                    //显示搜索图标
                    if (item.getText().equals("search")) {
                        // The icon box is inset by dp2px(4) from both column sides and given a
                        // dp2px(12)-high area centred in the slot. It then grows on every side by
                        // up to dp2px(8) in proportion to offset / maxCurveHeight and shifts left
                        // by offset.
                        float scale = item.getOffset() / maxCurveHeight * SizeUtils.dp2px(getContext(), 8);
                        int padding = (itemHeight - SizeUtils.dp2px(getContext(), 12)) / 2;
                        Rect dstRect = new Rect((int) (-item.getOffset() + SizeUtils.dp2px(getContext(), 4) - scale), (int) (padding - scale), (int) (columnWidth - item.getOffset() - SizeUtils.dp2px(getContext(), 4) + scale), (int) (itemHeight - padding + scale));
                        bitmap = searchIcon;
                        Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        canvas.drawBitmap(bitmap, srcRect, dstRect, bitmapPaint);
                    } else {
                        textPaint.setColor(Color.TRANSPARENT);
                        textPaint.setTextSize(item.getTextSize());
                        textPaint.setColor(item.getColor());
                        if (item.bold)
                            textPaint.setFakeBoldText(true);
                        else
                            textPaint.setFakeBoldText(false);
                        // Text is centred at columnWidth / 2 and pushed left by the entry's
                        // offset; the baseline sits at the bottom of slot i, (i + 1) * itemHeight.
                        canvas.drawText(item.getText(), columnWidth / 2 - item.offset, i * itemHeight + itemHeight, textPaint);
                    }
                }
            }
            //绘制选中
            //避免出现一些无法预知的错误
            if (selectedIndex >= items.size()) {
                selectedIndex = items.size() - 1;
            }
            if (selectedIndex < 0) {
                selectedIndex = 0;
            }
            {
                // Reached only when items is non-empty, so after the two clamps the index is
                // valid.
                LetterItem item = items.get(selectedIndex);
                Bitmap bitmap;
                if (item.getText().equals("search")) {
                    float scale = item.getOffset() / maxCurveHeight * SizeUtils.dp2px(getContext(), 8);
                    int padding = (itemHeight - SizeUtils.dp2px(getContext(), 12)) / 2;
                    //正常状态时
                    bitmap = item.getOffset() < columnWidth ? searchIcon : searchIconSelected;
                    Rect dstRect = new Rect((int) (-item.getOffset() + SizeUtils.dp2px(getContext(), 4) - scale), (int) (padding - scale), (int) (columnWidth - item.getOffset() - SizeUtils.dp2px(getContext(), 4) + scale), (int) (itemHeight - padding + scale));
                    Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    canvas.drawBitmap(bitmap, srcRect, dstRect, bitmapPaint);
                } else {
                    textPaint.setColor(Color.TRANSPARENT);
                    textPaint.setTextSize(item.getTextSize());
                    textPaint.setColor(item.getColor());
                    if (item.bold)
                        textPaint.setFakeBoldText(true);
                    else
                        textPaint.setFakeBoldText(false);
                    canvas.drawText(item.getText(), columnWidth / 2 - item.offset, selectedIndex * itemHeight + itemHeight, textPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = true;
        int action = event.getAction();
        int pointerCount = event.getPointerCount();
        float curY;
        // With a second pointer down, the whole event goes to the View default and the index is
        // left untouched.
        if (pointerCount > 1) {
            return super.onTouchEvent(event);
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                touchY = event.getY();
                touching = true;
                // Only a press inside the right-hand column of width columnWidth can select; other
                // presses go to super.
                if (x > viewWidth - columnWidth) {
                    if (itemHeight != 0 && touchY > topOffset
                            && touchY < contentHeight - topOffset
                            + columnWidth) {
                        // Truncation toward zero folds touches less than one slot above the list
                        // into index 0. -1 and size are still accepted and clamped, so a touch
                        // just past either end picks the first or last entry. Example: touchY 40px
                        // below the list top with itemHeight 33 gives index 1.
                        selectedIndex = (int) ((touchY - (topOffset + 40)) / itemHeight);
                        if ((selectedIndex >= -1 && selectedIndex <= items.size()) && selectListener != null && !items.isEmpty()) {
                            if (selectedIndex == items.size()) {
                                selectedIndex = items.size() - 1;
                            }
                            if (selectedIndex == -1) {
                                selectedIndex = 0;
                            }
                            // Selection is reported on press, and again on release by the
                            // ACTION_UP branch.
                            selectListener.onSelect(selectedIndex, items.get(selectedIndex).getText());
                        }
                    }
                } else {
                    ret = super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                curY = event.getY();
                ret = true;
                if (itemHeight != 0) {
                    // Moves within 5px of the press point are ignored until touching is cleared.
                    // After the first larger move, every later move is handled, even one back near
                    // the start.
                    if (Math.abs(curY - touchY) > 5 || !touching) {
                        touching = false;
                        //检查手指滑动是否在索引区域之内
                        //避免出现：下标越界
                        if (curY > topOffset && curY < contentHeight - topOffset + 40) {
                            // Same mapping as on press. An index outside -1..size collapses the
                            // bulge instead of moving it.
                            int index = (int) (((curY - 40) - topOffset) / itemHeight);
                            selectedIndex = index;
                            if (selectedIndex < -1 || selectedIndex > items.size()) {
                                // 重置拉起动画
                                animateItemsBack();
                            } else {
                                //调整拉起动画
                                if (selectedIndex == items.size()) {
                                    selectedIndex = items.size() - 1;
                                }
                                if (selectedIndex == -1) {
                                    selectedIndex = 0;
                                }
                                // y is passed relative to the top of the list, so it compares
                                // directly with getItemCenter.
                                updateItemOffsets(selectedIndex, curY - 40 - topOffset);
                            }
                        } else {
                            animateItemsBack();
                        }
                    }
                } else {
                    ret = super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Release always collapses the bulge; the listener then gets the last index, but
                // only if it lies within 0..size-1.
                animateItemsBack();
                if (selectListener != null) {
                    if (selectedIndex >= 0 && selectedIndex < items.size())
                        selectListener.onSelect(selectedIndex, items.get(selectedIndex).getText());
                    ret = true;
                } else {
                    ret = super.onTouchEvent(event);
                }
                break;
            default:
                ret = super.onTouchEvent(event);
                break;
        }
        return ret;
    }

    public void setList(List<String> mWords) {
        // Replaces every entry with a fresh, flat one at baseTextSize and the opaque normal color.
        // selectedIndex is kept, and the next onDraw clamps it.
        items.clear();
        for (int i = 0; i < mWords.size(); i++) {
            items.add(new LetterItem(mWords.get(i), 0, baseTextSize, Color.parseColor("#" + normalColorHex), false));
        }
        invalidate();
    }

    public void setOnSeletListener(OnSeletListener listener) {
        this.selectListener = listener;
    }

    private void animateItemsBack() {
        // Each bulged entry gets its own 100ms animator from its current offset down to 0, driven
        // by LetterColorAnimListener. The offset is truncated to int first, so an entry bulged by
        // less than 1px gets no animator and keeps its fractional offset.
        for (int i = 0; i < items.size(); i++) {
            LetterItem item = items.get(i);
            int offset = (int) item.getOffset();
            if (offset > 0) {
                ValueAnimator animator = ValueAnimator.ofInt(offset, 0);
                animator.addUpdateListener(new LetterColorAnimListener(this, item));
                animator.setDuration(100);
                animator.start();
            }
        }
    }

    //修改 item 偏移量
    private void updateItemOffsets(int position, float y) {
        // Only entries within four positions of position are restyled from the parabola; the rest
        // are reset to the flat style at once.
        for (int i = 0; i < items.size(); i++) {
            LetterItem item = items.get(i);
            //设置曲线波动范围
            if (i < position - 4 || i > position + 4) {
                item.updateStyle(0, baseTextSize, Color.parseColor("#" + normalColorHex), false);
                continue;
            }
            // Example with maxCurveHeight 180 and text sizes 36 to 72: an entry 60px from y gets
            // 180 - 0.007 * 3600 = 154.8, and a text size of 36 + 36 * 154.8 / 180 ≈ 67.
            float offset = -curveFactor * (y - getItemCenter(i)) * (y - getItemCenter(i)) + maxCurveHeight;
            if (offset < 0) {
                offset = 0;
            }
            // Alpha falls as the bulge grows: offset 154.8 of 180 gives (int)(0.14 * 255) = 35,
            // hex "23", color #236e6e6e, while offset 0 gives ff, fully opaque. The zero-pad keeps
            // the eight-digit form that parseColor needs when the value is below 16.
            String temp = Integer.toHexString((int) ((1 - offset / maxCurveHeight) * 0xFF));
            if (temp.length() < 2) {
                temp = "0" + temp;
            }
            // The entry under the finger uses selectedColor and bold instead of the faded gray.
            if (i == position) {
                item.updateStyle(offset, baseTextSize + (maxTextSize - baseTextSize) * (offset / maxCurveHeight), selectedColor, true);
            } else {
                item.updateStyle(offset, baseTextSize + (maxTextSize - baseTextSize) * (offset / maxCurveHeight), Color.parseColor("#" + temp + normalColorHex), false);
            }
        }
        invalidate();
    }

    //获取当前 item 的 Y 位置
    private float getItemCenter(int index) {
        // Centre Y of a slot, measured from the list top. itemHeight / 2 is integer division, so
        // 33 gives 16.
        return index * itemHeight + itemHeight / 2;
    }

    /**
     * Mutable style state of one entry. onDraw reads offset and bold directly as well as through
     * the getters, and updateStyle replaces everything except the text.
     */
    class LetterItem {
        private float offset;
        private float textSize;
        private String text;
        private int color;
        private boolean bold;

        public LetterItem(String text, float offset, float letterSize, int letterColor, boolean bold) {
            this.offset = offset;
            this.textSize = letterSize;
            this.text = text;
            this.color = letterColor;
            this.bold = bold;
        }

        public int getColor() {
            return color;
        }

        public float getTextSize() {
            return textSize;
        }

        public void updateStyle(float offset, float textSize, int color, boolean bold) {
            this.offset = offset;
            this.textSize = textSize;
            this.color = color;
            this.bold = bold;
        }

        public String getText() {
            return text;
        }


        public float getOffset() {
            return offset;
        }
    }

    /**
     * 回调接口
     */
    public interface OnSeletListener {
        /**
         * Receives the clamped index and that entry's text.
         */
        void onSelect(int position, String text);
    }

}
