package kr.co.evrolia.howuse.preference;

import android.view.View;

import kr.co.evrolia.howuse.utils.CheckableTextView;

/**
 * The "disable" box of the picker preferences' dialogs: a tap toggles it.
 */
class DisableClickListener implements View.OnClickListener {

    /** @param preference the preference whose dialog holds the box */
    DisableClickListener(Object preference) {
    }

    @Override
    public void onClick(View v) {
        if (v instanceof CheckableTextView) {
            ((CheckableTextView) v).toggle();
        }
    }
}
