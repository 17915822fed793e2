package kr.co.evrolia.howuse.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract binding for activity_daily_report (DailyReportBinding2 binds it). Fields carry the names
 * DailyReportActivity reads; the constructor takes them in DailyReportBinding2's order.
 */
public abstract class DailyReportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dailyReportBg;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ConstraintLayout dateWrap;

  @NonNull
  public final RecyclerView dailyReportList;

  @NonNull
  public final ImageView dailyReportNext;

  @NonNull
  public final ImageView dailyReportPrev;

  @NonNull
  public final ProgressBar dailyReportProgress;

  @NonNull
  public final ImageView dailyReportSetting;

  @NonNull
  public final TextView dailyReportTodayDesc;

  @NonNull
  public final TextView dailyReportTodayTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView dailyReportToolbarTitle;

  @NonNull
  public final LinearLayout linearLayout;

  protected DailyReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dailyReportBg, NestedScrollView contentScroll, TextView dateText,
      ConstraintLayout dateWrap, RecyclerView dailyReportList, ImageView dailyReportNext,
      ImageView dailyReportPrev, ProgressBar dailyReportProgress, ImageView dailyReportSetting,
      TextView dailyReportTodayDesc, TextView dailyReportTodayTitle, Toolbar toolbar,
      TextView dailyReportToolbarTitle, LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyReportBg = dailyReportBg;
    this.contentScroll = contentScroll;
    this.dateText = dateText;
    this.dateWrap = dateWrap;
    this.dailyReportList = dailyReportList;
    this.dailyReportNext = dailyReportNext;
    this.dailyReportPrev = dailyReportPrev;
    this.dailyReportProgress = dailyReportProgress;
    this.dailyReportSetting = dailyReportSetting;
    this.dailyReportTodayDesc = dailyReportTodayDesc;
    this.dailyReportTodayTitle = dailyReportTodayTitle;
    this.toolbar = toolbar;
    this.dailyReportToolbarTitle = dailyReportToolbarTitle;
    this.linearLayout = linearLayout;
  }
}
