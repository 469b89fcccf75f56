/*
 * Shows a detail screen for one WCBean record: header fields, tags, a source label, and a
 * three-tab pager of behaviour, web and order fragments keyed by userId. The record either arrives
 * serialized in the launching intent or, if absent, is fetched by userId through CardDataManager
 * with CardWCDetailCallback, and a linked customer is then fetched on its own. The activity stays
 * registered as a CustomerChangeListener from onCreate to onDestroy, so a customer change reloads
 * the customer. Separate listener and callback classes call back into its package-private helpers.
 * onActivityResult updates the record after the tag, edit and group screens return.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.dialog.widget.NormalDialog;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.R;
import com.dalrinor.core.controller.fragment.WebViewBasicFragment;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.core.views.CircleImageView;
import com.dalrinor.im.topic.TopicManager;
import com.dalrinor.crm2.sale.controller.ui.activity.CustomerPermissionActivity;
import com.dalrinor.crm2.sale.interfaces.notify.CustomerChangeListener;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.EmojiconTextView;
import com.dalrinor.workspace.common.user.CurrentUser;
import com.dalrinor.workspace.card.controller.fragment.BehaviorListFragment;
import com.dalrinor.workspace.card.controller.fragment.CardWeChatOrderListFragment;
import com.dalrinor.workspace.card.model.CardManager;
import com.dalrinor.workspace.card.model.bean.WCBean;
import com.dalrinor.workspace.card.model.manager.CardDataManager;
import com.dalrinor.workspace.clouddisk.view.EditTextDialog;
import com.dalrinor.workspace.utils.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CardWCDetailActivity extends BasicBarActivity implements CustomerChangeListener {

    /**
     * Extra keys: intentIdKey carries the long user id, read with default -1, and intentUserKey an
     * optional Serializable WCBean; they are static but not final, so reassigning them changes
     * what initIntent reads.
     */
    public  static String intentIdKey="idIntentKey";
    public  static String intentUserKey="userBean";
    /**
     * Request codes for the tag, edit and group screens; as final ints with constant initialisers
     * they are constant variables, which is what lets onActivityResult use them as case labels.
     */
    public final int requestTagsCode=1001;
    public final int requestEditCode=1002;
    public final int requestGroupCode=1003;

    /**
     * Filled by ButterKnife.bind in onCreate through CardWCDetailActivity_ViewBinding; they are
     * null before that and after unbind.
     */
    CircleImageView civHead;
    EmojiconTextView tvName;
    TextView tvCustomer;
    ImageView icInteraction;
    TextView tvRemark;
    TagFlowLayout labelView;
    TextView tvMobile;
    TextView tvOwner;
    SmartTabLayout viewPagerTab;
    ViewPager viewPager;
    TextView tvNoLabel;
    TextView tvSource;
    TextView tvReferrer;

    /**
     * userId keys the server fetch and all three tabs; wcBean is the record shown, replaced by
     * callbacks and changed in place by onActivityResult; hasCustomer is cleared by loadCustomer
     * when no customer id is set.
     */
    long userId;
    WCBean wcBean;
    boolean hasCustomer;

    private FragmentPagerItems pagerItems;
    private FragmentPagerItemAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_user_detail);
        ButterKnife.bind(this);
        // Registering before any data loads means a customer change raised while loads run is
        // already delivered; the matching unregister is in onDestroy.
        register();
        // initIntent must run before initData and setupViewPager, since both read userId and
        // wcBean.
        initIntent();
        initTitleBar();
        initData();
        setupViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops this activity from receiving customer change callbacks once it is destroyed.
        unregister();
    }

    /**
     * Click handler wired by the binding class for three views: the customer label opens
     * CustomerPermissionActivity for the linked customer id, the interaction icon opens
     * CardChatActivity, and the mobile label offers a call dialog only when a phone number is
     * present.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_customer:

                CustomerPermissionActivity.startPermission(this,wcBean.getCustomer_id(),1);
                break;
            case R.id.ic_interaction:
                // Owner mode is passed only when both hold: the fixed operation permission id
                // returns the allow value, and the record's wechat_owner equals the current user
                // id; an owner match with denied permission gives false.
                boolean hasPermission= PermissionDataManager.getInstance().hasOperationPermissionForId(7317L) == PermissionDataManager.sPermissionAllow.intValue();
                boolean isOwner=false;
                if(wcBean.getWechat_owner()==CurrentUser.getUserId()) {
                    isOwner=true;
                }
                Intent intent=new Intent(this, CardChatActivity.class);
                intent.putExtra(CardChatActivity.sectionIdKey,userId);
                intent.putExtra(CardChatActivity.isOwnerKey,isOwner&&hasPermission);
                intent.putExtra(CardChatActivity.weChatIdKey,wcBean.getWechat_id());
                // Name and avatar extras are left out entirely when the record lacks them.
                if(wcBean.getWechat_name()!=null) {
                    intent.putExtra(CardChatActivity.nameKey, wcBean.getWechat_name());
                }
                if(wcBean.getAvatar()!=null){
                    intent.putExtra(CardChatActivity.imageKey,wcBean.getAvatar());
                }
                startActivity(intent);
                break;
            case R.id.tv_mobile:
                if(!TextUtils.isEmpty(wcBean.getTel())){
                    CommonUtils.showCallDialog(this,wcBean.getTel());
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onCustomerChangeSuccess() {
        loadCustomer(wcBean.getCustomer_id());
    }

    private void initIntent(){
        // -1 marks a missing id; the WCBean extra may be absent, leaving wcBean null for initData
        // to handle.
        userId=getIntent().getLongExtra(intentIdKey,-1);
        wcBean= (WCBean) getIntent().getSerializableExtra(intentUserKey);
    }

    /**
     * With a record from the intent, the views fill at once and only the customer is fetched;
     * without one, the record is fetched by userId and the callback takes over.
     */
    private void initData() {
        if (wcBean == null) {
            loadWCUser();
        } else {
            loadCustomer(wcBean.getCustomer_id());
            fillViews(wcBean);
        }
    }

    private void loadWCUser() {
        CardDataManager.getInstance().getWCUser(userId, new CardWCDetailCallback(this));
    }

    /**
     * A customer id of 0 means no linked customer: hasCustomer is set false and no request is
     * made; otherwise the lookup result goes to CardWCCustomerCallback.
     */
    void loadCustomer(long customerId) {
        if (customerId == 0L) {
            hasCustomer=false;
            return;
        }
        TopicManager.getInstance().getCustomerDataManager().getCustomer(customerId, new CardWCCustomerCallback(this));
    }

    void fillViews(WCBean entity) {
        ImageUtils.display(this, civHead, entity.getAvatar());
        tvName.setText(entity.getWechat_name());
        tvCustomer.setText(entity.getCustomer_name());
        tvMobile.setText(entity.getTel());
        tvRemark.setText(entity.getRemark_name());
        tvReferrer.setText(entity.getFrom_wechat_name());
        // The owner label resolves the wechat_owner id to a member name through UserDataManager.
        tvOwner.setText(UserManager.getInstance().getUserDataManager().getMemberName(entity.getWechat_owner()));
        // An empty tag list shows the placeholder text and hides the flow layout; otherwise a new
        // CardWCTagAdapter is built over the tags on every call.
        if (ListUtils.isEmpty(entity.getTags())) {
            tvNoLabel.setVisibility(View.VISIBLE);
            labelView.setVisibility(View.GONE);
        } else {
            tvNoLabel.setVisibility(View.GONE);
            labelView.setVisibility(View.VISIBLE);
            CardWCTagAdapter adapter = new CardWCTagAdapter(this, entity.getTags());
            labelView.setAdapter(adapter);
        }
        // Source codes 1, 2 and 3 map to fixed labels; any other code leaves tvSource holding
        // whatever text it already had.
        switch (entity.getSource()){
            case 1:
                tvSource.setText("他人分享");
                break;
            case 2:
                tvSource.setText("扫码");
                break;
            case 3:
                tvSource.setText("推荐");
                break;
            default:
                break;

        }
    }

    private void setupViewPager() {
        // Three tabs in fixed order; the behaviour and order tabs get userId as a long argument,
        // and the web tab gets a URL made by appending userId to the configured card detail base
        // URL, e.g. the base followed by 42 for user 42.
        pagerItems = new FragmentPagerItems(this);
        pagerItems.add(FragmentPagerItem.of("行为", BehaviorListFragment.class,
                new Bundler().putLong("userId", userId).get()));
        pagerItems.add(FragmentPagerItem.of("AI分析", WebViewBasicFragment.class,
                new Bundler().putString("url", CommonUtils.getLoginInfo().getOther_config().getData_url_card_detail()+userId).get()));
        pagerItems.add(FragmentPagerItem.of("订单", CardWeChatOrderListFragment.class,
                new Bundler().putLong("userId", userId).get()));
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);
        viewPager.setAdapter(pagerAdapter);
        viewPagerTab.setViewPager(viewPager);
        // With three pages, an offscreen limit of 2 keeps every tab's fragment alive whichever tab
        // is selected, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
    }

    private void register() {
        CustomerDataManager.getInstance().register(this);
    }

    private void unregister() {
        CustomerDataManager.getInstance().unregister(this);
    }

    /**
     * type 1 edits the remark and type 2 the mobile; a null text starts the dialog empty; the
     * title is set after show, other types get no title, and RemarkTelSubmitListener receives the
     * type to tell which field was edited.
     */
    void showEditDialog(int type, String text) {
        if (text == null) {
            text = "";
        }
        EditTextDialog editTextDialog = new EditTextDialog(this, text);
        editTextDialog.setOnDialogSubmitListener(new RemarkTelSubmitListener(this, type));
        editTextDialog.show();
        if (type == 1) {
            editTextDialog.setTitle("修改备注");
        } else if (type == 2) {
            editTextDialog.setTitle("修改手机");
        }
    }

    private void initTitleBar() {
        setTitle("用户详情");
        addRightItemText("更多", moreClickListener);
    }

    /**
     * Created during field initialisation, before onCreate runs, so it is ready when initTitleBar
     * attaches it to the more item.
     */
    private View.OnClickListener moreClickListener = new WCOperationClickListener(this);

    /**
     * Opens a multi-select user picker without check-all, starting from selectedIds; the chosen
     * users are handed to ShareUserCheckedListener along with ids.
     */
    void chooseShareUsers(final List<Long> ids, ArrayList<Long> selectedIds) {
        UserOptions options = new UserOptions();
        options.setSingle(false);
        options.setCanCheckAll(false);
        options.setTitle("选择要分享的人");
        UserManager.getInstance().intentToCustomUser(this, selectedIds, options, new ShareUserCheckedListener(this, ids));
    }

    final void showCancelCustomerDialog() {
        final NormalDialog dialog = CommonUtils.showMessageDialog(this, "确定取消客户关联？");
        // 17 is Gravity.CENTER.
        dialog.contentGravity(17);
        dialog.isTitleShow(false);
        String[] operaStr = {"取消", "确定"};
        dialog.btnText(operaStr);
        // Listener order matches the button text array: the first button gets
        // DetailDialogBtnListener and the second, confirm, gets RelateCancelDialogListener.
        com.flyco.dialog.listener.OnBtnClickL[] items = new com.flyco.dialog.listener.OnBtnClickL[]{
                new DetailDialogBtnListener(this, dialog),
                new RelateCancelDialogListener(this, dialog)
        };
        dialog.setOnBtnClickL(items);
        dialog.show();
    }

    final void loadMemberList() {
        CardDataManager.getInstance().getCardMemberList(new OtherUsersCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored for every request code.
        if (data != null) {
            switch (requestCode) {
                case requestTagsCode:
                    if (resultCode == RESULT_OK && data != null) {
                        List selectTags = (List) data.getSerializableExtra("result_tags");
                        // The chosen tags replace the record's tags, the header is refilled, and
                        // CardManager is told the record changed.
                        wcBean.setTags(selectTags);
                        fillViews(wcBean);
                        CardManager.getInstance().notifyWCUserDataChange();
                    }
                    break;
                case requestEditCode:
                    CardManager.getInstance().notifyWCUserDataChange();
                    // After an edit the record is fetched again from the server instead of being
                    // patched locally.
                    loadWCUser();
                    break;
                case requestGroupCode:
                    if (resultCode == RESULT_OK && data != null) {
                        List<Long> selectedGroups = (List<Long>) data.getSerializableExtra("result_group_ids");
                        // An empty group selection leaves group_id unchanged; otherwise
                        // CommonUtils.joinList joins the ids into one string before the change is
                        // announced.
                        if(!ListUtils.isEmpty(selectedGroups)) {
                            wcBean.setGroup_id(CommonUtils.joinList(selectedGroups));
                            CardManager.getInstance().notifyWCUserDataChange();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
