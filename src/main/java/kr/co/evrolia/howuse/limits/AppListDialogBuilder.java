/*
 * Builds a dialog where the user picks apps from a searchable list. The caller passes names,
 * pkgArray and the current selection to an AppListAdapter. Text typed into the search box goes
 * through an AppSearchWatcher to that adapter. Each row's AppViewHolder toggles its group on click
 * and reports the toggle back to the adapter.
 */
package kr.co.evrolia.howuse.limits;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Collection;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.DialogUtils;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.support.font.TypefaceApplier;
import kr.co.evrolia.support.param.DisplayUtils;
import kr.co.evrolia.support.widget.CheckableLinearLayout;
import kr.co.evrolia.howuse.utils.CheckableTextView;

public final class AppListDialogBuilder {

    /**
     * The class only offers static factory methods and is never instantiated.
     */
    private AppListDialogBuilder() {
    }

    public static MaterialDialog createDialog(Activity activity, String keyword,
            CharSequence[] names, CharSequence[] pkgArray,
            Collection<String> selectedApps, AppSelectionListener listener){

        // A null collection becomes an empty array, so the adapter always receives a non-null
        // selection.
        String[] selectedAppArray = selectedApps == null ? new String[0]
                : selectedApps.toArray(new String[selectedApps.size()]);

        return createDialog(activity, keyword, names, pkgArray, selectedAppArray, listener);
    }

    public static MaterialDialog createDialog(Activity activity, String keyword,
                                              CharSequence[] names, CharSequence[] pkgArray,
                                              String[] selectedApps, AppSelectionListener listener) {
        // The adapter and layout manager use the application context, while inflation below uses
        // the activity.
        final Context context = activity.getApplicationContext();
        final AppListAdapter adapter = new AppListAdapter(context, names, pkgArray,
                listener, selectedApps);
        // Inflating against the activity's content view with attachToRoot false resolves layout
        // params without adding rootView to the window.
        final ViewGroup rootView = (ViewGroup) LayoutInflater.from(activity)
                .inflate(R.layout.view_app_list_dialog,
                        (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content), false);
        // 리스트 높이 계산
        final RecyclerView listView = (RecyclerView) rootView.findViewById(R.id.app_list_dialog_apps);
        // Two fifths of the display height, dividing first in integers: a height of 1920 gives
        // 1920/5=384, times 2 is 768, and 1923 also gives 768.
        final int height = DisplayUtils.get(rootView.getContext()).getDisplaySize().y / 5 * 2;
        final ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height;
        listView.setLayoutParams(params);
        // 리스트 설정
        final EditText searchEditor = (EditText) rootView.findViewById(R.id.app_list_dialog_search);
        // The keyword is set before the watcher is added, so this initial text does not trigger a
        // search.
        searchEditor.setText(keyword);
        searchEditor.addTextChangedListener(new AppSearchWatcher(adapter, activity));
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
        // 다이어로그 생성
        return DialogUtils.builder(activity)
                .customView(rootView, false)
                .build();
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.app_list_dialog_item_ic)
        public ImageView ic;
        @InjectView(R.id.app_list_dialog_item_chk)
        public CheckableTextView chk;
        @InjectView(R.id.app_list_dialog_item_group)
        public CheckableLinearLayout group;

        /**
         * Clicking anywhere in the row group toggles it and notifies the adapter.
         */
        public AppViewHolder(View itemView, final AppListAdapter adapter) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            TypefaceApplier.apply(FontUtils.getTypeface(itemView.getContext()), null, chk);
            group.setOnClickListener(v -> onGroupClick(adapter, v));
        }

        /**
         * The group is toggled before the adapter is told, so onItemToggled sees the new checked
         * state.
         */
        final void onGroupClick(AppListAdapter adapter, View v) {
            group.toggle();
            adapter.onItemToggled(this);
        }
    }
}
