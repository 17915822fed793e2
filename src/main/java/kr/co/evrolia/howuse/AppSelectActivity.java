/*
 * Shows a searchable list of installed apps for the user to pick one or several, and returns the
 * choice in the "app" result extra when ok is pressed. The nested adapter builds the full package
 * list once in its constructor, into the activity's packageList, and keeps a visiblePackages
 * subset for display. It tracks picks in checkedMap and checkedSet in multi mode, or in
 * selectedPackage and checkedView in single mode. Search text goes through filterByQuery into
 * updateList, which edits visiblePackages in place with row animations. Intent extras read in
 * onCreate pick the mode, and the saved state bundle restores picks when the activity is
 * recreated.
 */
package kr.co.evrolia.howuse;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mocoplex.adlib.AdlibAdViewContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kr.co.evrolia.howuse.analytics.AnalyticsActivity;
import kr.co.evrolia.howuse.analytics.AnalyticsBase;
import kr.co.evrolia.howuse.preference.AppPreferences;
import kr.co.evrolia.howuse.utils.AppUtils;
import kr.co.evrolia.support.widget.CheckableLinearLayout;
import kr.co.evrolia.howuse.utils.IntentFilters;

import renbeto.analytics.ad.UABannerView;
import renbeto.analytics.core.UACollect;

/**
 * 앱 선택 화면
 */
public class AppSelectActivity extends AnalyticsActivity implements SearchView.OnQueryTextListener {
    /**
     *  선택된 값 저장
     */
    private static final String KEY_SELECTED_SET = "s";

    /**
     *  보여줄 패키지 저장
     */
    private static final String KEY_SELECTED_PKG = "f";


    /**
     * 단일 선택 모드에서 선택된 패키지 저장
     */
    private static final String KEY_LAUNCHER_PKG = "lc";

    /**
     * 플레이 스토어 패키지
     */
    public static final String VENDING_PACKAGE = "com.android.vending";

    /**
     * 설정 패키지
     */
    public static final String SETTINGS_PACKAGE = "com.android.settings";

    /**
     * 목록에서 제외할 패키지 리스트
     */
    public static final String[] SYSTEM_PACKAGES = {"kr.co.evrolia.howuse",
            VENDING_PACKAGE,
            SETTINGS_PACKAGE};

    /**
     * mime 타입 종류들
     */
    public static final String[] MIME_TYPES = {"video/*",
            "image/*"};

    /**
     * 문서 확장자 종류들
     */
    public static final String[] DOCUMENT_EXTENSIONS = { "pdf",
            "hwp", "ppt", "txt",
            "xls", "csv", "doc"};

    /**
     * 설치되어 있으면 런처 패키지 목록에 추가할 패키지 목록
     */
    public static final String[] LAUNCHER_PACKAGES = { "com.diotek.diodict3.phone.btoc",
            "com.diotek.diodict4.dictionary",
            "com.eroum.milkt.launcher",
            "kr.co.chunjae.android.isherpatablet",
            "com.android.documentsui",
            "com.samsung.android.personalpage.service"};

    /**
     * 이름에 '기본' 표시를 해주어야하는 패키지
     */
    public static final String[] DEFAULT_APP_PACKAGES = { "com.diotek.diodict3.phone.btoc",
            "com.diotek.diodict4.dictionary",};

    /**
     * Full sorted package list, filled by the adapter constructor. Every search filters from this
     * list rather than from the visible rows, so clearing the query brings back all rows.
     */
    private ArrayList<String> packageList = new ArrayList<>();

    private AppListAdapter adapter;

    // 한개만 선택할지 여부
    private boolean singleMode;

    // 모든 패키지를 다 가져올지 여부
    private boolean showAllPackages;

    @Bind(R.id.app_select_recycler)
    protected RecyclerView mRecycler;

    @Bind(R.id.app_select_search)
    protected SearchView mSearchView;

    @Bind(R.id.app_select_fab)
    protected FloatingActionButton mFab;

    @Bind(R.id.app_select_banner_container)
    protected AdlibAdViewContainer mBannerContainerView;

    @Bind(R.id.app_select_banner_ua)
    protected UABannerView mUABannerView;

