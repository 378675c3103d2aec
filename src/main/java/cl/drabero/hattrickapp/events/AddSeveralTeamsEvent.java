/*
 * Holds three lists of team-league entries, search results and Booleans, set together in the
 * constructor and returned by the getters.
 */
package cl.drabero.hattrickapp.events;

import cl.drabero.hattrickapp.network.responses.league.TeamLeague;
import cl.drabero.hattrickapp.network.responses.search.Result;

import java.util.ArrayList;

public class AddSeveralTeamsEvent {
	
	private ArrayList<TeamLeague> teamList;
    private ArrayList<Result> searchTeams;
	private ArrayList<Boolean> checkList;
	
	/**
	 * Stores the three lists by reference, with no copies and no null checks.
	 */
	public AddSeveralTeamsEvent(ArrayList<TeamLeague> teamList,
			ArrayList<Result> searchTeams, ArrayList<Boolean> checkList) {
		this.teamList = teamList;
		this.searchTeams = searchTeams;
		this.checkList = checkList;
	}

	public ArrayList<TeamLeague> getTeamList() {
		return teamList;
	}

	public ArrayList<Result> getSearchTeams() {
		return searchTeams;
	}

	public ArrayList<Boolean> getCheckList() {
		return checkList;
	}

}
