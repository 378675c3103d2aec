/*
 * Reads the MatchList wrapped inside the Team element into a list of Match objects; getMatchList
 * returns null when the reply has no such list.
 */
package cl.drabero.hattrickapp.network.responses.matches;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class MatchesResponse {

    @Path("Team")
    @ElementList(required = false, name = "MatchList")
    ArrayList<Match> matchList;

    public ArrayList<Match> getMatchList() {
        return matchList;
    }
}
