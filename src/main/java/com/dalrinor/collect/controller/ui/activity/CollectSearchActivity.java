/*
 * Full-screen search over the user's collections, opened with no transition through start2. A
 * query runs either across all collections, when no type is chosen (searchType -1), or by one of
 * four types; both go through CollectManager. The manager's listeners hand results to
 * onCollectDataLoaded or onSearchResult, which filter by the typed text and rebuild the shared
 * items list. In picture mode, results are regrouped into CollectImagesBean groups. Closing, by
 * the finish button or back, unregisters the screen and runs SearchCloseAnimator, which finishes
 * the activity when it ends.
 */
package com.dalrinor.collect.controller.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.collect.adapter.CollectIMDelegate;
import com.dalrinor.collect.adapter.CollectImageDelegate;
import com.dalrinor.collect.adapter.EmptyItemDelegate;
import com.dalrinor.collect.convert.CollectConverter;
import com.dalrinor.collect.convert.cache.CollectManager;
import com.dalrinor.collect.model.bean.CollectIMBean;
import com.dalrinor.collect.model.bean.CollectImagesBean;
import com.dalrinor.collect.model.bean.CollectTypeBean;
import com.dalrinor.collect.model.db.CollectIncrementInterface;
import com.dalrinor.collect.model.db.bean.DBCollection;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.view.FWRelativeLayout;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.im2.utils.AnimatorUtils;
import com.dalrinor.im2.utils.audio.AudioPlayer;
import com.dalrinor.im2.utils.tools.SoftKeyboardStateHelper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollectSearchActivity extends BasicActivity implements CollectIncrementInterface,CollectOptionInterface {

    View collect_layout;
    LinearLayout collect_input_layout;
    View content_layout;
    EditText search;
    View edit_del;
    TextView document;
    TextView pic;
    TextView audio;
    TextView link;
    RecyclerView recyclerView;
    View edit2;
    View edit1;
    FrameLayout search_parent;
    View finish;
    View finish_hint;
    View search_layout;
    FrameLayout rootView;
    OverScrollLayout overScrollLayout;
    View edit_layout;

    /**
     * Bar position and widths that closeSearch and SearchCloseAnimator read to animate the bar
     * back to its start.
     */
    float endX;
    float endY;
    int editWidth,searchWidth,editLayoutWidth,finishHintWidth;
    /**
     * Decides whether closing also shrinks edit_layout's width, and which background the bar gets.
     */
    boolean fullWidth = false;

    /*
    四中搜索类型
     */
    int searchType = -1;

    /**
     * Mixed list of "empty" markers, DBCollection entries and, in picture mode, CollectImagesBean
     * groups. It is changed in place because the adapter was given this same object.
     */
    private  List items = new ArrayList();
    /**
     * Maps a collection id joined with an image md5 to that image's index in getAllImage's list.
     */
    private Map<String,Integer> positions = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_collection_search);

        // Reparents the root content view into an FWRelativeLayout. The -1 values are MATCH_PARENT
        // for both sizes.
        View old = findViewById(R.id.activity_view);
        ViewGroup parent = (ViewGroup) old.getParent();
        parent.removeView(old);
        RelativeLayout top = new FWRelativeLayout(this);
        top.setLayoutParams(new ViewGroup.LayoutParams(-1,-1));
        top.addView(old);
        parent.addView(top);
        setFitsSystemWindows(top,false);

        ButterKnife.bind(this);
        // initView must run before initListener and before any search. It checks the start
        // position and creates searchDelegate, which searchLocal and searchRemote use.
        initView();
        initListener();
        initData();
    }

    /**
     * Starts the screen with no window transition. Callers must pass a Y other than -1, or
     * initView throws.
     */
    public static void start2(Activity activity, float startX, float startY) {
        Intent i = new Intent(activity,CollectSearchActivity.class);
        i.putExtra("",startX);
        i.putExtra("",startY);
        activity.startActivity(i);
        activity.overridePendingTransition(0,0);
    }

    float startX ;

    float startY;

    private void initListener() {
        // Registered here and unregistered in closeSearch, so sync completions reach
        // onCollecItncrementSuccess only while the search is open.
        CollectManager.getInstance().register(this);
        observeLayout();

        finish.setOnClickListener(view -> {
            // The button is hidden at once, but the activity itself finishes only when the close
            // animation ends.
            finish.setVisibility(View.GONE);
            closeSearch();
        });

        document.setOnClickListener(view -> switchSearchType(0));
        pic.setOnClickListener(view -> switchSearchType(1));
        audio.setOnClickListener(view -> switchSearchType(2));
        link.setOnClickListener(view -> switchSearchType(3));

        // Kept in a field so closeSearch can remove the listener before animating out.
        keyboardHelper = new SoftKeyboardStateHelper(
            findViewById(R.id.activity_view));
        keyboardHelper.addListener(keyboardListener);

        search.setOnClickListener(view -> {
            //拿到焦点
            search.requestFocus();
            KeyboardUtils.showSoftInput(CollectSearchActivity.this, search);
        });

        //搜索
        search.setOnKeyListener((view, keyCode, event) -> {
            // Any key event carrying Enter starts a search. Returning false lets the EditText
            // still handle the key.
            if(keyCode == KeyEvent.KEYCODE_ENTER) {
                startSearch();
            }
            return false;
        });

        search.addTextChangedListener(new CollectSearchTextWatcher(this));

        edit_del.setOnClickListener(view -> {
            // Resets to the untyped state. The type tag is removed, and searchType -1 makes the
            // next startSearch search all collections.
            showCollectPanel();

            //试图清空
            search.setText("");
            collect_input_layout.removeAllViews();
            searchType = -1;
            edit_del.setVisibility(View.GONE);
        });

    }

    private SoftKeyboardStateHelper keyboardHelper;

    SoftKeyboardStateHelper.SoftKeyboardStateListener keyboardListener = new CollectSearchKeyboardStateListener(this);

    private void initView(){
        startX = getIntent().getFloatExtra("",-1);
        startY = getIntent().getFloatExtra("",-1.f);
        // -1 is also the default when the extra is missing, so a missing Y is rejected as well.
        if(startY == -1)
         throw new IllegalArgumentException("You need start this ac use state method and method'parms can not be -1");
        setupRecyclerView();
    }

    private CollectIMDelegate searchDelegate ;
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(this, items);
        // Kept in a field because searchLocal and searchRemote push the current keyword into it
        // before each query.
        searchDelegate = new CollectIMDelegate(this,false);
        adapter.addItemViewDelegate(searchDelegate);
        adapter.addItemViewDelegate(new CollectImageDelegate(this));
        adapter.addItemViewDelegate(new EmptyItemDelegate());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 类型面板隐藏时淡入显示
     */
    final void showCollectPanel() {
        // Acts only when the panel is GONE. Alpha is set to 0 before the panel becomes visible, so
        // the fade starts from transparent.
        if(collect_layout.getVisibility() == View.GONE) {
            collect_layout.setAlpha(0.f);
            collect_layout.setVisibility(View.VISIBLE);
            AnimatorUtils.startFloatAnimator(new CollectSearchFadeAnimatorListener(this),DUR,0,1).start();
        }
    }

    /**
     * 来自同步
     */
    @Override
    public void onCollecItncrementSuccess() {
        // Re-runs the type query with the current searchType and keyword after each sync.
        searchRemote();
    }

    /**
     * 搜索,搜索的逻辑
     */
    private void startSearch() {
        KeyboardUtils.hideSoftInput(this, search);
        search.setFocusable(false);
        // In effect, any chosen type searches by type, with or without text. Only when no type is
        // chosen is the full collection list searched.
        if(TextUtils.isEmpty(search.getText()) && searchType != -1) {
            searchRemote();
        }
        else if(searchType == -1) {
            searchLocal();
        }
        else {
            searchRemote();
        }
    }

    @Override
    public void finish() {
        // overridePendingTransition(0,0) after super.finish disables the exit animation, matching
        // the entry animation that start2 disables.
        super.finish();
        overridePendingTransition(0,0);
    }

    @Override
    public List<String> getAllImage() {
        List list = new ArrayList();
        positions.clear();
        for (Object o : items) {
            if (o instanceof DBCollection) {
                DBCollection c = (DBCollection) o;
                // Only source 1 adds images; source 0 and any other value are skipped.
                int type = c.getSource(); // 数据来源：АPP/IM
                switch (type) {
                    case 0: // 来自APP
                        break;
                    case 1: // 来自IM
                        // Each IM collection's content is a JSON message list. Picture messages
                        // (3) add one md5 each, and picture-and-text messages (4) add one md5 per
                        // rich part of type 1.
                        CollectIMBean.ContentBean data_bean = JSONUtils.fromJson(c.getContent(),new ContentBeanTypeToken(this).getType());
                        List<CollectIMBean.ContentBean.MessagesBean> messagesList = data_bean.getMessages();

                        for (CollectIMBean.ContentBean.MessagesBean message : messagesList) {
                            int message_type = message.getMessage_type(); // 消息类型：1-文本，2-文件，3-图片，4-图文
                            switch (message_type) {
                                case 1:
                                case 2:
                                    break;
                                case 3: // 图片
                                    CollectTypeBean.PicContent prc = JSONUtils.fromJson(message.getContent(), new PicContentTypeToken(this).getType());
                                    // The key joins the collection id and the md5, so the same
                                    // picture in two collections gets two positions. For example,
                                    // collection 7 with images a then b maps 7a to 0 and 7b to 1.
                                    positions.put(c.getId()+prc.getMd5(),list.size());
                                    list.add(prc.getMd5());
                                    break;
                                case 4: // 图文
                                    CollectTypeBean.PicAndTextContent prc_ptc = JSONUtils.fromJson(message.getContent(), new PicAndTextTypeToken(this).getType());
                                    List<CollectTypeBean.PicAndTextContent.RichBean> rich = prc_ptc.getRich();
                                    for (CollectTypeBean.PicAndTextContent.RichBean richBean : rich) {
                                        int type1 = richBean.getType(); // 类型：0-文本，1-图片
                                        switch (type1) {
                                            case 0:
                                                break;
                                            case 1:
                                                positions.put(c.getId()+richBean.getMd5(),list.size());
                                                list.add(richBean.getMd5());
                                                break;
                                        }
                                    }
                                    break;
                                case 6:
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return list;
    }

    @Override
    public Integer getPosition(String md5) {
        return positions.get(md5);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; it runs the same animated close as the finish button.
        closeSearch();
    }

    @Override
    public void removeItem(DBCollection c) {
        // The index is taken before removal, since indexOf gives -1 afterwards.
        recyclerView.getAdapter().notifyItemRemoved(items.indexOf(c));
        items.remove(c);
    }

    /**
     * Base duration for the panel fades. The close animation uses DUR + 300, which is 500.
     */
    final static int DUR = 200;

    private void closeSearch() {
        CollectManager.getInstance().unregister(this);
        AudioPlayer.stopAndReset();
        // When fullWidth is set the bar gets the title-bar color during the close animation;
        // otherwise it gets a translucent background.
        if(fullWidth) {
            edit_layout.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.new_title_bar_bg_color)));
        }
        else {
            edit_layout.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.translucent)));
        }
        // Removed first so keyboard changes during the close animation don't reach the listener.
        keyboardHelper.removeListener(keyboardListener);
        float startTop = startY;
        float endTop = endY;
        // The animated value goes from 1 to 0, so the bar moves from endY back to startY. For
        // example, startY 40 and endY 0 give deltaY -40, and y is 20 halfway.
        final float deltaY = endTop - startTop;

        edit_layout.setVisibility(View.VISIBLE);
        search_layout.setVisibility(View.GONE);
        AnimatorUtils.startFloatAnimator(new SearchCloseAnimator(this, startTop, deltaY),DUR + 300,1,0).start();
    }

    /**
     * 全部匹配
     */
    private void searchLocal() {
        // Queries every collection. Matching against the text happens afterwards, in
        // filterByKeyword.
        searchDelegate.setKeyword(search.getText().toString
            ());
        showLoading();
        CollectManager.getInstance().queryAllCollections(new CollectSearchDataListener(this));
    }

    /**
     * 按类型搜索
     */
    private void searchRemote() {
        searchDelegate.setKeyword(search.getText().toString
            ());
        showLoading();
        // Queries by the current searchType. The loading indicator shown above is dismissed in
        // onCollectDataLoaded or onSearchResult.
        CollectManager.getInstance().queryCollectionsByType(searchType,new CollectSearchResultListener(this));
    }

    final void fadeOutCollectPanel(){
        AnimatorUtils.startFloatAnimator(new CollectSearchHideAnimatorListener(this),DUR,1,0).start();
    }


    private void observeLayout() {
        edit_layout.getViewTreeObserver().addOnGlobalLayoutListener(new CollectSearchLayoutListener(this));
    }

    /**
     * Returns picture md5s in display order across all groups. Only picture-mode items add to it,
     * so the list is empty in other modes.
     */
    public List<String> getImageMd5s(){
        List list = new ArrayList<>();
        for (Object o : items) {
            if(o instanceof CollectImagesBean) {
                List<CollectImagesBean.CollectImage> l = ((CollectImagesBean) o).getImageUrls();
                for (CollectImagesBean.CollectImage img : l) {
                    list.add(img.getMd5());
                }
            }
        }
        return list;
    }

    public void onCollectDataLoaded(List newData) {
        dismissLoading();
        // Filters newData in place before it is copied into items.
        filterByKeyword(newData);
        items.clear();
        if(newData == null || newData.size() <= 0) {
            items.add("empty");
        }
        else {
            //不为空根据图片类型过滤
            if(searchType == 1) {
                //分组
                List<CollectImagesBean.CollectImage> images = new ArrayList<>();
                HashMap<CollectImagesBean.CollectImage, String> typeMap = new HashMap<>();
                for (Object collectObject : newData) {
                    // Each element is cast to DBCollection, so newData must hold only collections
                    // here.
                    DBCollection c = (DBCollection) collectObject;
                    CollectConverter.collectImages(c,images,typeMap);
                }
                List<CollectImagesBean> daysBean = groupImagesByTime(images, typeMap);
                if(daysBean.size() > 0)
                items.addAll(daysBean);
                else items.add("empty");
            }
            else {
                items.addAll(newData);
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void onSearchResult(List result) {
        filterByKeyword(result);
        items.clear();
        if(result != null && result.size() > 0) {
            items.addAll(result);
        }
        else {
            items.add("empty");
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        dismissLoading();
    }

    /**
     * 根据关键字过滤
     */
    private void filterByKeyword(List newData) {
        // No text means no filtering. With text, type 5 drops every entry; otherwise an entry is
        // kept only if matchesKeyword finds the text.
        if(TextUtils.isEmpty(search.getText())) return;
        if(searchType == 5) {
            newData.clear();
            return;
        }
        for (int i = 0; i < newData.size(); i++) {
            // Entries must be DBCollection with IM-style JSON content. Removing at i and then
            // stepping i back stops the next element from being skipped.
            CollectIMBean.ContentBean contentBean = JSONUtils.fromJson(((DBCollection) newData.get(i)).getContent(),new CollectSearchIMContentTypeToken(this).getType());
            if(!matchesKeyword(contentBean)){
                newData.remove(i);
                i--;
            }
        }
    }

    private void switchSearchType(int type) {
        KeyboardUtils.hideSoftInput(this, search);
        // searchType is set before searchRemote because the query reads it.
        searchType = type;
        searchRemote();
        search.setFocusable(false);
        edit_del.setVisibility(View.VISIBLE);
        collect_input_layout.removeAllViews();
        // type must be 0 to 3, within the length of typeKeywords; any other value throws.
        collect_input_layout.addView(createKeywordTag(typeKeywords[type]));
        collect_layout.setVisibility(View.GONE);
    }

    private String typeKeywords[] = new String[]{
            "","","",""
    };

    private List<CollectImagesBean> groupImagesByTime(List<CollectImagesBean.CollectImage> images,Map<CollectImagesBean.CollectImage ,String > typeMap) {
        LinkedHashMap<String, List<CollectImagesBean.CollectImage>> daysMap = new LinkedHashMap<>();

        // LinkedHashMap keeps groups in the order their key first appears. For example, images a,
        // b, c with keys k1, k2, k1 give [k1: a, c] and [k2: b].
        for (CollectImagesBean.CollectImage image : images) {
            if(daysMap.get(typeMap.get(image)) == null) {
                List<CollectImagesBean.CollectImage> listImages = new ArrayList<>();
                daysMap.put(typeMap.get(image), listImages);
            }
            daysMap.get(typeMap.get(image)).add(image);
        }

        List<CollectImagesBean> daysBean = new ArrayList<>();
        Set<Map.Entry<String,List<CollectImagesBean.CollectImage>>> set = daysMap.entrySet();
        for (Map.Entry<String, List<CollectImagesBean.CollectImage>> entry : set) {
            CollectImagesBean bean = new CollectImagesBean();
            bean.setTime(entry.getKey());
            bean.setImageUrls(entry.getValue());
            daysBean.add(bean);
        }
        return daysBean;
    }

    /**
     * Returns true on the first message that matches. Text (1) and file name (2) are checked, as
     * are non-null rich text parts (4) and location text or title (6); pictures (3) never match.
     * Matching is a case-sensitive substring test.
     */
    private boolean matchesKeyword(CollectIMBean.ContentBean imContent) {
        List<CollectIMBean.ContentBean.MessagesBean> messages = imContent.getMessages();
        for (CollectIMBean.ContentBean.MessagesBean messagesBean : messages) {
            String content = messagesBean.getContent();
            int type = messagesBean.getMessage_type();
            switch (type){
                case 1:
                    CollectTypeBean.TextContent textContent= JSONUtils.fromJson(content,new CollectSearchTextContentTypeToken(this).getType());
                    if(textContent != null){
                        //文字
                        if(textContent.getText().contains(search.getText()))return true;
                    }
                    break;
                case 2:
                    CollectTypeBean.FileContent fileContent = JSONUtils.fromJson(
                        content,new CollectSearchFileContentTypeToken(this).getType());
                    if(fileContent != null) {
                        if(fileContent.getName().contains(search.getText()))return true;
                    }
                    break;
                case 3:
                    break;
                case 4:
                    CollectTypeBean.PicAndTextContent picContent = JSONUtils.fromJson(content,
                        new CollectSearchPicAndTextContentTypeToken(this).getType());
                    if(picContent != null){
                        //文字
                        for (CollectTypeBean.PicAndTextContent.RichBean richBean : picContent.getRich()) {
                            if(richBean.getText() != null && richBean.getText().contains(search.getText())) return true;
                        }
                    }
                    break;
                case 6:
                    CollectTypeBean.LocationContent lc = JSONUtils.fromJson(content,
                        new CollectSearchLocationContentTypeToken(this).getType());
                    if(lc != null) {
                        if(lc.getText().contains(search.getText())) return true;
                        if(lc.getTitle().contains(search.getText())) return true;
                    }
                    break;
            }
        }
        return false;
    }

    private TextView createKeywordTag(String title) {
        TextView text = new TextView(this);
        text.setTextColor(ContextCompat.getColor(this,R.color.blue));
        // setTextSize with no unit uses sp. The 5dp left padding is converted to pixels.
        text.setTextSize(15);
        text.setText(title);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setPadding(SizeUtils.dp2px(this,5),0,0,0);
        return text;
    }

    private void initData(){}
}
