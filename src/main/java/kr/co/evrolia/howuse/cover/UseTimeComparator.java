package kr.co.evrolia.howuse.cover;

import java.util.Comparator;

import kr.co.evrolia.howuse.cover.adapter.UseTimeItem;

/**
 * The order of the screen-on count page's days: the latest day first.
 */
final class UseTimeComparator implements Comparator<UseTimeItem> {

    UseTimeComparator(ByScrOnCntFragment fragment) {
    }

    @Override
    public int compare(UseTimeItem lhs, UseTimeItem rhs) {
        return Long.compare(rhs.date, lhs.date);
    }
}
