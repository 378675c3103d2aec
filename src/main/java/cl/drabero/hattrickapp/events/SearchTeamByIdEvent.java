/*
 * Holds a team id String set once in the constructor and read through getTeamId.
 */
package cl.drabero.hattrickapp.events;

public class SearchTeamByIdEvent {
	
	private String teamId;

	public SearchTeamByIdEvent(String teamId) {
		super();
		this.teamId = teamId;
	}

	public String getTeamId() {
		return teamId;
	}
	

}
