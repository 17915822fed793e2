/*
 * TextView that shows a label followed by a countdown marker and styles the marker with a
 * TextAppearanceSpan. setDdayText clears the text for negative counts. It writes " D-Day" when the
 * count is 0 and otherwise " D-" followed by the number.
 */
package kr.co.evrolia.howuse.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import kr.co.evrolia.howuse.R;

@SuppressWarnings("unused")
public class DdayView extends TextView {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DdayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DdayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DdayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DdayView(Context context) {
        super(context);
    }

    /**
     * Sets the D-day text
     * @param txt Text before d-day
     * @param dDay Calculated d-day
     */
    public void setDdayText(CharSequence txt, int dDay) {
        // Negative counts show no text at all, not even the label.
        if (dDay < 0) {
            setText("");
        } else {
            final SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(txt)) {
                ssb.append(txt);
            }
            // Index where the marker begins, so the span covers only the appended marker and not
            // the label.
            int ddayStart = ssb.length();
            if (dDay == 0) {
                ssb.append(" D-Day");
                ssb.setSpan(new TextAppearanceSpan(getContext(), R.style.style_of_format_by_text_color_c_0), ddayStart, ssb.length(), 0);
            } else {
                ssb.append(" D-");
                // For dDay = 3 the text reads the label followed by " D-3"; the span's range is
                // fixed here, before the digits are appended.
                ssb.setSpan(new TextAppearanceSpan(getContext(), R.style.style_of_format_by_text_color_c_0), ddayStart, ssb.length(), 0);
                ssb.append(Integer.toString(dDay));
            }
            super.setText(ssb);
        }
    }

}
