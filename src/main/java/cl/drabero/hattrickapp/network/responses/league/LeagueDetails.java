/*
 * Simple XML mapping for a league details reply: each inline Team element becomes a TeamLeague in
 * the teams list.
 */
package cl.drabero.hattrickapp.network.responses.league;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class LeagueDetails {

    @ElementList(inline = true, required = false)
    ArrayList<TeamLeague> teams;

    public ArrayList<TeamLeague> getTeams() {
        return teams;
    }
}
