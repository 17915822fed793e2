package kr.co.evrolia.howuse.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.premium.PointUseLogActivity;

/**
 * Abstract binding for activity_my_point_list (PointUseLogBinding binds it).
 */
public abstract class ActivityMyPointListBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView pointListToolbarTitle;

  @NonNull
  public final RecyclerView pointUseList;

  @Bindable
  protected PointUseLogActivity pointUseLogActivity;

  protected ActivityMyPointListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, TextView pointListToolbarTitle, RecyclerView pointUseList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.pointListToolbarTitle = pointListToolbarTitle;
    this.pointUseList = pointUseList;
  }

  public abstract void setPointUseLogActivity(@Nullable PointUseLogActivity pointUseLogActivity);

  @Nullable
  public PointUseLogActivity getPointUseLogActivity() {
    return pointUseLogActivity;
  }
}
