/*
 * Shows the league table for a team's division as a list with a fixed header row and a progress
 * bar until rows arrive, and opens a team detail screen for a tapped row. The table comes in
 * through loadTeamsTable, which may run before or after the view exists. onCreateView installs the
 * adapter for a table that arrived earlier, and loadTeamsTable installs it itself while the
 * fragment reports being alive. The inner adapter reads the shared teamsTableList directly and
 * highlights the row whose team ID equals the ID passed to newInstance.
 */
package cl.drabero.hattrickapp.ui.teamdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;
import cl.drabero.hattrickapp.network.responses.league.TeamLeague;
import cl.drabero.hattrickapp.ui.BaseFragment;

import java.util.ArrayList;

public class TableTeamFragment extends BaseFragment
        implements AdapterView.OnItemClickListener {

    @Bind(R.id.list_table_team)
    ListView listTableTeam;
    @Bind(R.id.progress_bar_table)
    ProgressBar progressBarTable;

    /**
     * Read from the arguments in onCreateView and compared as text against each row's team ID.
     */
    private String homeTeamID;
    /**
     * Starts empty, so onCreateView skips the adapter until a table arrives; loadTeamsTable
     * replaces this reference with the caller's list.
     */
    private ArrayList<TeamLeague> teamsTableList = new ArrayList<>();

    public static TableTeamFragment newInstance(String homeID) {
        TableTeamFragment tableFragment = new TableTeamFragment();
        Bundle bundle = new Bundle();
        bundle.putString("home_team_id", homeID);
        tableFragment.setArguments(bundle);
        return tableFragment;
    }

    /**
     * The table is stored first so that a view created later still finds it; the views are touched
     * only when isFragmentAlive is true, since the bound fields are null until ButterKnife binds
     * them.
     */
    public void loadTeamsTable(ArrayList<TeamLeague> teamsTable) {
        teamsTableList = teamsTable;
        if (isFragmentAlive()) {
            progressBarTable.setVisibility(View.GONE);
            listTableTeam.setAdapter(new TableTeamAdapter(getActivity()));
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_table_team, container, false);
        ButterKnife.bind(this, view);
        homeTeamID = this.getArguments().getString("home_team_id");
        // Inflated with the list as parent only for layout parameters; addHeaderView with
        // isSelectable false makes it unclickable and shifts every team row's list position up by
        // one.
        ViewGroup header = (ViewGroup)inflater.inflate(R.layout.header_table_team, listTableTeam, false);
        listTableTeam.addHeaderView(header, null, false);
        listTableTeam.setOnItemClickListener(this);
        // A table that arrived before this view existed is shown now.
        if (teamsTableList != null && !teamsTableList.isEmpty()) {
            progressBarTable.setVisibility(View.GONE);
            listTableTeam.setAdapter(new TableTeamAdapter(getActivity()));
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (teamsTableList != null && !teamsTableList.isEmpty()) {
            Intent intent = new Intent(getActivity(), TeamDetailActivity.class);
            // The header counts as position 0, so the table index is position minus 1; tapping the
            // third team gives position 3 and reads teamsTableList.get(2).
            intent.putExtra("home_team_id", teamsTableList.get(position - 1).getTeamID());
            intent.putExtra("home_team_name", teamsTableList.get(position - 1).getTeamName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);
        }
    }

    /**
     * Adapter over the enclosing fragment's teamsTableList and homeTeamID, one row per team,
     * recycling row views through a ViewHolder kept in each view's tag.
     */
    public class TableTeamAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        TableTeamAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return teamsTableList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A recycled row reuses the holder from its tag; only a newly inflated row runs the
            // findViewById calls.
            View vi = convertView;
            if (convertView == null) {
                vi = inflater.inflate(R.layout.item_table_team, parent, false);
                holder = new ViewHolder();
                holder.layout_table_team = (RelativeLayout) vi.findViewById(R.id.layout_table_team);
                holder.view_team_indicator = vi.findViewById(R.id.view_team_indicator);
                holder.text_position_team = (TextView) vi.findViewById(R.id.text_team_position);
                holder.text_matches_team = (TextView) vi.findViewById(R.id.text_team_matches);
                holder.text_win_team = (TextView) vi.findViewById(R.id.text_team_wins);
                holder.text_draw_team = (TextView) vi.findViewById(R.id.text_team_draws);
                holder.text_lost_team = (TextView) vi.findViewById(R.id.text_team_lost);
                holder.text_name_team = (TextView) vi.findViewById(R.id.text_team_name);
                holder.text_points_team = (TextView) vi.findViewById(R.id.text_team_points);
                holder.text_goals_team = (TextView) vi.findViewById(R.id.text_team_difference_goals);
                vi.setTag(holder);
            } else {
                holder = (ViewHolder) vi.getTag();
            }

            // A matching ID shows the indicator and gray background, and any other ID hides them;
            // both branches set both views because a recycled row may still carry another team's
            // highlight.
            if (homeTeamID != null &&
                teamsTableList.get(position).getTeamID() != null) {
                if (homeTeamID.contentEquals(teamsTableList.get(position).getTeamID())) {
                    holder.view_team_indicator.setVisibility(View.VISIBLE);
                    holder.layout_table_team.setBackgroundResource(R.drawable.gray_item_selected);
                } else {
                    holder.view_team_indicator.setVisibility(View.GONE);
                    holder.layout_table_team.setBackgroundResource(R.drawable.header_selector);
                }
            }

            // The badge style depends only on the row index: index 0 gets a green oval, 4 and 5
            // red, 6 and 7 dark red, and every other index has its background cleared with
            // resource 0 and gets gray text.
            if (position == 0) {
                holder.text_position_team.setBackgroundResource(R.drawable.oval_green_background);
                holder.text_position_team.setTextColor(getResources().getColor(R.color.white));
            } else if (position == 4 || position == 5) {
                holder.text_position_team.setBackgroundResource(R.drawable.oval_red_background);
                holder.text_position_team.setTextColor(getResources().getColor(R.color.white));
            } else if (position == 6 || position == 7) {
                holder.text_position_team.setBackgroundResource(R.drawable.oval_dark_red_background);
                holder.text_position_team.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.text_position_team.setBackgroundResource(0);
                holder.text_position_team.setTextColor(getResources().getColor(R.color.colorGrayBlack));
            }

            holder.text_position_team.setText(teamsTableList.get(position).getPosition());
            holder.text_name_team.setText(teamsTableList.get(position).getTeamName());
            holder.text_matches_team.setText(teamsTableList.get(position).getMatches());
            holder.text_win_team.setText(teamsTableList.get(position).getWon());
            holder.text_draw_team.setText(teamsTableList.get(position).getDraws());
            holder.text_lost_team.setText(teamsTableList.get(position).getLost());
            // Goals appear as "for:against", so 12 and 7 become "12:7".
            holder.text_goals_team.setText(teamsTableList.get(position).getGoalsFor() + ":" + teamsTableList.get(position).getGoalsAgainst());
            holder.text_points_team.setText(teamsTableList.get(position).getPoints());

            return vi;
        }

        private class ViewHolder {
            RelativeLayout layout_table_team;
            View view_team_indicator;
            TextView 
                text_position_team,
                text_name_team, 
                text_matches_team,
                text_win_team, 
                text_draw_team,
                text_lost_team,
                text_goals_team, 
                text_points_team;
        }
    }
}
