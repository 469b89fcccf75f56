/*
 * Turns free text typed into an EditText into chip-like image spans and reads their values back.
 * When focus is lost or Enter is pressed, applySpans finds the runs of text not yet covered by a
 * CloudSpan and replaces each with a CloudSpan whose drawable is a bitmap of a rendered TextView;
 * addCloudItem appends a string and wraps it the same way. getAllReturnStringList, getNoSpans and
 * removeFirstSpan all rely on buildSegments to locate the uncovered runs between existing spans.
 * Each chip stores its display text and a separate value.
 */
package com.dalrinor.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.text.style.UpdateAppearance;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.DensityUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CloudEditText extends EditText {

    /**
     * Set together with clickTag through setCloudEditTextClick; when null, chip clicks are
     * ignored.
     */
    CloudEditTextClick clickListener;
    int clickTag;

    private Paint paint = new Paint();
    private Rect textBounds = new Rect();
    private int horizontalPadding;
    private int verticalPadding;

    private Drawable exitDrawable;
    private int iconWidth;

    public interface CloudEditTextClick {
        void cloudItemClick(List<String> list, String subStyles, int pos);
    }

    public CloudEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CloudEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CloudEditText(Context context) {
        super(context);
        init();
    }


    /**
     * Runs from every constructor, so the drawable and the dp-to-pixel paddings are resolved once
     * per view.
     */
    private void init() {
        exitDrawable = getResources().getDrawable(R.drawable.exit_pressed);
        horizontalPadding = DensityUtils2.dp2px(getContext(), 10);
        verticalPadding = DensityUtils2.dp2px(getContext(), 3);
        iconWidth = exitDrawable.getIntrinsicWidth() + 20;
    }

    //为文字加span,一个span代表有色字符串
    public void applySpans() {
        Editable eb = getText();
        Spannable sp = new SpannableString(eb);
        CloudSpan[] ss = sp.getSpans(0, eb.length(), CloudSpan.class);
        List<TextSegment> segments = buildSegments(ss, eb);

        for (TextSegment seg : segments) {
            if (!validate(seg.sequence.toString(),seg.text))
                return;
            attachSpan(sp, seg);
        }

        setText(sp);
        // Puts the cursor after the last chip, since setText would otherwise reset it.
        setSelection(sp.length());
    }

    /**
     * seg.text, the value, decides the background: a value that CommonUtils.isEmail accepts gets
     * the common background, and anything else, including an empty value, gets the error
     * background.
     */
    private void attachSpan(Spannable spannableString, final TextSegment seg) {
        boolean isEmail = false;
        if (seg != null && !TextUtils.isEmpty(seg.text.toString()))
            isEmail = CommonUtils.isEmail(seg.text.toString());
        View view = createCloudView(getContext(), seg.sequence.toString(), isEmail);
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.cloudItemClick(getAllReturnStringList(), getNoSpans(), clickTag);
                }
            }
        });
        BitmapDrawable bmpDrawable = (BitmapDrawable) DensityUtils2.viewToDrawable(view);
        bmpDrawable.setBounds(0, 0, bmpDrawable.getIntrinsicWidth(), bmpDrawable.getIntrinsicHeight());

        // displayText comes from the visible sequence and value from seg.text, so a chip can show
        // one string and return another.
        CloudSpan span = new CloudSpan(bmpDrawable, seg.sequence.toString(), seg.text);

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed right before or after a chip out of that
        // chip's range.
        spannableString.setSpan(span, seg.start, seg.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlinelessSpan(this, seg, span), seg.start, seg.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }



    /**
     * Returns the gaps between CloudSpans. Sorting all span edges between 0 and the length and
     * pairing them gives (0, firstStart), (firstEnd, nextStart), …, (lastEnd, length). For
     * example, length 10 with one span at 3..6 gives points [0,3,6,10] and segments 3 chars at
     * 0..3 and 4 chars at 6..10. Empty gaps, such as two adjacent spans, are skipped. The pairing
     * assumes spans do not overlap.
     */
    private  List<TextSegment> buildSegments(CloudSpan[] ss, Editable eb) {
        List<TextSegment> list = new ArrayList<TextSegment>();
        List<Integer> points = new ArrayList<Integer>();
        points.add(0);
        for (CloudSpan s : ss) {
            points.add(eb.getSpanStart(s));
            points.add(eb.getSpanEnd(s));
        }
        points.add(eb.length());
        Collections.sort(points);
        for (int i = 0; i < points.size(); i += 2) {
            int start = points.get(i);
            int end = points.get(i + 1);
            CharSequence seq = eb.subSequence(start, end);
            if (!TextUtils.isEmpty(seq))
                list.add(new TextSegment(start, end, seq, seq.toString()));
        }
        return list;
    }

    public abstract class SegmentSpanStyle extends CharacterStyle implements UpdateAppearance {
        private TextSegment segment;

        public SegmentSpanStyle(TextSegment seg) {
            segment = seg;
        }
    }

    /**
     * start and end are offsets in the Editable; sequence is the text shown on the chip, and text
     * becomes the CloudSpan value.
     */
    class TextSegment {
        public TextSegment(int start, int end, CharSequence seq, String text) {
            this.start = start;
            this.end = end;
            this.sequence = seq;
            this.text=text;
        }

        public int start;
        public int end;
        public CharSequence sequence;
        public String text;
    }


    public static class CloudSpan extends ImageSpan {
        private String displayText;
        private String value;

        public CloudSpan(Drawable d, String displayText, String value) {
            super(d);
            this.displayText = displayText;
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getDisplayText() {
            return displayText;
        }
    }

    /**
     * Span values come first, in getSpans order, followed by each uncovered run trimmed, so the
     * returned list covers chips and text not yet turned into chips.
     */
    public List<String> getAllReturnStringList() {
        List<String> strings = new ArrayList<String>();
        CloudSpan[] ss = getSpan();
        for (CloudSpan span : ss) {
            strings.add(span.getValue());
        }
        Editable eb = getText();
        List<TextSegment> segments = buildSegments(ss, eb);
        for (TextSegment seg : segments) {
            strings.add(seg.text.toString().trim());
        }
        return strings;
    }

    //获取第一个没spans的字符
    public String getNoSpans() {
        Editable eb = getText();
        Spannable sp = new SpannableString(eb);
        CloudSpan[] ss = sp.getSpans(0, eb.length(), CloudSpan.class);
        List<TextSegment> segments = buildSegments(ss, eb);
        if (segments != null && segments.size() > 0) {
            return segments.get(0).sequence.toString();
        }
        return "";
    }

    public CloudSpan[] getSpan() {
        return getText().getSpans(0, getText().length(), CloudSpan.class);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        Editable eb = getText();

        int length = getText().length();
        CloudSpan[] ss = eb.getSpans(0, length, CloudSpan.class);
        int position = selStart;
        for (CloudSpan span : ss) {
            if ((getText().getSpanEnd(span) - 1) == selStart) {
                position += 1;
                setSelection(position);
                break;
            }

        }
        // Passes the adjusted start on, while selEnd stays the original value.
        super.onSelectionChanged(position, selEnd);
    }

    public void setCloudEditTextClick(CloudEditTextClick clickListener, int clickTag) {
        this.clickListener = clickListener;
        this.clickTag = clickTag;
    }

    public View createCloudView(Context context, String string, boolean isEmail) {

        Display display = CommonUtils.getDefaultDisplay2();
        TextView textview = new TextView(context);
        textview.setText(string);
        textview.setSingleLine(true);
        textview.setTextColor(Color.parseColor("#949496"));
        textview.setTextSize(DensityUtils2.dp2pxFloat(context, 14.0F));
        if (isEmail)
            textview.setBackgroundResource(R.drawable.cloud_edittext_common_background);
        else
            textview.setBackgroundResource(R.drawable.cloud_edittext_errormail_background);
        // This overrides the grey set above, so the chip text uses the field's current color.
        textview.setTextColor(getCurrentTextColor());

        FrameLayout.LayoutParams fparamstext = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Integer division of the display width happens before the dp conversion. For example, a
        // width of 1080 gives 12, which is then converted to pixels for all four margins.
        int rpadding = DensityUtils2.dp2px(context, display.getWidth() / 90);
        fparamstext.setMargins(rpadding, rpadding, rpadding, rpadding);
        textview.setLayoutParams(fparamstext);

        FrameLayout.LayoutParams fparamsview = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fparamsview.gravity = Gravity.CENTER;
        FrameLayout v = new FrameLayout(context);
        v.addView(textview);

        v.setLayoutParams(fparamsview);
        v.setOnClickListener(new ItemClickListener(this, string));
        return v;
    }

    /**
     * The new chip spans the appended characters. For example, existing text "ab" plus str "cde"
     * gives a segment at 2..5 that shows "cde" and has subStyles as its value.
     */
    public void addCloudItem(String str, String subStyles) {
        if (!validate(str,subStyles))
            return;
        getText().append(str);

        final SpannableString spannableString = new SpannableString(getText());
        TextSegment ts = new TextSegment(spannableString.length() - str.length(), spannableString.length(), str, subStyles);
        attachSpan(spannableString, ts);
        setText(spannableString);
        setSelection(spannableString.length());
    }

    /**
     * Applies to both applySpans and addCloudItem; returning false in either one stops the text
     * from becoming a chip.
     */
    public boolean validate(String str,String text){
        return true;
    }

    public void clearText() {
        getText().clear();
    }

    /**
     * Despite its name, this deletes the first run of text not covered by a chip and leaves the
     * chips in place.
     */
    public void removeFirstSpan() {
        Editable eb = getText();
        Spannable sp = new SpannableString(eb);
        CloudSpan[] ss = sp.getSpans(0, eb.length(), CloudSpan.class);
        List<TextSegment> segments = buildSegments(ss, eb);
        if (segments != null && segments.size() > 0) {
            getText().replace(segments.get(0).start, segments.get(0).end, "");
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Leaving the field converts any typed text into chips.
        if (!focused) {
            applySpans();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Enter is consumed, so no newline is inserted; it converts the pending text into chips
        // instead.
        if(keyCode==KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
            applySpans();
            Log.e("KEYCODE_ENTER", "KEYCODE_ENTER");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
