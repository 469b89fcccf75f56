/*
 * Shows a small preview popup over a touched item in an emoji or sticker grid. The constructor
 * inflates the given layout once and finds two alternative panels in it. showEmoji fills the text
 * panel with an emoji from the helper's table. showExpression loads a sticker image into the image
 * panel. Each one hides the other panel, then measures the popup and centres it horizontally on
 * the item. dismiss closes it.
 */
package com.dalrinor.im2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dalrinor.R;
import com.dalrinor.im2.model.database.chat.entity.DBExpression;
import com.dalrinor.im2.utils.ImageLoadUtils;
import com.dalrinor.im2.utils.PushUtils;
import com.dalrinor.im2.utils.tools.Emojicon;
import com.dalrinor.im2.utils.tools.Round_ChatViewHelper;
import com.dalrinor.view.EmojiconTextView;

public class EmojiPopupWindow {

    private PopupWindow popupWindow;
    private Round_ChatViewHelper emojiHelper;
    private View popupView;
    private Context context;
    ImageView expressImageView;
    RelativeLayout emojiLayout;
    EmojiconTextView emojiText;
    RelativeLayout expressLayout;
    EmojiconTextView faceTextView;
    private ImageView expressImage;//小表情的ImageView

    private int measuredHeight;
    private int measuredWidth;

    public EmojiPopupWindow(Round_ChatViewHelper emojiHelper, Context context, int layoutResourceId) {
        this.emojiHelper = emojiHelper;
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        popupView = inflater.inflate(layoutResourceId, null);
        // Sized to wrap its content; the last argument makes the window focusable.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);

        // 设置非PopupWindow区域可触摸
        popupWindow.setOutsideTouchable(true);
        // Gives the window a non-null background drawable that holds no bitmap.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));

        // The layout passed in must contain these ids; findViewById returns null for a missing
        // one.
        emojiLayout = findViewInPopup(R.id.relative_popup1);
        emojiText = findViewInPopup(R.id.etv_popup);
        expressImageView = findViewInPopup(R.id.image_popup);
        expressLayout = findViewInPopup(R.id.relative_popup2);
    }

    /**
     * Places the popup fully above the anchor, with its bottom edge on the anchor's top.
     */
    private void showPopupAt(View anchorView, int[] anchorViewLocation) {
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        measuredHeight = popupView.getMeasuredHeight();
        measuredWidth = popupView.getMeasuredWidth();
        // Centres the popup on the anchor. For an anchor at x 100 and 80 wide, with a popup 120
        // wide: 100 + 40 - 60 = 80.
        int x = anchorViewLocation[0] + anchorView.getWidth() / 2 - measuredWidth / 2;
        int y = anchorViewLocation[1] - measuredHeight;
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
    }

    private void showPopupAbove(View anchorView, int[] anchorViewLocation) {
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        measuredHeight = popupView.getMeasuredHeight();
        measuredWidth = popupView.getMeasuredWidth();
        int x = anchorViewLocation[0] + anchorView.getWidth() / 2 - measuredWidth / 2;
        // Unlike showPopupAt, the popup overlaps the anchor. For an anchor top of 500 and height
        // 100, with a popup height of 150, y is 500 - 150 + 100 - 30 = 420, so its bottom sits 30
        // px above the anchor's bottom.
        int y = anchorViewLocation[1] - measuredHeight + anchorView.getHeight() - 30;
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Unchecked cast; the caller's target type decides T, and a mismatch throws ClassCastException
     * where the result is assigned.
     */
    public <T extends View> T findViewInPopup(int id) {
        return (T) popupView.findViewById(id);
    }

    public void showEmoji(View itemView, int type, int index) {
        int[] anchorViewLocation = new int[2];
        itemView.getLocationOnScreen(anchorViewLocation);
        faceTextView = (EmojiconTextView) itemView.findViewById(R.id.face_iv);
        expressImage = (ImageView) itemView.findViewById(R.id.iv_express);
        // Only type 1 is handled, and an index past the end of the emoji table shows nothing.
        if (type == 1) {
            Emojicon[] emojis = emojiHelper.getEmoji();
            if (index < emojis.length) {
                emojiLayout.setVisibility(View.VISIBLE);
                expressLayout.setVisibility(View.GONE);
                emojiText.setText(emojis[index].getEmoji());
                showPopupAbove(itemView, anchorViewLocation);
            }
        }
    }

    public void showExpression(View itemView, DBExpression bean, int index) {
        int[] anchorViewLocation = new int[2];
        itemView.getLocationOnScreen(anchorViewLocation);
        faceTextView = (EmojiconTextView) itemView.findViewById(R.id.face_iv);
        expressImage = (ImageView) itemView.findViewById(R.id.iv_express);
        // Nothing is shown when the bean has no file. The sticker popup uses showPopupAt, so it
        // sits wholly above the item.
        if (bean.getFile() != null) {
            emojiLayout.setVisibility(View.GONE);
            expressLayout.setVisibility(View.VISIBLE);
            String url = PushUtils.fileTypeOf(bean.getFile());
            ImageLoadUtils.display(context, url, expressImageView);
            showPopupAt(itemView, anchorViewLocation);
        }
    }

}
