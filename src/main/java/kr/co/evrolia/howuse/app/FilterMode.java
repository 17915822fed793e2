package kr.co.evrolia.howuse.app;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The period filter of the first generation's screens (an index: day, week, month, year, as HostActivity's
 * PERIOD_TITLES are ordered).
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({0, 1, 2, 3})
public @interface FilterMode {
}
