/*
 * Wires the expanded-row holder's view fields to an inflated category layout. inject looks up each
 * required id on the source view. It stores single views directly and stores numbered ids as
 * ordered arrays, so index i in an array holds the view whose id ends in i. reset nulls the same
 * fields. getExpandedView relies on those positions lining up across lys, ics, names and values,
 * and on their sizes of four, seven, three and seven.
 */
package kr.co.evrolia.howuse.cover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class ByTrafficsAdapter$Cvh$$ViewInjector<T extends ByTrafficsAdapter$Cvh> implements Injector<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids fails here
   * with the quoted field name in the message instead of leaving a null field.
   */
  @Override public void inject(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandable_content_bg, "field 'bg'");
    target.bg = view;
    // These are the four row containers, and getExpandedView toggles visibility only through them,
    // so slots 4 to 6 are never hidden via this array.
    target.lys = Finder.arrayOf(
        (View) finder.findRequiredView(source, R.id.expandable_content_category_ly0, "field 'lys'"),
        (View) finder.findRequiredView(source, R.id.expandable_content_category_ly1, "field 'lys'"),
        (View) finder.findRequiredView(source, R.id.expandable_content_category_ly2, "field 'lys'"),
        (View) finder.findRequiredView(source, R.id.expandable_content_category_ly3, "field 'lys'"));
    target.ics = Finder.arrayOf(
        (ImageView) finder.findRequiredView(source, R.id.expandable_content_category_ic0, "field 'ics'"),
        (ImageView) finder.findRequiredView(source, R.id.expandable_content_category_ic1, "field 'ics'"),
        (ImageView) finder.findRequiredView(source, R.id.expandable_content_category_ic2, "field 'ics'"),
        (ImageView) finder.findRequiredView(source, R.id.expandable_content_category_ic3, "field 'ics'"),
        (ImageView) finder.findRequiredView(source, R.id.expandable_content_category_ic4, "field 'ics'"),
        (ImageView) finder.findRequiredView(source, R.id.expandable_content_category_ic5, "field 'ics'"),
        (ImageView) finder.findRequiredView(source, R.id.expandable_content_category_ic6, "field 'ics'"));
    // Only three name labels exist, which is why bindCategory checks names.length before writing a
    // name for positions 3 to 6.
    target.names = Finder.arrayOf(
        (TextView) finder.findRequiredView(source, R.id.expandable_content_category_name0, "field 'names'"),
        (TextView) finder.findRequiredView(source, R.id.expandable_content_category_name1, "field 'names'"),
        (TextView) finder.findRequiredView(source, R.id.expandable_content_category_name2, "field 'names'"));
    target.values = Finder.arrayOf(
        (TextView) finder.findRequiredView(source, R.id.expandable_content_category_value0, "field 'values'"),
        (TextView) finder.findRequiredView(source, R.id.expandable_content_category_value1, "field 'values'"),
        (TextView) finder.findRequiredView(source, R.id.expandable_content_category_value2, "field 'values'"),
        (TextView) finder.findRequiredView(source, R.id.expandable_content_category_value3, "field 'values'"),
        (TextView) finder.findRequiredView(source, R.id.expandable_content_category_value4, "field 'values'"),
        (TextView) finder.findRequiredView(source, R.id.expandable_content_category_value5, "field 'values'"),
        (TextView) finder.findRequiredView(source, R.id.expandable_content_category_value6, "field 'values'"));
  }

  /**
   * Drops every view reference taken by inject, leaving the holder's view fields null until inject
   * runs again.
   */
  @Override public void reset(T target) {
    target.bg = null;
    target.lys = null;
    target.ics = null;
    target.names = null;
    target.values = null;
  }
}
