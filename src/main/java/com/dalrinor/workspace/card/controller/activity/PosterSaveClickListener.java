/*
 * Saves the poster by drawing the activity's svContent view into one long bitmap and writing it to
 * the phone under a name from RandomUtils.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.core.utils.RandomUtils;

class PosterSaveClickListener implements View.OnClickListener {
    final CardPosterActivity activity;

    PosterSaveClickListener(CardPosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap longBitmap = activity.createLongBitmap(activity.svContent);
        // A new random name is requested on every click.
        ImageUtils.saveToPhone(activity, longBitmap, RandomUtils.getRandomNumbersAndLetters(10));
    }
}
