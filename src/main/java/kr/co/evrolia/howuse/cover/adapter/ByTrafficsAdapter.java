/*
 * Expandable list adapter for traffic items. Each row shows one item's mobile plus wifi bytes,
 * either as a size or as a percentage of the whole list, together with its date and a progress
 * bar. Expanding a row lists up to seven child entries, each with an icon, a label and a size.
 * notifyDataSetChanged must run after the data changes, because it refreshes the shared totalBytes
 * that every row's percentage and bar divide by.
 */
package kr.co.evrolia.howuse.cover.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.DataSizeFormat;
import kr.co.evrolia.howuse.utils.DateFormatter;
import kr.co.evrolia.howuse.utils.SpanStyler;
import kr.co.evrolia.support.app.AppLabels;
import kr.co.evrolia.support.font.TypefaceApplier;

public final class ByTrafficsAdapter extends BaseExpandableAdapter<TrafficItem>{
    
    /**
     * Sum of mobileBytes plus wifiBytes across all items, and zero for an empty list.
     */
    private double totalBytes;

    public ByTrafficsAdapter(Context context) {
        super(context);
    }

    @Override
    public void notifyDataSetChanged() {
        
        final int count = getCount();
        totalBytes = 0;
        for (int i = 0; i < count; i++) {
            final TrafficItem item = getItem(i);
            totalBytes += (item.mobileBytes + item.wifiBytes);
            // calculate runs on each item here, before super notifies, so the views rebuilt by
            // that notification see updated items.
            item.calculate();
        }
        
        super.notifyDataSetChanged();
    }
    
    @SuppressLint("InflateParams")
    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        
        ByTrafficsAdapter$Tvh viewHolder;
        
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_expandable_title, parent, false);
            viewHolder = new ByTrafficsAdapter$Tvh(this, convertView);
            TypefaceApplier.apply(titleTypeface, null, viewHolder.name);
            TypefaceApplier.apply(bodyTypeface, null, viewHolder.value);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ByTrafficsAdapter$Tvh) convertView.getTag();
        }
        
        viewHolder.position = position;
        
        final TrafficItem packageTrafficTotal = getItem(position);
        
        // Share of the list total: for example, 300 of 1200 bytes gives 25.0. When totalBytes is
        // zero the guard yields 0 instead of dividing by zero.
        final double percent = totalBytes > 0 ? (packageTrafficTotal.mobileBytes + packageTrafficTotal.wifiBytes) / totalBytes * 100 : 0;
        
        // Mode 2 shows the share with two decimals and a separately styled percent sign, and any
        // other mode shows the formatted byte size. Text size is set in both branches because a
        // recycled view may carry the other mode's size.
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
            viewHolder.name.setText(TextUtils.join("", DataSizeFormat.format(packageTrafficTotal.mobileBytes
                    + packageTrafficTotal.wifiBytes)));
            viewHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        
        viewHolder.value.setText(DateFormatter.format(context, R.string.format_ymd, packageTrafficTotal.date));
        // Truncates the share and floors it at 1 before scaling by ten, so 25.7 becomes 250 and
        // 0.3 becomes 10, and every row shows at least a small bar.
        viewHolder.progress.setProgress(Math.max((int) percent, 1) * 10);
        
        return convertView;
    }
    
    @SuppressLint("InflateParams")
    @Override
    public View getExpandedView(int position, View convertView, ViewGroup parent) {
        
        ByTrafficsAdapter$Cvh viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_expandable_content_category, parent, false);
            viewHolder = new ByTrafficsAdapter$Cvh(this, convertView);
            TypefaceApplier.apply(bodyTypeface, null, viewHolder.values);
            TypefaceApplier.apply(bodyTypeface, null, viewHolder.names);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ByTrafficsAdapter$Cvh) convertView.getTag();
        }
        
        viewHolder.position = position;
        
        final TrafficItem packageTrafficTotal = getItem(position);
        // children is read directly, so every item shown here needs a non-null children array.
        final int length = packageTrafficTotal.children.length;
        
        // 카테고리
        for (int i = 0, len = 7; i < len; i++) {
            TrafficItem byTrafficTotal = length > i ? packageTrafficTotal.children[i] : null;
            bindCategory(viewHolder, byTrafficTotal, i);
            if (i < 4) {
                // Only the first four slots have a container to toggle, and a slot is shown only
                // when a child fills it.
                viewHolder.lys[i].setVisibility(length > i ? View.VISIBLE : View.GONE);
            }
        }
        
        return convertView;
        
    }
    
    /**
     * A null item clears the slot: both texts are set to null and the drawable is removed.
     */
    private void bindCategory(ByTrafficsAdapter$Cvh viewHolder, TrafficItem packageTrafficTotal, int position) {
        
        String totalSizeString = null;
        
        if (packageTrafficTotal != null) {
            totalSizeString = TextUtils.join("", DataSizeFormat.format(packageTrafficTotal.mobileBytes
                    + packageTrafficTotal.wifiBytes));
        }
        
        if (viewHolder.names.length > position) {
            String categoryName = null;
            
            if (packageTrafficTotal != null) {
                categoryName = AppLabels.getLabel(context, packageTrafficTotal.packageName);
            }
            
            viewHolder.names[position].setText(categoryName);
        }
        viewHolder.values[position].setText(totalSizeString);
        
        // Looks the icon up by package name, and a package the package manager cannot find gets
        // the fallback drawable instead.
        try {
            viewHolder.ics[position].setImageDrawable(packageTrafficTotal != null ? packageManager
                    .getApplicationIcon(packageTrafficTotal.packageName) : null);
        } catch (PackageManager.NameNotFoundException e) {
            viewHolder.ics[position].setImageResource(R.drawable.ico_notfind);
        }
        
    }
    
    @Override
    public ProgressBar findProgressBar(View convertView) {
        return (ProgressBar) convertView.findViewById(R.id.expandable_title_progress);
    }
    
    @Override
    public int getHeaderHeightRes() {
        return R.dimen.px36;
    }
    
    @Override
    public int getItemHeightRes() {
        return R.dimen.px28;
    }
    
}
