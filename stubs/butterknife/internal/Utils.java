/* Stand-in for butterknife.internal.Utils (ButterKnife 8+ runtime), written for this project: the view
 * look-ups that the generated Target_ViewBinding classes call. */
package butterknife.internal;

import android.view.View;

import java.util.Arrays;

public final class Utils {

    private Utils() {
    }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view with id " + id + " for " + who + " was not found");
        }
        return view;
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public static <T> T findOptionalViewAsType(View source, int id, String who, Class<T> cls) {
        View view = source.findViewById(id);
        return view == null ? null : castView(view, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        if (!cls.isInstance(view)) {
            throw new IllegalStateException("View with id " + id + " for " + who + " is a "
                    + view.getClass().getName() + ", not a " + cls.getName());
        }
        return cls.cast(view);
    }

    /** The non-null views, in their order. */
    @SafeVarargs
    public static <T> T[] arrayFilteringNull(T... views) {
        int count = 0;
        for (T view : views) {
            if (view != null) views[count++] = view;
        }
        return count == views.length ? views : Arrays.copyOf(views, count);
    }
}
