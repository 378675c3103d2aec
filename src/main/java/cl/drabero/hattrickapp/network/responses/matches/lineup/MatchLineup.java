/*
 * Binds a match lineup response to the Player entries found under Team/Lineup; the list stays null
 * when that element is absent.
 */
package cl.drabero.hattrickapp.network.responses.matches.lineup;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class MatchLineup {

    @ElementList(name = "Lineup", required = false)
    @Path("Team")
    ArrayList<Player> lineup;

    public ArrayList<Player> getLineup() {
        return lineup;
    }

}
