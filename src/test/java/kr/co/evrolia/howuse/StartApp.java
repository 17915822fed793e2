package kr.co.evrolia.howuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import kr.co.evrolia.howuse.onboarding.OnboardingActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * README's start command: starts the program as its host does (the launcher activity of the manifest),
 * prints the screen's visible text and saves a screenshot to target/start.png.
 * Run with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launch, 0);
        assertFalse("the manifest names no launcher activity", found.isEmpty());
        String name = found.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        launch.setClassName(context, name);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        ShadowLooper.idleMainLooper();
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            // the launcher handed on to another screen (first start: onboarding)
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextCls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(nextCls, next).setup();
            Activity onboarding = controller.get();
            System.out.println("== " + onboarding.getClass().getName());
            printText(layout(onboarding.getWindow().getDecorView()));
            // a user goes through its pages (of age, born 1994); its last page signs up with the server
            // stand-in and ends the onboarding, whose result the host hands back to the launcher
            assertEquals(OnboardingActivity.class, nextCls);
            TestAccounts.INSTANCE.useServer();
            @SuppressWarnings("unchecked")
            ActivityController<OnboardingActivity> pages = (ActivityController<OnboardingActivity>) controller;
            TestAccounts.INSTANCE.goThroughOnboarding(pages, true, 1994);
            TestAccounts.INSTANCE.waitUntil(() -> onboarding.isFinishing());
            org.robolectric.Shadows.shadowOf(activity).receiveResult(next,
                org.robolectric.Shadows.shadowOf(onboarding).getResultCode(), org.robolectric.Shadows.shadowOf(onboarding).getResultIntent());
            ShadowLooper.idleMainLooper();
        }
        View root = layout(activity.getWindow().getDecorView());
        System.out.println("== " + activity.getClass().getName());
        printText(root);
        int w = 1080, h = 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screenshot: " + out.getAbsolutePath());
    }

    /** Lays the window out at 1080x1920 until its pages (pagers, fragments) have settled. */
    private static View layout(View root) {
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        return root;
    }

    private static void printText(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printText(group.getChildAt(i));
        }
    }
}
