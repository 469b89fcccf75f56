/*
 * Stands in for butterknife.internal.ViewBinder of ButterKnife 8.0-8.2, the type of the older
 * generated $$ViewBinder classes; their screens' _ViewBinding classes call it for 8.8.1's bind().
 */
package butterknife.internal;

import butterknife.Unbinder;

public interface ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
