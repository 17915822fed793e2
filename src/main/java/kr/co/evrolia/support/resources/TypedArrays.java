/*
 * Reads array resources through a TypedArray and turns them into a length, a single Drawable, a
 * Drawable array or a String array. Each method follows the same steps. It returns its empty
 * result (-1 or null) when resources is null, and it swallows any exception from obtainTypedArray,
 * so a missing or wrong-type resId gives that same empty result. Otherwise it reads the values and
 * recycles the TypedArray on every path where one was obtained. Nothing is cached or shared
 * between calls.
 */
package kr.co.evrolia.support.resources;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * TypedArray를 사용한 유틸
 * @see TypedArray
 */
public class TypedArrays {

    /**
     * array의 길이, 가져오지 못하면 -1
     */
    public static int getArrayLength(Resources resources, int resId) {
        // Returns -1 when resources is null or resId cannot be obtained, so callers can tell that
        // apart from an empty array, which gives 0.
        int length = -1;
        if (resources != null) {
            TypedArray typedArray = null;
            try {
                typedArray = resources.obtainTypedArray(resId);
            } catch (Exception ignore) {
            }

            if (typedArray != null) {
                // length() is read before recycle(), because a recycled TypedArray must not be
                // accessed again.
                length = typedArray.length();
                typedArray.recycle();
            }
        }
        return length;
    }

    /**
     * TypedArray를 통한 drawables resource 가져오기.
     * NULL 가능성
     */
    public static Drawable getDrawable(Resources resources, int resId, int index) {
        Drawable drawable = null;
        if (resources != null) {
            TypedArray typedArray = null;
            try {
                typedArray = resources.obtainTypedArray(resId);
            } catch (Exception ignore) {
            }

            if (typedArray != null) {
                // An index equal to or past the length, e.g. 3 for a 3-element array, leaves
                // drawable null instead of reading past the end.
                if (typedArray.length() > index) {
                    drawable = typedArray.getDrawable(index);
                    typedArray.recycle();

                } else {
                    typedArray.recycle();
                }
            }
        }
        return drawable;
    }

    /**
     * Drawable 배열을 가져온다 배열도 TypedArray를 사용하여 가져옴
     * NULL 가능성
     */
    public static Drawable[] getDrawables(Resources resources, int resId) {
        Drawable[] drawables = null;
        if (resources != null) {
            TypedArray typedArray = null;
            try {
                typedArray = resources.obtainTypedArray(resId);
            } catch (Exception ignore) {
            }

            if (typedArray != null) {
                int length = typedArray.length();
                // An empty array resource gives null, not a zero-length array, so callers see the
                // same result as for a missing resource.
                if (length > 0) {
                    drawables = new Drawable[length];
                    for (int i = 0 ; i < length ; i++) {
                        drawables[i] = typedArray.getDrawable(i);
                    }
                    typedArray.recycle();

                } else {
                    typedArray.recycle();
                }
            }
        }
        return drawables;
    }

    /**
     * Strings 배열을 가져온다.
     * NULL 가능성
     */
    public static String[] getStrings(Resources resources, int resId) {
        String[] strings = null;
        if (resources != null) {
            TypedArray typedArray = null;
            try {
                typedArray = resources.obtainTypedArray(resId);
            } catch (Exception ignore) {
            }
            if (typedArray != null) {
                int length = typedArray.length();
                if (length > 0) {
                    strings = new String[length];
                    for (int i = 0 ; i < length ; i++) {
                        // getString gives null for an element that is not a string value, so
                        // single entries may be null even when the array is not.
                        strings[i] = typedArray.getString(i);
                    }
                    typedArray.recycle();

                } else {
                    typedArray.recycle();
                }
            }
        }
        return strings;
    }

}
