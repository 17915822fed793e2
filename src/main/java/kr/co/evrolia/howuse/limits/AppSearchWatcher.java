package kr.co.evrolia.howuse.limits;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * The search box of {@link AppListDialogBuilder}: the app list shows the apps whose names hold the typed
 * text.
 */
class AppSearchWatcher implements TextWatcher {

    private final AppListAdapter adapter;

    AppSearchWatcher(AppListAdapter adapter, Activity activity) {
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        adapter.filter(s.toString());
    }
}
