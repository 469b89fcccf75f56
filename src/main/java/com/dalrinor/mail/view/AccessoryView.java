/*
 * Builds a vertical attachment panel in code. Every constructor stores the context and then calls
 * initViews, which stacks a fixed-height header, a collapsible content area, a "more" row and a
 * fixed-height divider. Tapping the more row's text toggles the content area through setVisity.
 * That flips the expanded flag and switches the text between a collapse label and an expand label
 * that updateMoreText builds from remainCount. Separately, setShowOrHide switches an item view
 * among four status views by a numeric code.
 */
package com.dalrinor.mail.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.mail.db.data.bean.DBMailAttachment;

import java.util.ArrayList;
import java.util.List;

public class AccessoryView extends LinearLayout implements View.OnClickListener {

    private LinearLayout contentLayout;
    private ImageView arrowImage;
    private TextView moreText;
    private View attachHeadView;
    private View moreView;
    private View divisionView;

    private int lastPosition = 0;
    /**
     * Count shown in the expand label; updateMoreText reads it each time it rebuilds the label.
     */
    private int remainCount = 0;
    /**
     * When true, the next tap shows the content area; when false, the next tap hides it.
     */
    private boolean expanded = true;
    private Context context;
    private View itemView = null;
    private List<DBMailAttachment> attachments = new ArrayList<>();
    private int accessoryAction = 0;

    private RequestAttacheListener requestListener;

    public void initViews() {
        LinearLayout.LayoutParams layoutParamsWW = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height is in pixels, so the header is 86 px tall at every screen density.
        layoutParamsWW.height = 86;
        // Inflated with no parent, so the layout's root params are dropped and the params set next
        // decide its size.
        attachHeadView = LayoutInflater.from(context).inflate(R.layout.mail_detail_attach_head,null);
        attachHeadView.setLayoutParams(layoutParamsWW);
        LinearLayout.LayoutParams layoutParamsWrap = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        moreView = LayoutInflater.from(context).inflate(R.layout.view_more, null);
        // The same params object is later given to contentLayout, so changing it for one view
        // changes it for both.
        moreView.setLayoutParams(layoutParamsWrap);
        moreText = (TextView) moreView.findViewById(R.id.textView_more);
        // This view is its own click handler; onClick routes the tap to setVisity by the text
        // view's id.
        moreText.setOnClickListener(this);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(VERTICAL);
        contentLayout.setLayoutParams(layoutParamsWrap);
        LinearLayout.LayoutParams divisionLayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The divider is a fixed 30 px tall.
        divisionLayout.height = 30;
        divisionView = LayoutInflater.from(context).inflate(R.layout.mail_detail_division,null);
        divisionView.setLayoutParams(divisionLayout);

        // The arrow sits in the same inflated more row as the text, so both change together in
        // setVisity.
        arrowImage = (ImageView) moreView.findViewById(R.id.img_view);

        // Children stack top to bottom in the order added: header, content, more row, divider.
        setOrientation(VERTICAL);
        addView(attachHeadView);
        addView(contentLayout);
        addView(moreView);
        addView(divisionView);
    }

    public View getItemView() {
        return itemView;
    }

    @Override
    public void onClick(View v) {
        // moreText is the only view this class registers with itself; any other id is ignored.
        switch (v.getId()) {
            case R.id.textView_more:
                setVisity();
                break;
            default:
                break;
        }
    }

    public void setAccessoryAction(int accessoryAction) {
        this.accessoryAction = accessoryAction;
    }

    public void setRequestAttacheListener(RequestAttacheListener requestAttacheListener) {
        this.requestListener = requestAttacheListener;
    }

    /**
     * Hides all four status views first so at most one is visible; a position outside 0 to 3
     * leaves all four hidden. showView must contain every one of the four ids, because each lookup
     * result is used without a null check.
     */
    public void setShowOrHide(View showView, int position) {
        View downview = showView.findViewById(R.id.isDown);
        View downloadingview = showView.findViewById(R.id.isDowning);
        View downEndview = showView.findViewById(R.id.isEnd);
        View deleteview = showView.findViewById(R.id.isDelete);

        downview.setVisibility(View.GONE);
        downloadingview.setVisibility(View.GONE);
        downEndview.setVisibility(View.GONE);
        deleteview.setVisibility(View.GONE);

        switch (position) {
            case 0://下载
                downview.setVisibility(View.VISIBLE);
                break;
            case 1://下载中
                downloadingview.setVisibility(View.VISIBLE);
                break;
            case 2://下载完成
                downEndview.setVisibility(View.VISIBLE);
                break;
            case 3://删除
                deleteview.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setVisity() {
        // A true flag shows the content, sets the collapse label ("收缩") and hides the arrow. A
        // false flag hides the content, restores the arrow and rebuilds the expand label.
        if (expanded) {
            contentLayout.setVisibility(VISIBLE);
            moreText.setText("收缩");
            arrowImage.setVisibility(GONE);
            expanded = false;
        } else {
            contentLayout.setVisibility(GONE);
            arrowImage.setVisibility(VISIBLE);
            updateMoreText(moreText);
            expanded = true;
        }

    }

    public AccessoryView(Context context) {
        super(context);
        // The context must be stored before initViews, which inflates every child through
        // LayoutInflater.from(context).
        this.context = context;
        initViews();
    }

    public AccessoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public AccessoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public void updateMoreText(TextView moreText) {
        // With remainCount 3 this gives "展开其余3个" (expand the remaining 3); index 4 is the first
        // character after the four-character prefix, the "3".
        String moreStr = "展开其余" + remainCount + "个";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(moreStr);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#00A0FF"));
        // Colors that single character blue, while the rest of the text takes the grey color set
        // below.
        spannableStringBuilder.setSpan(foregroundColorSpan, 4, 5,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        moreText.setTextColor(Color.parseColor("#939395"));
        // setTextSize without a unit is in sp.
        moreText.setTextSize(12);
        moreText.setText(spannableStringBuilder);
    }
    /**
     * Host callbacks stored by setRequestAttacheListener; the first two receive the attachment
     * concerned, and onDowingClickItem also gets its row view.
     */
    public interface RequestAttacheListener{

        void onEndClickItem(DBMailAttachment attachment);

        void onDowingClickItem(View itemView, DBMailAttachment attachment);

        void onDeleteClickItem();
    }
}
