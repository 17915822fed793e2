package kr.co.evrolia.howuse.preference;

import android.view.View;

import kr.co.evrolia.howuse.utils.CheckableTextView;

/**
 * The "disable" box of the picker preferences' dialogs: a tap toggles it.
 */
class DisableClickListener implements View.OnClickListener {

    private final Object preference;

    DisableClickListener(Object preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof CheckableTextView) {
            ((CheckableTextView) v).toggle();
        }
    }
}
