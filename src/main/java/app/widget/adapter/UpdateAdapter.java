package app.widget.adapter;

import android.widget.BaseAdapter;

/** A list adapter that tells its OnUpdateListener after each data change. */
public abstract class UpdateAdapter<T> extends BaseAdapter {

    private OnUpdateListener updateListener;

    public void setUpdateListener(OnUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (updateListener != null) updateListener.onUpdate();
    }

    public interface OnUpdateListener {
        void onUpdate();
    }
}
