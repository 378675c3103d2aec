/*
 * Binds the two views a TableTeamFragment uses. bind looks up each id as a required view, casts it
 * to the field's type and stores it. unbind sets both fields back to null.
 */
package cl.drabero.hattrickapp.ui.teamdetails;

import android.view.View;

import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;

public class TableTeamFragment$$ViewBinder<T extends TableTeamFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_table_team, "field 'listTableTeam'");
        target.listTableTeam = finder.castView(view, R.id.list_table_team, "field 'listTableTeam'");
        view = finder.findRequiredView(source, R.id.progress_bar_table, "field 'progressBarTable'");
        target.progressBarTable = finder.castView(view, R.id.progress_bar_table, "field 'progressBarTable'");
    }

    @Override
    public void unbind(T target) {
        target.listTableTeam = null;
        target.progressBarTable = null;
    }
}
