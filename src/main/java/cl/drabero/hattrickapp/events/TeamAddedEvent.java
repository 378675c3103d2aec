/*
 * Holds an int team id set once and read through getTeamId.
 */
package cl.drabero.hattrickapp.events;

public class TeamAddedEvent {
	
	private int teamId;

	public TeamAddedEvent(int teamId) {
		super();
		this.teamId = teamId;
	}

	public int getTeamId() {
		return teamId;
	}

}
