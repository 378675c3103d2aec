/*
 * Simple XML mapping for a league fixture reply: each inline Match element becomes a MatchFixture,
 * and getMatches returns that list as an ArrayList.
 */
package cl.drabero.hattrickapp.network.responses.league;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class LeagueFixture {

    @ElementList(inline = true, required = false)
    List<MatchFixture> matches;

    public ArrayList<MatchFixture> getMatches() {
        return (ArrayList<MatchFixture>) matches;
    }
}
