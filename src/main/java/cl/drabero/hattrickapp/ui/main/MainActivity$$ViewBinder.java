/*
 * Assigns MainActivity's pager and tab-strip fields from the views with matching ids under source,
 * and nulls them again on unbind. findRequiredView fails with the quoted field description when an
 * id is absent, and castView converts the found view to the field's type.
 */
package cl.drabero.hattrickapp.ui.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;

import com.astuetz.PagerSlidingTabStrip;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_pager_tabs, "field 'mainPagerTabs'");
    target.mainPagerTabs = finder.castView(view, R.id.main_pager_tabs, "field 'mainPagerTabs'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
  }

  @Override public void unbind(T target) {
    target.mainPagerTabs = null;
    target.tabs = null;
  }
}
