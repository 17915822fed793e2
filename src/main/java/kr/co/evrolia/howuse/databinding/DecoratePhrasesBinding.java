/*
 * Holds the views and the data-binding variable of the fragment_decorate_phrases layout. Callers
 * get an instance from an inflate overload, which ends in ViewDataBinding.inflateInternal, or from
 * bind, which wraps an already inflated view through ViewDataBinding.bind; both paths pass the
 * same layout id. The four view fields are fixed at construction, while the
 * DecoratePhrasesFragment variable is set afterwards through the abstract setter and read back by
 * the getter.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.decorate.DecoratePhrasesFragment;

public abstract class DecoratePhrasesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final EditText phrasesInput;

  @NonNull
  public final TextView phrasesTitle;

  /**
   * Stays null until setDecorateViewModel runs; getDecorateViewModel returns it without any check.
   */
  @Bindable
  protected DecoratePhrasesFragment decorateViewModel;

  /**
   * Stores each view in the field of the same name; _localFieldCount passes unchanged to
   * ViewDataBinding.
   */
  protected DecoratePhrasesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, TextView confirmButton, EditText phrasesInput, TextView phrasesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.confirmButton = confirmButton;
    this.phrasesInput = phrasesInput;
    this.phrasesTitle = phrasesTitle;
  }

  public abstract void setDecorateViewModel(@Nullable DecoratePhrasesFragment decorateViewModel);

  @Nullable
  public DecoratePhrasesFragment getDecorateViewModel() {
    return decorateViewModel;
  }

  @NonNull
  public static DecoratePhrasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so callers avoid the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DecoratePhrasesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // the XML root's layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DecoratePhrasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DecoratePhrasesBinding>inflateInternal(inflater, R.layout.fragment_decorate_phrases, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DecoratePhrasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DecoratePhrasesBinding>inflateInternal(inflater, R.layout.fragment_decorate_phrases, root, attachToRoot, component);
  }

  public static DecoratePhrasesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DecoratePhrasesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_decorate_phrases inflation.
    return (DecoratePhrasesBinding)bind(component, view, R.layout.fragment_decorate_phrases);
  }
}
