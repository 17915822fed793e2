package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.preference.store.PreferenceStore;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.support.app.AppLabels;
import kr.co.evrolia.support.font.TypefaceApplier;
import kr.co.evrolia.support.param.DisplayUtils;
import kr.co.evrolia.support.param.ErrorReporter;
import kr.co.evrolia.support.param.ToastUtil;

/**
 * List of apps
 */
public abstract class BaseAppMultiChoicePreference extends PersistSetDialogPreference {

    // Package name to app label
    Map<String, String> labels = new HashMap<>();

    protected CharSequence[] entries, entryValues;

    private Collection<String> allApps;
    /**
     * Read once from getLockedApps() when the list is built. The adapter uses it to colour rows,
     * and it may be null.
     */
    Set<String> lockedApps;
    /**
     * Working copy of the saved set, made anew each time the dialog is built. Clicks change only
     * this copy; it is persisted only on a positive dismiss.
     */
    private HashSet<String> pendingSelection;
    private ListView listView;

    // Text entered in the search box
    String searchText;
    /**
     * Becomes true only when a click really adds or removes a package, so confirming without edits
     * writes nothing. It is cleared on every dismiss.
     */
    private boolean selectionChanged;
    private final SearchWatcher searchWatcher = new SearchWatcher(this);
    private final AppUsageItem itemClickListener = new AppUsageItem(this);

