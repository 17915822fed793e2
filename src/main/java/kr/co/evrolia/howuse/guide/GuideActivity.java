package kr.co.evrolia.howuse.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.BusableActivity;
import kr.co.evrolia.howuse.prefs.AppPrefs2;
import kr.co.evrolia.howuse.service.over.OverDrawRomsProvider;
import kr.co.evrolia.howuse.usages.Usages;

/**
 * The first generation's guide and onboarding host (written from its subclass and its pages): a guide with
 * a title, a text, a button and, when a subclass gives its text, an options button. The texts come from
 * {@link #show} or from a subclass. The button leads through the setup pages that are still needed, in
 * this order: the runtime permissions, usage access, drawing over other apps and the join; each page tells
 * the host when it is done, and the guide closes (RESULT_OK) after the last.
 */
public class GuideActivity extends BusableActivity {

    private static final String EXTRA_TITLE = "kr.co.evrolia.howuse.guide.extra.TITLE";
    private static final String EXTRA_CONTENT = "kr.co.evrolia.howuse.guide.extra.CONTENT";
    private static final String EXTRA_BUTTON = "kr.co.evrolia.howuse.guide.extra.BUTTON";
    private static final String STATE_STEP = "step";

    /** The guide itself, before any page. */
    private static final int STEP_GUIDE = -1;
    private static final int STEP_PERMISSIONS = 0;
    private static final int STEP_USAGE_STATS = 1;
    private static final int STEP_DRAWING_OVER = 2;
    private static final int STEP_JOIN = 3;
    private static final int STEP_DONE = 4;

    private int step = STEP_GUIDE;

    /** Opens a guide with the given texts. */
    public static void show(Context context, String title, String content, String buttonText) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_BUTTON, buttonText);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ((TextView) findViewById(R.id.guide_host_title)).setText(getTitleText());
        ((TextView) findViewById(R.id.guide_host_content)).setText(getContent());
        TextView button = findViewById(R.id.guide_host_button);
        button.setText(getButtonText());
        button.setOnClickListener(this::onPositive);
        TextView options = findViewById(R.id.guide_host_options);
        String optionsText = getOptionsText();
        if (optionsText == null) {
            options.setVisibility(View.GONE);
        } else {
            options.setText(optionsText);
            options.setOnClickListener(this::onNeutral);
        }
        if (savedInstanceState != null) {
            // The page on show is restored by the fragment manager.
            step = savedInstanceState.getInt(STATE_STEP, STEP_GUIDE);
            if (step != STEP_GUIDE) {
                showPageContainer();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_STEP, step);
    }

    public String getTitleText() {
        return getIntent().getStringExtra(EXTRA_TITLE);
    }

    public String getContent() {
        return getIntent().getStringExtra(EXTRA_CONTENT);
    }

    public String getButtonText() {
        String text = getIntent().getStringExtra(EXTRA_BUTTON);
        return text != null ? text : getString(R.string.ok);
    }

    /** The options button's text; null (the default) shows no options button. */
    public String getOptionsText() {
        return null;
    }

    /** The guide's button: on to the setup pages that are still needed. */
    public void onPositive(View v) {
        showNextPage();
    }

    /** The options button: the subclass acts on it, then the guide closes. */
    public void onNeutral(View v) {
        finish();
    }

    /** The permission page: every permission asked for is granted, or none was to ask. */
    public void onPermissionsGranted() {
        onPageDone(STEP_PERMISSIONS);
    }

    /**
     * The usage access page came back from the settings, or the settings can't be opened on this device
     * ({@code unavailable}: usage access is then left out). Otherwise the page stays until access is given.
     */
    public void onUsageStatsResult(boolean unavailable) {
        if (unavailable || Usages.Companion.hasUsagePermission()) {
            onPageDone(STEP_USAGE_STATS);
        }
    }

    /** The overlay page: drawing over other apps is permitted. */
    public void onDrawingOverEnabled() {
        onPageDone(STEP_DRAWING_OVER);
    }

    /** The join page: the user is joined, or chose to go on without. */
    public void onJoinFinished() {
        onPageDone(STEP_JOIN);
    }

    /** Only the page on show moves the guide on (a page may report more than once). */
    private void onPageDone(int pageStep) {
        if (step == pageStep) {
            showNextPage();
        }
    }

    private void showNextPage() {
        do {
            step++;
        } while (step < STEP_DONE && !isNeeded(step));
        if (step >= STEP_DONE) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        showPageContainer();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.guide_host_page, createPage(step))
                .commitAllowingStateLoss();
    }

    private void showPageContainer() {
        findViewById(R.id.guide_host_guide).setVisibility(View.GONE);
        findViewById(R.id.guide_host_page).setVisibility(View.VISIBLE);
    }

    private boolean isNeeded(int page) {
        switch (page) {
            case STEP_USAGE_STATS:
                return AppPrefs2.getInstance().isUsageAccessAvailable() && !Usages.Companion.hasUsagePermission();
            case STEP_DRAWING_OVER:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !OverDrawRomsProvider.Companion.current().isOverlayPermitted(this);
            case STEP_JOIN:
                return prefs.AppPreferences.INSTANCE.getUserIdx() <= 0;
            default:
                // The permission page finds out itself what is left to ask.
                return true;
        }
    }

    private Fragment createPage(int page) {
        switch (page) {
            case STEP_USAGE_STATS:
                return new UsageStatsEnableFragment();
            case STEP_DRAWING_OVER:
                return new DrawingOverEnableFragment();
            case STEP_JOIN:
                return new GuideJoinFragment();
            default:
                return new PermissionRequestFragment();
        }
    }
}
