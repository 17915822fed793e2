/*
 * Connects the four views of one traffic list row to fields on ByTrafficsPkgHolder. bind looks up
 * each id under the row's root view and casts it to the field's declared type. unbind clears the
 * same fields. The holder needs these views before the adapter can fill in the row's label, icon,
 * progress bar and value.
 */
package kr.co.evrolia.howuse.fragment.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class ByTrafficsPkgFragment$ByTrafficsPkgHolder$$ViewBinder<T extends ByTrafficsPkgFragment.ByTrafficsPkgHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field name when the row layout lacks the id or holds a
        // view of another type, so the row layout and the holder fields must change together.
        view = (View) finder.findRequiredView(source, R.id.expandable_title_name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.expandable_title_name, "field 'name'");
        view = (View) finder.findRequiredView(source, R.id.expandable_title_progress, "field 'progressBar'");
        target.progressBar = (ProgressBar) finder.castView(view, R.id.expandable_title_progress, "field 'progressBar'");
        view = (View) finder.findRequiredView(source, R.id.expandable_title_icon, "field 'icon'");
        target.icon = (ImageView) finder.castView(view, R.id.expandable_title_icon, "field 'icon'");
        view = (View) finder.findRequiredView(source, R.id.expandable_title_value, "field 'value'");
        target.value = (TextView) finder.castView(view, R.id.expandable_title_value, "field 'value'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same four fields, in the same order as bind.
        target.name = null;
        target.progressBar = null;
        target.icon = null;
        target.value = null;
    }
    
}
