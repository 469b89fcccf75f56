/*
 * A ViewHolder that hosts a DetailsFormFragment inside the row's FrameLayout. The constructor
 * gives the frame the fragment's ID as its view id and listens for attach events. Once the row is
 * attached to the window, the fragment is committed into that frame through the activity's support
 * fragment manager.
 */
package com.dalrinor.form.controller.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.dalrinor.R;
import com.dalrinor.form.controller.activity.DetailsFormActivity;
import com.dalrinor.form.controller.fragment.DetailsFormFragment;

public class DetailsFormHolder extends RecyclerView.ViewHolder  implements View.OnAttachStateChangeListener {
    public FrameLayout frameLayout;
    private DetailsFormActivity context;
    private DetailsFormFragment fragment;
    private int id;

    public DetailsFormHolder(View itemView,DetailsFormActivity context,int id,DetailsFormFragment fragment) {
        super(itemView);
        frameLayout = (FrameLayout) itemView.findViewById(R.id.frame);
        this.context = context;
        this.fragment = fragment;
        this.id = id;
        // The fragment transaction finds its container by this id, so it must equal the id later
        // passed to replace.
        frameLayout.setId(id);
        frameLayout.addOnAttachStateChangeListener(this);
    }

    /**
     * Used for the footer row: no frame, fragment or attach listener is set.
     */
    public DetailsFormHolder(View itemView) {
        super(itemView);
    }

    public int getId() {
        return id;
    }

    public <T extends View> T getView(int id) {
        View view = itemView.findViewById(id);
        return (T) view;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Skips the transaction when the fragment is already added, so reattaching a row does not
        // add it again.
        if (!fragment.isAdded()){
            context.getSupportFragmentManager().beginTransaction().replace(frameLayout.getId(),fragment).commit();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
