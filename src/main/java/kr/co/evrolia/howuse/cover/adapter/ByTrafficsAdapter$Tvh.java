/*
 * Holder for a collapsed traffic row, keeping its title views, its owning adapter and the position
 * last bound.
 */
package kr.co.evrolia.howuse.cover.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.view.BaseViewHolder;

final class ByTrafficsAdapter$Tvh extends BaseViewHolder implements Selectable{

    int position;
    
    @InjectView(R.id.expandable_title_bg)
    View bg;
    @InjectView(R.id.expandable_title_name)
    TextView name;
    @InjectView(R.id.expandable_title_value)
    TextView value;
    @InjectView(R.id.expandable_title_progress)
    ProgressBar progress;
    
    final ByTrafficsAdapter adapter;
    
    public ByTrafficsAdapter$Tvh(ByTrafficsAdapter adapter, View rootView) {
        super(rootView);
        this.adapter = adapter;
    }
    
    /**
     * Only the background view takes the selected state, so the row's highlight comes from bg
     * while name, value and progress are left unchanged.
     */
    @Override
    public void setSelected(boolean selected) {
        bg.setSelected(selected);
    }
    
}
