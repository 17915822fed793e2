/*
 * Holder for a per-app row, holding its icon and title views, the adapter that made it and the
 * position last bound.
 */
package kr.co.evrolia.howuse.cover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.view.BaseViewHolder;

final class ByTrafficsPkgAdapter$Tvh extends BaseViewHolder {

    /**
     * getView updates this on every bind, so after recycling it reflects the row now shown.
     */
    int position;
    
    @InjectView(R.id.expandable_title_icon)
    ImageView icon;
    @InjectView(R.id.expandable_title_bg)
    View bg;
    @InjectView(R.id.expandable_title_name)
    TextView name;
    @InjectView(R.id.expandable_title_value)
    TextView value;
    @InjectView(R.id.expandable_title_progress)
    ProgressBar progress;
    
    final ByTrafficsPkgAdapter adapter;
    
    public ByTrafficsPkgAdapter$Tvh(ByTrafficsPkgAdapter adapter, View rootView) {
        super(rootView);
        this.adapter = adapter;
    }

}
