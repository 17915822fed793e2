package kr.co.evrolia.preimp;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A preference whose title and summary are set in the typeface that subclasses give in
 * {@link #onPreferenceTypeface()} (the base of the older settings screens' preferences, written from them).
 */
public class ImprovePreference extends Preference {

    public ImprovePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImprovePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImprovePreference(Context context) {
        super(context);
    }

    /** @return the typeface of the title and summary, null for the platform's */
    protected Typeface onPreferenceTypeface() {
        return null;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        applyTypeface(view, onPreferenceTypeface());
    }

    /** Sets the title and summary of a preference's view in the typeface (nothing for null). */
    public static void applyTypeface(View view, Typeface typeface) {
        if (view == null || typeface == null) return;
        for (int id : new int[] {android.R.id.title, android.R.id.summary}) {
            View text = view.findViewById(id);
            if (text instanceof TextView) ((TextView) text).setTypeface(typeface);
        }
    }
}
