package kr.co.evrolia.howuse.cover;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kr.co.evrolia.howuse.cover.adapter.AppUsageItem;
import kr.co.evrolia.howuse.cover.adapter.CategoryItem;
import kr.co.evrolia.howuse.preference.store.CategoryPreferences;
import kr.co.evrolia.howuse.service.CategoryReceiver;
import kr.co.evrolia.howuse.zi.control.BaseHowiEvt;
import kr.co.evrolia.howuse.zi.control.CategoryResponsedEvt;

/**
 * The cover's category request: once the categories of the period's apps are known, their usage is
 * summed by category and posted as a {@link CategoryResponsedEvt} (the most used category's name
 * and the categories, most used first). Apps whose category is unknown are left out.
 */
final class CategoryLoader extends CategoryReceiver {

    private final WeakReference<CoverFragment> fragmentRef;
    private final Context context;

    CategoryLoader(CoverFragment fragment, Context context, String[] packages) {
        super(context, packages);
        this.fragmentRef = new WeakReference<>(fragment);
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCategoriesReceived(HashMap<String, String> categories) {
        final CoverFragment fragment = fragmentRef.get();
        final BaseHowiEvt event = fragment == null ? null : fragment.howiEvent;
        if (event == null) {
            return;
        }
        final Map<String, String> names = CategoryPreferences.getInstance(context).names.getCategoryNames();
        final Map<String, CategoryItem> byCategory = new LinkedHashMap<>();
        for (AppUsageItem app : event.getUseTimeStats().apps) {
            final String category = categories.get(app.packageName);
            if (category == null) {
                continue;
            }
            CategoryItem item = byCategory.get(category);
            if (item == null) {
                item = new CategoryItem(category, CategoryPreferences.CategoryNameGetter.getCategoryName(names, category, "SYSTEM"));
                byCategory.put(category, item);
            }
            item.add(app);
        }
        final List<CategoryItem> items = new ArrayList<>(byCategory.values());
        for (CategoryItem item : items) {
            item.calculate();
        }
        Collections.sort(items, Collections.reverseOrder());
        fragment.post(new CategoryResponsedEvt(items.isEmpty() ? null : items.get(0).label, items));
    }
}
