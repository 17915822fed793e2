/*
 * Binds the activity_wise_say layout to six typed views: a FrameLayout, a LinearLayout, two
 * ImageViews and two TextViews. Its bindable variable is named wiseSayActivity rather than
 * viewModel, so layout expressions refer to it by that name and callers set it with
 * setWiseSayActivity. Every inflate and bind path passes the same layout id to ViewDataBinding.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.wise.WiseSayActivity;

public abstract class WiseSayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adBanner;

  @NonNull
  public final LinearLayout adBannerRoot;

  @NonNull
  public final ImageView wiseSayBack;

  @NonNull
  public final TextView contents;

  @NonNull
  public final ImageView wiseSayCopy;

  @NonNull
  public final TextView person;

  /**
   * Null until setWiseSayActivity is called, and getWiseSayActivity returns null before that.
   */
  @Bindable
  protected WiseSayActivity wiseSayActivity;

  /**
   * The prefix is dropped for four fields: wiseSayAdBanner becomes adBanner, wiseSayAdBannerRoot
   * becomes adBannerRoot, wiseSayContents becomes contents and wiseSayPerson becomes person.
   * wiseSayBack and wiseSayCopy keep their names.
   */
  protected WiseSayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout wiseSayAdBanner, LinearLayout wiseSayAdBannerRoot, ImageView wiseSayBack,
      TextView wiseSayContents, ImageView wiseSayCopy, TextView wiseSayPerson) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBanner = wiseSayAdBanner;
    this.adBannerRoot = wiseSayAdBannerRoot;
    this.wiseSayBack = wiseSayBack;
    this.contents = wiseSayContents;
    this.wiseSayCopy = wiseSayCopy;
    this.person = wiseSayPerson;
  }

  /**
   * A concrete subclass implements this, storing the activity so bound expressions can reach it.
   */
  public abstract void setWiseSayActivity(@Nullable WiseSayActivity wiseSayActivity);

  @Nullable
  public WiseSayActivity getWiseSayActivity() {
    return wiseSayActivity;
  }

  @NonNull
  public static WiseSayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component and leaves root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WiseSayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated layout under root only when attachToRoot is true.
    return ViewDataBinding.<WiseSayBinding>inflateInternal(inflater, R.layout.activity_wise_say, root, attachToRoot, component);
  }

  @NonNull
  public static WiseSayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WiseSayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the result is detached, and the caller must place getRoot() itself.
    return ViewDataBinding.<WiseSayBinding>inflateInternal(inflater, R.layout.activity_wise_say, null, false, component);
  }

  public static WiseSayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WiseSayBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a tree inflated from activity_wise_say and casts the base result to this type.
    return (WiseSayBinding)bind(component, view, R.layout.activity_wise_say);
  }
}
