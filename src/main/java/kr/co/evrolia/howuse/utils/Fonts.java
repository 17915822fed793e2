/*
 * Loads Typefaces for four bundled font files through TypefaceFactory.loadTypeface and also hands
 * out the platform sans-serif face. The file names are kept as public constants, and the class has
 * only static methods and a private constructor.
 */
package kr.co.evrolia.howuse.utils;

import android.content.Context;
import android.graphics.Typeface;

import kr.co.evrolia.support.text.TypefaceFactory;

/**
 * 폰트 팩토리
 *
 */
public class Fonts {

    public static final String EXO2_EXTRA_LIGHT = "Exo2-ExtraLight.ttf";
    public static final String EXO2_LIGHT = "Exo2-Light.ttf";
    public static final String EXO2_REGULAR = "Exo2-Regular.ttf";
    public static final String EXO2_THIN = "Exo2-Thin.ttf";

    /**
     * extra light 폰트를 반환한다.
     */
    public static Typeface extraLightFont(Context context) {
        return TypefaceFactory.loadTypeface(context, EXO2_EXTRA_LIGHT);
    }

    /**
     * light 폰트를 반환한다.
     */
    public static Typeface lightFont(Context context) {
        return TypefaceFactory.loadTypeface(context, EXO2_LIGHT);
    }

    /**
     * regular 폰트를 반환한다.
     */
    public static Typeface regularFont(Context context) {
        return TypefaceFactory.loadTypeface(context, EXO2_REGULAR);
    }

    /**
     * thin 폰트를 반환한다.
     */
    public static Typeface thinFont(Context context) {
        return TypefaceFactory.loadTypeface(context, EXO2_THIN);
    }

    /**
     * sans serif 폰트를 반환한다.
     */
    public static Typeface sansSerifFont(Context context) {
        // The context is ignored, and the platform's built-in face is returned without loading any
        // asset.
        return Typeface.SANS_SERIF;
    }

    private Fonts() { }
}
