/*
 * Holds a match id String set once in the constructor and read through getMatchId.
 */
package cl.drabero.hattrickapp.events;

public class SearchMatchByIdEvent {
	
	private String matchId;

	public SearchMatchByIdEvent(String matchId) {
		super();
		this.matchId = matchId;
	}

	public String getMatchId() {
		return matchId;
	}

}
