/*
 * Connects CompareFragment to its inflated layout. It assigns the nine display views and the four
 * filter module views, and routes a click on any module to onModuleClicked. reset sets every bound
 * field back to null. CompareFragment runs inject from onViewCreated, so these fields are ready by
 * onActivityCreated, where the module array is indexed and the pinned view gets its sections.
 */
package kr.co.evrolia.howuse.compare;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class CompareFragment$$ViewInjector<T extends kr.co.evrolia.howuse.compare.CompareFragment> implements Injector<T> {
  /**
   * target is final because the anonymous click listeners below capture it.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    target.mMyTime = finder.castView((View) finder.findRequiredView(source, R.id.compare_my_time, "field 'mMyTime'"), R.id.compare_my_time, "field 'mMyTime'");
    target.mMyMsg = finder.castView((View) finder.findRequiredView(source, R.id.compare_my_msg, "field 'mMyMsg'"), R.id.compare_my_msg, "field 'mMyMsg'");
    // mMyBg is declared as a plain View, so it is assigned without a cast.
    target.mMyBg = (View) finder.findRequiredView(source, R.id.compare_my_bg, "field 'mMyBg'");
    target.mWorldTime = finder.castView((View) finder.findRequiredView(source, R.id.compare_world_time, "field 'mWorldTime'"), R.id.compare_world_time, "field 'mWorldTime'");
    target.mWorldMsg = finder.castView((View) finder.findRequiredView(source, R.id.compare_world_msg, "field 'mWorldMsg'"), R.id.compare_world_msg, "field 'mWorldMsg'");
    target.mWorldMax = finder.castView((View) finder.findRequiredView(source, R.id.compare_world_max, "field 'mWorldMax'"), R.id.compare_world_max, "field 'mWorldMax'");
    target.mWorldMin = finder.castView((View) finder.findRequiredView(source, R.id.compare_world_min, "field 'mWorldMin'"), R.id.compare_world_min, "field 'mWorldMin'");
    target.mAnim = finder.castView((View) finder.findRequiredView(source, R.id.compare_anim, "field 'mAnim'"), R.id.compare_anim, "field 'mAnim'");
    target.mPinned = finder.castView((View) finder.findRequiredView(source, R.id.compare_pinned, "field 'mPinned'"), R.id.compare_pinned, "field 'mPinned'");
    ((View) finder.findRequiredView(source, R.id.compare_module0, "method 'onModuleClicked'")).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onModuleClicked(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.compare_module1, "method 'onModuleClicked'")).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onModuleClicked(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.compare_module2, "method 'onModuleClicked'")).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onModuleClicked(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.compare_module3, "method 'onModuleClicked'")).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onModuleClicked(p0);
      }
    });
    // Array order matters: CompareFragment treats index 0 as the "all" choice and indices 1, 2 and
    // 3 as the year, gender and job bits in buildFilterMask.
    target.mModules = Finder.arrayOf((View) finder.findRequiredView(source, R.id.compare_module0, "field 'mModules'"), (View) finder.findRequiredView(source, R.id.compare_module1, "field 'mModules'"), (View) finder.findRequiredView(source, R.id.compare_module2, "field 'mModules'"), (View) finder.findRequiredView(source, R.id.compare_module3, "field 'mModules'"));
  }

  @Override public void reset(T target) {
    target.mMyTime = null;
    target.mMyMsg = null;
    target.mMyBg = null;
    target.mWorldTime = null;
    target.mWorldMsg = null;
    target.mWorldMax = null;
    target.mWorldMin = null;
    target.mAnim = null;
    target.mPinned = null;
    target.mModules = null;
  }
}