    /**
     * Created at the end of onCreate. The lifecycle methods check it for null before forwarding,
     * and onDestroy drops it.
     */
    private AnalyticsBase.BannerAdController bannerAd;

    /**
     * 스크롤 리스너
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // The fab is hidden while the list moves and shown again only once scrolling stops.
            // This listener is added only in multi mode over the normal list.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                mFab.show();
            } else {
                mFab.hide();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 레이아웃 설정
        setContentView(R.layout.activity_app_select);
        // Binding must come before any use of the view fields below, or mRecycler and mSearchView
        // would still be null.
        ButterKnife.bind(this);

        mRecycler.setLayoutManager(new LinearLayoutManager(this));

        // 액션바 타이틀
        if(getIntent().hasExtra("title")) {
            // The title extra holds a string resource id.
            setTitle(getIntent().getIntExtra("title", R.string.app_name));
        }
        
        // Only the presence of the single and all_pkg extras matters; their values are never read.
        singleMode = getIntent().hasExtra("single");
        showAllPackages = getIntent().hasExtra("all_pkg");

        // A fresh start seeds the checks from stored preferences: the all-packages set when
        // all_pkg is given, the selected apps otherwise. Single mode starts with no checks.
        if(savedInstanceState == null) {
            Set<String> hasSelectedPackages = null;
            if(!singleMode) {
                if(!showAllPackages) {
                    // 전에 선택된 모든 패키지 리스트
                    hasSelectedPackages = AppPreferences.getSelectedApps(this);
                }else {
                    hasSelectedPackages = AppPreferences.getSelectedAllPackages(this);
                }
            }
            // 어댑터 초기화
            adapter = new AppListAdapter(this, hasSelectedPackages);
        }else {
            // On recreation the adapter still rebuilds packageList from the package manager, then
            // the bundle overrides the checks and the visible rows. onSaveInstanceState writes the
            // visible list only in multi mode, so a missing list means the single pick is restored
            // instead.
            adapter = new AppListAdapter(this, null);
            // 저장된 값이 존재하면 그것을 가져옴
            ArrayList<String> selectedPackages = savedInstanceState.getStringArrayList(KEY_SELECTED_SET);
            ArrayList<String> listPackages = savedInstanceState.getStringArrayList(KEY_SELECTED_PKG);
            if(selectedPackages != null) {
                adapter.checkedSet = new HashSet<>(selectedPackages);
            }
            // 표시된 패키지 리스트가 존재하면 그것을 가져옴
            if(listPackages != null) {
                adapter.visiblePackages = listPackages;
            }else{
                // 표시된 패키지 리스트가 존재하지 않으면 단일 선택 모드에서 선택된 패키지를 가져옴
                adapter.selectedPackage = savedInstanceState.getString(KEY_LAUNCHER_PKG);
            }
        }
        // The "selected" extra is the starting choice: a single-mode selection restored from the
        // bundle (the user's own pick) keeps its place.
        if(adapter.selectedPackage == null && getIntent().hasExtra("selected")) {
            // 전달된 값이 있으면 선택된 패키지로 설정함
            adapter.selectedPackage = getIntent().getStringExtra("selected");
        }
        // 힌트 설정
        mSearchView.setQueryHint(adapter.selectedPackage == null ? "" : AppUtils.getAppName(this,
                adapter.selectedPackage));
        // 레이아웃 초기화 완료
        mRecycler.setAdapter(adapter);

        // Expanding the search field and then clearing focus shows it open without focus at start.
        // The listener is attached only afterwards.
        mSearchView.onActionViewExpanded();
        mSearchView.clearFocus();
        mSearchView.setOnQueryTextListener(this);
        // Selecting by type relies on typePackages, which the adapter fills only when all_pkg is
        // absent, and single mode has no checks. So the fab is kept only for multi mode over the
        // normal list.
        if(!singleMode && !showAllPackages) {
            // 스크롤 리스너 추가함
            mRecycler.addOnScrollListener(scrollListener);
        }else {
            // 한개만 선택하거나 모든 패키지를 보여주면 fab 버튼 지움
            mFab.setVisibility(View.GONE);
        }

        bannerAd = new AnalyticsBase.BannerAdController(mUABannerView, "3", mBannerContainerView,
                "ADLIB_APP_ID_PLACEHOLDER");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only checkedSet is saved, not checkedMap. onClick keeps the set in step with the checked
        // rows, so after a restore onBindViewHolder can refill the map from the set.
        super.onSaveInstanceState(outState);
        // 저장할 것들 번들로 저장함
        if(singleMode) {
            outState.putString(KEY_LAUNCHER_PKG, adapter.selectedPackage);
        }else {
            // 표시된 패키지 목록
            outState.putStringArrayList(KEY_SELECTED_PKG, adapter.visiblePackages);
            // 체크된 것들
            outState.putStringArrayList(KEY_SELECTED_SET, new ArrayList<>(adapter.checkedSet));
        }

    }

    /**
     *  타입을 골라 해당 패키지를 모두 선택함
     */
    @OnClick(R.id.app_select_fab)
    protected void onSelectType() {
        // The two items are added in the same order as MIME_TYPES, because selectAllOfType uses
        // the chosen index directly on that array.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.singlechoice_material);
        adapter.add(getString(R.string.pa_video));
        adapter.add(getString(R.string.pa_image));
        new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle(R.string.pick_all)
                .setSingleChoiceItems(adapter, -1, this::selectAllOfType)
                .create().show();
    }