    public BaseAppMultiChoicePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // allApps must be filled before filterApps iterates it and before the adapter asks for
        // entries.
        initAppList(context);
        // A null query keeps every app, so entries and entryValues are never null after
        // construction.
        filterApps(null);
        adapter = new BaseAppMultiChoicePreference$AppAdapter(this, context);
    }

    /**
     * Initialize List
     * @param context
     */
    private void initAppList(Context context) {

        // Get all apps
        Collection<String> allApps = createAppCollection();

        // Add the apps from getInitialApps()
        String[] initialApps = getInitialApps();
        if (initialApps != null) {
            for (String app: initialApps) {
                // The contains check keeps the collection free of duplicates, even when the
                // collection is a list.
                if (!allApps.contains(app)) allApps.add(app);
            }
        }

        // Remove the apps from getExcludedApps()
        String[] excludedApps = getExcludedApps();
        if (excludedApps != null && excludedApps.length > 0) {
            // binarySearch needs a sorted array, so the array returned by getExcludedApps() is
            // sorted in place.
            Arrays.sort(excludedApps);
            // Loop over a copy, because removing from allApps while iterating it directly would
            // break the iteration.
            List<String> apps = new ArrayList<>(allApps);
            int i, n;
            for (i = 0, n = apps.size(); i < n; i++) {
                String app = apps.get(i);
                if (Arrays.binarySearch(excludedApps, app) >= 0) allApps.remove(app);
            }
        }
        this.allApps = allApps;
        lockedApps = getLockedApps();
    }

    @Override
    protected void onSetInitialValue(boolean restore, Object defaultValue) {
        super.onSetInitialValue(restore, defaultValue);
        try {

            // Keep the saved packages in the list
            allApps.addAll(normalizeSelection(getSetValue()));
        } catch (Exception e) {
            // Ignored; the list is still built below
        }
        // Rebuild, because allApps may have grown above.
        filterApps(null);
    }

    public void setEntries(CharSequence[] entries) {
        this.entries = entries;
    }

    public void setEntries(int entriesResId) {
        setEntries(getContext().getResources().getTextArray(entriesResId));
    }

    public CharSequence[] getEntries() {
        return entries;
    }

    public void setEntryValues(CharSequence[] entryValues) {
        this.entryValues = entryValues;
    }

    public void setEntryValues(int entryValuesResId) {
        setEntryValues(getContext().getResources().getTextArray(entryValuesResId));
    }

    public CharSequence[] getEntryValues() {
        return entryValues;
    }

    public int indexOfValue(String value) {
        if (value != null && entryValues != null) {
            // Scans from the end, so the last matching index wins. Returns -1 for a null value,
            // null entryValues, or no match.
            for (int i = entryValues.length - 1; i >= 0; i--) {
                if (entryValues[i].equals(value)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Locked packages, highlighted in the list. None by default.
     */
    public Set<String> getLockedApps() {
        return null;
    }

    @Override
    protected void onPrepareDialogBuilder(MaterialDialog.Builder builder) {
        // A copy, so cancelling leaves the saved value untouched.
        pendingSelection = new HashSet<>(getSetValue());
        builder.showListener(dialog -> restoreCheckedItems(dialog));
    }

    /**
     * Schedules the list refresh once the dialog is shown
     * @param dialog
     */
    private void restoreCheckedItems(DialogInterface dialog) {
        // Posted to the list's queue, so the refresh runs after the show callback has returned.
        listView.post(() -> refreshAfterShow(dialog));
    }

    /**
     * Reapplies the search filter and the check states after the dialog is shown
     * @param di interface
     */
    private void refreshAfterShow(DialogInterface di) {
        if (di != null) {
            try {
                // Re-filter with the kept query, so row order follows the fresh pendingSelection.
                // Checks are then applied by position.
                filterApps(searchText);
                syncCheckedItems();
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    @Override
    protected void onShownDialog(MaterialDialog dialog) {
        fitCustomView();
    }

    @Override
    protected View onCreateDialogView() {
        getLockedApps();
        ViewGroup group = (ViewGroup) View.inflate(getContext(), R.layout.view_app_searchbox, null);
        // Child indexes 0 (list) and 2 (search box) depend on the child order in
        // view_app_searchbox.
        listView = (ListView) group.getChildAt(0);
        listView.setAdapter(adapter);
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        Point point = DisplayUtils.from(getContext()).getSize();

        // 화면 높이의 1/3
        layoutParams.height = point.y / 3;
        listView.setLayoutParams(layoutParams);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(itemClickListener);

        EditText box = (EditText) group.getChildAt(2);
        box.setText(searchText);
        box.addTextChangedListener(searchWatcher);

        // Apply font
        Typeface typeface = FontUtils.getTypeface(getContext());
        TypefaceApplier.apply(typeface, null, box);

        return group;
    }

    public boolean isForcedApp(String packageName) {
        return false;
    }

    /**
     * Search results matching the search term are applied to the list
     * @param searchText Search query, if NULL, all apps
     */
    void filterApps(String searchText) {
        if (labels.size() > 0) labels.clear();

        Context context = getContext();
        for (String app: allApps) {
            String label = AppLabels.getLabel(context, app);
            // LITERAL treats the query as plain text, so "c++" or "a.b" match as typed and never
            // throw a pattern error.
            if (TextUtils.isEmpty(searchText) || Pattern.compile(searchText, Pattern.LITERAL | Pattern.CASE_INSENSITIVE).matcher(label).find()) {
                labels.put(app, label);
            }
        }

        // Sort by the pending selection
        labels = sortByKeySet(labels, pendingSelection);
        final int size = labels.size();
        // Keys and values of one LinkedHashMap iterate in the same order, so entries[i] labels
        // entryValues[i].
        setEntries(labels.values().toArray(new String[size]));  // Display names
        setEntryValues(labels.keySet().toArray(new String[size]));  // Package name
    }

    /**
     * Returns a copy of the map ordered by a comparator over the given keys
     * @param map sort list
     * @param keysWithQueryOrdering Keys the comparator orders by
     * @param <K> key type
     * @param <V> value type
     * @return sort result
     */
    public static <K, V extends Comparable<? super V>> Map<K, V> sortByKeySet(Map<K, V> map, final Set<K> keysWithQueryOrdering) {
        // Sorts a new list, so the map passed in is left unchanged.
        List<Map.Entry<K, V>> entries = new ArrayList<>(map.entrySet());
        Collections.sort(entries, new KeySetComparator(keysWithQueryOrdering));

        // LinkedHashMap keeps the sorted insertion order; a HashMap would lose it.
        Map<K, V> sortedMap = new LinkedHashMap<>();
        for (Map.Entry<K, V> entry : entries) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        return sortedMap;
    }

    /**
     * Applies the pending selection to the check states of the list
     */
    final void syncCheckedItems() {
        boolean[] checkedItems = buildCheckedArray();
        // List position i corresponds to entryValues[i], so this must run after every filterApps.
        for (int i = 0, n = checkedItems.length; i < n; i++) {
            listView.setItemChecked(i, checkedItems[i]);
        }
    }

    private boolean[] buildCheckedArray() {
        final int size = entryValues.length;
        boolean[] result = new boolean[size];
        for (int i = 0; i < size; i++) {
            result[i] = pendingSelection.contains(entryValues[i].toString());
        }
        return result;
    }


    /**
     * Change the dialog layout to the center of the window
     */
    private void fitCustomView() {
        // Only FrameLayout params are changed; other layouts are left as they are.
        View customView = getDialog().getCustomView();
        ViewGroup.LayoutParams lp = (customView != null) ? customView.getLayoutParams() : null;
        if (lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
            flp.height = FrameLayout.LayoutParams.MATCH_PARENT;
            flp.gravity = Gravity.CENTER;
            customView.setLayoutParams(flp);
        }
    }

    /**
     * Saves the pending selection when the dialog is confirmed
     * @param which positive / negative
     */
    @Override
    protected void onDialogDismiss(int which) {
        // Only a positive button with a real change saves anything.
        if ((which == DialogInterface.BUTTON_POSITIVE) && selectionChanged) {
            final HashSet<String> selected = pendingSelection;
            // The change listener can veto; then neither the value nor the locked store is
            // updated.
            final boolean allowed = callChangeListener(selected);
            if (allowed) {
                setSetValue(selected);
                if (getLockedApps() != null) {
                    final Set<String> lockedAppPackageNames = new HashSet<>();
                    lockedAppPackageNames.addAll(getLockedApps());
                    // Only locked apps that are also selected are added to the store. This path
                    // only adds to the store, never removes.
                    lockedAppPackageNames.retainAll(selected);  // Locked application (package name) in the currently selected list
                    PreferenceStore store = PreferenceStore.getInstance(getContext());
                    store.lockedApps.addAll(lockedAppPackageNames);
                }
            }
        }
        // Cleared for every button, so the next dialog starts with no changes recorded.
        selectionChanged = false;
    }

    /**
     * Items are clicked
     * A method for processing individual apps selected / deselected in the app list
     * @param position selected item
     */
    protected void toggleItem(int position) {
        // In multiple-choice mode the ListView flips the check before calling the click listener,
        // so isChecked is already the new state.
        final boolean isChecked = listView.isItemChecked(position);
        // For fixed items, flipping back undoes the click, and pendingSelection is not touched.
        if (isItemFixed(entryValues[position])) {

            // Fixed items keep their previous check state
            listView.setItemChecked(position, !isChecked);
        } else if (isChecked) {
            // add returns false for a package already present, and |= keeps the flag true once any
            // change has happened.
            selectionChanged |= pendingSelection.add(entryValues[position].toString()); // selected

            // Locked apps
            if (getLockedApps() != null && getLockedApps().contains(entryValues[position].toString())) {
                ToastUtil.show(getContext(), getContext().getString(R.string.no_launcher_message));
            }
        } else {
            selectionChanged |= pendingSelection.remove(entryValues[position].toString());  // Deselect
        }
    }


    /**
     * Packages added to the list of collected apps
     */
    public abstract String[] getInitialApps();

    /**
     * 지정한 패키지 목록을 제외한다
     */
    public abstract String[] getExcludedApps();
    public abstract Collection<String> createAppCollection();
    public abstract Set<String> normalizeSelection(Set<String> selection);
    public abstract boolean isItemFixed(CharSequence packageName);

    BaseAdapter adapter;

    /** Checks {@code packages} in the open dialog; they are saved with the rest on OK. */
    void selectApps(Collection<String> packages) {
        if (packages == null || pendingSelection == null) return;
        for (String packageName : packages) {
            selectionChanged |= pendingSelection.add(packageName);
        }
        filterApps(searchText);
        syncCheckedItems();
    }
}
