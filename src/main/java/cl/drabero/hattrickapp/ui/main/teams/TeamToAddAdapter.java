/*
 * Fills a list with team names, each row having its own checkbox. Names come from the league list
 * when that list is non-empty, and otherwise from the search results; the constructor, getCount
 * and getView all follow this same rule. checkList holds one flag per row, all false at first.
 * Each row's checkbox updates its flag, and callers read the selected rows through getCheckList.
 */
package cl.drabero.hattrickapp.ui.main.teams;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cl.drabero.hattrickapp.R;
import cl.drabero.hattrickapp.network.responses.league.TeamLeague;
import cl.drabero.hattrickapp.network.responses.search.Result;

import java.util.ArrayList;

public class TeamToAddAdapter extends BaseAdapter {

    private ArrayList<TeamLeague> teamList;
    private LayoutInflater inflater;
    private ArrayList<Boolean> checkList;

    private ArrayList<Result> searchTeams;

    private boolean search = false;

    /**
     * list must not be null, because its size is read, and when it is empty searchList must not be
     * null either. checkList is sized to whichever list will be shown: for example, with 0 league
     * teams and 5 search results it holds 5 false flags.
     */
    public TeamToAddAdapter(Context context, ArrayList<TeamLeague> list, ArrayList<Result> searchList) {
        inflater = LayoutInflater.from(context);
        searchTeams = searchList;
        teamList = list;
        checkList = new ArrayList<>();
        if (list.size() > 0) {
            for (TeamLeague i : list) {
                checkList.add(false);
            }
        } else {
            for (Result i : searchList) {
                checkList.add(false);
            }
        }
    }

    @Override
    public int getCount() {
        int size = 0;
        if (teamList != null && teamList.size() > 0) {
            size = teamList.size();
        } else if (searchTeams != null && searchTeams.size() > 0) {
            size = searchTeams.size();
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        // The position itself is returned instead of a team object, so callers identify rows by
        // their index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;

        // The row layout is inflated only when there is no view to reuse, and its child views are
        // cached in the tag so recycled rows skip the lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.item_dialog_team_to_add, parent, false);
            holder = new ViewHolder();
            holder.textTitleTeam = (TextView) view.findViewById(R.id.text_title_team_to_add);
            holder.checkBoxTeam = (CheckBox) view.findViewById(R.id.checkBox);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (teamList != null && teamList.size() > 0) {
            holder.textTitleTeam.setText(teamList.get(position).getTeamName());
        } else {
            holder.textTitleTeam.setText(searchTeams.get(position).getResultName());
        }

        // The listener is replaced on every bind, so a recycled row records its state under the
        // position it now shows. The old listener is cleared before the box shows this row's state.
        holder.checkBoxTeam.setOnCheckedChangeListener(null);
        holder.checkBoxTeam.setChecked(checkList.get(position));
        holder.checkBoxTeam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkList.set(position, isChecked);
            }
        });

        return view;
    }


    /**
     * This is the adapter's own list, not a copy, and it keeps changing as boxes are ticked; index
     * i is true when row i is checked.
     */
    public ArrayList<Boolean> getCheckList() {
        return checkList;
    }

    private class ViewHolder {
        TextView textTitleTeam;
        CheckBox checkBoxTeam;
    }
}
