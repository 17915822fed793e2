/*
 * Shows per-app usage in a sortable list and can share the top rows as one image. onViewCreated
 * injects the views, styles the title and wraps the sorted adapter in a HeaderListAdapter.
 * onActivityCreated posts a sync event, and onCoverEvtByApps refills the adapter from the reply.
 * The two toggles switch sortMode between 1 (value) and 2 (percent) through setSortMode.
 * refreshTask is queued on the list view and removed before reposting and on detach. The usage
 * monitor is registered in onStart and unregistered in onStop.
 */
package kr.co.evrolia.howuse.cover;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.CallbackManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import kr.co.evrolia.howuse.HostActivity;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.cover.adapter.ByAppsAdapter;
import kr.co.evrolia.howuse.cover.adapter.CoverTabPage;
import kr.co.evrolia.howuse.cover.adapter.HeaderListAdapter;
import kr.co.evrolia.howuse.preference.store.PreferenceStore;
import kr.co.evrolia.howuse.realm.AppLimit;
import kr.co.evrolia.howuse.realm.AppLimitRepository;
import kr.co.evrolia.howuse.realm.StatefulFragment;
import kr.co.evrolia.howuse.service.NetworkService;
import kr.co.evrolia.howuse.utils.DialogUtils;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.ImageShareUtils;
import kr.co.evrolia.howuse.utils.SpanStyler;
import kr.co.evrolia.howuse.zi.control.CoverSyncEvt;
import kr.co.evrolia.support.font.TypefaceApplier;
import kr.co.evrolia.support.param.ArgBundle;
import kr.co.evrolia.support.param.ErrorReporter;
import kr.co.evrolia.support.param.ToastUtil;

/**
 * 어플리케이션 별 앱 리스트
 */
public class ByAppsFragment extends StatefulFragment implements CoverTabPage {

    /**
     * Cap on how many top rows go into the shared image.
     */
    private final static int maxShownApps = 5;

    @InjectView(R.id.by_title)
    TextView mTitle;

    @InjectView(R.id.by_display_percent)
    TextView mSortPer;

    @InjectView(R.id.by_display_value)
    TextView mSortValue;

    @InjectView(R.id.by_listview)
    ListView mListView;

    ByAppsAdapter adapter;

    private int argValue;

    /**
     * Paired by index with styleIds for SpanStyler: the first string gets the style and the second
     * gets 0.
     */
    private final static int[] titleResIds = {
            R.string.by_apps_title_blue,
            R.string.empty
    };

    private final static int[] styleIds = {
            R.style.style_of_format_c_8,
            0
    };

    private RefreshRunnable refreshTask = new RefreshRunnable(this);
    /**
     * 1 selects the value toggle and 2 the percent toggle; value is active until the user
     * switches.
     */
    private int sortMode = 1;
    private HeaderListAdapter wrapperAdapter;

    /**
     * Set only by shareTopAppsToFacebook, so onActivityResult forwards results only after a share
     * has started.
     */
    private CallbackManager callbackManager;



    private UsageMonitor usageMonitor = new UsageMonitor(this);
    /**
     * Kept so that opening a new recommendation dialog can cancel one that is still showing.
     */
    private Dialog recommendDialog;

