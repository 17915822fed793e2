/*
 * Non-expandable list adapter for per-app traffic totals. Each row shows the app's icon and label,
 * its bytes as a size or as a share of the list, and a proportional bar. notifyDataSetChanged
 * recomputes the list-wide total first, so it must be called after the data changes for the
 * percentages to match.
 */
package kr.co.evrolia.howuse.cover.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.DataSizeFormat;
import kr.co.evrolia.howuse.utils.SpanStyler;
import kr.co.evrolia.support.app.AppLabels;
import kr.co.evrolia.support.font.TypefaceApplier;

/**
 * 어플 별 사용 통계 어댑터 
 */
public final class ByTrafficsPkgAdapter extends BaseUnExpandableAdapter<PackageTrafficTotal>{
    
    /**
     * Sum of every item's totalBytes, used as the denominator for each row's percentage.
     */
    private double totalBytes;

    public ByTrafficsPkgAdapter(Context context) {
        super(context);
    }
    
    @Override
    public void notifyDataSetChanged() {

        final int count = getCount();
        totalBytes = 0;
        for (int i = 0; i < count; i++) {
            final PackageTrafficTotal item = getItem(i);
            totalBytes += item.totalBytes;
        }

        super.notifyDataSetChanged();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        ByTrafficsPkgAdapter$Tvh viewHolder;
        
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_expandable_title_app, parent, false);
            viewHolder = new ByTrafficsPkgAdapter$Tvh(this, convertView);
            TypefaceApplier.apply(titleTypeface, null, viewHolder.name);
            TypefaceApplier.apply(bodyTypeface, null, viewHolder.value);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ByTrafficsPkgAdapter$Tvh) convertView.getTag();
        }
        
        viewHolder.position = position;
        
        final PackageTrafficTotal packageTrafficTotal = getItem(position);
        
        // For example, 50 of 200 bytes gives 25.0, and a zero total gives 0 rather than dividing
        // by zero.
        final double percent = totalBytes > 0 ? packageTrafficTotal.totalBytes / totalBytes * 100 : 0;
        
        // Mode 2 shows the share to two decimals and other modes show the formatted size. Both
        // branches set text size because recycled views may come from the other branch.
        if (getDisplayMode() == 2) {
            SpanStyler.style(viewHolder.name, "", new int[] {
                    0,
                    R.style.style_of_format_by_apps_per
            }, new String[] {
                    String.format("%.2f", percent),
                    "%"
            });
            viewHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, percentTextSize);
        } else {
            viewHolder.name.setText(TextUtils.join("", DataSizeFormat.format(packageTrafficTotal.totalBytes)));
            viewHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        
        // Any failure while loading the icon, not only a missing package, falls back to the
        // placeholder drawable.
        try {
            viewHolder.icon.setImageDrawable(packageManager.getApplicationIcon(packageTrafficTotal.packageName));
        } catch (Exception e) {
            viewHolder.icon.setImageResource(R.drawable.ico_notfind);
        }
        
        viewHolder.value.setText(AppLabels.getLabel(context, packageTrafficTotal.packageName));
        // Uses the same scaling as the share: truncated, floored at 1, then multiplied by ten, so
        // 0.4 percent still draws 10.
        viewHolder.progress.setProgress(Math.max((int) percent, 1) * 10);
        
        return convertView;
    }
    
    @Override
    public ProgressBar findProgressBar(View convertView) {
        return (ProgressBar) convertView.findViewById(R.id.expandable_title_progress);
    }
    
    @Override
    public int getHeaderHeightRes() {
        return R.dimen.px34;
    }
    
    @Override
    public int getItemHeightRes() {
        return R.dimen.px26;
    }
    
}
