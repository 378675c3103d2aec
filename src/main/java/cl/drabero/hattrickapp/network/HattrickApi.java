/*
 * Keeps the OAuth consumer, the OAuth provider and the Retrofit service in static fields, and
 * wraps each HattrickService call in a static method that enqueues it with the caller's callback.
 * init builds the consumer from the stored token and secret, and builds the provider from three
 * OAuth endpoints. createApi then builds a client that logs and signs requests with that consumer,
 * and creates the XML-parsing service from it. Both must run before any fetch method, because
 * those methods use the static service directly.
 */
package cl.drabero.hattrickapp.network;

import android.content.Context;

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
import cl.drabero.hattrickapp.utils.PrefUtils;
import cl.drabero.hattrickapp.utils.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import se.akerfeldt.okhttp.signpost.OkHttpOAuthConsumer;
import se.akerfeldt.okhttp.signpost.OkHttpOAuthProvider;
import se.akerfeldt.okhttp.signpost.SigningInterceptor;

public class HattrickApi {
	
	/**
	 * Stays null until createApi runs; every wrapper except fetchLiveSynchronous dereferences it
	 * unchecked, so an earlier call throws NullPointerException.
	 */
	private static HattrickService service;
    private static OkHttpOAuthConsumer consumer;
    private static OkHttpOAuthProvider provider;
	
	/**
	 * Attaches the stored token and secret only when Utils.checkTokensNotEmpties accepts them. A
	 * second call replaces consumer and provider, but a client already built keeps signing with
	 * the consumer it was given.
	 */
	public static void init(Context context){
		String token = PrefUtils.getToken(context);
        String secret = PrefUtils.getTokenSecret(context);
        consumer = new OkHttpOAuthConsumer("YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET");
        if(Utils.checkTokensNotEmpties(token, secret)) {
            consumer.setTokenWithSecret(token, secret);
        }
        provider = new OkHttpOAuthProvider(chpp("https://chpp.hattrick.org/oauth/request_token.ashx"), chpp("https://chpp.hattrick.org/oauth/access_token.ashx"), chpp("https://chpp.hattrick.org/oauth/authorize.aspx"));
	}
	
	/**
	 * Reads consumer, so init must run first. Interceptors run in the order they are added, so the
	 * logger records each request before SigningInterceptor adds its signature.
	 */
	public static void createApi() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(new SigningInterceptor(consumer))
                .build();

