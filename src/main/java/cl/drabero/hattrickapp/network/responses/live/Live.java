/*
 * Holds a live reply: the FetchedDate and a list of MatchLive entries. fixMatchesDate uses Utils
 * to turn FetchedDate into an offset and stores a converted date on each match. The two lineup
 * lookups find a match by id and return its home or away starting lineup.
 */
package cl.drabero.hattrickapp.network.responses.live;

import cl.drabero.hattrickapp.network.responses.matches.lineup.Player;
import cl.drabero.hattrickapp.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 *
 * Live info from api
 *
 */

@Root(strict = false)
public class Live implements Serializable {

    @Element(required = false, name = "FetchedDate")
    String fetchedDate;
    @ElementList(required = false, name = "MatchList")
    ArrayList<MatchLive> matchList;

    /**
     * Must run after parsing and before any MatchLive.getMatchDateFormatted read, because that
     * date is set only here; with no match list it does nothing.
     */
    public void fixMatchesDate() {
        if (matchList == null) {
            return;
        }
        Date dateSweden = Utils.getSwedenDate(fetchedDate);
        long differenceMillis = Utils.getDifferenceNoSeconds(dateSweden);
        for (MatchLive matchLive : matchList) {
            matchLive.setMatchDateFormatted(Utils.getRealDate(matchLive.getMatchDate(), differenceMillis));
        }
    }

    /**
     * Linear search that returns the home lineup of the first match whose id equals matchId, or a
     * new empty list when the list is null or empty or no id matches. The lineup it returns can
     * still be null if that match had no StartingLineup.
     */
    public ArrayList<Player> getHomePlayersFromMatchId(String matchId){
        if(matchList == null || matchList.isEmpty()){
            return new ArrayList<>();
        }
        for(int i = 0; i < matchList.size(); i++){
            // contentEquals throws NullPointerException when a match has no MatchID or when
            // matchId is null.
            if(matchList.get(i).getMatchID().contentEquals(matchId)){
                return matchList.get(i).getHomeStartingLineup();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Same search as getHomePlayersFromMatchId, returning the away lineup instead.
     */
    public ArrayList<Player> getAwayPlayersFromMatchId(String matchId){
        if(matchList == null || matchList.isEmpty()){
            return new ArrayList<>();
        }
        for(int i = 0; i < matchList.size(); i++){
            if(matchList.get(i).getMatchID().contentEquals(matchId)){
                return matchList.get(i).getAwayStartingLineup();
            }
        }
        return new ArrayList<>();
    }

    public ArrayList<MatchLive> getMatchList() {
        return matchList;
    }
}
