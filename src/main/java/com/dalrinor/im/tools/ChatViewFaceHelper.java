/*
 * Builds the emoji picker: four pages of seven-column grids in a ViewPager, a matching row of
 * indicator dots, and taps that insert emoji into the chat input or delete from it. The shared
 * instance must get its views from init before initFacePage runs. The page listener keeps
 * currentPage in step with the visible page, and grid clicks use that field to turn a cell
 * position into an index in Emotions.DATA.
 */
package com.dalrinor.im.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.im.adapter.FaceAdapter;
import com.dalrinor.im.adapter.FacePageAdeapter;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class ChatViewFaceHelper {

    private static ChatViewFaceHelper instance;

    private Context context;
    private ViewPager faceViewPager;
    private LinearLayout llyIndicatorFace;
    private EditText editInput;
    private LinearLayout llyEmotion;
    private Button btnSelected;
    /**
     * Index of the visible face page, updated by the page listener and read by every grid's click
     * handler.
     */
    private int currentPage = 0;//表情的页
    /**
     * Indicator buttons in creation order; each initFacePage call appends four more.
     */
    private List<Button> btns = new ArrayList<>();


    public static ChatViewFaceHelper getInstance() {
        if (instance == null) {
            instance = new ChatViewFaceHelper();
        }
        return instance;
    }


    /**
     * 初始化变量
     */
    public void init(Context context, ViewPager faceViewPager, EditText editInput, LinearLayout llyIndicatorFace, LinearLayout llyEmotion) {
        this.context = context;
        this.faceViewPager = faceViewPager;
        this.editInput = editInput;
        this.llyIndicatorFace = llyIndicatorFace;
        this.llyEmotion = llyEmotion;
    }


    public void initFacePage() {
        List<View> lv = new ArrayList<View>();
        for (int j = 0; j < 4; j++) {
            lv.add(getGridView(j));
        }
        // Dots are made from currentPage, so the highlighted dot matches the page set on the pager
        // just after.
        createButton();
        FacePageAdeapter adapter = new FacePageAdeapter(lv, faceViewPager);
        faceViewPager.setAdapter(adapter);
        faceViewPager.setCurrentItem(currentPage);
        faceViewPager.setOnPageChangeListener(pageChangeListener);
        // 设置选择的图片页面
        adapter.notifyDataSetChanged();

        // The emotion panel starts hidden once the pages are ready.
        llyEmotion.setVisibility(View.GONE);
    }


    /**
     * 创建ViewPager指示Button
     */
    private void createButton() {
        // The point bitmap is decoded only to size every dot to its pixel width and height.
        Bitmap pointLight = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.point);
        for (int i = 0; i < 4; i++) {
            Button btn = new Button(this.context);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointLight.getWidth(), pointLight.getHeight());
            params.setMargins(15, 0, 0, 0);
            btn.setLayoutParams(params);

            if (i == currentPage) {
                btnSelected = btn;
                btn.setBackgroundResource(R.drawable.point);
            } else {
                btn.setBackgroundResource(R.drawable.point_1);
            }
            llyIndicatorFace.addView(btn);
            btns.add(btn);

        }

    }

    /**
     * 生成GridView
     */
    private GridView getGridView(int i) {
        GridView gridView = new GridView(context);
        gridView.setNumColumns(7);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setBackgroundColor(Color.TRANSPARENT);
        gridView.setCacheColorHint(Color.TRANSPARENT);
        gridView.setHorizontalSpacing(1);
        gridView.setVerticalSpacing(1);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gridView.setGravity(Gravity.CENTER);
        // The grid's page number i goes to FaceAdapter; the click handler below uses currentPage
        // instead, which is the same page while that grid is the one shown.
        FaceAdapter adapter = new FaceAdapter(context, i);
        gridView.setAdapter(adapter);

        gridView.setOnTouchListener(forbidenScroll());

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position NUM, 20, is the delete cell after a page's 20 emoji, so positions 0 to
                // 19 are emoji.
                if (position == ChatUtil.NUM) {// 点击的是删除按钮
                    Utils.backspace(editInput);//删除一个表情
                } else {// 点击的是表情
                    // On page 2, position 5 gives 2 * 20 + 5 = 45, the 46th entry of
                    // Emotions.DATA.
                    int count = currentPage * ChatUtil.NUM + position;// 位置序号
                    String ss = Emotions.DATA[count].getEmoji();
                    int cusor = editInput.getSelectionStart();//获取光标坐标
                    // The emoji text goes in at the cursor position rather than at the end of the
                    // input.
                    editInput.getText().insert(cusor, ss);
                }
            }
        });

        return gridView;
    }

    /**
     * 禁止GridView滚动
     */
    private View.OnTouchListener forbidenScroll() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes only move events so the grid does not scroll, while taps still reach
                // the item click handler.
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        };
    }

    /**
     * ViewPager切换监听方法
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            log.e("选择了哪个页面   : " + arg0);
            // Stored before the dots change, so later clicks index emoji from the new page.
            currentPage = arg0;//pageindex

            if (null != btnSelected) { // 恢复之前页面的指示点
                btnSelected.setBackgroundResource(R.drawable.point_1);
            }
            // Relies on dot i being child i of the indicator layout.
            Button currentBtn = (Button) llyIndicatorFace.getChildAt(arg0);
            currentBtn.setBackgroundResource(R.drawable.point);
            btnSelected = currentBtn;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };
}
