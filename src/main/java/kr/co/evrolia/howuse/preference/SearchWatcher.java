package kr.co.evrolia.howuse.preference;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The search box of a {@link BaseAppMultiChoicePreference} dialog: each change filters the app
 * list by the typed text and restores the checks of the pending selection.
 */
class SearchWatcher implements TextWatcher {

    private final BaseAppMultiChoicePreference preference;

    SearchWatcher(BaseAppMultiChoicePreference preference) {
        this.preference = preference;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        preference.searchText = s.toString();
        preference.filterApps(preference.searchText);
        preference.adapter.notifyDataSetChanged();
        preference.syncCheckedItems();
    }
}
