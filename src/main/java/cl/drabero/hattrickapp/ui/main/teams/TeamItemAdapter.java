/*
 * Binds each cursor row to a team list item: newView inflates the layout once and caches its two
 * views in the tag, and bindView fills them from the current row each time the view is reused. The
 * badge is loaded by Picasso, with a fixed placeholder standing in for a missing logo.
 */
package cl.drabero.hattrickapp.ui.main.teams;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cl.drabero.hattrickapp.R;

import com.squareup.picasso.Picasso;

/**
 * Rows of TeamsFragment's list: the team's name and badge. Columns are read by position in
 * TeamsFragment's TEAM_COLUMNS projection.
 */
public class TeamItemAdapter extends CursorAdapter {

    /**
     * Positions in the query's projection, not column names; reordering that projection changes
     * what is shown here.
     */
    private static final int COL_TEAM_NAME = 2;
    private static final int COL_LOGO_URL = 3;

    public TeamItemAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_team, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.textTeamName = (TextView) view.findViewById(R.id.text_team_name);
        holder.imageBadge = (ImageView) view.findViewById(R.id.image_team_details);
        // The holder spares the findViewById lookups when a recycled view is bound again.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.textTeamName.setText(cursor.getString(COL_TEAM_NAME));
        // Picasso rejects an empty path but shows the placeholder for null.
        String logoUrl = cursor.getString(COL_LOGO_URL);
        if (logoUrl != null && logoUrl.isEmpty()) {
            logoUrl = null;
        }
        Picasso.with(context)
                .load(logoUrl)
                .placeholder(R.drawable.ic_no_badge)
                .into(holder.imageBadge);
    }

    private static class ViewHolder {
        TextView textTeamName;
        ImageView imageBadge;
    }
}
