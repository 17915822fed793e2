/*
 * A preference category header drawn with the app typeface and extra vertical spacing. Only view
 * creation is changed; the constructors pass their arguments through.
 */
package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.preimp.ImprovePreference;
import kr.co.evrolia.support.util.DimenUtil;

/**
 * preference category (그룹)
 */
public class PreferenceCategory extends android.preference.PreferenceCategory {

    public PreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreferenceCategory(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        final View v = super.onCreateView(parent);
        // Applied to the newly created view before it is returned, so the header text uses the app
        // font.
        ImprovePreference.applyTypeface(v, FontUtils.getTypeface(getContext()));
        // Left and right padding are kept, while the top becomes 40dp and the bottom 5dp,
        // converted to pixels, which sets the gap above and below each header.
        v.setPadding(v.getPaddingLeft(),
                        DimenUtil.dpToPx(getContext(), 40.0F),
                        v.getPaddingRight(),
                        DimenUtil.dpToPx(getContext(), 5.0F));
        return v;
    }
}
