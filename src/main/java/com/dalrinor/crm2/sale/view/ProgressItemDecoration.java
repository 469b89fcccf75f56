/*
 * Draws a vertical stage timeline over the items of a RecyclerView. For each visible item it
 * paints a stage circle at a fixed x, the stage's label or a bitmap, and a dashed connector up to
 * the previous circle. The stages list is indexed by adapter position; each stage's done and
 * current flags, together with the position given to setCurrentPosition, choose the colours, the
 * fill and the highlight background of the item's content view. Drawing happens in onDrawOver, so
 * the timeline sits above item content. drawDashedLine moves the canvas as it draws, which is why
 * each connector is wrapped in save and restore.
 */
package com.dalrinor.crm2.sale.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.SizeUtils;

import java.util.List;

public class ProgressItemDecoration extends RecyclerView.ItemDecoration {
    private final String tag = ProgressItemDecoration.class.getSimpleName();

    //进度条所需数据
    private List<ProgressStage> stages;

    //初始化所需Context以及RecyclerView对象
    private Context context;
    private RecyclerView recyclerView;

    //进度条颜色
    private int grayColor = Color.parseColor("#CDCDCD");
    private int blueColor = Color.parseColor("#6DBFFA");
    private int greenColor = Color.parseColor("#85D06E");
    private int orangeColor = Color.parseColor("#FF987E");

    //当前的进度点index
    private int currentPosition;

    //动画执行所需参数
    private float scale = 1f;
    private long animDuration = 200;

    //进度点的图标样式
    private final Bitmap completeBitmap;
    private final Bitmap invalidBitmap;
    private final Bitmap failBitmap;

    //画笔对象
    private Paint textPaint;
    private Paint circlePaint;
    private Paint outlinePaint;
    private Paint grayLinePaint;
    private Paint activeLinePaint;

    //普通点状态
    private Paint fillPaint;

    /**
     * circleRadius is 10dp and circleX is 24dp, both converted to pixels once here; circleX is the
     * x of every circle, label and dash. The three stage bitmaps are decoded once and later scaled
     * into each circle's bounding square.
     */
    public ProgressItemDecoration(Context context, RecyclerView recyclerView, List<ProgressStage> stages) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.stages = stages;

        circleRadius = SizeUtils.dp2px(context, 10);
        circleX = SizeUtils.dp2px(context, 24);

        initPaints();

        completeBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.stage_complete);
        invalidBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.stage_invalid);
        failBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.stage_fail);
    }

    private void initPaints() {
        //文字 小圈 线条的画笔初始化
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setColor(grayColor);
        textPaint.setTextSize(30);

        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(grayColor);
        outlinePaint.setStrokeWidth(1);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(blueColor);
        fillPaint.setStrokeWidth(1);

        grayLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        grayLinePaint.setColor(grayColor);
        grayLinePaint.setStyle(Paint.Style.STROKE);
        grayLinePaint.setStrokeWidth(2);

        activeLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activeLinePaint.setColor(blueColor);
        activeLinePaint.setStyle(Paint.Style.STROKE);
        activeLinePaint.setStrokeWidth(2);
    }

    /**
     * Circle radius in pixels. It sets the circle size, the bitmap bounds, and the gap left
     * between each connector and the circles it joins.
     */
    private int circleRadius;
    private int circleX;

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // childCount is the number of attached children, so the loop covers adapter positions
        // firstPosition through firstPosition + childCount - 1 and skips any without a holder. The
        // cast below requires a LinearLayoutManager.
        int childCount = parent.getLayoutManager().getChildCount();

        //计算第一个展示的item的position
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        int firstPosition = manager.findFirstVisibleItemPosition();

        //遍历Stage，绘制各个进度点
        for (int i = firstPosition; i < firstPosition + childCount; i++) {
            RecyclerView.ViewHolder viewHolder = parent.findViewHolderForAdapterPosition(i);
            if (viewHolder == null) {
                continue;
            }
            View view = viewHolder.itemView;
            //item视图中提示的高度
            int tipHeight = view.findViewById(R.id.related_work).getHeight();

            //获取当前进度点的文字
            String text = stages.get(i).getLabel();
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float textHeight = fm.bottom - fm.top;

            //绘制空心圈
            c.drawCircle(circleX, view.getTop() + (view.getHeight() - tipHeight) / 2, circleRadius, outlinePaint);

            // Baseline that centres the label vertically in the same band as the circle. With top
            // 100, height 200, tip 40, fm.top -28 and fm.bottom 8 (textHeight 36), textY = 260 -
            // 62 - 8 = 190, so the text spans 162 to 198 around the centre at 180.
            float textY = view.getTop() + view.getHeight() - tipHeight - (view.getHeight() - tipHeight - textHeight) / 2 - fm.bottom;
            // Item views are reused, so the white background and dark text colours are restored on
            // every pass before any branch applies a highlight.
            view.findViewById(R.id.content).setBackground(ContextCompat.getDrawable(parent.getContext(), R.drawable.bg_white_corner4));
            ((TextView) view.findViewById(R.id.stage_name)).setTextColor(ContextCompat.getColor(parent.getContext(), R.color.text_dark_color));
            ((TextView) view.findViewById(R.id.stand_time)).setTextColor(ContextCompat.getColor(parent.getContext(), R.color.text_dark_gray));

            // A null label becomes empty because switching on a null String throws a
            // NullPointerException; empty text falls to the default branch.
            if (TextUtils.isEmpty(text)) {
                text = "";
            }
            // The three named labels are end stages: won, lost and invalid. When done, each fills
            // its circle green, orange or gray and draws its bitmap in the circle's square, and
            // only the currentPosition item also gets the matching coloured background with white
            // text. When only current, the circle is filled at radius * scale and 终 is drawn in
            // gray; otherwise 终 sits on the gray outline. Done is tested before current. textPaint
            // and fillPaint are shared, so every branch sets their colours first.
            switch (text) {
                case "赢单":
                    if (stages.get(i).getDone()) {
                        textPaint.setColor(Color.WHITE);
                        fillPaint.setColor(greenColor);
                        //绘制小圆圈
                        c.drawCircle(circleX, view.getTop() + (view.getHeight() - tipHeight) / 2, circleRadius, fillPaint);
                        //绘制勾
                        c.drawBitmap(completeBitmap, new Rect(0, 0, completeBitmap.getWidth(), completeBitmap.getHeight()),
                                new Rect(circleX - circleRadius, view.getTop() + (view.getHeight() - tipHeight) / 2 - circleRadius, circleX + circleRadius, view.getTop() + (view.getHeight() - tipHeight) / 2 + circleRadius), fillPaint);
                        if (i == currentPosition) {
                            view.findViewById(R.id.content).setBackground(ContextCompat.getDrawable(parent.getContext(), R.drawable.bg_green_corner4));
                            ((TextView) view.findViewById(R.id.stage_name)).setTextColor(Color.WHITE);
                            ((TextView) view.findViewById(R.id.stand_time)).setTextColor(Color.WHITE);

                        }
                    } else if (stages.get(i).getCurrent()) {
                        textPaint.setColor(grayColor);
                        fillPaint.setColor(greenColor);
                        // scale (1 as set) multiplies the radius of the current stage's circle and
                        // the length of the blue connector leading into it.
                        c.drawCircle(circleX, view.getTop() + (view.getHeight() - tipHeight) / 2, circleRadius * scale, fillPaint);
                        c.drawText("终", circleX, textY, textPaint);
                    } else {
                        textPaint.setColor(grayColor);
                        c.drawText("终", circleX, textY, textPaint);
                    }
                    break;
                case "输单":
                    if (stages.get(i).getDone()) {
                        textPaint.setColor(Color.WHITE);
                        fillPaint.setColor(orangeColor);
                        //绘制小圆圈
                        c.drawCircle(circleX, view.getTop() + (view.getHeight() - tipHeight) / 2, circleRadius, fillPaint);
                        //绘制叉
                        c.drawBitmap(failBitmap, new Rect(0, 0, failBitmap.getWidth(), failBitmap.getHeight()),
                                new Rect(circleX - circleRadius, view.getTop() + (view.getHeight() - tipHeight) / 2 - circleRadius, circleX + circleRadius, view.getTop() + (view.getHeight() - tipHeight) / 2 + circleRadius), fillPaint);

                        if (i == currentPosition) {
                            view.findViewById(R.id.content).setBackground(ContextCompat.getDrawable(parent.getContext(), R.drawable.bg_pink_corner4));
                            ((TextView) view.findViewById(R.id.stage_name)).setTextColor(Color.WHITE);
                            ((TextView) view.findViewById(R.id.stand_time)).setTextColor(Color.WHITE);

                        }
                    } else if (stages.get(i).getCurrent()) {
                        textPaint.setColor(grayColor);
                        fillPaint.setColor(orangeColor);
                        c.drawCircle(circleX, view.getTop() + (view.getHeight() - tipHeight) / 2, circleRadius * scale, fillPaint);
                        c.drawText("终", circleX, textY, textPaint);
                    } else {
                        textPaint.setColor(grayColor);
                        c.drawText("终", circleX, textY, textPaint);
                    }
                    break;
                case "无效":
                    if (stages.get(i).getDone()) {


                        textPaint.setColor(Color.WHITE);
                        fillPaint.setColor(grayColor);
                        //绘制小圆圈
                        c.drawCircle(circleX, view.getTop() + (view.getHeight() - tipHeight) / 2, circleRadius, fillPaint);
                        //绘制横杠
                        c.drawBitmap(invalidBitmap, new Rect(0, 0, invalidBitmap.getWidth(), invalidBitmap.getHeight()),
                                new Rect(circleX - circleRadius, view.getTop() + (view.getHeight() - tipHeight) / 2 - circleRadius, circleX + circleRadius, view.getTop() + (view.getHeight() - tipHeight) / 2 + circleRadius), fillPaint);

                        if (i == currentPosition) {
                            view.findViewById(R.id.content).setBackground(ContextCompat.getDrawable(parent.getContext(), R.drawable.bg_gray_corner4));
                            ((TextView) view.findViewById(R.id.stage_name)).setTextColor(Color.WHITE);
                            ((TextView) view.findViewById(R.id.stand_time)).setTextColor(Color.WHITE);

                        }
                    } else if (stages.get(i).getCurrent()) {
                        textPaint.setColor(grayColor);
                        fillPaint.setColor(grayColor);
                        c.drawCircle(circleX, view.getTop() + (view.getHeight() - tipHeight) / 2, circleRadius * scale, fillPaint);
                        c.drawText("终", circleX, textY, textPaint);
                    } else {
                        textPaint.setColor(grayColor);
                        c.drawText("终", circleX, textY, textPaint);
                    }
                    break;
                default:
                    //判断是否为已完成或者是当前节点
                    if (i == currentPosition) {
                        fillPaint.setColor(greenColor);
                    } else {
                        fillPaint.setColor(blueColor);
                    }

                    if (stages.get(i).getDone()) {
                        textPaint.setColor(Color.WHITE);
                        //绘制小圆圈
                        c.drawCircle(circleX, view.getTop() + (view.getHeight() - tipHeight) / 2, circleRadius, fillPaint);
                    } else if (stages.get(i).getCurrent()) {
                        textPaint.setColor(grayColor);
                        c.drawCircle(circleX, view.getTop() + (view.getHeight() - tipHeight) / 2, circleRadius * scale, fillPaint);
                    } else {
                        textPaint.setColor(grayColor);
                    }
                    //绘制文字
                    c.drawText(text, circleX, textY, textPaint);
                    break;
            }


            // The first visible item has no previous view on screen, so its connector runs from
            // the canvas top (y 0) down to the top of its circle. Position 0 gets no connector
            // because no stage comes before it.
            if (i == firstPosition) {
                if (i != 0) {
                    c.save();
                    c.translate(0, 0);
                    // The gray dashes cover the whole run. drawDashedLine leaves the canvas
                    // shifted down, so the translate below moves it back up by the run length
                    // before the blue pass draws over about the same span: in full for a done
                    // stage, scaled for the current one.
                    drawDashedLine(c, view.getTop() + (view.getHeight() - tipHeight) / 2 - circleRadius, grayLinePaint);

                    if (stages.get(i).getDone()) {
                        c.translate(0, -(view.getTop() + (view.getHeight() - tipHeight) / 2 - circleRadius));
                        drawDashedLine(c, view.getTop() + (view.getHeight() - tipHeight) / 2 - circleRadius, activeLinePaint);
                    } else if (stages.get(i).getCurrent()) {
                        c.translate(0, -(view.getTop() + (view.getHeight() - tipHeight) / 2 - circleRadius));
                        drawDashedLine(c, (int) ((view.getTop() + (view.getHeight() - tipHeight) / 2 - circleRadius) * scale), activeLinePaint);

                    }
                    c.restore();
                }
            } else {
                // Later items connect to the previous adapter position; if that holder is missing,
                // this item gets no connector.
                RecyclerView.ViewHolder preHolder = parent.findViewHolderForAdapterPosition(i - 1);
                if (preHolder == null) {
                    continue;
                }
                View preView = preHolder.itemView;

                int preTipHeight = preView.findViewById(R.id.related_work).getHeight();

                c.save();
                // The connector starts at the bottom of the previous circle and spans the gap to
                // the top of this one. With centres at 180 and 380 and radius 30, it starts at 210
                // and is 380 - 180 - 60 = 140 long, ending at 350.
                c.translate(0, preView.getTop() + (preView.getHeight() - preTipHeight) / 2 + circleRadius);
                drawDashedLine(c, view.getTop() + (view.getHeight() - tipHeight) / 2 - preView.getTop() - (preView.getHeight() - preTipHeight) / 2 - circleRadius * 2, grayLinePaint);

                // The segment's colour follows the lower stage: blue over the full length when
                // that stage is done, blue for length * scale when it is current, and gray only
                // otherwise.
                if (stages.get(i).getDone()) {
                    c.translate(0, -(view.getTop() + (view.getHeight() - tipHeight) / 2 - preView.getTop() - (preView.getHeight() - preTipHeight) / 2 - circleRadius * 2));
                    drawDashedLine(c, view.getTop() + (view.getHeight() - tipHeight) / 2 - preView.getTop() - (preView.getHeight() - preTipHeight) / 2 - circleRadius * 2, activeLinePaint);
                } else if (stages.get(i).getCurrent()) {
                    c.translate(0, -(view.getTop() + (view.getHeight() - tipHeight) / 2 - preView.getTop() - (preView.getHeight() - preTipHeight) / 2 - circleRadius * 2));
                    drawDashedLine(c, (int) ((view.getTop() + (view.getHeight() - tipHeight) / 2 - preView.getTop() - (preView.getHeight() - preTipHeight) / 2 - circleRadius * 2) * scale), activeLinePaint);
                }
                // Restoring drops both the start offset and the dash shifts, so the next item is
                // drawn on the untranslated canvas.
                c.restore();

            }
        }
    }


    /**
     * Draws 2px dashes at circleX from y 0 to 2, shifting the canvas down 5px after each, so
     * dashes repeat every 5px with 3px gaps. A height of 12 gives dashes at 0 and 5 and a 10px
     * shift; a height of 2 or less draws nothing. The shift stays on the canvas for the caller to
     * undo.
     */
    private void drawDashedLine(Canvas canvas, int intervalHeight, Paint paint) {
        for (int i = 0; i < intervalHeight - 2; i += 5) {
            canvas.drawLines(new float[]{circleX, 0, circleX, 2}, paint);
            canvas.translate(0, 5);
        }
    }


    /**
     * Adapter position used for the current colouring and highlights. Nothing here redraws the
     * list, so a new value shows on the RecyclerView's next draw.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }


    //Stage类
    public static class ProgressStage {
        /**
         * One stage's state as given by the caller; the fields are set only in the constructor,
         * and a stage with both flags set draws as done.
         */
        private boolean current;
        private boolean done;
        private String label;

        public ProgressStage(boolean current, boolean done, String label) {
            this.current = current;
            this.done = done;
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public boolean getCurrent() {
            return current;
        }

        public boolean getDone() {
            return done;
        }
    }
}
