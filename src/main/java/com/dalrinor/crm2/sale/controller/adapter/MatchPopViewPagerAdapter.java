/*
 * Builds a paged pop-up panel of tabs. The constructor splits the tabs into pages of itemsPerPage
 * and inflates one pop-up view per page in advance. While attaching click listeners it collects
 * each page's slot views into itemLayouts, then fills those slots from that page's tabs. The pager
 * only adds and removes these ready views. The slide and offset methods animate every collected
 * slot vertically, staggered by slot index, and so depend on the constructor having filled
 * itemLayouts.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.log.DimensionUtils;

import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.core.views.CircleImageView;
import com.dalrinor.crm2.sale.model.vo.TabModel;
import com.dalrinor.crm2.sale.utils.AnimationUtils;
import com.dalrinor.customstage.view.StageIconImageView;
import com.dalrinor.foundation.utils.AppContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MatchPopViewPagerAdapter extends PagerAdapter{
    /**
     * One view per page, indexed by page position. instantiateItem and destroyItem add and remove
     * these same instances rather than creating new ones.
     */
    protected List<View> pageViews= new ArrayList<View>();

    protected Context context;
    protected List<TabModel> tabs;
    protected int itemsPerPage;
    protected int pageIndex =0;
    protected HashMap<Integer,List<TabModel>> pageTabs= new HashMap<>();
    /**
     * Indexed [page][slot], with each row itemsPerPage wide. A cell is set only when the page
     * layout has a RelativeLayout tagged with that slot number.
     */
    protected RelativeLayout[][] itemLayouts;
    protected float bottomOffset = 0;
    protected float panelHeight = 0;

    public MatchPopViewPagerAdapter(Context context, List<TabModel> tabs, int popResId, int itemsPerPage)
    {
        this.tabs = tabs;
        this.context = context;
        this.itemsPerPage = itemsPerPage;
        // The panel is 80% of the screen height, and bottomOffset is the rest: a 2000 px screen
        // gives a 1600 px panel and a 400 px offset.
        panelHeight = ScreenUtils.getScreenHeight(context)*0.8f;
        bottomOffset = ScreenUtils.getScreenHeight(context)-panelHeight;
        groupTabsIntoPages();

        // On each page bindClickListeners must run before bindTabs, because it stores the slot
        // views that bindTabs then reads from itemLayouts.
        for(int i = 0; i< pageTabs.entrySet().size(); i++)
        {
            RelativeLayout popupView = (RelativeLayout) View.inflate(this.context, popResId, null);
            pageViews.add(popupView);

            LinearLayout bottomPanel = popupView.findViewById(R.id.ll_pop_bottom_panel);
            bindClickListeners(bottomPanel, i);
            bindTabs(itemLayouts[i], pageTabs.get(i));
        }

    }


    /**
     * Keyframes for animateToOffsets, converted to pixels: 200 dp, 100 dp, -20 dp, then 0. These
     * field initializers run before the constructor body.
     */
    float[] animationOffsets = {DimensionUtils.dpToPx(AppContextHolder.getContext(),200f),
            DimensionUtils.dpToPx(AppContextHolder.getContext(),100f)
            ,DimensionUtils.dpToPx(AppContextHolder.getContext(),-20f)
            ,0f };
    boolean animationEnabled = true;
    private void groupTabsIntoPages()
    {
        for(int i=0;i<tabs.size(); i++)
        {
            List<TabModel> page;
            // Integer division puts tab i on page i / itemsPerPage. With 4 per page, 10 tabs give
            // pages 0 and 1 four tabs each and page 2 two tabs.
            if(pageTabs.get(i/itemsPerPage) == null)
            {
                page=new ArrayList<>();
                pageTabs.put(i/itemsPerPage,page);
            }
            else
            {
                page = pageTabs.get(i/itemsPerPage);
            }
            page.add(tabs.get(i));
        }
        // Sized after grouping because the page count comes from pageTabs. An empty tab list gives
        // zero pages.
        itemLayouts =new RelativeLayout[pageTabs.entrySet().size()][itemsPerPage];
    }

    public void slideInPanels()
    {
       float screenHeight = ScreenUtils.getScreenHeight(context);
        for(int i = 0; i< pageTabs.entrySet().size(); i++) {
            for (int j = 0; j < itemLayouts[i].length; j++) {
                // Each slot moves from minus the screen height through 20 dp to 0. Slot j takes
                // 300 + 50·j ms, so the later slots finish later.
                float[] panelEntryAnimationOffsets = {-screenHeight
                        ,DimensionUtils.dipToPx(context,20)
                        , 0f};
                AnimationUtils.translateY(itemLayouts[i][j], 300 + (j * 50), panelEntryAnimationOffsets);
            }
        }
    }

    public int slideOutPanels()
    {
        int duration =0;
        for(int i = 0; i< pageTabs.entrySet().size(); i++) {
            for (int j = 0; j < itemLayouts[i].length; j++) {
                // The value returned is the last slot's duration, 300 + 50 × (itemsPerPage − 1):
                // 450 ms for 4 slots, or 0 when there are no pages.
                duration = 300+(j*50);
                float[] panelEntryAnimationOffsets = {0
                        , panelHeight
                };
                AnimationUtils.translateY(itemLayouts[i][j], duration, panelEntryAnimationOffsets);
            }
        }
        return duration;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = pageViews.get(position);
        container.removeView(view);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public int getCount() {
        return pageTabs.entrySet().size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key, so the two are compared by
        // identity.
        return arg0==arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        container.addView(view);
        return view;
    }

    public interface OnPopUpViewPagerItemClickListener
    {
        public void onPopupItemClick(int viewpagerPosition, int itemPosition);
    }
    OnPopUpViewPagerItemClickListener itemClickListener = null;
    public void setItemClickListener(OnPopUpViewPagerItemClickListener listener)
    {
        this.itemClickListener = listener;
    }

    public void animateToOffsets() {
        for(int i = 0; i< pageTabs.entrySet().size(); i++) {
            for (int j = 0; j < itemLayouts[i].length; j++) {

                AnimationUtils.translateY(itemLayouts[i][j], 300 + (j * 50), animationOffsets);
            }
        }
    }
    protected void bindTabs(RelativeLayout[] items, List<TabModel> tabs)
    {
        // The loop runs over the slots rather than the tabs. Slots past the page's tab count
        // become INVISIBLE and keep their space in the layout.
        for(int i=0;i< items.length; i++)
        {
            RelativeLayout item = items[i];
            if(i<tabs.size())
            {
                final TabModel tabItem = tabs.get(i);

                StageIconImageView iv = item.findViewById(R.id.stage_icon_image_view);
                CircleImageView roundIco = item.findViewById(R.id.ico_2);
                TextView desc = item.findViewById(R.id.tv_1);
                desc.setText(tabItem.getTabDes());
                // A tab whose resource is a stage id gets a round stage icon, and the integer
                // value of that resource is its module id. Every other tab shows the round color
                // icon and an image scaled to 60%, loaded from its URI, or from its resource when
                // the URI is empty.
                switch (tabItem.getTabResource()) {
                    case R.integer.sStage_id_crm_activity:
                    case R.integer.sStage_id_crm_business:
                    case R.integer.sStage_id_crm_contact:
                    case R.integer.sStage_id_crm_customer:
                    case R.integer.sStage_id_crm_order:
                    case R.integer.sStage_id_crm_product:
                    case R.integer.sStage_id_service_activity:
                    case R.integer.sStage_id_service_contact:
                    case R.integer.sStage_id_service_customer:
                    case R.integer.sStage_id_service_order:
                        roundIco.setVisibility(View.GONE);
                        iv.setImageType(StageIconImageView.TYPE_ROUND);
                        int stageId = context.getResources().getInteger(tabItem.getTabResource());
                        iv.setImageModuleId(stageId);
                        break;
                    default:
                        roundIco.setVisibility(View.VISIBLE);
                        iv.setScaleX(0.6f);
                        iv.setScaleY(0.6f);
                        if(TextUtils.isEmpty(tabItem.getTabResourceUri())) {
                            iv.setImageResource(tabItem.getTabResource());
                        }else{
                            ImageUtils.display(context,iv,tabItem.getTabResourceUri());
                        }
                        // Color.parseColor throws IllegalArgumentException if the extra is not a
                        // color string it recognizes.
                        if (tabs.get(i).getExtra() != null) {
                            roundIco.setImageDrawable(new ColorDrawable(Color.parseColor(tabs.get(i).getExtra())));
                        }
                        break;
                }
            }
            else
            {
                item.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void bindClickListeners(LinearLayout viewGroup, int viewpagerPosition) {

        // Walks the bottom panel recursively and descends only into LinearLayout children that are
        // not GONE.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View c = viewGroup.getChildAt(i);
            if (c instanceof LinearLayout && viewGroup.getChildAt(i).getVisibility() != View.GONE) {
                bindClickListeners((LinearLayout) viewGroup.getChildAt(i), viewpagerPosition);
            } else if (c instanceof RelativeLayout) {
                RelativeLayout ll = (RelativeLayout) viewGroup.getChildAt(i);
                // Each RelativeLayout's tag must be a String holding a slot number below
                // itemsPerPage. That number places the view in itemLayouts and is passed, with the
                // page index, to its click listener.
                int position = Integer.parseInt((String) ll.getTag());
                itemLayouts[viewpagerPosition][position] = ll;
                ll.setOnClickListener(new PopupItemClickListener(this,viewpagerPosition,position));
            }
        }
    }

}
