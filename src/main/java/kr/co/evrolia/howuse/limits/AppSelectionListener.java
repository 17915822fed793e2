package kr.co.evrolia.howuse.limits;

/**
 * Told by the app list of {@link AppListDialogBuilder} when the user checks or unchecks an app.
 */
public interface AppSelectionListener {

    void onAppSelected(String packageName, boolean selected);
}
