/*
 * RecyclerView divider. getItemOffsets reserves a dividerSize gap after items, and onDraw paints a
 * light-gray rectangle into that gap for every attached child. The constructor's orientation
 * places the gap to the right of each item for HORIZONTAL or below it for VERTICAL; any other
 * value reserves and draws nothing. setLeftOffset indents vertical dividers from the left and
 * returns this for chaining.
 */
package com.dalrinor.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.utils.CommonUtils;

public class OffsetItemDecoration extends RecyclerView.ItemDecoration {

        //以下属性可提供get，set方法，来添加自定义功能，比如设置颜色。
        private int dividerSize = CommonUtils.dipToPx(1) ;
        private int leftOffset = 0;
        //画笔
        private Paint dividerPaint;
        //分割线方向【控制纵向/横向】
        private int orientation;

        public OffsetItemDecoration() {
            this(LinearLayoutManager.VERTICAL);
        }

        public OffsetItemDecoration setLeftOffset(int leftOffset) {
            this.leftOffset = leftOffset;
            return this;
        }

        //默认分割线颜色为灰色
        public OffsetItemDecoration(int orientation) {
            dividerPaint = new Paint();
            dividerPaint.setColor(Color.parseColor("#e5e5e5"));
            this.orientation = orientation;
        }

        /**
         * 决定了主页面要对子View来做什么样的大小改变，
         * 默认不进行大小改变
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Needs an adapter attached. The child's layout position is compared against the
            // adapter's item count.
            int totalCount = parent.getAdapter().getItemCount();
            int currentPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            //outRect 提供 Item 的偏移
            switch (orientation) {
                case LinearLayoutManager.HORIZONTAL:
                    //向右边添加分割线
                    outRect.set(0, 0, dividerSize, 0);
                    break;
                case LinearLayoutManager.VERTICAL:
                    // The last item gets no bottom gap: with 5 items, positions 0 to 3 get
                    // dividerSize below them and position 4 none.
                    if(currentPosition < totalCount - 1){
                        outRect.set(0, 0, 0, dividerSize);
                    }
                    break;
            }
        }

        /**
         * 为View绘制一个类似View背景的Drawable。
         */
        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            final int childCount = parent.getChildCount();
            // Rectangles are drawn for each attached child with no check on its position.
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                parent.getChildAdapterPosition(child);
                //根据分割线方向，进行分割线绘制
                switch (orientation) {
                    case LinearLayoutManager.HORIZONTAL:
                        final int left = child.getRight();
                        final int right = left + dividerSize;
                        final int top = child.getTop();
                        final int bottom = child.getBottom();
                        c.drawRect(left, top, right, bottom, dividerPaint);
                        break;
                    case LinearLayoutManager.VERTICAL:
                        final int left2 = child.getLeft();
                        final int bottom2 = child.getBottom();
                        final int right2 = child.getRight();
                        // Despite its name, top2 is the rectangle's bottom edge, bottom2 +
                        // dividerSize, matching the gap reserved in getItemOffsets.
                        final int top2 = bottom2+dividerSize;
                        c.drawRect(left2+leftOffset, bottom2, right2, top2, dividerPaint);
                        break;
                }
            }
        }

        /**
         * 为view绘制粘在顶部或底部的范围,并可在Item之上
         */
        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Adds nothing beyond the default overlay.
            super.onDrawOver(c, parent, state);
        }
    }
