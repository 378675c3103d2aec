/*
 * Shows a team's overview details in a fragment: manager name, arena, founding date, fan club
 * size, unbeaten and winning streaks, country and region. Details arrive through loadTeamDetails,
 * possibly before the views exist. They are therefore kept in teamDetails and written to the views
 * both at that point and in onResume, each time only if isFragmentAlive allows it.
 */
package cl.drabero.hattrickapp.ui.teamdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;
import cl.drabero.hattrickapp.network.responses.teamdetails.TeamDetails;
import cl.drabero.hattrickapp.ui.BaseFragment;
import cl.drabero.hattrickapp.utils.Utils;

public class OverviewTeamFragment extends BaseFragment {


    @Bind(R.id.text_name_manager) TextView textNameManager;
    @Bind(R.id.text_name_stadium) TextView textNameStadium;
    @Bind(R.id.text_date_founded) TextView textDateFounded;
    @Bind(R.id.text_fanclub_size) TextView textFanclubSize;
    @Bind(R.id.text_undefeated_in_row) TextView textUndefeatedInRow;
    @Bind(R.id.text_victories_in_row) TextView textVictoriesInRow;
    @Bind(R.id.text_name_country) TextView textNameCountry;
    @Bind(R.id.text_name_region) TextView textNameRegion;

    private String homeTeamID;
    private TeamDetails teamDetails;

    /**
     * The team id travels in the arguments bundle under home_team_id so it survives the fragment
     * being recreated; onCreateView reads it back.
     */
    public static OverviewTeamFragment newInstance(String homeID) {
        OverviewTeamFragment overviewFragment = new OverviewTeamFragment();
        Bundle bundle = new Bundle();
        bundle.putString("home_team_id", homeID);
        overviewFragment.setArguments(bundle);
        return overviewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overview_team, container, false);
        ButterKnife.bind(this, view);
        homeTeamID = getArguments().getString("home_team_id");
        return view;
    }

    public void loadTeamDetails(TeamDetails teamDetails) {
        this.teamDetails = teamDetails;
        refreshTeamDetailsInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTeamDetailsInfo();
    }

    public void refreshTeamDetailsInfo(){
        // Does nothing when the views are not usable or no details have been loaded yet; onResume
        // calls this again so stored details still reach the views.
        if(isFragmentAlive() && teamDetails != null) {
            // Si el manager hizo public su nickname, se muestra, sino, muestra la palabra (HIDDEN)
            if(Utils.checkNotNullOrEmpty(teamDetails.getLoginname()))
                textNameManager.setText(teamDetails.getLoginname());
            else
                textNameManager.setText("(HIDDEN)");

            textNameStadium.setText(teamDetails.getArenaName());
            textDateFounded.setText(teamDetails.getFoundedDate());
            // String.valueOf is needed because setText with an int would be taken as a string
            // resource id.
            textFanclubSize.setText(String.valueOf(teamDetails.getFanclubSize()));

            textUndefeatedInRow.setText(formatInRow(teamDetails.getNumberOfUndefeated()));
            textVictoriesInRow.setText(formatInRow(teamDetails.getNumberOfVictories()));

            textNameCountry.setText(teamDetails.getCountryName());
            textNameRegion.setText(teamDetails.getRegionName());

        }
    }

    // Si el valor de la respuesta es -1, muestra vacio.
    public String formatInRow(int inRow) {
        // For example, 4 becomes "4", while -1 becomes an empty string so no streak number is
        // shown.
        return (inRow == -1) ? "" : String.valueOf(inRow);
    }
}
