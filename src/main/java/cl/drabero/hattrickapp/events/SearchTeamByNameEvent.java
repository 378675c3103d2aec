/*
 * Holds a team name set once in the constructor and read through getTeamName.
 */
package cl.drabero.hattrickapp.events;

public class SearchTeamByNameEvent {
	
	private String teamName;

	public SearchTeamByNameEvent(String teamName) {
		super();
		this.teamName = teamName;
	}

	public String getTeamName() {
		return teamName;
	}
}
