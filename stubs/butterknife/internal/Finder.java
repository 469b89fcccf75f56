/*
 * Stands in for butterknife.internal.Finder of ButterKnife 8.0-8.2, which the older generated
 * $$ViewBinder classes use and 8.8.1 no longer has: finds a binding's views in its source.
 */
package butterknife.internal;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public enum Finder {
    VIEW {
        @Override
        View findOptionalView(Object source, int id) {
            return ((View) source).findViewById(id);
        }
    },
    ACTIVITY {
        @Override
        View findOptionalView(Object source, int id) {
            return ((Activity) source).findViewById(id);
        }
    },
    DIALOG {
        @Override
        View findOptionalView(Object source, int id) {
            return ((Dialog) source).findViewById(id);
        }
    };

    abstract View findOptionalView(Object source, int id);

    public View findRequiredView(Object source, int id, String who) {
        View view = findOptionalView(source, id);
        if (view == null) {
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
        }
        return view;
    }

    public <T> T findRequiredViewAsType(Object source, int id, String who, Class<T> cls) {
        return cls.cast(findRequiredView(source, id, who));
    }

    @SuppressWarnings("unchecked")
    public <T> T castView(View view, int id, String who) {
        return (T) view;
    }
}
