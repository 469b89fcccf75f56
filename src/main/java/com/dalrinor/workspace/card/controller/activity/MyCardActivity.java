/*
 * Shows the user's own card. onCreate sets the title, adds a right-hand text item that opens a
 * menu, registers for card change notices and requests the card detail, which
 * MyCardResponseCallback receives. onDestroy undoes the registration, so the activity only hears
 * changes while it is alive, and an EDIT notice reloads the detail. showMoreMenu lowers the window
 * alpha, reports picks to MyCardMenuItemListener and leaves the close to MyCardDismissListener.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.common.manager.WSManager;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.workspace.card.model.CardManager;
import com.dalrinor.workspace.card.model.http.response.MyCardResponse;
import com.dalrinor.workspace.card.model.interfaces.CardNotify;
import com.dalrinor.workspace.card.model.manager.CardDataManager;
import com.dalrinor.workspace.utils.flowlayout.TagFlowLayout;
import com.telnozo.view.popup.DropdownMenuItem;
import com.telnozo.view.popup.DropdownMenu;

public class MyCardActivity extends BasicBarActivity implements CardNotify.WCCardChange {
    MyCardResponse myCard;

    /**
     * The result comes back through MyCardResponseCallback, which is given this activity.
     */
    private void loadMyCardDetail() {
        CardManager.getInstance().getDataManager().getMyCardDetail(new MyCardResponseCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_card);
        ButterKnife.bind(this);
        CardDataManager.getInstance().register(this);
        // A title passed in the intent overrides the default one. A null or empty extra keeps the
        // default.
        String titleExtra = this.getIntent().getStringExtra(BasicBarActivity.sIntentTitleKey);
        String title = "\u6211\u7684\u540d\u7247";
        if (!TextUtils.isEmpty(titleExtra)) {
            title = titleExtra;
        }
        this.setTitle(title);
        this.addRightItemText("\u66f4\u591a", new MyCardClickListener(this));
        this.loadMyCardDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CardDataManager.getInstance().unregister(this);
    }

    @Override
    public void onWCCardChange(CardNotify.Type type) {
        // Other change types are ignored, so only edits trigger a reload.
        if (type == CardNotify.Type.EDIT) {
            this.loadMyCardDetail();
        }
    }

    final void showMoreMenu(View view) {
        DropdownMenu dropdownMenu = new DropdownMenu(this);
        dropdownMenu.setPopupBackground(this.getResources().getDrawable(R.drawable.bg_popup));
        dropdownMenu.setArrowImage(this.getResources().getDrawable(R.drawable.arrow_up_gray));
        // Ids, titles and icons are parallel arrays that the loop reads by the same index, so all
        // three must keep the same length and order.
        Integer[] itemIds = new Integer[]{1, 2};
        String[] itemTitles = new String[]{"\u5206\u4eab", "\u7f16\u8f91"};
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.share_card_normal);
        // Both icons get the same tint as the item text colour.
        imageView.setColorFilter(Color.parseColor("#1d1d25"));
        ImageView imageView2 = new ImageView(this);
        imageView2.setImageResource(R.mipmap.edit_card_normal);
        imageView2.setColorFilter(Color.parseColor("#1d1d25"));
        Drawable[] itemIcons = new Drawable[]{imageView.getDrawable(), imageView2.getDrawable()};
        for (int i = 0; i < itemIds.length; ++i) {
            // Each item is 109 by 45 dp, converted to pixels for this screen's density.
            DropdownMenuItem dropdownMenuItem = new DropdownMenuItem(itemIds[i].intValue(), itemTitles[i], itemIcons[i], SizeUtils.dp2px(this, 109.0f), SizeUtils.dp2px(this, 45.0f));
            // 17 is Gravity.CENTER.
            dropdownMenuItem.setGravity(17);
            dropdownMenuItem.setTextColor(Color.parseColor("#1d1d25"));
            dropdownMenu.addItem(dropdownMenuItem);
        }
        // The window alpha is lowered to 0.7 before the menu is shown.
        WSManager.setWindowAlpha(0.7f);
        dropdownMenu.setOnMenuItemClickListener(new MyCardMenuItemListener(this));
        dropdownMenu.setOnDismissListener(new MyCardDismissListener(this));
        dropdownMenu.show(view);
    }

    /**
     * MyCardActivity_ViewBinding assigns these view fields when ButterKnife.bind runs in onCreate,
     * and its unbind resets them to null.
     */
    TextView tvIntroduction;

    TextView tvMobile;

    TextView tvWechat;

    TextView tvEmail;

    TextView tvAddress;

    LinearLayout llTag;

    TagFlowLayout flMyTag;

    ImageView ivUserHead;

    TextView tvCardName;

    TextView tvCardPosition;

    TextView tvCardPhone;

    TextView tvCompany;

    LinearLayout llIntroduction;

}
