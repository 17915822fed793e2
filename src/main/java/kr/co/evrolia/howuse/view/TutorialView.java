/*
 * Shows one tutorial page with a header, title, body text and image. The page is built from its
 * own layout when constructed and filled by setContent from resource ids.
 */
package kr.co.evrolia.howuse.view;

import android.content.Context;
import android.util.AttributeSet;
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
 * 튜토리얼 뷰
 */
public class TutorialView extends LinearLayout {

    @InjectView(R.id.tutorial_header)
    TextView mHeader;

    @InjectView(R.id.tutorial_title)
    TextView mTitle;

    @InjectView(R.id.tutorial_content)
    TextView mContent;

    @InjectView(R.id.tutorial_image)
    ImageView mImage;

    public TutorialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TutorialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TutorialView(Context context) {
        this(context, null, 0);
    }

    /**
     * Inflation must come before injection so the fields can be found among the new children; only
     * the three text views get the typeface.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.view_tutorial, this);
        ButterKnife.inject(this);
        TypefaceApplier.apply(FontUtils.getTypeface(context), null, mHeader, mTitle, mContent);
    }

    /**
     * Every argument is a resource id, not text or a drawable, and each call replaces all four
     * values and marks the header selected.
     */
    public void setContent(int headerRes, int titleRes, int contentRes, int imageRes) {
        mHeader.setText(headerRes);
        mHeader.setSelected(true);
        mTitle.setText(titleRes);
        mContent.setText(contentRes);
        mImage.setImageResource(imageRes);
    }
}
