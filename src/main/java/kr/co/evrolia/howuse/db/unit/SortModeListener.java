package kr.co.evrolia.howuse.db.unit;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A page of the older statistics covers that shows its rows either as values or as percentages.
 * The pages keep their mode in an int marked {@link SortMode}.
 */
public interface SortModeListener {

    /** 1: values (time, counts), 2: percentages of the total. */
    @IntDef({1, 2})
    @Retention(RetentionPolicy.SOURCE)
    @interface SortMode {
    }
}
