/*
 * Drag listener for EmojiPanelHelper that returns false for every event, so the view declines each
 * drag.
 */
package com.dalrinor.im2.utils.tools;

import android.view.DragEvent;
import android.view.View;

 class IgnoreDragListener implements View.OnDragListener {
     final EmojiPanelHelper owner;

     IgnoreDragListener(EmojiPanelHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDrag(View v, DragEvent event){
        return false;
    }
 }