    public static ByAppsFragment newInstance(int argCode) {
        ByAppsFragment fragment = new ByAppsFragment();
        Bundle args = new Bundle();
        ArgBundle argBundle = new ArgBundle();
        argBundle.attach(args);
        argBundle.put(argCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Renders the first rows off screen, stacks them under captures of the toolbar, main body and
     * title on a white canvas, and hands the result to ImageShareUtils. If no launch intent exists
     * for the Facebook app, it shows a toast instead.
     */
    public void shareTopAppsToFacebook() {

        // 앱 체크
        PackageManager pm = getActivity().getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage("com.facebook.katana");
        if(intent != null){

            // 순서 제한
            int limit = maxShownApps;
            // limit is the smaller of the cap and the row count: 3 rows give 3, 8 rows give 5.
            if(adapter.getCount() <= maxShownApps) {
                limit = adapter.getCount();
            }

            // 이미지 접합
            List<Bitmap> images = new ArrayList<>();
            int lastViewHeight = 0;
            int totalListViewHeight = 0;
            for (int i = 0; i < limit; i++) {
                View view = adapter.getView(i, null, mListView);
                // Each row is measured at the list's exact width with unconstrained height, then
                // laid out, so rows not on screen still get a size and a drawing cache.
                view.measure(View.MeasureSpec.makeMeasureSpec(mListView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache();
                images.add(view.getDrawingCache());
                lastViewHeight = view.getMeasuredHeight();
                totalListViewHeight += lastViewHeight;
            }

            // 합성할 사진 설정
            Toolbar toolbar = (Toolbar)getActivity().findViewById(R.id.host_actionbar);
            LinearLayout dateGroup = (LinearLayout)getActivity().findViewById(R.id.host_date_group);
            FrameLayout body_container = (FrameLayout)getActivity().findViewById(R.id.body_container);
            LinearLayout main_body = (LinearLayout) getActivity().findViewById(R.id.host_main_body);
            main_body.buildDrawingCache();
            toolbar.buildDrawingCache();
            mTitle.buildDrawingCache();
            int toolbarHeight = toolbar.getMeasuredHeight();
            int dateGroupHeight = dateGroup.getMeasuredHeight();
            int body_container_height = body_container.getMeasuredHeight();
            // The main-body crop covers the date group plus the body container, at the date
            // group's width.
            int main_body_height = body_container_height + dateGroupHeight;
            int main_body_width = dateGroup.getMeasuredWidth();
            int title_height = mTitle.getMeasuredHeight();
            Bitmap mainFragBitmap = Bitmap.createBitmap(main_body.getDrawingCache(), 0, 0, main_body_width, main_body_height);
            // Canvas height is the row total plus one more row height, the main-body height and
            // the title height: five 100px rows, an 800px body and a 60px title give
            // 500+100+800+60 = 1460.
            Bitmap combineImage = Bitmap.createBitmap(mListView.getMeasuredWidth(), totalListViewHeight+lastViewHeight+main_body_height+title_height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(combineImage);
            Paint paint = new Paint();
            paint.setColor(ContextCompat.getColor(getActivity(), R.color.white));
            paint.setStrokeWidth(1f);
            canvas.drawPaint(paint);

            canvas.drawBitmap(toolbar.getDrawingCache(), 0, 0, paint);
            canvas.drawBitmap(mainFragBitmap, 0, toolbarHeight, paint);
            // The title is indented by the item margin and sits just below the toolbar and
            // main-body crop.
            canvas.drawBitmap(mTitle.getDrawingCache(), getResources().getDimension(R.dimen.cover_item_margin_b_w), toolbarHeight+main_body_height, paint);


            int currentY = toolbarHeight+main_body_height+title_height;
            for(int i=0; i<images.size(); i++){
                Bitmap b = images.get(i);
                canvas.drawBitmap(b, 0, currentY, paint);
                currentY += b.getHeight();
                // Each row bitmap is recycled once drawn, so the images list must not be reused
                // afterwards.
                b.recycle();
            }
            callbackManager = ImageShareUtils.shareImage(getActivity(), false, combineImage);
        } else {
            ToastUtil.show(getActivity(), getString(R.string.facebook_app_not_found));
        }

    }


    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_by_list, container, false);

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection comes first because every following step reads the injected views.
        ButterKnife.inject(this, view);

        Context applicationContext = view.getContext().getApplicationContext();
        TypefaceApplier.apply(FontUtils.getTypeface(applicationContext), null, mTitle, mSortPer, mSortValue);
        SpanStyler.apply(mTitle, " ", styleIds, titleResIds);

        adapter = new ByAppsSortedAdapter(this, applicationContext, refreshTask);
        wrapperAdapter = new HeaderListAdapter(adapter);
        wrapperAdapter.setAbsListView(mListView);

        // A blank footer as tall as the host's banner adds that much empty space after the last
        // row.
        View omitTag = new View(applicationContext);
        omitTag.setMinimumHeight(((HostActivity)getActivity()).getBannerHeight());

        // The footer is added before setAdapter, which older ListView versions require.
        mListView.addFooterView(omitTag);
        mListView.setAdapter(wrapperAdapter);

        // Reapplies the stored mode now that the adapter exists and the toggles are bound.
        setSortMode(sortMode);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        argValue = new ArgBundle().attach(getArguments()).getValue();

        super.onActivityCreated(savedInstanceState);

        // The event carries this class's name; the list is filled when onCoverEvtByApps receives
        // its CoverEvtByApps event.
        postEvent(new CoverSyncEvt(getClass().getName()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Null until a share has run, so unrelated results pass through to the superclass only.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveArgs(ArgBundle arg) {
        super.onSaveArgs(arg);
        arg.put(argValue);
    }

    @Override
    protected void onRestoreArgs(ArgBundle arg) {
        super.onRestoreArgs(arg);
        argValue = arg.getValue();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The list is null if views were never injected; otherwise a queued refresh is removed so
        // it cannot run after detach.
        if (mListView != null) {
            mListView.removeCallbacks(refreshTask);
        }
    }

    /**
     * A null limit never counts as exceeded. If the check throws, the error is reported and the
     * app is treated as over its limit.
     */
    private boolean isOverLimit(AppLimit limit, int value) {
        try {
            if (limit == null) {
                return false;
            }

            return AppLimitRepository.isExceeded(limit, value);
        } catch (Exception e) {
            ErrorReporter.report(e);
            return true;
        }
    }

    @OnClick(R.id.by_display_percent)
    public void onDisplayPercent() {
        setSortMode(2);
    }

    @OnClick(R.id.by_display_value)
    public void onDisplayValue() {
        setSortMode(1);
    }

    /**
     * Must run only after injection, because the toggles are dereferenced without a null check.
     * The adapter check covers calls made before onViewCreated creates it.
     */
    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
        if (adapter != null) {
            adapter.setSortMode(this.sortMode);
        }

        mSortPer.setSelected(sortMode == 2);
        mSortValue.setSelected(sortMode == 1);
    }


    /**
     * 리스트 세팅
     *
     * @param evt 이벤트
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onCoverEvtByApps(CoverSyncEvt.CoverEvtByApps evt) {
        // Events are ignored while the fragment is hidden or detached; the list keeps its old rows
        // until a later event.
        if(isVisible()) {
            if (getActivity() != null) {
                wrapperAdapter.reset();
                adapter.clear();
                adapter.addAll(evt.getUseTimeStats().apps);

                // Any queued refresh is removed before the condition below may post again, so at
                // most one copy waits in the queue.
                mListView.removeCallbacks(refreshTask);

                // 옵션이 꺼져 있고 항목이 있으며 필터가 0일 때만 갱신 예약
                if (PreferenceStore.get(getActivity()).coverOption.isEnabled() == false && adapter.getCount() > 0 && evt.getFilter() == 0) {
                    mListView.post(refreshTask);
                }

            }
        }
    }

    /**
     * A null or empty package name does nothing. Otherwise any dialog still showing is cancelled,
     * so only one is open at a time.
     */
    private void showRecommendDialog(final View view, final String pkgName) {

        if (!TextUtils.isEmpty(pkgName)) {

            if (recommendDialog != null && recommendDialog.isShowing()) {
                recommendDialog.cancel();
            }

            MaterialDialog.Builder builder = DialogUtils.inputBuilder(getActivity(), InputType.TYPE_TEXT_FLAG_MULTI_LINE, 200);
            builder.title(getActivity().getString(R.string.recommand_app_title))
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .autoDismiss(false)
                    .callback(new RecommendDialogCallback(this, view, pkgName));

            recommendDialog = builder.build();
            DialogUtils.prepare(recommendDialog);
            recommendDialog.show();

            // The hint is set after show, on the input field looked up from the dialog by the
            // platform's edit id.
            EditText editText = (EditText) recommendDialog.findViewById(android.R.id.edit);
            editText.setHint(R.string.recommand_app_empty);
        }

    }

    private void sendRecommendation(String sender, String category) {
        // Passes the sender and category straight to NetworkService.startRecommend with the
        // current activity.
        NetworkService.startRecommend(getActivity(), sender, category);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registration is skipped when detached, and any failure is swallowed so start-up carries
        // on.
        if (getActivity() != null) {
            try {
                usageMonitor.register(getActivity());
            } catch (Exception ignored) {}
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            // Failures are swallowed, including an unregister that has no earlier register.
            usageMonitor.unregister(getActivity());
        } catch (Exception ignored) {}
    }

}
