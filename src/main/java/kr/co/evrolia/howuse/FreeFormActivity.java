package kr.co.evrolia.howuse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.Serializable;

/**
 * A plain screen of the second generation that shows one fragment, named by class, under a toolbar with its
 * title (written from its callers and subclasses).
 */
public class FreeFormActivity extends AppCompatActivity {

    private static final String EXTRA_TITLE = "kr.co.evrolia.howuse.FreeFormActivity.EXTRA_TITLE";
    private static final String EXTRA_DATA = "kr.co.evrolia.howuse.FreeFormActivity.EXTRA_DATA";
    private static final String EXTRA_ARGS = "kr.co.evrolia.howuse.FreeFormActivity.EXTRA_ARGS";

    /** The fragment to show: its class name, the title of the screen and the fragment's arguments. */
    public static class FreeFormData implements Serializable {
        public final String fragmentName;
        public final String title;
        public final transient Bundle args;

        public FreeFormData(String fragmentName, String title) {
            this(fragmentName, title, null);
        }

        public FreeFormData(String fragmentName, String title, Bundle args) {
            this.fragmentName = fragmentName;
            this.title = title;
            this.args = args;
        }
    }

    protected Toolbar mToolbar;

    public static void start(Context context, String title, FreeFormData data) {
        Intent intent = new Intent(context, FreeFormActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_DATA, data)
                .putExtra(EXTRA_ARGS, data != null ? data.args : null);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mToolbar = new Toolbar(this);
        root.addView(mToolbar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.free_form_container);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }
        FreeFormData data = (FreeFormData) getIntent().getSerializableExtra(EXTRA_DATA);
        if (savedInstanceState == null && data != null && data.fragmentName != null) {
            Fragment fragment = Fragment.instantiate(this, data.fragmentName, getIntent().getBundleExtra(EXTRA_ARGS));
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
