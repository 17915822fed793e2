package kr.co.evrolia.howuse;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;

import java.lang.ref.WeakReference;

/**
 * The main screen's floating menu: the floating button shows as selected while the menu is open.
 */
final class FloatingMenuStateListener implements FloatingActionMenu.MenuStateChangeListener {

    private final WeakReference<HostActivity> activityRef;

    FloatingMenuStateListener(HostActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onMenuOpened(FloatingActionMenu menu) {
        setSelected(true);
    }

    @Override
    public void onMenuClosed(FloatingActionMenu menu) {
        setSelected(false);
    }

    private void setSelected(boolean selected) {
        final HostActivity activity = activityRef.get();
        if (activity != null && activity.mFloating != null) {
            activity.mFloating.setSelected(selected);
        }
    }
}
