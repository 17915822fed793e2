/* Stand-in for butterknife.internal.DebouncingOnClickListener, written for this project: the click
 * listener that the generated binders of every generation set. After one click, further clicks on any
 * such listener are dropped until the main thread has handled the queued re-enable. */
package butterknife.internal;

import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {

    private static boolean enabled = true;

    private static final Runnable ENABLE = () -> enabled = true;

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            v.post(ENABLE);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
