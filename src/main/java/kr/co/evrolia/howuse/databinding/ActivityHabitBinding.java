package kr.co.evrolia.howuse.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kr.co.evrolia.howuse.habit.HabitActivity;

/**
 * Abstract binding for activity_habit (HabitActivity). The two list tabs and the add button call
 * the bound habitActivity.
 */
public abstract class ActivityHabitBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton habitAddButton;

  @NonNull
  public final View habitFinishedDivider;

  @NonNull
  public final LinearLayout habitFinishedList;

  @NonNull
  public final TextView habitFinishedTitle;

  @NonNull
  public final RecyclerView habitList;

  @NonNull
  public final View habitProgressDivider;

  @NonNull
  public final LinearLayout habitProgressList;

  @NonNull
  public final TextView habitProgressTitle;

  @NonNull
  public final Toolbar habitToolbar;

  @Bindable
  protected HabitActivity mHabitActivity;

  protected ActivityHabitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton habitAddButton, View habitFinishedDivider, LinearLayout habitFinishedList,
      TextView habitFinishedTitle, RecyclerView habitList, View habitProgressDivider,
      LinearLayout habitProgressList, TextView habitProgressTitle, Toolbar habitToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.habitAddButton = habitAddButton;
    this.habitFinishedDivider = habitFinishedDivider;
    this.habitFinishedList = habitFinishedList;
    this.habitFinishedTitle = habitFinishedTitle;
    this.habitList = habitList;
    this.habitProgressDivider = habitProgressDivider;
    this.habitProgressList = habitProgressList;
    this.habitProgressTitle = habitProgressTitle;
    this.habitToolbar = habitToolbar;
  }

  public abstract void setHabitActivity(@Nullable HabitActivity habitActivity);

  @Nullable
  public HabitActivity getHabitActivity() {
    return mHabitActivity;
  }
}
