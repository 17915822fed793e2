/*
 * Holds nine views of the fragment_usage_data layout, namely a ProgressBar, a RecyclerView, three
 * LinearLayouts, two ImageViews and two TextViews, and declares no bindable variable. After a
 * static inflate or bind call the caller drives everything through these public fields. Each
 * factory method passes this layout id to the data-binding runtime and casts the concrete subclass
 * it returns.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;

@SuppressWarnings("ALL")
public abstract class UsageDataBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar fragmentPrg;

  @NonNull
  public final LinearLayout usageDataCount;

  @NonNull
  public final ImageView usageDataCountImg;

  @NonNull
  public final TextView usageDataCountTitle;

  /**
   * Nothing in this class gives the list an adapter or layout manager; until the caller does, it
   * renders no items.
   */
  @NonNull
  public final RecyclerView usageDataList;

  @NonNull
  public final LinearLayout usageDataOption;

  @NonNull
  public final LinearLayout usageDataPercent;

  @NonNull
  public final ImageView usageDataPercentImg;

  @NonNull
  public final TextView usageDataPercentTitle;

  /**
   * Stored under identical names in the declared order. The three LinearLayouts and the two
   * ImageView and TextView pairs share types, so a reordered subclass call would compile but swap,
   * for example, usageDataCountTitle and usageDataPercentTitle.
   */
  protected UsageDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar fragmentPrg, LinearLayout usageDataCount, ImageView usageDataCountImg,
      TextView usageDataCountTitle, RecyclerView usageDataList, LinearLayout usageDataOption,
      LinearLayout usageDataPercent, ImageView usageDataPercentImg,
      TextView usageDataPercentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentPrg = fragmentPrg;
    this.usageDataCount = usageDataCount;
    this.usageDataCountImg = usageDataCountImg;
    this.usageDataCountTitle = usageDataCountTitle;
    this.usageDataList = usageDataList;
    this.usageDataOption = usageDataOption;
    this.usageDataPercent = usageDataPercent;
    this.usageDataPercentImg = usageDataPercentImg;
    this.usageDataPercentTitle = usageDataPercentTitle;
  }

  @NonNull
  public static UsageDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default component; a non-null root lends layout parameters, and attachToRoot true also adds
    // the inflated views to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UsageDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root element's layout parameters are ignored until the
    // caller adds the view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static UsageDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsageDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated, yet both non-deprecated inflate overloads end here; changing the layout
    // id would break the cast, since the runtime picks the binding class by layout.
    return (UsageDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_usage_data, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UsageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return (UsageDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_usage_data, null, false, component);
  }

  @Deprecated
  public static UsageDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated fragment_usage_data hierarchy; the Object-first order selects
    // ViewDataBinding's protected bind, while swapping view and component would call this method
    // again.
    return (UsageDataBinding)bind(component, view, R.layout.fragment_usage_data);
  }
}
