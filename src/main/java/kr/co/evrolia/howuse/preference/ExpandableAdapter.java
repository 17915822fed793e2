package kr.co.evrolia.howuse.preference;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The preset chooser of an {@link AppUsableMultiChoicePreference} (the entries of R.array.pa_array:
 * images, videos): the apps that open the chosen media type are checked in its open dialog.
 */
class ExpandableAdapter implements MaterialDialog.ListCallbackSingleChoice {

    /** the MIME type of each entry of R.array.pa_array, in its order */
    private static final String[] PRESET_TYPES = {"image/*", "video/*"};

    private final AppUsableMultiChoicePreference preference;
    private final MaterialDialog appDialog;

    ExpandableAdapter(AppUsableMultiChoicePreference preference, MaterialDialog appDialog) {
        this.preference = preference;
        this.appDialog = appDialog;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        if (which >= 0 && which < PRESET_TYPES.length && preference.packagesByType != null && appDialog.isShowing()) {
            preference.selectApps(preference.packagesByType.get(PRESET_TYPES[which]));
        }
        return true;
    }
}
