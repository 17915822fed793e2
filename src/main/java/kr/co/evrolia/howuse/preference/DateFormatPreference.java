/*
 * Offers three date-time patterns from string resources and shows each as the current time
 * formatted with that pattern. It stores the index of the chosen pattern ("0", "1" or "2"), not
 * the pattern itself.
 */
package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.TimeUtils;

import org.joda.time.DateTime;

/**
 * Select and store your preferred date display format.
 */
public class DateFormatPreference extends MaterialListPreference {

    public DateFormatPreference(Context context) {
        this(context, null);
    }

    public DateFormatPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources resources = context.getResources();
        // The stored value is the position in this array, so reordering it changes which format
        // existing saved values refer to.
        int[] rawFormats = {
                R.string.format_ymdhms,
                R.string.format_mdyhms,
                R.string.format_dmyhms};
        final int size = rawFormats.length;

        CharSequence[] entries = new CharSequence[size];
        String[] entryValues = new String[size];
        DateTime now = TimeUtils.now();
        for (int i = 0; i < size; i++) {
            // Every preview formats the same captured instant with a Joda pattern string, so the
            // entries differ only in layout.
            entries[i] = now.toString(resources.getString(rawFormats[i]));
            entryValues[i] = Integer.toString(i);
        }

        setEntries(entries);
        setEntryValues(entryValues);

    }
}
