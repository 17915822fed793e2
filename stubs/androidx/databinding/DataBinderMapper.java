/*
 * Stand-in for androidx.databinding.DataBinderMapper of the AndroidX DataBinding runtime
 * (androidx.databinding:databinding-runtime, not served by any registry here). Own code; the app's
 * androidx.databinding.DataBinderMapperImpl extends it.
 */
package androidx.databinding;

import android.view.View;

/** Makes the binding of an inflated layout. */
public abstract class DataBinderMapper {
    /** The binding for the layout whose root is view, or null when layoutId has no binding. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The layout id for a root tag "layout/<name>_0", or 0. */
    public abstract int getLayoutId(String tag);
}
