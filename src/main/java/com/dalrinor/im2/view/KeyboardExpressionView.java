/*
 * Builds an emoji keyboard panel from the chat_im_face_lly layout: a ViewPager for emoji pages, an
 * indicator row and a bottom horizontal strip of category icons. Every constructor runs initView,
 * which finds those three children on the inflated rootView and wires up the bottom strip, whose
 * clicks are only logged. getGridView builds one emoji page as a seven-column grid. Its taps
 * either delete from or insert into the EmojiconEditText passed to the two-argument constructor.
 * Page selections reported to pageChangeListener are only logged.
 */
package com.dalrinor.im2.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.im2.controller.adapter.FaceAdapter;
import com.dalrinor.im2.controller.adapter.KeyBoardSelectAdapter;
import com.dalrinor.im2.utils.tools.ChatUtil;
import com.dalrinor.im2.utils.tools.Emotions;
import com.dalrinor.im2.utils.tools.KBExpressMenu;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.EmojiconEditText;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 表情 控制栏
 */

public class KeyboardExpressionView extends View {

    private Context context;
    private View rootView;

    private ViewPager emojiconVp;
    private EmojiconEditText emojiconEditText;
    private LinearLayout point;
    private RecyclerView rvBottom;
    /**
     * Page index used to offset emoji lookups: each page holds ChatUtil.NUM emoji, so the overall
     * emoji index is currentPage * NUM + position. It starts at the first page.
     */
    private int currentPage = 0;
    private KeyBoardSelectAdapter rvBottomAdapter;
    private List<View> viewList = new ArrayList<>();

    public KeyboardExpressionView(Context _context) {
        super(_context);
        this.context = _context;
        initView(_context);
    }

    public KeyboardExpressionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KeyboardExpressionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public KeyboardExpressionView(Context context, EmojiconEditText emojiconEditText) {
        super(context);
        this.context = context;
        // Only this constructor sets emojiconEditText, which the grid click handler reads and
        // edits.
        this.emojiconEditText = emojiconEditText;
        initView(context);
    }

    private void initView(Context ct) {
        // Inflated with no parent, so the panel's children belong to rootView and the lookups
        // below go through it rather than through this view.
        rootView = View.inflate(ct, R.layout.chat_im_face_lly, null);

        emojiconVp = (ViewPager) rootView.findViewById(R.id.face_viewPager);
        point = (LinearLayout) rootView.findViewById(R.id.face_llyIndicator);
        rvBottom = (RecyclerView) rootView.findViewById(R.id.face_selectLy_recycler);

        // ==========  底部快切换 recycleView ==========
        rvBottom.setAdapter(rvBottomAdapter = new KeyBoardSelectAdapter(context, getList()));
        rvBottom.setHasFixedSize(true);
        // Horizontal, non-reversed layout, so the category icons sit in a single row in the order
        // getList returns them.
        rvBottom.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvBottomAdapter.setMenuClickListener(new KeyBoardSelectAdapter.OnKeyMenuItemClickListener() {
            @Override
            public void onClickItem(int position) {
                log.w(" position ==>  " + position);
            }

        });

    }


    private List<KBExpressMenu> getList(){

        List<KBExpressMenu> menuList = new ArrayList<>();

        // Three category entries, each built from an icon and an empty label, in the order recent,
        // expression, collection.
        menuList.add(new KBExpressMenu(R.drawable.icon_recent,""));
        menuList.add(new KBExpressMenu(R.drawable.icon_expression,""));
        menuList.add(new KBExpressMenu(R.drawable.icon_collection,""));

        return menuList;
    }


    /**
     * 表情页界面
     */

    private GridView getGridView(final int i) {
        GridView gv = new GridView(context);
        // Seven cells per row; how many cells a page holds comes from FaceAdapter for page i.
        gv.setNumColumns(7);
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv.setBackgroundColor(Color.TRANSPARENT);
        gv.setCacheColorHint(Color.TRANSPARENT);
        gv.setHorizontalSpacing(1);
        gv.setVerticalSpacing(1);
        gv.setVerticalScrollBarEnabled(false);
        gv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        gv.setGravity(Gravity.CENTER);
        gv.setAdapter(new FaceAdapter(context, i));
        // Blocks drag moves so the grid itself never scrolls within the page.
        gv.setOnTouchListener(forbidenScroll());
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A tap at position ChatUtil.NUM deletes through Utils.backspace; any other
                // position maps to an emoji.
                if (position == ChatUtil.NUM) {
                    Utils.backspace(emojiconEditText);
                } else {
                    // For example, on page 2 a tap at position 5 reads Emotions.DATA[2 * NUM + 5].
                    int count = currentPage * ChatUtil.NUM + position;
                    String ss = Emotions.DATA[count].getEmoji();
                    // The emoji text is inserted at the selection start, so it lands at the cursor
                    // instead of at the end of the text.
                    int index = emojiconEditText.getSelectionStart();
                    emojiconEditText.getText().insert(index, ss);

                }
            }
        });
        return gv;
    }

    /**
     * 禁止GridView滑动
     */
    private View.OnTouchListener forbidenScroll() {
        return new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for ACTION_MOVE consumes move events so the grid cannot scroll.
                // Down and up still return false, so item clicks keep working.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        };
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            log.w(" position ===> "+position);

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };




}
