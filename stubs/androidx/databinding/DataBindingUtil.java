/*
 * Stand-in for androidx.databinding.DataBindingUtil of the AndroidX DataBinding runtime
 * (androidx.databinding:databinding-runtime, not served by any registry here). Own code written from
 * the app's callers. Like the real one, it finds the app's bindings through the class
 * androidx.databinding.DataBinderMapperImpl, looked up by that name.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public class DataBindingUtil {
    /** Root view -> the binding made for it (see ViewDataBinding.setRootTag). */
    static final Map<View, ViewDataBinding> BOUND = new WeakHashMap<>();
    private static DataBinderMapper sMapper;

    private DataBindingUtil() {
    }

    static synchronized DataBinderMapper mapper() {
        if (sMapper == null) {
            try {
                sMapper = (DataBinderMapper) Class.forName("androidx.databinding.DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("androidx.databinding.DataBinderMapperImpl is missing", e);
            }
        }
        return sMapper;
    }

    /** The component handed to bindings made without one: the app sets none. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // attached: inflate returns the parent, the layout's root is its last child
        View root = useChildren ? parent.getChildAt(parent.getChildCount() - 1) : view;
        return bind(bindingComponent, root, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return setContentView(activity, layoutId, getDefaultComponent());
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId,
            DataBindingComponent bindingComponent) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bind(bindingComponent, content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) mapper().getDataBinder(bindingComponent, root, layoutId);
    }
}
