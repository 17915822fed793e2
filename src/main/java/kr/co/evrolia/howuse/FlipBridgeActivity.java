package kr.co.evrolia.howuse;

import android.os.Bundle;

import kotlin.Metadata;

import kr.co.evrolia.howuse.acomp.AnalyticsActivity;
import kr.co.evrolia.howuse.utils.AppLauncher;

import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0007¢\u0006\u0004\b\u0006\u0010\u0007J\u0012\u0010\u0005\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u0002H\u0014¨\u0006\b"}, d2 = {"Lkr/co/evrolia/howuse/FlipBridgeActivity;", "Lkr/co/evrolia/howuse/acomp/AnalyticsActivity;", "Landroid/os/Bundle;", "savedInstanceState", "Lkotlin/u1;", "onCreate", "<init>", "()V", "app_googleRelease"}, k = 1, mv = {1, 5, 1})
public final class FlipBridgeActivity extends AnalyticsActivity {
    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        AppLauncher.INSTANCE.launchApp(this, "kr.co.evrolia.yktime");
        finish();
    }

    @Override
    public void refreshTheme() {
    }
}
