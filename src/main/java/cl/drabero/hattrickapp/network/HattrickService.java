/*
 * Declares the remote XML calls as a Retrofit interface. Each method's fixed query picks a file
 * and version, and Retrofit appends the method's @Query parameters after it. HattrickApi builds
 * the implementation against a base URL ending in chppxml.ashx/, and these relative "?..." paths
 * resolve onto that base.
 */
package cl.drabero.hattrickapp.network;

import cl.drabero.hattrickapp.network.responses.SimpleResponse;
import cl.drabero.hattrickapp.network.responses.league.LeagueDetails;
import cl.drabero.hattrickapp.network.responses.league.LeagueFixture;
import cl.drabero.hattrickapp.network.responses.live.Live;
import cl.drabero.hattrickapp.network.responses.matches.MatchDetails;
import cl.drabero.hattrickapp.network.responses.matches.MatchesResponse;
import cl.drabero.hattrickapp.network.responses.matches.lineup.MatchLineup;
import cl.drabero.hattrickapp.network.responses.nationalteamdetails.AllNationalTeams;
import cl.drabero.hattrickapp.network.responses.nationalteamdetails.NationalTeamDetails;
import cl.drabero.hattrickapp.network.responses.search.SearchResponse;
import cl.drabero.hattrickapp.network.responses.teamdetails.TeamDetails;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HattrickService {

    /**
     * This pair, and the leaguedetails and leaguefixtures pairs, differ only in whether the id
     * parameter is sent. For example, fetchTeamDetailsById(123) adds teamID=123 after
     * file=teamdetails&version=3.2.
     */
    @GET("?file=teamdetails&version=3.2")
    Call<TeamDetails> fetchMyTeamDetails();

    @GET("?file=teamdetails&version=3.2")
    Call<TeamDetails> fetchTeamDetailsById(@Query("teamID") int teamID);

    @GET("?file=nationalteamdetails&version=1.8")
    Call<NationalTeamDetails> fetchNationalTeamDetails(@Query("teamID") int teamID);

    @GET("?file=nationalteams&version=1.5")
    Call<AllNationalTeams> fetchAllNationalTeams();

    /**
     * encoded = true makes Retrofit pass the value unescaped, so callers must percent-encode it
     * first, as HattrickApi.searchTeamByKeyword does.
     */
    @GET("?file=search&version=1.2&searchType=4")
    Call<SearchResponse> searchTeamByKeyword(@Query(value = "searchString", encoded = true) String searchTerm);

    @GET("?file=live&version=1.8&actionType=view")
    Call<Live> fetchLive();

    /**
     * addLiveMatchById is the same addMatch request without the sourceSystem parameter.
     */
    @GET("?file=live&version=1.8&actionType=addMatch")
    Call<Live> addLiveMatchByIdUsingSourceSystem(@Query("matchID") int matchID, @Query("sourceSystem") String sourceSystem);

    @GET("?file=live&version=1.8&actionType=addMatch")
    Call<Live> addLiveMatchById(@Query("matchID") int matchID);

    @GET("?file=live&version=1.8&actionType=deleteMatch")
    Call<SimpleResponse> deleteLiveMatchById(@Query("matchID") int matchID);

    /**
     * Uses the same view action as fetchLive, adding matchID and includeStartingLineup=true.
     */
    @GET("?file=live&version=1.8&actionType=view&includeStartingLineup=true")
    Call<Live> fetchLiveMatchWithLineup(@Query("matchID") int matchID);

    @GET("?file=matches&version=2.7")
    Call<MatchesResponse> fetchMatches(@Query("teamID") int teamID);

    @GET("?file=matchdetails&version=2.7")
    Call<MatchDetails> fetchMatchDetails(@Query("matchID") int matchID, @Query("sourceSystem") String sourceSystem);

    @GET("?file=matchlineup&version=1.9")
    Call<MatchLineup> fetchMatchLineup(@Query("matchID") int matchID, @Query("teamID") int teamID, @Query("sourceSystem") String sourceSystem);

    @GET("?file=leaguedetails&version=1.4")
    Call<LeagueDetails> fetchMyLeague();

    /**
     * Here the id is sent as leagueLevelUnitID, as it is in fetchLeagueFixtureById.
     */
    @GET("?file=leaguedetails&version=1.4")
    Call<LeagueDetails> fetchLeagueById(@Query("leagueLevelUnitID") int leagueID);

    @GET("?file=leaguefixtures&version=1.2")
    Call<LeagueFixture> fetchMyLeagueFixture();

    @GET("?file=leaguefixtures&version=1.2")
    Call<LeagueFixture> fetchLeagueFixtureById(@Query("leagueLevelUnitID") int leagueID);

}
