/*
 * Replaces literal opening and closing quote markers in text with drawable ImageSpans. A static
 * map pairs each quoted regex with a drawable id, and replaceWithImageSpans walks that map over a
 * Spannable. createImageSpannable copies any CharSequence into a new Spannable before applying the
 * replacement.
 */
package kr.co.evrolia.howuse.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.evrolia.base.howuse.R;

/**
 * 이미지 스팬 유틸리티.
 */
public class ImgSpans {
    /**
     * This is a HashMap, so the order in which patterns are applied is unspecified.
     */
    private static final Map<Pattern, Integer> IMAGE_PATTERNS = new HashMap<Pattern, Integer>();
    private static final Spannable.Factory SPANNABLE_FACTORY = Spannable.Factory.getInstance();

    static {
        putPattern(IMAGE_PATTERNS, "[\"", R.drawable.lockscreen_ico_quote_start);
        putPattern(IMAGE_PATTERNS, "\"]", R.drawable.lockscreen_ico_quote_end);
    }

    private static void putPattern(Map<Pattern, Integer> patterns, String quotation, int resId) {
        // Pattern.quote makes the bracket and the quote match literally instead of as regex
        // syntax.
        final Pattern pattern = Pattern.compile(Pattern.quote(quotation));
        patterns.put(pattern, resId);
    }

    /**
     * 이미지 span 이 추가된 텍스트를 반환한다.
     *
     * @param context 컨텍스트
     * @param text 넣은 텍스트
     * @return 인식된 텍스트가 들어있는 spannalbe
     */
    public static Spannable createImageSpannable(Context context, CharSequence text) {
        final Spannable spanned = SPANNABLE_FACTORY.newSpannable(text);
        replaceWithImageSpans(context, spanned);
        return spanned;
    }

    /**
     * 주어진 스팬에서 이모티콘을 이미지 스팬으로 변경한다.
     *
     * @param context 윈도우 문맥
     * @param spannable 스팬
     * @return true 하나라도 이모티콘이 사용됐을 경우 true 를 반환한다.
     */
    public static boolean replaceWithImageSpans(Context context, Spannable spannable) {
        boolean changed = false;
        for (Map.Entry<Pattern, Integer> entry : IMAGE_PATTERNS.entrySet()) {
            final Matcher matcher = entry.getKey().matcher(spannable);
            // find runs once, so only the first occurrence of each marker in the text is handled.
            if (matcher.find()) {
                boolean doAdd = true;
                final ImageSpan[] spans = spannable.getSpans(matcher.start(), matcher.end(),
                        ImageSpan.class);
                // ImageSpans lying wholly inside the match are removed so they can be replaced.
                // Any span reaching outside the match stops the loop and blocks the new span. For
                // example, an existing span over the same two characters is swapped, while one
                // covering a wider range leaves the text unchanged.
                for (ImageSpan span : spans) {
                    boolean innerExists = false;
                    final int spanStart = spannable.getSpanStart(span);
                    if (spanStart >= matcher.start()) {
                        final int spanEnd = spannable.getSpanEnd(span);
                        if (spanEnd <= matcher.end()) {
                            spannable.removeSpan(span);
                            innerExists = true;
                        }
                    }
                    if (!innerExists) {
                        doAdd = false;
                        break;
                    }
                }

                if (doAdd) {
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge from joining the
                    // image span.
                    spannable.setSpan(
                            new ImageSpan(context, entry.getValue(), ImageSpan.ALIGN_BASELINE),
                            matcher.start(),
                            matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    changed = true;
                }
            }
        }
        return changed;
    }
}
