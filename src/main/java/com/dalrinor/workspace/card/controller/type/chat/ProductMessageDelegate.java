/*
 * Binds product-card rows (type 4). The JSON content supplies a picture URL, a title and prices.
 * The picture, the title and a two-line styled price text go into the side chosen by isReceiver,
 * and that side's card gets a click listener. The price text is built as one string, and colour
 * and size spans are then laid over the range of each line.
 */
package com.dalrinor.workspace.card.controller.type.chat;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.recycler.base.ViewHolder2;

import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.workspace.card.model.bean.ProductMessageBean;
import com.dalrinor.workspace.card.model.db.bean.DBCardMessage;

public class ProductMessageDelegate extends CardChatBaseDelegate {
    public ProductMessageDelegate(Context context, ChatAdapterDataSource dataSource) {
        super(context, dataSource);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im_chat_web;
    }

    @Override
    public boolean isForViewType(DBCardMessage dbCardMessage, int position) {
        return dbCardMessage.getType() == 4;
    }

    @Override
    public void convert(ViewHolder2 holder, DBCardMessage dbCardMessage, int position) {
        super.convert(holder, dbCardMessage, position);

        ImageView ivImageSend = (ImageView) holder.getView(R.id.iv_send_img);
        TextView tvDescSend = (TextView) holder.getView(R.id.tv_send_title);
        TextView tvPriceSend = (TextView) holder.getView(R.id.tv_send_subTitle);

        ImageView ivImageReceiver = (ImageView) holder.getView(R.id.iv_receiver_img);
        TextView tvDescReceiver = (TextView) holder.getView(R.id.tv_receiver_title);
        TextView tvPriceReceiver = (TextView) holder.getView(R.id.tv_receiver_subTitle);


        ProductMessageBean messageBean = JSONUtils.fromJson(dbCardMessage.getContent(), ProductMessageBean.class);
        RelativeLayout textToImage = (RelativeLayout) holder.getView(R.id.to_text_lly);
        RelativeLayout textImageReceiver = (RelativeLayout) holder.getView(R.id.receiver_text_lly);

        if (null != messageBean) {
            String url = messageBean.getFileUrl();
            // The four views are chosen together, so the image, title, prices and click target all
            // come from one side.
            ImageView imageView = isReceiver ? ivImageReceiver : ivImageSend;
            TextView textNameView = isReceiver ? tvDescReceiver : tvDescSend;
            TextView textUnitView = isReceiver ? tvPriceReceiver : tvPriceSend;
            RelativeLayout clickView = isReceiver ? textImageReceiver : textToImage;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // A StringBuffer collects both lines so that span offsets can be measured against the
            // final text.
            StringBuffer buffer = new StringBuffer();
            // buf1 是第一行（销售价）的完整文本，buf2/price2 为第二行（促销价）的标签和价格
            String buf1 = "";
            String price1 = "";
            String buf2 = "";
            String price2 = "";
            // Each line is appended only when its guarding field is non-empty, so either line can
            // be missing; the second line always begins with a newline, even when the first is
            // absent.
            if (!TextUtils.isEmpty(messageBean.getpPrice())) {
                price1 = StringUtils.decimal(messageBean.getPrice());
                buf1 = "销售价" + "      " + price1 + " 元/" + messageBean.getUnit();
                buffer.append(buf1);
            }

            if (!TextUtils.isEmpty(messageBean.getPrice())) {
                buf2 = "促销价";
                price2 = StringUtils.decimal(messageBean.getpPrice()) + " 元/" + messageBean.getUnit();
                buffer.append("\n").append(buf2).append("  ").append(price2);
            }

            SpannableStringBuilder builder = new SpannableStringBuilder(buffer);
            ForegroundColorSpan span = new ForegroundColorSpan(holder.getConvertView().getResources().getColor(R.color.text_gray));
            // The first line, indices 0 to buf1's length, gets the gray colour and a 12 dp
            // absolute size.
            builder.setSpan(span, 0, buf1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(holder.getConvertView().getContext(), 12.0F));
            builder.setSpan(sizeSpan, 0, buf1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span2 = new ForegroundColorSpan(holder.getConvertView().getResources().getColor(R.color.text_dark_gray));
            // The second line's label is located with indexOf, which returns its first occurrence
            // in the whole text.
            builder.setSpan(span2, buffer.indexOf(buf2), buffer.indexOf(buf2) + buf2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan span3 = new ForegroundColorSpan(holder.getConvertView().getResources().getColor(R.color.text_blue));
            // The end index reduces to buffer.length(), so the blue span covers the last
            // price2.length() characters, the second line's price and unit; for example, a
            // 10-character price2 in a 40-character text spans 30 to 40.
            builder.setSpan(span3, buffer.length() - price2.length(), buffer.length() - price2.length() + price2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // An empty URL skips loading and leaves the image view as it was.
            if (!TextUtils.isEmpty(url)) {
                ImageUtils.display(context, imageView, url);
            }
            textNameView.setText(messageBean.getText());
            textUnitView.setText(builder);
            bindProductClick(clickView, messageBean);
        }
    }


    private void bindProductClick(View view, ProductMessageBean messageBean) {
        // Each bind sets a new listener on the card, replacing the one a recycled view held.
        view.setOnClickListener(new ProductMessageClickListener(this));
    }


}
