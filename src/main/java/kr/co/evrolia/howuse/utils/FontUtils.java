package kr.co.evrolia.howuse.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import kr.co.evrolia.support.font.TypefaceApplier;

/**
 * The typefaces of the older screens by role (written from their callers): the app's Exo2 fonts
 * ({@link Fonts}) for digits, values and titles; the platform typefaces for body text.
 */
public final class FontUtils {

    /** The default typeface of the screens' texts. */
    public static Typeface getTypeface(Context context) {
        return Fonts.regularFont(context);
    }

    public static Typeface getRegularFont(Context context) { return Fonts.regularFont(context); }

    public static Typeface getLightFont(Context context) { return Fonts.lightFont(context); }

    public static Typeface getMediumFont(Context context) { return Typeface.create(Fonts.regularFont(context), Typeface.BOLD); }

    public static Typeface getBoldFont(Context context) { return Typeface.create(Fonts.regularFont(context), Typeface.BOLD); }

    public static Typeface getDigitTypeface(Context context) { return Fonts.lightFont(context); }

    public static Typeface getTimeTypeface(Context context) { return Fonts.thinFont(context); }

    public static Typeface getPointTypeface(Context context) { return Fonts.extraLightFont(context); }

    public static Typeface getTitleTypeface(Context context) { return getBoldFont(context); }

    public static Typeface getAccentTypeface(Context context) { return getBoldFont(context); }

    public static Typeface getTextTypeface(Context context) { return Fonts.sansSerifFont(context); }

    public static Typeface getBodyTypeface(Context context) { return Fonts.sansSerifFont(context); }

    public static Typeface getDefaultTypeface(Context context) { return Typeface.DEFAULT; }

    /** Korean texts of the comparison are set in the platform font, which has Hangul. */
    public static Typeface getCompareFont(Context context) { return Typeface.DEFAULT; }

    public static void applyFont(Context context, TextView... views) {
        TypefaceApplier.apply(getTypeface(context), null, views);
    }

    public static void applyFonts(Context context, TextView... views) {
        applyFont(context, views);
    }

    public static void applyTitleFont(Context context, TextView... views) {
        TypefaceApplier.apply(getTitleTypeface(context), null, views);
    }

    public static void applyValueFont(Context context, TextView... views) {
        TypefaceApplier.apply(getDigitTypeface(context), null, views);
    }

    public static void applyTimeFont(Context context, TextView... views) {
        TypefaceApplier.apply(getTimeTypeface(context), null, views);
    }

    public static void applyClockFont(Context context, TextView... views) {
        TypefaceApplier.apply(getTimeTypeface(context), null, views);
    }

    private FontUtils() {}

    /** Sets each view's font by its kind, paired by position: 0 the text font, 1 the figures' font. */
    public static void applyFont(Context context, int[] kinds, TextView... views) {
        for (int i = 0; i < views.length; i++) {
            TypefaceApplier.apply(kinds[i] == 1 ? getDigitTypeface(context) : getTypeface(context), null, views[i]);
        }
    }
}
