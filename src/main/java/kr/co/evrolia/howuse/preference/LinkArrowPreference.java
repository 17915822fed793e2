/*
 * Shows a link-style preference in the app font with a right-arrow widget attached. Every
 * constructor sets that widget layout itself, because none of them chains to another.
 */
package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.preimp.ImprovePreference;

/**
 * 화살표가 붙은 링크 프리퍼런스
 */
public class LinkArrowPreference extends ImprovePreference {

    public LinkArrowPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWidgetLayoutResource(R.layout.preference_widget_arrow_right);
    }

    public LinkArrowPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(R.layout.preference_widget_arrow_right);
    }

    public LinkArrowPreference(Context context) {
        super(context);
        setWidgetLayoutResource(R.layout.preference_widget_arrow_right);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // Adds nothing to the base view creation; the arrow comes from the widget layout set in
        // the constructors.
        return super.onCreateView(parent);
    }

    @Override
    protected Typeface onPreferenceTypeface() {
        // Supplies the app typeface, looked up with the current context, whenever the base class
        // asks for it.
        return FontUtils.getTypeface(getContext());
    }
}