    /**
     * Checks every package that handles the chosen media type. Each one goes into both checkedMap
     * and checkedSet so that onOk and a saved bundle see it, and packages already checked stay
     * checked. A full range change refreshes all visible rows, since the handlers can be anywhere
     * in the list.
     */
    private void selectAllOfType(DialogInterface dialog, int which) {
        // 해당 타입에 있는 패키지 가져옴
        for(String pkg : adapter.typePackages.get(MIME_TYPES[which])) {
            adapter.checkedMap.put(pkg, true);
            adapter.checkedSet.add(pkg);
        }
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        dialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    // 검색 텍스트 변경시
    @Override
    public boolean onQueryTextChange(String newText) {
        // Filtering always starts from the full packageList and keeps its order. For example, with
        // apps labeled Camera, Calendar and Maps, the query "CA" matches Camera and Calendar,
        // because both sides are lowercased.
        List<String> matchedList = filterByQuery(packageList, newText);

        adapter.updateList(matchedList);
        // Jumps back to the top so the first matches are in view after the rows change.
        mRecycler.scrollToPosition(0);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView, since filtering already
        // happens on each text change.
        return false;
    }

    // 문자열을 포함하는 리스트를 반환함
    private List<String> filterByQuery(List<String> startList, String query){
        List<String> packages = new ArrayList<>();
            for(String pkg : startList) {
                // Each package's label is looked up through the adapter's PackageManager on every
                // query.
                if(AppUtils.getAppLabel(adapter.packageManager, pkg)
                        .toLowerCase().contains(query.toLowerCase())) {
                    packages.add(pkg);
                }
            }

        return packages;
    }

    /**
     * 터치 이벤트 처리
     * 바깥 쪽 영역을 눌렀을 때 취소 처리함
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_OUTSIDE:
                finish();
                return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 선택 결과를 돌려주고 종료함
     */
    @OnClick(R.id.action_bar_button_ok)
    protected void onOk() {

        // Checks that exist only in checkedSet are first copied into checkedMap as true, because
        // onBindViewHolder copies them only for rows that were bound. The map then decides the
        // result, so an explicit false from unchecking wins.
        if(!singleMode) {
            ArrayList<String> target = new ArrayList<>();
            for (String pkg : adapter.checkedSet) {
                if (!adapter.checkedMap.containsKey(pkg)) {
                    adapter.checkedMap.put(pkg, true);
                }
            }
            for (String label : adapter.checkedMap.keySet()) {
                if (adapter.checkedMap.get(label)) {
                    target.add(label);
                }
            }
            // The result is a String array under the "app" extra, in map iteration order rather
            // than list order. It is an empty array when nothing is checked.
            int size = target.size();
            setResult(RESULT_OK, new Intent().putExtra("app",
                    target.toArray(new String[size])));
        }else {
            // Single mode returns one package name under the same key, which can be null when
            // nothing was picked or preset.
            setResult(RESULT_OK, new Intent().putExtra("app",
                    adapter.selectedPackage));
        }

        finish();
    }

    @OnClick(R.id.action_bar_button_cancel)
    protected void onCancel() {
        finish();
    }

    /**
     * Backs the list rows and holds all selection state. It reads the activity's singleMode and
     * showAllPackages, so onCreate sets both before constructing it.
     */
    final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        /**
         * Explicit check state per package, including false for rows the user unchecked. It takes
         * precedence over checkedSet when a row is bound.
         */
        private HashMap<String, Boolean> checkedMap = new HashMap<>();
        /**
         * Packages currently checked. This is what goes into the bundle and what seeds checkedMap
         * lazily.
         */
        private HashSet<String> checkedSet = new HashSet<>();
        /**
         * Rows currently shown: a filtered subset of packageList in the same order, which
         * updateList edits in place.
         */
        private ArrayList<String> visiblePackages;
        private final Comparator<String> labelComparator = this::compareLabels;
        private PackageManager packageManager;
        /**
         * Row view holding the single-mode check, kept so the previous check can be cleared on the
         * next click.
         */
        private CheckableLinearLayout checkedView;
        /**
         * Packages that open documents or media, or appear in LAUNCHER_PACKAGES, without a home
         * launcher entry. They are drawn grey and show a toast when checked.
         */
        private Set<String> launcherPackages;
        private String selectedPackage;
        /**
         * Handler packages for each document extension and each media type, including packages
         * that also have a launcher entry. selectAllOfType reads only the media type keys.
         */
        private final HashMap<String, Set<String>> typePackages;

        private AppListAdapter(Context context, @Nullable Set<String> hasSelectedPackages) {
            super();
            packageManager = context.getPackageManager();
            typePackages = new HashMap<>();
            launcherPackages = new HashSet<>();
            visiblePackages = new ArrayList<>();

            HashSet<String> appList = new HashSet<>();
            // In the normal list, the candidates are apps with a launcher entry plus handlers of
            // document and media types.
            if(!showAllPackages) {
                // 런처 인텐트를 처리하는 패키지들 추가
                List<ResolveInfo> getHomes = packageManager.queryIntentActivities(
                        IntentFilters.LAUNCHER_INTENT,
                        0);
                for (ResolveInfo resolveInfo : getHomes) {
                    if(resolveInfo != null && resolveInfo.activityInfo != null) {
                        appList.add(resolveInfo.activityInfo.packageName);
                    }
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                for(String docu : DOCUMENT_EXTENSIONS) {
                    Set<String> tempPackages = new HashSet<>();
                    try {
                        intent.setType("application/" + docu);
                        List<ResolveInfo> tempInfos = packageManager.queryIntentActivities(intent, 0);
                        for(ResolveInfo resolveInfo : tempInfos) {
                            if(resolveInfo != null && resolveInfo.activityInfo != null) {
                                String packageName = resolveInfo.activityInfo.packageName;
                                if(!TextUtils.isEmpty(packageName))
                                    tempPackages.add(packageName);
                            }
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                        UACollect.exception(e);
                    }
                    // The full handler set is stored before launcher apps are removed, so
                    // selecting by type also covers apps that have a launcher entry.
                    typePackages.put(docu, new HashSet<>(tempPackages));
                    // 앱 목록에 있는 패키지 제외
                    tempPackages.removeAll(appList);
                    // 남은 것들(document) 추가
                    launcherPackages.addAll(tempPackages);
                }
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.addCategory(Intent.CATEGORY_DEFAULT);
                Uri uri = Uri.parse("");
                for(String mimeType : MIME_TYPES) {
                    Set<String> tempPackages = new HashSet<>();
                    try {
                        intent2.setDataAndType(uri, mimeType);
                        List<ResolveInfo> tempInfos = packageManager.queryIntentActivities(intent2, 0);
                        for(ResolveInfo resolveInfo : tempInfos) {
                            if(resolveInfo != null && resolveInfo.activityInfo != null) {
                                String packageName = resolveInfo.activityInfo.packageName;
                                if(!TextUtils.isEmpty(packageName))
                                    tempPackages.add(packageName);
                            }
                        }
                    }catch (Exception e) {
                    }
                    typePackages.put(mimeType, new HashSet<>(tempPackages));
                    // 앱 목록에 있는 패키지 제외
                    tempPackages.removeAll(appList);
                    // 남은 것들(mimetype) 추가
                    launcherPackages.addAll(tempPackages);
                }

                // 설치된 경우 추가
                for(String str : LAUNCHER_PACKAGES) {
                    if(AppUtils.isInstalled(context, str)) {
                        launcherPackages.add(str);
                    }
                }

                // 시스템 패키지들 빼고 나머지를 선택할 수 있게 설정
                appList.addAll(launcherPackages);
                // This app, the store and settings are excluded. Single mode then adds the store
                // and settings back, so only this app stays out of the single-choice list.
                appList.removeAll(Arrays.asList(SYSTEM_PACKAGES));

                if(singleMode) {
                    appList.add(SETTINGS_PACKAGE);
                    appList.add(VENDING_PACKAGE);
                }
            }else {
                // 모든 패키지인 경우
                List<PackageInfo> infos = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
                int size = infos.size();
                for(int i=0; i<size; i++) {
                    appList.add(infos.get(i).packageName);
                }
            }

            // Previously selected packages are taken out before sorting and put back in front.
            // They head the list in set order, while the rest are sorted by label; for example,
            // selected {X} plus others labeled B and A gives X, A, B. Saved packages are shown
            // even if the queries no longer return them.
            if(hasSelectedPackages != null) {
                // 이미 선택된 패키지들 제거(아래에서 맨 앞에 다시 넣음)
                appList.removeAll(hasSelectedPackages);
            }

            // 패키지 리스트
            packageList.addAll(appList);
            Collections.sort(packageList, labelComparator);

            if(hasSelectedPackages != null) {
                packageList.addAll(0, hasSelectedPackages);
            }

            // 표시할 패키지 리스트
            visiblePackages.addAll(packageList);

            // 선택된 패키지가 있으면 선택된 상태로 설정함
            if(hasSelectedPackages != null) {
                // A new set is made so later toggles do not change the set passed in.
                checkedSet = new HashSet<>(hasSelectedPackages);
                for(String pkg : hasSelectedPackages) {
                    checkedMap.put(pkg, true);
                }
            }
        }

        private int compareLabels(String lhs, String rhs){
            // String.compareTo orders labels by character code and is case-sensitive, so a label
            // starting with Z sorts before one starting with a.
            return AppUtils.getAppLabel(packageManager, lhs).compareTo(AppUtils.getAppLabel(packageManager, rhs));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CheckableLinearLayout view = (CheckableLinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(singleMode ? R.layout.view_app_single :R.layout.view_app, parent, false);
            return new AppPickerHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String packageName = visiblePackages.get(position);
            AppPickerHolder pickerHolder = (AppPickerHolder) holder;

            Context c = pickerHolder.name.getContext();

            AppUtils.loadAppIcon(pickerHolder.icon, packageName);
            CheckableLinearLayout view = (CheckableLinearLayout) pickerHolder.itemView;

            pickerHolder.name.setText(AppUtils.getAppLabel(packageManager, packageName));
            pickerHolder.itemView.setOnClickListener(this);
            // The tag carries the package name so onClick knows which package a tapped row belongs
            // to, since row views are reused for other positions.
            pickerHolder.itemView.setTag(packageName);

            if(singleMode) {
                // With no pick yet, binding the first row makes it the pick and updates the search
                // hint, so single mode has a selection once any row is shown.
                if (position == 0 && selectedPackage == null) {
                    view.setChecked(true);
                    selectedPackage = packageName;
                    checkedView = view;
                    mSearchView.setQueryHint(selectedPackage == null ? "" : AppUtils.getAppLabel(packageManager, packageName));
                }else {
                    // Every reused row is reset here, so a recycled view never keeps the check
                    // from its previous package.
                    view.setChecked(packageName.equals(selectedPackage));
                    if (packageName.equals(selectedPackage)) {
                        checkedView = view;
                    }
                }
            }else {
                // An entry in checkedMap decides, whether true or false. Otherwise a package in
                // checkedSet is checked and copied into the map.
                if(checkedMap.keySet().contains(packageName)){
                    view.setChecked(checkedMap.get(packageName));
                } else if(checkedSet != null && checkedSet.contains(packageName)) {
                    checkedMap.put(packageName, true);
                    view.setChecked(true);
                } else {
                    view.setChecked(false);
                }

                // Text color and label are set on every bind because row views are reused.
                if(!showAllPackages && launcherPackages.contains(packageName)) {
                    // 런처 패키지 목록에 있으면 색상 다르게 처리함
                    pickerHolder.name.setTextColor(ContextCompat.getColor(c, R.color.global_grey));

                    if(Arrays.asList(DEFAULT_APP_PACKAGES).contains(packageName)) {
                        // 기본 어플일 경우 '기본' 표시를 해줌
                        String name = pickerHolder.name.getText().toString();
                        pickerHolder.name.setText(getString(R.string.def_app_select, name));
                    }
                }else {
                    pickerHolder.name.setTextColor(ContextCompat.getColor(c, R.color.global_dark));
                }
            }
        }

        @Override
        public int getItemCount() {
            return visiblePackages.size();
        }

        @Override
        public void onClick(View v) {
            // Only clicks on a row root with id app_group are handled.
            if(v.getId() == R.id.app_group) {
                CheckableLinearLayout check = (CheckableLinearLayout) v;
                String tag = v.getTag().toString();

                if(singleMode) {
                    if (checkedView != null)
                        checkedView.setChecked(false);
                    check.setChecked(true);
                    checkedView = check;
                    selectedPackage = tag;
                    mSearchView.setQueryHint(AppUtils.getAppLabel(packageManager, selectedPackage));
                }else {
                    // Map and set are updated together so that onOk and the saved bundle agree
                    // with the row state.
                    check.setChecked(!check.isChecked());
                    checkedMap.put(tag, check.isChecked());
                    if (check.isChecked())
                        checkedSet.add(tag);
                    else
                        checkedSet.remove(tag);

                    if(!showAllPackages && launcherPackages.contains(tag) && check.isChecked()) {
                        // 런처 패키지일 때 설정 관련 메세지 띄워줌
                        Context context = v.getContext();
                        Toast.makeText(context, context.getString(R.string.no_launcher_message), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        /**
         * Turns visiblePackages into matchedList with per-row notifications instead of a full
         * refresh. For example, visible [A, B, C] with matched [C, D]: A and B are removed, D is
         * inserted at index 1, and nothing moves.
         */
        private void updateList(List<String> matchedList) {
            removeMissing(matchedList);
            addNew(matchedList);
            moveToOrder(matchedList);
        }

        private void removeMissing(List<String> matchedList) {
            // Walks backwards so that removing index i does not shift the indexes still to be
            // visited.
            for (int i=visiblePackages.size()-1; i>=0; i--) {
                if (!matchedList.contains(visiblePackages.get(i)))
                    removeItem(i);
            }
        }

        private void addNew(List<String> matchedList) {
            int size = matchedList.size();
            for (int i=0; i<size; i++) {
                final String item = matchedList.get(i);
                // New items are inserted at their own index in matchedList, so they land near
                // their final place before moveToOrder runs.
                if (!visiblePackages.contains(item)) {
                    insertItem(i, item);
                }
            }
        }

        private void moveToOrder(List<String> matchedList) {
            // Goes from the end. For visible [A, B] and matched [B, A], position 1 moves A from 0
            // to 1, giving [B, A], and position 0 then finds B already in place.
            for (int position=matchedList.size()-1; position>=0; position--) {
                final String item = matchedList.get(position);
                final int fromPosition = visiblePackages.indexOf(item);
                if (fromPosition >= 0 && fromPosition != position) {
                    moveItem(fromPosition, position);
                }
            }
        }

        private String removeItem(int position) {
            final String model = visiblePackages.remove(position);
            notifyItemRemoved(position);
            return model;
        }

        private void insertItem(int position, String model) {
            visiblePackages.add(position, model);
            notifyItemInserted(position);
        }

        /**
         * Removing and then adding keeps the list size unchanged, which matches the single move
         * notification.
         */
        private void moveItem(int fromPosition, int toPosition) {
            final String model = visiblePackages.remove(fromPosition);
            visiblePackages.add(toPosition, model);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    protected static final class AppPickerHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.app_ic)
        protected ImageView icon;

        @Bind(R.id.app_chk)
        protected TextView name;

        private AppPickerHolder(CheckableLinearLayout itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
