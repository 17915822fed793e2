/*
 * Keeps one ButterKnife Unbinder given through setUnbinder and releases it in onDestroy, clearing
 * the field so a second destroy does nothing.
 */
package kr.co.evrolia.howuse.acomp;

import android.annotation.SuppressLint;

import butterknife.Unbinder;

@SuppressLint("Registered")
public class UnbindActivity extends ThemeActivity {

    private Unbinder unbinder;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }
}
