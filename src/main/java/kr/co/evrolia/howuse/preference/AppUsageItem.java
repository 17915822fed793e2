package kr.co.evrolia.howuse.preference;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a row of a {@link BaseAppMultiChoicePreference} dialog's app list: selects or
 * deselects that app.
 */
class AppUsageItem implements AdapterView.OnItemClickListener {

    private final BaseAppMultiChoicePreference preference;

    AppUsageItem(BaseAppMultiChoicePreference preference) {
        this.preference = preference;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        preference.toggleItem(position);
    }
}
