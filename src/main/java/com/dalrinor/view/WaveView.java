/*
 * Stacks three CustomWaveView waves inflated from R.layout.waterview and starts them with the same
 * amplitude ratio and direction but different values passed to startAnimation: 5000, 3000 and
 * 2000. Only the constructor taking AttributeSet builds the waves. The one-argument constructor
 * adds no child and leaves the wave fields null.
 */
package com.dalrinor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dalrinor.R;

public class WaveView extends FrameLayout {
    CustomWaveView wave1;
    CustomWaveView wave2;
    CustomWaveView wave3;

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWaves(context);
    }

    private void initWaves(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.waterview, null);
        // ButterKnife fills wave1 to wave3 from the inflated layout through WaveView_ViewBinding,
        // so it must run before the wave calls below.
        ButterKnife.bind(this, view);
        addView(view);

        wave1.setDEFAULT_AMPLITUDE_RATIO(0.05f);
        wave1.setRIGHT(false);
        wave1.startAnimation(5000);

        wave2.setDEFAULT_AMPLITUDE_RATIO(0.05f);
        wave2.setRIGHT(false);
        wave2.startAnimation(3000);

        wave3.setDEFAULT_AMPLITUDE_RATIO(0.05f);
        wave3.setRIGHT(false);
        wave3.startAnimation(2000);
    }
}
