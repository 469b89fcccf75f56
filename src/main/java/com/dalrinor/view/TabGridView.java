/*
 * Shows stage menus in a grid that rests collapsed to one row and animates open to all rows,
 * either by a vertical drag of more than 90 pixels or by tapping a toggle cell. setStageId loads a
 * stage's child menus, drops filtered ones, sorts them and inserts an empty DBMenu at the last
 * column of the first row to act as the toggle, then hands the list to MenuSubscriber. Two
 * ValueAnimators drive the height, report it through LayoutListener and restyle the toggle cell
 * and later rows on each frame. The collapsed, locked and height fields are package-visible and
 * shared with the listener objects given this view.
 */
package com.dalrinor.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.utils.RxSchedulerUtils;
import com.dalrinor.customstage.manager.MenuManager;
import com.dalrinor.customstage.manager.MenuNavigationManager;
import com.dalrinor.customstage.model.db.bean.DBMenu;
import com.dalrinor.customstage.view.StageIconImageView;
import com.dalrinor.drp.view.DisableScrollLayoutManager;
import com.dalrinor.permission.data.PermissionDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TabGridView extends RecyclerView {

    private Context context;

    /**
     * Span count of the grid and also the position of the toggle cell, which sits at index columns
     * - 1.
     */
    private int columns = 5;

    // true while only the first row is shown
    boolean collapsed = true;
    /**
     * When true, drags cannot expand and collapse() does nothing; the toggle cell's click does not
     * check it.
     */
    boolean locked;
    TabAdapter adapter;

    /**
     * Height reached by the last collapse frame; the next expand starts from here.
     */
    int collapseHeight;
    /**
     * Height reached by the last expand frame; the next collapse starts from here.
     */
    int expandHeight;

    private ValueAnimator expandAnimator;
    private ValueAnimator collapseAnimator;

    /**
     * Y of the last ACTION_DOWN, compared against later moves to detect a drag.
     */
    private float touchStartY;

    LayoutListener layoutListener;

    /**
     * Reads the first child's height, so at least one item must be attached; every cell is taken
     * to share this height.
     */
    final int getItemHeight() {
        return getChildAt(0).getHeight();
    }

    /**
     * Height of all rows, using ceiling division for the row count: 12 items in 5 columns give 11
     * / 5 + 1 = 3 rows, so 300 at item height 100. An empty adapter gives 0.
     */
    private int getOriginHeight() {
        if (adapter.getItemCount() > 0) {
            return getItemHeight() * ((adapter.getItemCount() - 1) / columns + 1);
        } else {
            return 0;
        }
    }

    /**
     * Watches vertical drags before the children do; returning true keeps the move from reaching
     * them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float yOffset = ev.getY() - touchStartY;
                // Past 90 pixels down, every further move re-enters here, so a running expand is
                // left alone instead of being restarted.
                if (yOffset > 90) {
                    if (collapsed && !locked) {
                        // Only more items than one row holds can expand: 5 menus plus the toggle
                        // give 6 > 5, while 4 menus get no toggle and stay put.
                        if (adapter.getItemCount() > getColum()) {
                            if (expandAnimator == null || !expandAnimator.isStarted()) {
                                startExpand();
                            }
                            return true;
                        }
                    }
                } else if (yOffset < -90) {
                    // The move is consumed whether or not collapse() acts.
                    if (!collapsed) {
                        collapse();
                        return true;
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public TabGridView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public int getColum() {
        return columns;
    }

    /**
     * The new adapter from initView starts empty, so menus must be loaded again, for example
     * through setStageId.
     */
    public void setColum(int colum) {
        removeAllViews();
        this.columns = colum;
        initView();
    }

    public void setOnLayoutListener(LayoutListener onLayoutListener) {
        this.layoutListener = onLayoutListener;
    }

    public interface LayoutListener {
        /**
         * Receives the animated height minus one item height, so 0 means only the first row is
         * open.
         */
        void onLayoutChange(int offset);
        void onLayout(int height);
    }

    private long stageId;

    public void setStageId(long stageId) {
        this.stageId = stageId;

        // The lambda builds the list, and MenuSubscriber receives it along with this view.
        RxSchedulerUtils.<List<DBMenu>>subscribeOnIoObserveMain(emitter -> {
            // Copied into a new ArrayList so the in-place removal and insertion below change only
            // this copy.
            List<DBMenu> dbMenus = new ArrayList<>(MenuManager.getInstance().getChildMenus(stageId));
            List<DBMenu> filter = filterMenus(dbMenus);

            sortAndAddMore(filter);

            emitter.onNext(filter);
        }, new MenuSubscriber(this));
    }

    private void sortAndAddMore(List<DBMenu> dbMenus) {
        // Sorts ascending by m_order, then places the toggle so it keeps its fixed slot. With 7
        // menus and 5 columns it lands at index 4 and the menus after it shift to 5 through 7;
        // fewer than 5 menus get no toggle.
        Collections.sort(dbMenus, (lMenu, rMenu) -> lMenu.getM_order() - rMenu.getM_order());
        if (dbMenus.size() >= getColum()) {
            dbMenus.add(getColum() - 1, new DBMenu());
        }
    }

    /**
     * 过滤不具有权限的菜单、platform 为 2 的菜单和首页
     */
    private List<DBMenu> filterMenus(List<DBMenu> dbMenus) {
        // Removing at i shifts the next menu into i, so i is stepped back to check that slot
        // again.
        for (int i = 0; i < dbMenus.size(); i++) {
            DBMenu menu = dbMenus.get(i);
            if ((menu.getCheck_permission() == 1 && !PermissionDataManager.getInstance().hasWorkspacePermissionInModuleType(menu.getPermission_id().intValue())) ||
                    menu.getPlatform() == 2 || menu.getSystem_title().equals("首页")) {
                dbMenus.remove(i);
                i--;
            }
        }
        return dbMenus;
    }

    public TabGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TabGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Animates from the last expanded height down to one item height.
     */
    private void animateCollapse() {
        collapseAnimator = ValueAnimator.ofInt(expandHeight, getItemHeight());
        collapseAnimator.addUpdateListener(animation -> {
            // Set on every frame, so the flag already reads collapsed while the animation runs.
            collapsed = true;
            collapseHeight = (int) animation.getAnimatedValue();
            if (layoutListener != null) {
                layoutListener.onLayoutChange(collapseHeight - getItemHeight());
            }
            // Share of the extra rows still open: item 100, full 300 and height 200 give 0.5. The
            // toggle icon turns 180 * fraction degrees.
            float fraction = ((float) (collapseHeight - getItemHeight())) / (getOriginHeight() - getItemHeight());
            // The toggle cell is taken to be the child at columns - 1.
            View view = getChildAt(columns - 1);
            TextView desView = (TextView) view.findViewById(R.id.tv_tab_des);
            ImageView ivView = (ImageView) view.findViewById(R.id.iv_tab_image);
            ivView.setRotation(180 * fraction);
            // Above fraction 0.25 the label shows the collapse text and slides from 120 pixels at
            // 0.25 to 0 at 1; below it the expand text slides from 0 to -40.
            if (180 * fraction * 2 > 90) {
                desView.setTranslationX(80 * (2 - fraction / 0.5f));
                desView.setText("收起");
            } else {
                desView.setTranslationX(-80 * (fraction / 0.5f));
                desView.setText("更多");
            }
            // Rows after the first slide sideways by up to one item height as the grid closes: the
            // second and fourth rows go right and the third goes left. With 5 columns, child 7 is
            // in row 1, so (1 + 1) % 2 == 0 gives +1. This runs only on M and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (int i = 0; i < getChildCount(); i++) {
                    if (i > columns - 1) {
                        int type = (i / columns + 1) % 2 == 0 ? 1 : -1;
                        getChildAt(i).setTranslationX(type * getItemHeight() * (1 - fraction));
                    }
                }
            }
        });
        collapseAnimator.addListener(new TabGridAnimationCallback(this));
        collapseAnimator.setDuration(300);
        collapseAnimator.start();
    }


    /**
     * Builds a fresh adapter and a grid layout manager with the current column count, and
     * registers a global layout listener holding this view.
     */
    private void initView() {
        adapter = new TabAdapter();
        setBackgroundColor(Color.WHITE);
        setLayoutManager(new DisableScrollLayoutManager(context, columns, VERTICAL, false, false, false));
        setAdapter(adapter);
        getViewTreeObserver().addOnGlobalLayoutListener(new TabGridLayoutListener(this));

    }

    public void collapse() {
        if (!locked) {
            startCollapse();
        }
    }

    /**
     * Cancels the expand animation and collapses, reusing the animator from the last expandHeight.
     */
    private void startCollapse() {
        if (expandAnimator != null)
            expandAnimator.cancel();
        // The animator and its listeners are made once; later calls only reset the range so
        // listeners are not added again.
        if (collapseAnimator == null) {
            animateCollapse();
        } else {
            collapseAnimator.setIntValues(expandHeight, getItemHeight());
            collapseAnimator.start();
        }
    }

    /**
     * Cancels the collapse animation and expands, reusing the animator from the last collapseHeight.
     */
    private void startExpand() {
        if (collapseAnimator != null)
            collapseAnimator.cancel();
        if (expandAnimator == null) {
            animateExpand();
        } else {
            // Starting from collapseHeight lets an interrupted collapse reverse from where it
            // stopped.
            expandAnimator.setIntValues(collapseHeight, getOriginHeight());
            expandAnimator.start();
        }
    }

    /**
     * Mirrors animateCollapse, from the last collapsed height up to the full height, with the same
     * per-frame styling of the toggle cell and later rows.
     */
    private void animateExpand() {
        expandAnimator = ValueAnimator.ofInt(collapseHeight, getOriginHeight());
        expandAnimator.addUpdateListener(animation -> {
            // Cleared on the first frame, so a drag up during the expand can already collapse it.
            collapsed = false;
            expandHeight = (int) animation.getAnimatedValue();
            if (layoutListener != null) {
                layoutListener.onLayoutChange(expandHeight - getItemHeight());
            }
            float fraction = ((float) (expandHeight - getItemHeight())) / (getOriginHeight() - getItemHeight());
            View view = getChildAt(columns - 1);
            TextView desView = (TextView) view.findViewById(R.id.tv_tab_des);
            ImageView ivView = (ImageView) view.findViewById(R.id.iv_tab_image);
            ivView.setRotation(180 * fraction);
            if (180 * fraction * 2 > 90) {
                desView.setTranslationX(80 * (2 - fraction / 0.5f));
                desView.setText("收起");
            } else {
                desView.setTranslationX(-80 * (fraction / 0.5f));
                desView.setText("更多");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (int i = 0; i < getChildCount(); i++) {
                    if (i > columns - 1) {
                        int type = (i / columns + 1) % 2 == 0 ? 1 : -1;
                        getChildAt(i).setTranslationX(type * getItemHeight() * (1 - fraction));
                    }
                }
            }
        });
        expandAnimator.addListener(new TabGridAnimationListener(this));
        expandAnimator.setDuration(300);
        expandAnimator.start();
    }

    /**
     * Caches the icon and label found by the same ids the animators use to reach the toggle cell.
     */
    public class TabViewHolder extends RecyclerView.ViewHolder {

        private final StageIconImageView icon;
        private final TextView desc;

        public TabViewHolder(View itemView) {
            super(itemView);
            icon = (StageIconImageView) itemView.findViewById(R.id.iv_tab_image);
            desc = (TextView) itemView.findViewById(R.id.tv_tab_des);
        }
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public class TabAdapter extends RecyclerView.Adapter<TabViewHolder> {

        /**
         * Adapter-owned list; setMenus replaces its contents rather than keeping the caller's
         * list.
         */
        private List<DBMenu> menus = new ArrayList<>();

        /**
         * While expanded, the listener immediately gets the new full-height offset without
         * animation. A list shorter than one row has no toggle, so the grid is then marked
         * collapsed.
         */
        public void setMenus(List<DBMenu> menus) {
            this.menus.clear();
            this.menus.addAll(menus);
            notifyDataSetChanged();

            if (!collapsed) {
                if (layoutListener != null) {
                    layoutListener.onLayoutChange(getOriginHeight() - getItemHeight());
                }

                if (getItemCount() < columns) {
                    collapsed = true;
                }
            }
        }

        @Override
        public int getItemCount() {
            return menus.size();
        }

        @Override
        public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tabgrid, null);
            return new TabViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TabViewHolder holder, int position) {
            // Toggle cell, which holds the empty placeholder DBMenu. It cancels the other animator
            // before animating, without checking locked.
            if (position == getColum() - 1) {
                holder.icon.setImageResource(R.mipmap.icon_more_modular);
                holder.desc.setText(collapsed ? "更多" : "收起");
                // A rebound holder may carry another cell's rotation or slide offsets.
                holder.itemView.setTranslationX(0);
                holder.desc.setTranslationX(0);
                holder.icon.setRotation(collapsed ? 0 : 180);
                holder.itemView.setOnClickListener(v -> {
                    if (collapsed) {
                        startExpand();
                    } else {
                        startCollapse();
                    }
                });
            } else {
                // Regular cells reset rotation and slide offsets left by the toggle or the row
                // animation, then load a round icon by menu id.
                DBMenu menu = menus.get(position);
                holder.itemView.setTranslationX(0);
                holder.icon.setRotation(0);
                holder.icon.setImageType(StageIconImageView.TYPE_ROUND);
                holder.icon.setImageModuleId(menu.getId());
                holder.desc.setText(menu.getTitle());
                holder.itemView.setOnClickListener(v -> {
                    if (position == columns - 1) {
                        if (collapsed) {
                            if (collapseAnimator != null)
                                collapseAnimator.cancel();
                            if (expandAnimator == null) {
                                animateExpand();
                            } else {
                                expandAnimator.setIntValues(collapseHeight, getOriginHeight());
                                expandAnimator.start();
                            }
                        } else {
                            if (expandAnimator != null)
                                expandAnimator.cancel();
                            if (collapseAnimator == null) {
                                animateCollapse();
                            } else {
                                collapseAnimator.setIntValues(expandHeight, getItemHeight());
                                collapseAnimator.start();
                            }
                        }
                    } else {
                        // Other cells open their menu.
                        MenuNavigationManager.getInstance().onMenuClick(getContext(), menu);
                    }
                });
            }
        }
    }
}
