/*
 * Shows the user's card as a poster built from the MyCardResponse in the "data" extra. Views are
 * bound with ButterKnife, filled from the response, and a code image is downloaded from the base
 * URL plus "/generatecode" through BitmapCallbackImpl. The "下载" item is handled by
 * PosterSaveClickListener, and createLongBitmap renders the whole scroll content into one bitmap.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.form.model.FormAddressFieldModel;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.workspace.common.user.CurrentUser;
import com.dalrinor.workspace.card.model.http.response.MyCardResponse;

public class CardPosterActivity extends BasicBarActivity {

    ImageView ivUserHead;
    TextView tvCardName;
    TextView tvCardPosition;
    TextView tvMobile;
    TextView tvWechat;
    TextView tvEmail;
    TextView tvCompany;
    TextView tvAddress;
    ImageView ivCode;
    ScrollView svContent;

    private MyCardResponse response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_poster);
        setTitle("名片海报");
        addRightItemText("下载", new PosterSaveClickListener(this));
        // Binding must follow setContentView and come before the setText calls below, otherwise
        // the view fields are still null.
        ButterKnife.bind(this);

        // The extra must be present, since the next line reads from it.
        response = (MyCardResponse) getIntent().getSerializableExtra("data");
        // An avatar list that is null or empty displays an empty string instead of the first
        // entry.
        if (response.getAvatar() != null && response.getAvatar().size() > 0) {
            ImageUtils.displayCircleMd5(this, ivUserHead, response.getAvatar().get(0));
        } else {
            ImageUtils.displayCircleMd5(this, ivUserHead, "");
        }
        tvCardName.setText(response.getName());
        tvCardPosition.setText(response.getPosition());
        tvCompany.setText(response.getCompany_name());
        tvMobile.setText(response.getMobile());
        tvWechat.setText(response.getWechat());
        tvEmail.setText(response.getEmail());

        if (!TextUtils.isEmpty(response.getAddress())) {
            // The address is stored as JSON; only its address text is shown, and an empty string
            // clears the view.
            FormAddressFieldModel formAddressFieldModel = JSONUtils.fromJson(response.getAddress(), FormAddressFieldModel.class);
            tvAddress.setText(formAddressFieldModel.getAddress());
        } else {
            tvAddress.setText("");
        }

        HttpManager.downLoadImg(CurrentUser.getBaseUrl() + "/generatecode", new BitmapCallbackImpl(this));

    }

    /**
     * Must run after layout. Height is the sum of the children's heights, so content scrolled out
     * of view is included, e.g. children 800 and 600 px tall give a 1400 px bitmap as wide as the
     * ScrollView. With no children or zero size, createBitmap gets a zero dimension and throws.
     */
    final Bitmap createLongBitmap(ScrollView main) {

        int h = 0;
        Bitmap bitmap = null;
        // sum the children's heights

        for (int i = 0; i < main.getChildCount(); i++) {
            h += main.getChildAt(i).getHeight();
            // Each child is given a white background so the drawn poster is white behind its
            // content; RGB_565 stores no alpha.
            main.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // create bitmap
        bitmap = Bitmap.createBitmap(main.getWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Drawing the ScrollView itself onto the canvas renders its children at full height into
        // the bitmap.
        main.draw(canvas);
        return bitmap;

    }
}
