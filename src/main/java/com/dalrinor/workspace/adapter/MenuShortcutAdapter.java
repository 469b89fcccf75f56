/*
 * Shows DBMenu rows as a collapsible tree held in one flat list. Tapping a row's content inserts
 * its direct children just after it, or removes every visible descendant if they are already
 * shown. The Add button puts the id into both addedIds and existingIds and rebinds the row so it
 * shows as added. Indentation comes from each menu's depth, found by walking parent ids through
 * MenuManager. The menus and existingIds lists passed in are edited in place.
 */
package com.dalrinor.workspace.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.customstage.manager.MenuManager;
import com.dalrinor.customstage.model.db.bean.DBMenu;
import com.dalrinor.customstage.view.StageIconImageView;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.workspace.menu.MenuShortcutActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MenuShortcutAdapter extends RecyclerView.Adapter<MenuShortcutAdapter.MenuItemHolder>{

    private MenuShortcutActivity activity;
    /**
     * The rows now on screen; expanding and collapsing insert into and remove from this same list.
     */
    private List<DBMenu> menus;
    /**
     * Maps a menu to its direct children; expand and collapse look this up by the DBMenu key.
     */
    private Map<DBMenu,List<DBMenu>> childMenus;

    /**
     * Ids shown as already added; the add click appends to this list, so the caller's list changes
     * too.
     */
    private List<Long> existingIds;
    /**
     * Only the ids tapped in this adapter; getAddedIds hands out this live list.
     */
    private List<Long> addedIds = new ArrayList<>();

    public List<Long> getAddedIds(){
        return addedIds;
    }

    public MenuShortcutAdapter(MenuShortcutActivity activity, List<DBMenu> menus, Map<DBMenu, List<DBMenu>> childMenus, List<Long> existingIds) {
        this.activity = activity;
        this.menus = menus;
        this.childMenus = childMenus;
        this.existingIds = existingIds;
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    class MenuItemHolder extends RecyclerView.ViewHolder{
        public final View topLine;
        public final View bottomLine;
        public final StageIconImageView groupIcon, childIcon;
        public final ImageView branchView;
        public final TextView titleView;
        public final TextView addView;
        public final View addBgView;
        public final View contentView;
        public final LinearLayout leftLayout;

        public MenuItemHolder(View itemView) {
            super(itemView);
            topLine = itemView.findViewById(R.id.top_line);
            bottomLine = itemView.findViewById(R.id.bottom_line);
            groupIcon = itemView.findViewById(R.id.group_icon);
            childIcon = itemView.findViewById(R.id.child_icon);
            branchView = itemView.findViewById(R.id.branch);
            titleView = itemView.findViewById(R.id.menu_title);
            addView = itemView.findViewById(R.id.add);
            addBgView = itemView.findViewById(R.id.add_bg);
            contentView = itemView.findViewById(R.id.contentView);
            leftLayout  = itemView.findViewById(R.id.left_layout);
        }
    }

    @Override
    public MenuItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_menu_shorcut, parent, false);
        return new MenuItemHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuShortcutAdapter.MenuItemHolder holder, int position) {

        final DBMenu menu = menus.get(position);
        holder.titleView.setText(menu.getTitle());

        // A parent_id of 0 marks a top-level row: group icon, no branch mark, and a top divider
        // except on the first row.
        if(menu.getParent_id()==0){
            holder.groupIcon.setVisibility(View.VISIBLE);
            holder.groupIcon.setImageType(StageIconImageView.TYPE_ROUND_CORNER);
            holder.groupIcon.setImageModuleId(menu.getId());
            holder.childIcon.setVisibility(View.GONE);
            if(position==0)
                holder.topLine.setVisibility(View.GONE);
            else
                holder.topLine.setVisibility(View.VISIBLE);

            holder.branchView.setVisibility(View.GONE);

        }else{
            holder.childIcon.setVisibility(View.VISIBLE);
            holder.childIcon.setImageType(StageIconImageView.TYPE_ROUND_CORNER);
            holder.childIcon.setImageModuleId(menu.getId());
            holder.groupIcon.setVisibility(View.GONE);
            holder.topLine.setVisibility(View.GONE);
            holder.branchView.setVisibility(View.VISIBLE);
        }


        // A recycled view may still carry the add click from an earlier binding, so the added case
        // sets an empty listener to replace it.
        if(existingIds.contains(menu.getId())){
            holder.addView.setText("已添加");
            holder.addView.setTextColor(ContextCompat.getColor(activity,R.color.text_dark_gray));
            holder.addBgView.setBackground(ContextCompat.getDrawable(activity,R.drawable.white));
            holder.addView.setOnClickListener(v -> {});
        }else{
            holder.addView.setText("添加");
            holder.addView.setTextColor(ContextCompat.getColor(activity, R.color.text_blue));
            holder.addBgView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_stroke_corner_blue));
            holder.addView.setOnClickListener(v -> {
                addedIds.add(menu.getId());
                existingIds.add(menu.getId());
                // indexOf is used instead of position because expand and collapse can move the row
                // after this binding.
                notifyItemChanged(menus.indexOf(menu));
            });
        }
        // When is_third is 1 the add button shows only if module_url is non-empty; other menus
        // always show it.
        if (menu.getIs_third()==1){
            if (TextUtils.isEmpty(menu.getModule_url())){
                holder.addView.setVisibility(View.GONE);
            }else{
                holder.addView.setVisibility(View.VISIBLE);
            }
        }else{
            holder.addView.setVisibility(View.VISIBLE);
        }



        // The divider is hidden before a top-level row and after the last row; for rows [A, A1, B]
        // with A and B top-level, A1 hides it and A shows it.
        if(position<menus.size()-1 &&  menus.get(menus.indexOf(menu)+1).getParent_id()==0 ){
            holder.bottomLine.setVisibility(View.GONE);
        }else{
            if(position==menus.size()-1){
                holder.bottomLine.setVisibility(View.GONE);
            }else{
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
        }

        holder.contentView.setOnClickListener(v -> {
            // Menus with no children in childMenus ignore the tap.
            if(childMenus.get(menu)==null || childMenus.get(menu).size()<=0){
                return;
            }
            // All direct children visible means expanded, so the tap collapses; otherwise it
            // expands.
            if(menus.containsAll(childMenus.get(menu))){
                List<DBMenu> collectedMenus = new ArrayList<>();
                // Collects all visible descendants depth-first, so grandchildren shown earlier are
                // removed with their parent.
                collectChildren(menu,collectedMenus);
                menus.removeAll(collectedMenus);
                // The menu itself stays in the list, so indexOf(menu)+1 is still the first removed
                // slot: A at 2 with A1, A2 and A1's child shown removes 3 rows from 3.
                notifyItemRangeRemoved(menus.indexOf(menu)+1,collectedMenus.size());
                holder.bottomLine.setVisibility(View.GONE);
            }else{
                holder.bottomLine.setVisibility(View.VISIBLE);
                // Only direct children are inserted; deeper levels stay hidden until their own
                // parent is tapped.
                menus.addAll(menus.indexOf(menu)+1,childMenus.get(menu));
                notifyItemRangeInserted(menus.indexOf(menu)+1,childMenus.get(menu).size());
            }
        });

        // Depth is reduced by one for nested rows, so top-level rows and their direct children
        // share level 0; a grandchild (depth 2) gets level 1, giving a divider margin of 47dp +
        // 32dp and a left margin of 15dp + 32dp.
        int level = getLevel(0,menu);
        if(level>0)
            level--;
        LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams)holder.bottomLine.getLayoutParams();
        lineParams.leftMargin = SizeUtils.dp2px(activity,47) + SizeUtils.dp2px(activity,32)*level;
        holder.bottomLine.setLayoutParams(lineParams);

        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams)holder.leftLayout.getLayoutParams();
        contentLayoutParams.leftMargin = SizeUtils.dp2px(activity,15)+SizeUtils.dp2px(activity,32)*level;
        holder.leftLayout.setLayoutParams(contentLayoutParams);

    }

    /**
     * Adds one per step while walking up through MenuManager until it reaches a menu whose
     * parent_id is 0.
     */
    private int getLevel(int level, DBMenu child){
        if(child.getParent_id()==0)
            return level;
        DBMenu parent = MenuManager.getInstance().getMenu(child.getParent_id());
        return getLevel(level+1,parent);
    }

    /**
     * Descends into a menu only while all of its children are in menus, so collapsed branches
     * contribute nothing.
     */
    private void collectChildren(DBMenu menu, List<DBMenu> collectedMenus) {
        if(childMenus.get(menu)!=null && menus.containsAll(childMenus.get(menu))) {
            for (DBMenu dbMenu : childMenus.get(menu)) {
                collectedMenus.add(dbMenu);
                collectChildren(dbMenu,collectedMenus);
            }
        }
    }
}
