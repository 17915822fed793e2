package kr.co.evrolia.support.text;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;

/**
 * {@link Typeface}를 불러오기위한 캐시 펙토리
 *
 */
public class TypefaceFactory {

    /**
     * Keyed by asset path; every access goes through the synchronized methods.
     */
    private static final HashMap<String, Typeface> typefaces = new HashMap<>();

    /**
     * 캐시 처리를 하여 typeface를 로딩 한다.<br>
     * @param context
     * @param assetPath 에셋경로<br> font/nanumgo.ttf 와 같다.
     * @return 로딩된 typeface동일 객체<br>
     */
    public static synchronized Typeface loadTypeface(final Context context, final String assetPath) {
        Typeface typeface = typefaces.get(assetPath);
        if (typeface == null) {
            // If loading throws, nothing is cached and the next call tries again.
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            typefaces.put(assetPath, typeface);
        }
        return typeface;
    }

    /**
     * 모든 폰트 캐시 삭제
     */
    public static synchronized void clearCache() {
        try {
            typefaces.clear();
        } catch (Exception e) {
        }
    }

    /**
     * 하나의 폰트를 사용하여 텍스트뷰 폰트를 변경한다.
     *
     * @param typeface  적용할 폰트
     * @param styles   위치상 textViews의 index와 같다.
     * @param textViews 적용할 textViews. styles가 null이거나 비어 있으면 style이 적용되지않는다.
     */
    public static synchronized void applyTypeface(final Typeface typeface, final int[] styles, final TextView... textViews) {
        // Null textViews applies nothing.
        final int textViewsLength = textViews == null ? 0 : textViews.length;
        // When styles is used it must be at least as long as textViews, since styles[i] pairs with
        // textViews[i].
        final boolean stylesEnable = styles != null && styles.length > 0;
        for (int i = 0; i < textViewsLength; i++) {
            if (stylesEnable) {
                textViews[i].setTypeface(typeface, styles[i]);
            } else {
                textViews[i].setTypeface(typeface);
            }
        }
    }

}
