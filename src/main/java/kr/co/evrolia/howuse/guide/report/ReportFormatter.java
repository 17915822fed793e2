package kr.co.evrolia.howuse.guide.report;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.DurationFormatter;

/**
 * Texts of the daily report cards.
 */
final class ReportFormatter {

    private ReportFormatter() {
    }

    /** @return "HH:MM:SS" */
    static CharSequence formatDuration(long millis) {
        return kr.co.evrolia.support.param.DurationFormatter.format(millis);
    }

    /** @return hours and minutes in words, the sign dropped */
    static CharSequence formatDuration(Context context, long millis) {
        return DurationFormatter.INSTANCE.buildHourMinuteText(context, millis);
    }

    /** @return the text with each of the words, searched in order, set in bold */
    static CharSequence formatHighlighted(Context context, String text, String[] words) {
        final SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int from = 0;
        for (String word : words) {
            final int start = word == null ? -1 : text.indexOf(word, from);
            if (start >= 0) {
                builder.setSpan(new TextAppearanceSpan(context, R.style.DailyBoldText), start, start + word.length(), 0);
                from = start + word.length();
            }
        }
        return builder;
    }
}
