package kr.co.evrolia.howuse.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

/**
 * Sets a text joined from several parts, each part in its own text appearance (written from its callers).
 * A style of 0 leaves its part plain; the parts are given as strings or string resources.
 */
public final class SpanStyler {

    /**
     * @param separator put between the parts (null for none)
     * @param styles    a text appearance per part, index-aligned with {@code texts}
     * @param flags     optional {@code setSpan} flags per part, index-aligned as well
     */
    public static void apply(TextView view, String separator, int[] styles, String[] texts, int... flags) {
        if (view == null) return;
        view.setText(build(view.getContext(), separator, styles, texts, flags));
    }

    public static void apply(TextView view, String separator, int[] styles, int[] textIds, int... flags) {
        if (view == null) return;
        apply(view, separator, styles, strings(view.getContext(), textIds), flags);
    }

    public static void applyStyledText(TextView view, String separator, int[] styles, int[] textIds) {
        apply(view, separator, styles, textIds);
    }

    public static void applyStyles(TextView view, String separator, int[] styles, String[] texts) {
        apply(view, separator, styles, texts);
    }

    public static void setStyledText(TextView view, String separator, int[] styles, String[] texts, int... flags) {
        apply(view, separator, styles, texts, flags);
    }

    public static void setStyledText(TextView view, String separator, int[] styles, int[] textIds) {
        apply(view, separator, styles, textIds);
    }

    public static void style(TextView view, String separator, int[] styles, String[] texts) {
        apply(view, separator, styles, texts);
    }

    private static String[] strings(Context context, int[] ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) texts[i] = context.getString(ids[i]);
        return texts;
    }

    public static CharSequence build(Context context, String separator, int[] styles, String[] texts, int... flags) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < texts.length; i++) {
            if (i > 0 && separator != null) builder.append(separator);
            int start = builder.length();
            builder.append(texts[i] == null ? "" : texts[i]);
            int style = styles != null && i < styles.length ? styles[i] : 0;
            if (style != 0 && builder.length() > start) {
                int flag = flags != null && i < flags.length ? flags[i] : 0;
                builder.setSpan(new TextAppearanceSpan(context, style), start, builder.length(), flag);
            }
        }
        return builder;
    }

    private SpanStyler() {}
}
