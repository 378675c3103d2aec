/*
 * ButterKnife binder for LoginActivity: bind looks up the required access button in the source and
 * stores it in the activity's field, and unbind clears that field again.
 */
package cl.drabero.hattrickapp.ui.start;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_access_hattrick, "field 'buttonAccessHattrick'");
    target.buttonAccessHattrick = finder.castView(view, R.id.button_access_hattrick, "field 'buttonAccessHattrick'");
  }

  @Override public void unbind(T target) {
    target.buttonAccessHattrick = null;
  }
}
