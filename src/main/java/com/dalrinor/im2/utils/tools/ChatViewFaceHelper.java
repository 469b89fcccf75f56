/*
 * Builds and drives an emoji keyboard panel for chat input, as a singleton registered with
 * IMChatManager for refresh callbacks. The ViewPager pages sit in a fixed order: index 0 is a
 * recent-expression grid, 1–4 are built-in emoji grids, and 5 onward are custom expressions loaded
 * from the database eight per page. A three-tab bar (recent, emoji, collection) follows the
 * selected page, and clicking a tab moves the pager. Call init first, then initFacePage once,
 * since both the setup and the callbacks use the stored context and views.
 */
package com.dalrinor.im2.utils.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.controller.adapter.ExpressCustomAdapter;
import com.dalrinor.im2.controller.adapter.FaceAdapter;
import com.dalrinor.im2.controller.adapter.FacePageAdeapter;
import com.dalrinor.im2.controller.adapter.KeyBoardSelectAdapter;
import com.dalrinor.im2.controller.adapter.RecentlyExpressAdapter;
import com.dalrinor.im2.model.database.chat.entity.DBExpression;
import com.dalrinor.im2.model.interfaces.IMExpression;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class ChatViewFaceHelper implements IMExpression.OnExpressRefreshListener {
    @SuppressLint("StaticFieldLeak")
    private static ChatViewFaceHelper instance;
    private ViewPager faceViewPager;

    private LinearLayout llyEmotion;
    private RecyclerView recyclerViewSelect;

    /**
     * Index of the selected pager page; emoji clicks use it to find the emoji's position in the
     * full table.
     */
    private int currentPage = 0;
    /**
     * Pager pages owned by pageAdapter, in the order recent (0), emoji (1–4), custom (5+);
     * clearCustom and onClickItem depend on that order.
     */
    private List<View> viewList = new ArrayList<>();
    private List<KBExpressMenu> menus = new ArrayList<>();

    /**
     * Shared with recentExpressAdapter and changed in place, so notifying the adapter is enough to
     * show new contents.
     */
    private List<DBExpression> recentlyExpress = new ArrayList<>();
    /**
     * Index 0 always holds an empty placeholder DBExpression, followed by the database rows.
     */
    private List<DBExpression> customExpress = new ArrayList<>();
    private RecentlyExpressAdapter recentExpressAdapter;
    private Context context;
    private KeyBoardSelectAdapter selectAdapter;
    private LinearLayout llyIndicatorFace;
    private EditText editInput;

    private ChatViewFaceHelper() {
        IMChatManager.getInstance().register(this);
    }

    public static ChatViewFaceHelper getInstance() {
        if (instance == null) {
            synchronized (ChatViewFaceHelper.class) {
                if (instance == null) {
                    instance = new ChatViewFaceHelper();
                }
            }
        }
        return instance;
    }

    private void clear() {
        context = null;
    }

    public static void clearInstance() {
        // Unregisters before the instance is dropped, so IMChatManager stops calling back into the
        // discarded helper.
        IMChatManager.getInstance().unregister(instance);
        if (instance != null) {
            instance.clear();
            instance = null;
        }
    }

    /**
     * Stores the context, pager, input field and containers that initFacePage and the callbacks
     * read.
     */
    public void init(Context _context,ViewPager jazzyViewPager, EditText editText, LinearLayout llyIndicatorFace, LinearLayout linearLayout, RecyclerView recyclerViewSelect) {
        context = _context;
        faceViewPager = jazzyViewPager;
        editInput = editText;
        this.llyEmotion = linearLayout;
        this.recyclerViewSelect = recyclerViewSelect;
    }

    public void init(Context _context,EditText editText, ViewPager jazzyViewPager, LinearLayout llyEmotion,RecyclerView recyclerViewSelect) {
        // 初始化表情的Layout
        context = _context;
        faceViewPager = jazzyViewPager;
        editInput = editText;
        this.llyEmotion = llyEmotion;
        this.recyclerViewSelect = recyclerViewSelect;
    }


    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Maps the page to a tab: 0 checks recent (tab 0), 1–4 check emoji (tab 1), 5 and
            // above check collection (tab 2). For example, page 3 checks tab 1.
            log.e("选择了哪个页面   : " + position);
            currentPage = position;
            if (currentPage > 0 && currentPage < 5) {
                refreshBottomChecked(1);
            } else if (currentPage >= 5) {
                refreshBottomChecked(2);
            } else {
                refreshBottomChecked(0);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    public void initFacePage() {
        // Appends the three tabs, so a second call would add three more.
        menus.addAll(getList());

        recyclerViewSelect.setAdapter(selectAdapter = new KeyBoardSelectAdapter(context, menus));
        recyclerViewSelect.setHasFixedSize(true);
        recyclerViewSelect.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        selectAdapter.setMenuClickListener(new KeyBoardSelectAdapter.OnKeyMenuItemClickListener() {
            @Override
            public void onClickItem(int position) {
                refreshBottomChecked(position);
                // Tab 0 opens page 0, and tab 1 opens page 1, the first emoji page.
                if (position <= 1) {
                    faceViewPager.setCurrentItem(position, true);
                } else {
                    // Tab 2 moves only when custom pages exist beyond the five built-in ones.
                    if (viewList.size() > 5) {
                        faceViewPager.setCurrentItem(5, true);
                    }
                }
            }
        });


        // Created before initViews, because initViews notifies this adapter.
        pageAdapter = new FacePageAdeapter(viewList);

        faceViewPager.setAdapter(pageAdapter);
        faceViewPager.setCurrentItem(currentPage);
        faceViewPager.addOnPageChangeListener(pageChangeListener);


        // The panel starts hidden; the pages below are still built now so it is ready when shown.
        llyEmotion.setVisibility(View.GONE);
        initViews();
        initRecentData();
        initCustomData();
    }

    private void refreshBottomChecked(int position) {
        // Leaves exactly one tab checked; a position outside 0–2 leaves none checked.
        for (int i = 0; i < menus.size(); i++) {
            if (i == position) {
                menus.get(i).setChecked(true);
            } else {
                menus.get(i).setChecked(false);
            }
        }
        selectAdapter.notifyDataSetChanged();
    }


    private void initCustomData() {
        // Runs after initViews has already added pages 0–4 synchronously, so the custom pages
        // appended here start at index 5.
        IMChatManager.getInstance().getExpressionFromDB(new DMListener<List<DBExpression>>() {
            @Override
            public void onFinish(List<DBExpression> data) {
                customExpress.clear();
                customExpress.add(new DBExpression());
                customExpress.addAll(data);
                addExpressView(customExpress);

                pageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Ceiling division by 8: 17 items gives 2 + 1 = 3 pages, 16 gives 2, and 0 gives 0.
     */
    private int getExpressPage(int length) {
        int page = (length) / 8;
        page += (length % 8 > 0) ? 1 : 0;
        return page;
    }

    private void addExpressView(List<DBExpression> data) {
        int page = getExpressPage(data.size());
        // With 19 items, the pages are [0,8), [8,16) and the remainder [16,19), copied separately.
        // Eight or fewer items give one four-column page with the whole list.
        if (page > 1) {
            for (int i = 0; i < page; i++) {
                if (i == page - 1) {
                    List<DBExpression> expressionList = new ArrayList<>();
                    for (int j = (page - 1) * 8; j < data.size(); j++) {
                        expressionList.add(data.get(j));
                    }
                    viewList.add(getCustomExpress(expressionList, 4, null));
                } else {
                    List<DBExpression> expressionList = data.subList(i * 8, i * 8 + 8);
                    viewList.add(getCustomExpress(expressionList, 4, null));
                }
            }
        } else {
            viewList.add(getCustomExpress(data, 4, null));
        }
    }

    private void initViews() {
        // Page 0 is the recent grid, and pages 1–4 get emoji page indexes 0–3.
        for (int i = 0; i < 5; i++) {
            if (i > 0 && i < 5) {
                viewList.add(getGridView(i - 1));
            } else if (i == 0) {
                viewList.add(initRecentView());
            }
        }

        pageAdapter.notifyDataSetChanged();
        // currentPage is 0 on first build, so this checks the recent tab.
        refreshBottomChecked(currentPage);
    }

    private View initRecentView() {
        // Kept in a field so initRecentData and onRecentLyRefresh can notify it after refilling
        // recentlyExpress.
        recentExpressAdapter = new RecentlyExpressAdapter(context, recentlyExpress, editInput);
        RecyclerView rv = new RecyclerView(context);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new GridLayoutManager(context, 7));
        rv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rv.setAdapter(recentExpressAdapter);
        return rv;
    }

    /**
     * Null until initFacePage runs; the database callbacks and clearCustom use it.
     */
    private FacePageAdeapter pageAdapter;

    private void initRecentData() {
        IMChatManager.getInstance().getRecentlyExpressionFromDB(new DMListener<List<DBExpression>>() {
            @Override
            public void onFinish(List<DBExpression> data) {
                // Refills the shared list in place rather than replacing it, so the adapter's
                // reference stays valid.
                recentlyExpress.clear();
                recentlyExpress.addAll(data);
                recentExpressAdapter.notifyDataSetChanged();
            }
        });
    }

    private List<KBExpressMenu> getList() {
        // The tab order must match the page-to-tab mapping in onPageSelected: recent, emoji,
        // collection.
        List<KBExpressMenu> menuList = new ArrayList<>();
        menuList.add(new KBExpressMenu(R.drawable.icon_recent, ""));
        menuList.add(new KBExpressMenu(R.drawable.icon_expression, ""));
        menuList.add(new KBExpressMenu(R.drawable.icon_collection, ""));
        return menuList;
    }

    private Button btnSelected;
    private List<Button> btns = new ArrayList<>();

    private void createButton() {
        // Each of the four dots is sized to this decoded bitmap, with a 15px left margin; the
        // first uses the selected drawable and is kept in btnSelected.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.point);
        for (int i = 0; i < 4; i++) {
            Button button = new Button(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
            layoutParams.setMargins(15, 0, 0, 0);
            button.setLayoutParams(layoutParams);
            if (i == 0) {
                btnSelected = button;
                button.setBackgroundResource(R.drawable.point);
            } else {
                button.setBackgroundResource(R.drawable.point_1);
            }
            llyIndicatorFace.addView(button);
            btns.add(button);
        }
    }

    /**
     * i is the emoji page index (0–3) passed to FaceAdapter, shown in seven columns.
     */
    private GridView getGridView(final int i) {
        GridView gv = new GridView(context);
        gv.setNumColumns(7);
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv.setBackgroundColor(Color.TRANSPARENT);
        gv.setCacheColorHint(Color.TRANSPARENT);
        gv.setHorizontalSpacing(1);
        gv.setVerticalSpacing(1);
        gv.setVerticalScrollBarEnabled(false);
        gv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gv.setGravity(Gravity.CENTER);
        gv.setAdapter(new FaceAdapter(context, i));
        gv.setOnTouchListener(forbidenScroll());
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The cell at index ChatUtil.NUM is the delete key; it acts on the input like a
                // backspace.
                if (position == ChatUtil.NUM) {// 如果点击了最后一个回退按钮,则调用删除键事件
                    Utils.backspace(editInput);
                } else {
                    // 如果不是,就按当前页算出表情在总表中的位置
                    int count = (currentPage - 1) * ChatUtil.NUM + position;
                    //找到点击了哪个emoji，并添加到当前光标所在的地方。
                    String ss = (Emotions.DATA[(count)].getEmoji());
                    // The emoji goes in at the cursor rather than being appended. The index above
                    // assumes currentPage is this grid's pager page, because page 1 holds emoji
                    // page 0, so on page 2 position 3 maps to NUM + 3.
                    int cusor = editInput.getSelectionStart();
                    editInput.getText().insert(cusor, ss);
                }
            }
        });
        return gv;
    }

    /**
     * Lays list out in num columns. When adapter is null, which is what every caller here passes,
     * a new ExpressCustomAdapter is bound to list and the input field.
     */
    private RecyclerView getCustomExpress(List<DBExpression> list, int num, ExpressCustomAdapter adapter) {
        RecyclerView rv = new RecyclerView(context);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new GridLayoutManager(context, num));
        rv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (adapter == null) {
            rv.setAdapter(new ExpressCustomAdapter(context, list, editInput));
        } else {
            rv.setAdapter(adapter);
        }
        return rv;
    }


    // 拦截滑动事件，禁止表情网格滚动
    private View.OnTouchListener forbidenScroll() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming ACTION_MOVE stops the grid from scrolling, while down and up events
                // still reach it, so taps still fire item clicks.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        };
    }


    //自定义表情回调
    @Override
    public void onIdentityRefresh() {
        // Removes the existing custom pages first, so the reload does not add a second set after
        // them.
        clearCustom();
        initCustomData();
    }

    private void clearCustom() {
        //切回第一页
        faceViewPager.setCurrentItem(0);

        List<View> customViews = new ArrayList<>();
        for (int i = 0; i < viewList.size(); i++) {
            // Only indexes above 4 are custom pages; the recent and emoji pages stay.
            if (i > 4) {
                customViews.add(viewList.get(i));
            }
        }
        if (!customViews.isEmpty()) {
            viewList.removeAll(customViews);
            pageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRecentLyRefresh(ArrayList<DBExpression> recentlyExpress) {
        // The parameter shadows the field, so this copies into the shared list that the adapter
        // holds.
        this.recentlyExpress.clear();
        this.recentlyExpress.addAll(recentlyExpress);
        recentExpressAdapter.notifyDataSetChanged();
    }
}
