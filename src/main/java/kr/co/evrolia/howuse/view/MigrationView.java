/*
 * Shows the progress of a migration as a title, an info text, an animated image, and retry and
 * next buttons. Every constructor leads into the three-argument one, which inflates the layout and
 * binds the fields. setState then picks the texts and the visible controls, and starts or stops
 * the image's animation to match.
 */
package kr.co.evrolia.howuse.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.support.font.TypefaceApplier;

/**
 * 마이그레이션 진행 뷰
 */
public class MigrationView extends LinearLayout {

    @InjectView(R.id.migration_title)
    TextView mTitle;

    @InjectView(R.id.migration_info)
    TextView mInfo;

    @InjectView(R.id.migration_next)
    TextView mNext;

    @InjectView(R.id.migration_retry)
    TextView mRetry;

    @InjectView(R.id.migration_anim)
    ImageView mAnim;

    public MigrationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MigrationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MigrationView(Context context) {
        this(context, null, 0);
    }

    /**
     * Inflating into this view must come before injection, because the bound fields are found
     * among the inflated children. The typeface is applied last because the fields are null until
     * then.
     */
    private void initView(Context context) {
        setBackgroundResource(R.drawable.tuto_bg);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.view_migration, this);
        ButterKnife.inject(this);
        TypefaceApplier.apply(FontUtils.getTypeface(context), null, mTitle, mInfo, mRetry, mNext);
    }

    /**
     * Both listeners are attached whatever the state, so they are ready whenever the failure state
     * makes the buttons visible.
     */
    public void setState(int state, View.OnClickListener retryListener, View.OnClickListener nextListener) {
        setPadding(0, (int) getResources().getDimension(R.dimen.migration_title_margin_top_b_h), 0, 0);
        mRetry.setOnClickListener(retryListener);
        mNext.setOnClickListener(nextListener);
        // For example, -1 shows the pass texts and 2 shows the in-progress texts, both with the
        // animation and no buttons; any other value, such as 0, shows the failure texts with retry
        // and next and hides the animation.
        switch (state) {
            case -1:
                mTitle.setText(R.string.migration_title_pass);
                mInfo.setText(R.string.migration_info_pass);
                mAnim.setVisibility(VISIBLE);
                mRetry.setVisibility(GONE);
                mNext.setVisibility(GONE);
                break;
            case 2:
                mTitle.setText(R.string.migration_title_ing);
                mInfo.setText(R.string.migration_info_ing);
                mAnim.setVisibility(VISIBLE);
                mRetry.setVisibility(GONE);
                mNext.setVisibility(GONE);
                break;
            default:
                mTitle.setText(R.string.migration_title_fail);
                mInfo.setText(R.string.migration_info_fail);
                mAnim.setVisibility(GONE);
                mRetry.setVisibility(VISIBLE);
                mNext.setVisibility(VISIBLE);
                break;
        }
        // This runs after the switch because it reads the visibility just set there; the image's
        // drawable must be an AnimationDrawable or the cast fails.
        if (mAnim.getVisibility() == VISIBLE) {
            ((AnimationDrawable) mAnim.getDrawable()).start();
        } else {
            ((AnimationDrawable) mAnim.getDrawable()).stop();
        }
    }
}
