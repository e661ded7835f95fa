// Stand-in for the data-binding runtime's DataBinderMapper: makes the binding of a layout from its inflated view.
package androidx.databinding;

import android.view.View;

/**
 * Only the single-view getDataBinder is here, unlike the library's class, which also binds view
 * arrays and maps tags to layout ids.
 */
public abstract class DataBinderMapper {
    /** The binding of layout [layoutId] over [view], or null when the layout has none. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