        // createNonStrict lets the XML converter skip response elements that the response classes
        // do not declare, instead of failing the parse.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(chpp("http://chpp.hattrick.org/chppxml.ashx/"))
                .addConverterFactory(SimpleXmlConverterFactory.createNonStrict())
                .client(client)
                .build();
        service = retrofit.create(HattrickService.class);
    }

    /**
     * Fills only the gaps: init runs if either consumer or provider is null, and createApi runs
     * only if service is null. An existing service therefore keeps its original consumer.
     */
    public static void createApiIfIsNull(Context context){
        if(consumer == null || provider == null) {
            HattrickApi.init(context);
        }
        if(service == null) {
            HattrickApi.createApi();
        }
    }
    
    public static void fetchMyTeamDetails(Callback<TeamDetails> callback) {
        Call<TeamDetails> call = service.fetchMyTeamDetails();
        call.enqueue(callback);
    }

    public static void fetchTeamDetailsById(int teamID, Callback<TeamDetails> callback) {
        Call<TeamDetails> call = service.fetchTeamDetailsById(teamID);
        call.enqueue(callback);
    }

    public static void fetchNationalTeamDetails(int teamID, Callback<NationalTeamDetails> callback) {
        Call<NationalTeamDetails> call = service.fetchNationalTeamDetails(teamID);
        call.enqueue(callback);
    }

    public static void fetchAllNationalTeams(Callback<AllNationalTeams> callback) {
        Call<AllNationalTeams> call = service.fetchAllNationalTeams();
        call.enqueue(callback);
    }
	
	/**
	 * The service declares this query encoded=true, so this is the only escaping the term gets;
	 * for example, "Real Club" is sent as "Real+Club". If encoding throws, the stack trace is
	 * printed and the raw term is sent.
	 */
	public static void searchTeamByKeyword( String searchTerm, Callback<SearchResponse> callback){
		try {
			searchTerm = URLEncoder.encode(searchTerm, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Call<SearchResponse> call = service.searchTeamByKeyword(searchTerm);
		call.enqueue(callback);
	}	
	
	public static void fetchLive(Callback<Live> callback) {
        Call<Live> call = service.fetchLive();
        call.enqueue(callback);
    }

    /**
     * Blocks the calling thread. Returns null when createApi has not run, and also on an
     * unsuccessful response, because body() is null then; network failures surface as IOException.
     */
    public static Live fetchLiveSynchronous() throws IOException {
        return service != null
                ? service.fetchLive().execute().body()
                : null;
    }
	
	public static void addLiveMatchByIdUsingSourceSystem(int matchID, String sourceSystem, Callback<Live> callback) {
        Call<Live> call;
        // Includes sourceSystem only when Utils.checkNotNullOrEmpty accepts it; otherwise the
        // addMatch request omits the parameter.
        if (Utils.checkNotNullOrEmpty(sourceSystem))
            call = service.addLiveMatchByIdUsingSourceSystem(matchID, sourceSystem);
        else
            call = service.addLiveMatchById(matchID);
        call.enqueue(callback);
    }
	
	 public static void deleteLiveMatchById(int matchID, Callback<SimpleResponse> callback) {
	        Call<SimpleResponse> call = service.deleteLiveMatchById(matchID);
	        call.enqueue(callback);
	    }
	    
	 public static void fetchLiveMatchWithLineup(int matchID, Callback<Live> callback) {
	        Call<Live> call = service.fetchLiveMatchWithLineup(matchID);
	        call.enqueue(callback);
	    }
	 
	 public static void fetchMatches(int teamID, Callback<MatchesResponse> callback) {
	        Call<MatchesResponse> call = service.fetchMatches(teamID);
	        call.enqueue(callback);
	    }
	 
	 public static void fetchMatchDetails(int matchID, String sourceSystem, Callback<MatchDetails> callback) {
	        Call<MatchDetails> call = service.fetchMatchDetails(matchID, sourceSystem);
	        call.enqueue(callback);
	    }
	 
	 public static void fetchMatchLineup(int matchID, int teamID, String sourceSystem, Callback<MatchLineup> callback) {
	        Call<MatchLineup> call = service.fetchMatchLineup(matchID, teamID, sourceSystem);
	        call.enqueue(callback);
	    }
	 
	 public static void fetchMyLeague(Callback<LeagueDetails> callback){
		 Call<LeagueDetails> call = service.fetchMyLeague();
		 call.enqueue(callback);
	 }

    public static void fetchLeagueById(int leagueID, Callback<LeagueDetails> callback) {
        Call<LeagueDetails> call = service.fetchLeagueById(leagueID);
        call.enqueue(callback);
    }

    public static void fetchMyLeagueFixture(Callback<LeagueFixture> callback) {
        Call<LeagueFixture> call = service.fetchMyLeagueFixture();
        call.enqueue(callback);
    }

    public static void fetchLeagueFixtureById(int leagueID, Callback<LeagueFixture> callback) {
        Call<LeagueFixture> call = service.fetchLeagueFixtureById(leagueID);
        call.enqueue(callback);
    }
	
	public static OkHttpOAuthConsumer getConsumer() {
        return consumer;
    }

    public static OkHttpOAuthProvider getProvider() {
        return provider;
    }

    // The system property chpp.url (e.g. "http://127.0.0.1:8123") replaces scheme, host and port of an address.
    private static String chpp(String url) {
        String base = System.getProperty("chpp.url");
        // The pattern consumes the scheme and everything up to the first slash, so a path such as
        // /oauth/authorize.aspx survives. replaceFirst reads the property as a replacement string,
        // so any $ or backslash in it is interpreted.
        return base == null ? url : url.replaceFirst("^https?://[^/]+", base);
    }

    /**
     * Unlike createApiIfIsNull, this rebuilds consumer and provider whenever service is null, even
     * when they already exist, and does nothing once a service exists.
     */
    public static void initIfServiceNull(Context context) {
        if (service == null) {
            HattrickApi.init(context);
            HattrickApi.createApi();
        }
    }

}
