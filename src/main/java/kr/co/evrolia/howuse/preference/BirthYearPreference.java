/*
 * Fills a list preference with the years from the current year down to 1901, newest first, and
 * uses the same strings as both the display entries and the stored values; only the two-argument
 * constructor builds the list.
 */
package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.evrolia.howuse.utils.TimeUtils;

/**
 * Selects the year of birth
 */
public class BirthYearPreference extends MaterialListPreference {

    public BirthYearPreference(Context context) {
        super(context);
    }

    public BirthYearPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        int currentYear = TimeUtils.now().getYear();
        // The array holds one slot per year in the loop below; the clamp at zero gives an empty
        // list if the clock year is 1900 or earlier.
        int diffYear = Math.max(currentYear - 1900, 0);

        CharSequence[] entryValues = new CharSequence[diffYear];
        for (int  i = currentYear; i > 1900; i--) {
            // The index currentYear - i puts the current year at index 0 and 1901 at the last
            // index.
            entryValues[currentYear - i] = Integer.toString(i);
        }

        setEntries(entryValues);
        setEntryValues(entryValues);
    }
}
