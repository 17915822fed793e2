package kr.co.evrolia.howuse.cover.adapter;

import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;

/**
 * The list adapter of the cover's pages around their row adapter: rows fade in as they first show,
 * and {@link #reset()} lets a refilled list fade in again.
 */
public final class HeaderListAdapter extends AlphaInAnimationAdapter {

    public HeaderListAdapter(BaseAdapter adapter) {
        super(adapter);
    }
}
