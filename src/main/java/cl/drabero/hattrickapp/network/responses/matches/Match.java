/*
 * Maps one entry of a team's match list to its id, source system and status, all kept as optional
 * text that is null when its element is missing.
 */
package cl.drabero.hattrickapp.network.responses.matches;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Match {

    @Element(name = "MatchID", required = false)
    String matchID;
    @Element(name = "SourceSystem", required = false)
    String sourceSystem;
    @Element(name = "Status", required = false)
    String status;

    public String getMatchID() {
        return matchID;
    }

    public String getSourceSystem() {
        return sourceSystem;
    }

    public String getStatus() {
        return status;
    }
}
