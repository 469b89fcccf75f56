/*
 * Builds and drives a chat input panel of emoji and stored expression packs, kept as one
 * process-wide instance. A screen first attaches its pager, text field, dot row, tab row and pack
 * menu. The panel then shows either the built-in emoji pack alone or that pack followed by packs
 * read from the database, and every pack's pages are joined in pack order into one ViewPager.
 * packViews and packExpressions, both keyed by the pack id as a string, hold each pack's pages and
 * loaded items; expression packs start with one empty page and are filled when one of their pages
 * is selected or the manager reports a change. Page offsets map between a global pager position
 * and a pack, for the menu check marks and the page dots. An attach call must come first, since
 * pack creation and every view factory use the stored context.
 */
package com.dalrinor.im2.utils.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.im2.controller.adapter.ExpressionAdapter;
import com.dalrinor.im2.controller.adapter.FaceAdapter;
import com.dalrinor.im2.controller.adapter.FacePageAdapter;
import com.dalrinor.im2.controller.adapter.KeyBoardSelectAdapter;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.ExpressionPack;
import com.dalrinor.im2.model.database.chat.entity.DBExpression;
import com.dalrinor.im2.model.interfaces.IMExpression;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.view.EmojiPopupWindow;
import com.dalrinor.im2.view.FaceGridview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmojiPanelHelper implements IMExpression.OnExpressionListener, IMExpression.OnExpressionPackListener, Round_ChatViewHelper {
    @SuppressLint({"StaticFieldLeak"})
    private static EmojiPanelHelper                instance;
    private final  long                              expressionPackId;
    EditText                             editText;
    private        LinearLayout                      pointLayout;
    private        LinearLayout                      tabLayout;
    private        RecyclerView                      menuRecycler;
    private        KeyBoardSelectAdapter             menuAdapter;
    /**
     * Packs in display order; this order fixes both the menu order and the order of pages in the
     * pager.
     */
    List<ExpressionPack> packs;
    String                            sessionId;
    private final  long                              minPackId;
    /**
     * Item list of the most recently built expression grid, returned by getCustomIconList.
     */
    private        List<DBExpression>                customIconList;
    /**
     * Global pager position counted across all packs, set by the page change listener.
     */
    int                               currentPage;
    /**
     * Pack id as a string mapped to that pack's grid pages; every id in packs needs an entry
     * before collectPageViews or the offset methods run.
     */
    private        Map<String, List<View>>         packViews;
    private        FacePageAdapter                   facePageAdapter;
    Context                           context;
    EmojiPopupWindow                  popupWindow;
    /**
     * Dot buttons reused across packs; the list only grows, and dots beyond the current pack's
     * page count are hidden.
     */
    private        List<Button>                      pointButtons;
    ViewPager viewPager;
    private        ViewPager.OnPageChangeListener    pageListener;
    /**
     * Pack id as a string mapped to its loaded expressions; an empty list means the pack has not
     * been loaded yet.
     */
    private        Map<String, List<DBExpression>> packExpressions;

    private List<ExpressionPack> fetchPacksFromDb() {
        return IMChatManager.getInstance().fetchExpressionPackFromDB();
    }

    /**
     * Reads the context for the pack icon, so it needs an attached context.
     */
    private List<ExpressionPack> defaultPacks() {
        List<ExpressionPack> ret = new ArrayList();
        ret.add(createEmojiPack());
        return ret;
    }

    /**
     * Emoji pack first, then database packs, so the emoji pages start at pager position 0.
     */
    private List<ExpressionPack> allPacks() {
        ArrayList<ExpressionPack> all = new ArrayList();
        all.addAll(defaultPacks());
        all.addAll(fetchPacksFromDb());
        return all;
    }

    private void setupFromDb() {
        loadDbPacks();
        setupViews();
    }

    /**
     * Same steps as setupFromDb but with the emoji pack alone, so no expression pages are built.
     */
    private void setupDefault() {
        this.packs = defaultPacks();
        initPackMaps();
        rebuildPageViews();
        setupViews();
    }

    /**
     * Order matters: the menu and pager need packs and packViews already built, and the dots need
     * the emoji pack's page list and currentPage.
     */
    private void setupViews() {
        setupMenu();
        setupFacePager();
        setupDragListener();
        updatePointButtons(Long.valueOf(this.expressionPackId));
    }

    /**
     * Run after createPackViews so the pager picks up the new full list of pages.
     */
    private void refreshPages() {
        List<View> pageViews = collectPageViews();
        this.facePageAdapter.replacePages(pageViews);
        this.facePageAdapter.notifyDataSetChanged();
    }

    private void setupMenu() {
        this.menuAdapter = new KeyBoardSelectAdapter(this.context, this.packs);
        this.menuRecycler.setAdapter(this.menuAdapter);
        this.menuRecycler.setHasFixedSize(true);
        this.menuRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.menuAdapter.setMenuClickListener(new KeyMenuClickListener(this));
    }

    private void loadDbPacks() {
        this.packs = allPacks();
        initPackMaps();
        rebuildPageViews();
    }

    /**
     * Skips any pack whose id is below minPackId, which leaves the built-in emoji pack to
     * createDefaultViews.
     */
    private void createViewsForPacks() {
        for (ExpressionPack p : this.packs) {
            if (p.getId() >= this.minPackId) {
                createPackViews(p.getId());
            }
        }
    }

    /**
     * The built-in pack gets exactly three face grids, each given its page index 0, 1 or 2 for
     * both its adapter and its click listener.
     */
    private void createDefaultViews() {
        String packId = this.expressionPackId + "";
        List<View> pageViews = new ArrayList();
        for (int i = 0; i < 3; i++) {
            pageViews.add(createFaceGrid(i));
        }
        this.packViews.put(packId, pageViews);
    }

    private void setupFacePager() {
        List<View> pageViews = collectPageViews();
        this.facePageAdapter = new FacePageAdapter(pageViews);
        this.viewPager.setAdapter(this.facePageAdapter);
        // currentPage outlives each attach because the instance is shared, so a re-attached pager
        // opens at the last selected position.
        this.viewPager.setCurrentItem(this.currentPage);
        this.viewPager.addOnPageChangeListener(this.pageListener);
        // 8 is View.GONE, so the tab row takes no space.
        this.tabLayout.setVisibility(8);
    }

    private EmojiPanelHelper() {
        // built-in emoji pack id; packs with ids from minPackId up hold stored expressions
        this.expressionPackId = -2L;
        this.minPackId = -1L;
        this.currentPage = 0;
        this.packViews = new HashMap();
        this.packExpressions = new HashMap();
        this.pointButtons = new ArrayList();
        // Session id is read here, and again at each attach.
        this.sessionId = IMChatManager.getInstance().getSessionId();
        this.pageListener = new ExpressionPageChangeListener(this);
        // Registration lasts until release unregisters this instance.
        IMChatManager.getInstance().register(this);
    }

    /**
     * Puts a fresh empty list for each pack, so after a new attach every expression pack loads
     * again on first view.
     */
    private void initPackMaps() {
        for (ExpressionPack p : this.packs) {
            List<DBExpression> expressions = new ArrayList();
            this.packExpressions.put(p.getId() + "", expressions);
        }
    }

    /**
     * Must follow initPackMaps: createPackViews reads packExpressions, and at this point each
     * expression pack still gets one empty page.
     */
    private void rebuildPageViews() {
        createDefaultViews();
        createViewsForPacks();
    }

    /**
     * Stores the screen's views and context, then builds the emoji-only panel; views held from an
     * earlier attach are replaced.
     */
    public void attachAndLoadDefault(Context context, ViewPager viewPager, EditText editText, LinearLayout pointLayout, LinearLayout tabLayout, RecyclerView menuRecycler) {
        this.context = context;
        this.sessionId = IMChatManager.getInstance().getSessionId();
        this.viewPager = viewPager;
        this.editText = editText;
        this.pointLayout = pointLayout;
        this.tabLayout = tabLayout;
        this.menuRecycler = menuRecycler;
        this.popupWindow = new EmojiPopupWindow(this, this.context, R.layout.item_facepopup);
        setupDefault();
    }

    /**
     * Like attachAndLoadDefault, but pages for the database packs follow the emoji pages.
     */
    public void attachAndLoadDb(Context context, ViewPager viewPager, EditText editText, LinearLayout pointLayout, LinearLayout tabLayout, RecyclerView menuRecycler) {
        this.context = context;
        this.sessionId = IMChatManager.getInstance().getSessionId();
        this.viewPager = viewPager;
        this.editText = editText;
        this.pointLayout = pointLayout;
        this.tabLayout = tabLayout;
        this.menuRecycler = menuRecycler;
        this.popupWindow = new EmojiPopupWindow(this, this.context, R.layout.item_facepopup);
        setupFromDb();
    }

    @Override
    public List<DBExpression> getCustomIconList() {
        return this.customIconList;
    }

    @Override
    public Emojicon[] getEmoji() {
        return EmojiTable.EMOJIS;
    }

    /**
     * One emoji page: 8 columns, transparent selector, background and cache hint, match-parent
     * size (-1), 20 px padding on left, top and right, and gravity 17, which is Gravity.CENTER.
     */
    private GridView createFaceGrid(int i) {
        FaceGridview gv = new FaceGridview(this.context);
        gv.setNumColumns(8);
        gv.setSelector(new ColorDrawable(0));
        gv.setBackgroundColor(0);
        gv.setCacheColorHint(0);
        gv.setHorizontalSpacing(1);
        gv.setVerticalSpacing(1);
        gv.setVerticalScrollBarEnabled(false);
        gv.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        gv.setPadding(20, 20, 20, 0);
        gv.setGravity(17);
        gv.setAdapter(new FaceAdapter(this.context, i));
        gv.setOnItemClickListener(new FaceItemClickListener(this, i));
        return gv;
    }

    /**
     * Clearing is required because loadPackExpressions loads only into an empty list. The reload
     * reads the database without a remote fetch. A packId that is not a key in packExpressions is
     * ignored.
     */
    @Override
    public void onExpressionDidChange(Long packId) {
        List<DBExpression> expressions = this.packExpressions.get(packId + "");
        if (expressions == null) {
            return;
        }
        expressions.clear();
        loadPackExpressions(packId, false);
    }

    @Override
    public void onExpressionPackDidChange() {

    }

    private void clearContext() {
        this.context = null;
    }

    /**
     * Sums the page counts of the packs before packId, giving the pager position of that pack's
     * first page. With the emoji pack at 3 pages and a 2-page pack before pack B, B starts at 5.
     * An id not in packs yields the total page count.
     */
    final int pageOffsetOf(Long packId) {
        int offset = 0;
        for (ExpressionPack p : this.packs) {
            if (p.getId().equals(packId)) {
                break;
            }
            offset += ((List) this.packViews.get(p.getId() + "")).size();
        }
        return offset;
    }

    /**
     * Checked so the menu marks it first; its id is below minPackId, so expression loading never
     * touches it.
     */
    private ExpressionPack createEmojiPack() {
        ExpressionPack p = new ExpressionPack();
        p.setTitle("表情");
        p.setId(this.expressionPackId);
        p.setEditable(false);
        p.setChecked(true);
        p.setBitmap(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.icon_expression));
        return p;
    }

    /**
     * Joins each pack's pages in pack order; pageOffsetOf and packIndexForPage assume this same
     * numbering.
     */
    private List<View> collectPageViews() {
        List<View> l = new ArrayList();
        for (ExpressionPack p : this.packs) {
            l.addAll(this.packViews.get(p.getId() + ""));
        }
        return l;
    }

    /**
     * Replaces any earlier pages of the pack with pages built from its current list; a missing
     * list gives one empty page.
     */
    private void createPackViews(Long packId) {
        String key = packId + "";
        List<DBExpression> expressions = (List) this.packExpressions.get(key);
        if (expressions == null) {
            expressions = new ArrayList();
        }
        this.packViews.put(key, createPageViews(expressions));
    }

    /**
     * The listener is set only when the pager already has a parent.
     */
    private void setupDragListener() {
        View parent = (View) this.viewPager.getParent();
        if (parent != null) {
            parent.setOnDragListener(new IgnoreDragListener(this));
        }
    }

    /**
     * Returns 0 until the pager has been laid out.
     */
    public int getPagerHeight() {
        return this.viewPager.getHeight();
    }

    /**
     * Double-checked locking, so only the first caller builds the instance.
     */
    public static EmojiPanelHelper getInstance() {
        if (instance == null) {
            synchronized (EmojiPanelHelper.class) {
                if (instance == null) {
                    instance = new EmojiPanelHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Shows one dot per page of the given pack and highlights the dot for currentPage. For
     * example, a 3-page pack starting at pager position 3 with currentPage 4 gives relative index
     * 1, so the second dot uses point and the others point_1.
     */
    void updatePointButtons(Long packId) {
        String key = packId + "";
        List<View> pageViews = (List) this.packViews.get(key);
        if (pageViews.size() > 1) {
            int offset = pageOffsetOf(packId);
            int currenOffset = this.currentPage - offset;
            // Creates only the dots still missing; extra dots left from a larger pack are hidden
            // below rather than removed.
            int diff = pageViews.size() - this.pointButtons.size();
            if (diff > 0) {
                for (int i = 0; i < diff; i++) {
                    Button b = createPointButton();
                    this.pointButtons.add(b);
                    this.pointLayout.addView(b);
                }
            }
            for (int i = 0; i < this.pointButtons.size(); i++) {
                Button b = this.pointButtons.get(i);
                if (i < pageViews.size()) {
                    b.setVisibility(View.VISIBLE);
                    if (i == currenOffset) {
                        b.setBackgroundResource(R.drawable.point);
                    } else {
                        b.setBackgroundResource(R.drawable.point_1);
                    }
                } else {
                    b.setVisibility(View.GONE);
                }
            }
            this.pointLayout.setVisibility(View.VISIBLE);
            return;
        }
        // With zero or one page the row is INVISIBLE rather than GONE, so it keeps its height.
        this.pointLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Sizes each dot to the pixel width and height of the decoded point_1 bitmap, with a 15 px
     * left margin between dots.
     */
    private Button createPointButton() {
        Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.point_1);
        Button button = new Button(this.context);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        linearParams.setMargins(15, 0, 0, 0);
        button.setLayoutParams(linearParams);
        return button;
    }

    /**
     * Marks only the pack at packIndex as checked and refreshes the menu; an index outside the
     * list unchecks every pack.
     */
    void updateCheckedPack(int packIndex) {
        for (int i = 0; i < this.packs.size(); i++) {
            if (i == packIndex) {
                this.packs.get(i).setChecked(true);
            } else {
                this.packs.get(i).setChecked(false);
            }
        }
        this.menuAdapter.notifyDataSetChanged();
    }

    /**
     * Only a call with the context that last attached tears down, so an older screen cannot
     * release a newer screen's panel; the next getInstance builds a new instance that registers
     * again.
     */
    public static void release(Context context) {
        if (instance != null) {
            Context c = instance.context;
            if (c != null && context.equals(c)) {
                IMChatManager.getInstance().unregister(instance);
                if (instance != null) {
                    instance.clearContext();
                    instance = null;
                }
            }
        }
    }

    /**
     * The remote fetch happens only on first load; once the pack's list is non-empty this does
     * nothing.
     */
    void loadPackFromServer(Long packId) {
        loadPackExpressions(packId, true);
    }

    /**
     * Ceiling of count / 8: 16 items give 2 pages, 17 give 3, and 0 give 0.
     */
    private int pagesFor(int count) {
        return (count / 8) + (count % 8 > 0 ? 1 : 0);
    }

    private void loadPackExpressions(Long packId, boolean fetchRemote) {
        if (packId >= this.minPackId) {
            String key = packId + "";
            List<DBExpression> expressions = this.packExpressions.get(key);
            if (expressions.size() == 0) {
                if (fetchRemote) {
                    // The remote fetch gets no callback, and the database read below does not wait
                    // for it.
                    IMChatManager.getInstance().asyncFetchExpressionForPackId(packId, null);
                }
                expressions.addAll(IMChatManager.getInstance().getExpressionFromDB(packId));
                if (isPackEditable(packId)) {
                    // empty entry at the front opens the collect page when tapped
                    expressions.add(0, new DBExpression());
                }
                // With no database rows and a pack that is not editable, the list stays empty, the
                // old empty page stays, and the next selection tries again.
                if (expressions.size() > 0) {
                    createPackViews(packId);
                    refreshPages();
                }
            }
        }
    }

    /**
     * Unknown ids count as not editable.
     */
    private boolean isPackEditable(Long packId) {
        for (ExpressionPack p : this.packs) {
            if (p.getId().equals(packId)) {
                return p.getEditable();
            }
        }
        return false;
    }

    /**
     * Walks a running page total until it passes page. With page counts 3, 2 and 1, page 4 gives
     * index 1, because 3 is not past 4 but 5 is; a page past the end falls back to index 0.
     */
    int packIndexForPage(int page) {
        int offset = 0;
        for (int i = 0; i < this.packs.size(); i++) {
            ExpressionPack p = this.packs.get(i);
            offset += ((List) this.packViews.get(p.getId() + "")).size();
            if (offset > page) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Eight expressions per page, in 4 columns and 2 rows. Eleven items give two pages: a subList
     * copy of items 0 to 7 and a copy of items 8 to 10. An empty list still gets one empty page.
     */
    private List<View> createPageViews(List<DBExpression> expressions) {
        List<View> views = new ArrayList();
        int pages = pagesFor(expressions.size());
        int cols = 4;
        if (pages > 1) {
            int i;
            for (i = 0; i < pages; i++) {
                if (i == pages - 1) {
                    List<DBExpression> list = new ArrayList();
                    for (int j = (pages - 1) * 8; j < expressions.size(); j++) {
                        list.add(expressions.get(j));
                    }
                    views.add(createExpressionGrid(list, cols, null));
                } else {
                    int j2 = i * 8;
                    // The subList is copied so each grid's list stays independent of the pack's
                    // list, which onExpressionDidChange clears.
                    views.add(createExpressionGrid(new ArrayList<DBExpression>(expressions.subList(j2, j2 + 8)), cols, null));
                }
            }
        } else {
            views.add(createExpressionGrid(expressions, cols, null));
        }
        return views;
    }

    /**
     * Sends to the session read at the last attach.
     */
    void sendExpression(DBExpression expression) {
        ChatMessage chatMessage = ChatMessage.toExpressChat(expression, this.sessionId);
        IMChatManager.getInstance().sendMessage(chatMessage);
    }

    /**
     * Each call overwrites customIconList with its list, so getCustomIconList reflects the last
     * grid built, not the one on screen.
     */
    private View createExpressionGrid(List<DBExpression> expressions, int num, ExpressionAdapter adapter) {
        this.customIconList = expressions;
        FaceGridview gridView = new FaceGridview(this.context);
        gridView.setNumColumns(num);
        gridView.setSelector(new ColorDrawable(0));
        gridView.setBackgroundColor(0);
        gridView.setCacheColorHint(0);
        gridView.setHorizontalSpacing(1);
        gridView.setVerticalSpacing(1);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        gridView.setPadding(20, 0, 20, 0);
        gridView.setRow(2);
        gridView.setGravity(17);
        gridView.setAdapter(new ExpressionAdapter(this.context, expressions, this.editText));
        gridView.setOnItemClickListener(new ExpressionItemClickListener(this, expressions));
        return gridView;
    }
}
