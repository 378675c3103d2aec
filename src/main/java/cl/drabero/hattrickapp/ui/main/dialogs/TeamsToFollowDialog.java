/*
 * Shows a supplied dialog listing teams from two sources, league teams and search results, through
 * TeamToAddAdapter. On the add button it posts both lists, together with the adapter's check list,
 * as one AddSeveralTeamsEvent.
 */
package cl.drabero.hattrickapp.ui.main.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import cl.drabero.hattrickapp.R;
import cl.drabero.hattrickapp.events.AddSeveralTeamsEvent;
import cl.drabero.hattrickapp.events.BusProvider;
import cl.drabero.hattrickapp.network.responses.league.TeamLeague;
import cl.drabero.hattrickapp.network.responses.search.Result;
import cl.drabero.hattrickapp.ui.main.teams.TeamToAddAdapter;
import cl.drabero.hattrickapp.utils.Utils;

import java.util.ArrayList;

public class TeamsToFollowDialog {

    /**
     * Both lists start empty, so the dialog lists nothing if no setter is called.
     */
    private ArrayList<TeamLeague> teamLeagues = new ArrayList<>();
    private ArrayList<Result> searchTeams = new ArrayList<>();

    private Context context;
    private Dialog dialog;

    public TeamsToFollowDialog(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    public void setupAndShow() {
        dialog.setContentView(R.layout.dialog_teams_to_follow);
        dialog.setCanceledOnTouchOutside(true);


        ListView listViewTeams = (ListView) dialog.findViewById(R.id.listview);
        // The adapter receives the lists held at this moment, while the add button reads the
        // fields when it is clicked. Call the setters before setupAndShow so both use the same
        // lists.
        final TeamToAddAdapter teamToAddAdapter = new TeamToAddAdapter(context, teamLeagues, searchTeams);
        listViewTeams.setAdapter(teamToAddAdapter);

        dialog.findViewById(R.id.button_dialog_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.dismissDialog(dialog);
                // Matching check states to teams is left to whoever receives the event.
                BusProvider.getInstance().post(new AddSeveralTeamsEvent(teamLeagues, searchTeams, teamToAddAdapter.getCheckList()));
            }
        });
        dialog.findViewById(R.id.button_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.dismissDialog(dialog);
            }
        });

        dialog.show();
        Utils.addAtributes(dialog);

    }

    public void setTeamLeagues(ArrayList<TeamLeague> teamLeagues) {
        this.teamLeagues = teamLeagues;
    }

    public void setSearchTeams(ArrayList<Result> searchTeams) {
        this.searchTeams = searchTeams;
    }
}
