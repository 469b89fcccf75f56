/*
 * Shows a count badge inflated from widget_badge. The view stays hidden until setNumber receives a
 * positive count, and any count above maxNumber is capped and shown with a plus sign.
 */
package com.dalrinor.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;

public class BageView extends RelativeLayout
{
    private TextView numberText;
    /**
     * Display cap; there is no setter, so it stays 99.
     */
    private int maxNumber = 99;

    public BageView(Context context)
    {
        super(context);
        initView();
    }

    public BageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public BageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化
     */
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.widget_badge,this);
        numberText = (TextView)findViewById(R.id.tv_badge_number);

        // Starts hidden (GONE), so a badge with no count set takes no layout space.
        setVisibility(View.GONE);
    }

    /**
     * 设置数字
     */
    public void setNumber(int number)
    {

        // Zero or a negative count hides the badge but still resets the text to "0".
        if (number <= 0)
        {
            numberText.setText("0");
            setVisibility(View.GONE);
        }
        else if (number > 0 && number <= maxNumber)
        {
            numberText.setText(String.valueOf(number));
            setVisibility(View.VISIBLE);
        }
        else
        {
            // Example: setNumber(150) shows "99+".
            numberText.setText(maxNumber + "+");
            setVisibility(View.VISIBLE);
        }
    }
}
