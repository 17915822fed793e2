/*
 * Binds BytePickerView's gigabyte and megabyte number pickers and its two unit labels by id from
 * the given source, and reset sets those three fields back to null.
 */
package kr.co.evrolia.howuse.preference.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class BytePickerView$$ViewInjector<T extends BytePickerView> implements Injector<T> {
    @Override public void inject(Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted field description goes into
        // that error. castView then converts the view to the field's type.
        view = finder.findRequiredView(source, R.id.byte_giga, "field 'mGiga'");
        target.mGiga = finder.castView(view, R.id.byte_giga, "field 'mGiga'");
        view = finder.findRequiredView(source, R.id.byte_mega, "field 'mMega'");
        target.mMega = finder.castView(view, R.id.byte_mega, "field 'mMega'");
        // The array order, giga label then mega label, is what BytePickerView relies on when it
        // uses mUnits[0] and mUnits[1].
        target.mUnits = Finder.arrayOf(finder.<TextView>findRequiredView(source, R.id.byte_giga_unit, "field 'mUnits'"), finder.<TextView>findRequiredView(source, R.id.byte_mega_unit, "field 'mUnits'"));
    }

    @Override public void reset(T target) {
        target.mGiga = null;
        target.mMega = null;
        target.mUnits = null;
    }
}
