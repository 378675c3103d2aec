/*
 * Made-up world of the stand-in CHPP server (see ChppServer), not the game's data: users, teams,
 * a league, national teams, players and matches with scripted events, read with the JDK's DOM
 * from the file named by the system property chpp.world, else from the resource /chpp/world.xml.
 * Each XML answer is computed from it at the moment of the request: a match's events show as its
 * time passes (45 minutes, a 15-minute break, 45 minutes), and scores, table and streaks follow.
 */
package chpp;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Parses the world XML once and, in the constructor, indexes users, leagues, clubs and national
 * teams, matches, event scripts and live lists by id. Each answer method then rebuilds its XML
 * from those elements and the request time. elapsed and clock turn real minutes since kick-off
 * into match minutes, which decide the events shown and the match status. Scores, tables and
 * streaks come from the shown events, or from stored goals once a match is over. The only state a
 * request changes is the per-user live list, through addMatch and deleteMatch.
 */
final class ChppWorld {

    private static final String[] SIDES = {"Home", "Away"};
    private static final String[] RATINGS = {"RatingMidfield", "RatingRightDef", "RatingMidDef", "RatingLeftDef",
            "RatingRightAtt", "RatingMidAtt", "RatingLeftAtt", "RatingIndirectSetPiecesDef", "RatingIndirectSetPiecesAtt"};

    /** One match event: minute of match time, event type key, subject team and player, object. */
    private static final class Event {
        final int minute, key, team, player, object;
        final String text;

        Event(int minute, int key, int team, int player, int object, String text) {
            this.minute = minute;
            this.key = key;
            this.team = team;
            this.player = player;
            this.object = object;
            this.text = text;
        }
    }

    private final Element root;
    /** Server start, cut to the whole minute; kick-offs are minutes from here. */
    private final long base;
    private final Map<String, Element> users = new LinkedHashMap<>();
    private final Map<String, Element> leagues = new LinkedHashMap<>();
    /** Clubs (Team, child of a League) and national teams (NationalTeam). */
    private final Map<String, Element> teams = new LinkedHashMap<>();
    private final Map<String, Element> matches = new LinkedHashMap<>();
    private final Map<String, List<Event>> scripts = new HashMap<>();
    /** User id -> ids of the matches in the user's live list. */
    private final Map<String, List<String>> live = new HashMap<>();

    private ChppWorld(Element root, long base) {
        this.root = root;
        this.base = base;
        for (Element e : children("User")) {
            users.put(e.getAttribute("id"), e);
            List<String> followed = new ArrayList<>(Arrays.asList(e.getAttribute("live").split("[,\\s]+")));
            followed.remove("");
            live.put(e.getAttribute("id"), followed);
        }
        for (Element e : children("League")) {
            leagues.put(e.getAttribute("unitId"), e);
        }
        for (Element e : children("Team")) {
            teams.put(e.getAttribute("id"), e);
        }
        for (Element e : children("NationalTeam")) {
            teams.put(e.getAttribute("id"), e);
        }
        for (Element m : children("Match")) {
            matches.put(m.getAttribute("id"), m);
            NodeList list = m.getElementsByTagName("Event");
            if (list.getLength() > 0) {
                List<Event> events = new ArrayList<>();
                for (int i = 0; i < list.getLength(); i++) {
                    Element e = (Element) list.item(i);
                    events.add(new Event(num(e, "minute"), num(e, "key"), num(e, "team"), num(e, "player"),
                            num(e, "object"), e.getTextContent().trim()));
                }
                events.sort((a, b) -> a.minute - b.minute);
                scripts.put(m.getAttribute("id"), events);
            }
        }
    }

    static ChppWorld load(long now) throws IOException {
        String path = System.getProperty("chpp.world");
        InputStream in = path != null ? new FileInputStream(path) : ChppWorld.class.getResourceAsStream("/chpp/world.xml");
        if (in == null) {
            throw new FileNotFoundException("/chpp/world.xml");
        }
        try (InputStream stream = in) {
            return new ChppWorld(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream)
                    .getDocumentElement(), now - now % 60000);
        } catch (Exception e) {
            throw new IOException("cannot read the world file: " + e, e);
        }
    }

    /** The user who signs in through OAuth. */
    String signedInUser() {
        return root.getAttribute("user");
    }

    /** The answer to /chppxml.ashx/?file=...&... for the user. */
    String answer(String user, Map<String, String> q) {
        long now = System.currentTimeMillis();
        String file = q.getOrDefault("file", "");
        switch (file) {
            case "teamdetails":
                return teamDetails(q.get("teamID"), user, now);
            case "nationalteamdetails":
                return nationalTeamDetails(q.get("teamID"), now);
            case "nationalteams":
                return nationalTeams();
            case "search":
                return search(q.get("searchType"), q.getOrDefault("searchString", ""));
            case "live":
                return live(user, q, now);
            case "matches":
                return matches(q.containsKey("teamID") ? q.get("teamID") : ownTeam(user), now);
            case "matchdetails":
                return matchDetails(matches.get(q.getOrDefault("matchID", "")), now);
            case "matchlineup":
                return matchLineup(matches.get(q.getOrDefault("matchID", "")), q.get("teamID"), now);
            case "leaguedetails":
                return leagueDetails(league(q.get("leagueLevelUnitID"), user), now);
            case "leaguefixtures":
                return leagueFixtures(league(q.get("leagueLevelUnitID"), user), now);
            default:
                return error("Unknown file: " + file);
        }
    }

    private String teamDetails(String teamId, String user, long now) {
        if (teamId != null) {
            Element team = teams.get(teamId);
            if (team == null || !team.hasAttribute("user")) {
                return error("Team not found: " + teamId);
            }
            user = team.getAttribute("user");
        }
        Element u = users.get(user);
        Xml x = new Xml().open("User").el("UserID", user).el("Loginname", u.getAttribute("login"))
                .el("Name", u.getAttribute("name")).el("SupporterTier", u.getAttribute("supporterTier"))
                .el("ActivationDate", u.getAttribute("activation"))
                .el("LastLoginDate", date(base + num(u, "lastLogin") * 60000L))
                .el("SignupDate", u.getAttribute("signup")).close("User")
                .el("FetchedDate", date(now)).open("Teams");
        boolean primary = true;
        for (Element t : teams.values()) {
            if (user.equals(t.getAttribute("user"))) {
                Element league = (Element) t.getParentNode();
                int[] streaks = streaks(t.getAttribute("id"), now);
                x.open("Team").el("TeamID", t.getAttribute("id")).el("TeamName", t.getAttribute("name"))
                        .el("ShortTeamName", t.getAttribute("short")).el("IsPrimaryClub", primary ? "True" : "False")
                        .el("FoundedDate", t.getAttribute("founded"))
                        .open("Arena").el("ArenaID", t.getAttribute("arenaId")).el("ArenaName", t.getAttribute("arena")).close("Arena")
                        .open("League").el("LeagueID", league.getAttribute("countryId"))
                        .el("LeagueName", league.getAttribute("countryName")).close("League")
                        .open("Region").el("RegionID", t.getAttribute("regionId")).el("RegionName", t.getAttribute("region")).close("Region")
                        .open("LeagueLevelUnit").el("LeagueLevelUnitID", league.getAttribute("unitId"))
                        .el("LeagueLevelUnitName", league.getAttribute("name")).el("LeagueLevel", league.getAttribute("level"))
                        .close("LeagueLevelUnit")
                        .el("NumberOfVictories", streaks[0]).el("NumberOfUndefeated", streaks[1])
                        .open("Fanclub").el("FanclubSize", t.getAttribute("fanclub")).close("Fanclub")
                        .el("LogoURL", t.getAttribute("logo")).close("Team");
                primary = false;
            }
        }
        return x.close("Teams").done();
    }

    private String nationalTeamDetails(String teamId, long now) {
        Element t = teamId == null ? null : teams.get(teamId);
        if (t == null || !t.getTagName().equals("NationalTeam")) {
            return error("National team not found: " + teamId);
        }
        return new Xml().el("FetchedDate", date(now)).open("Team").el("TeamID", teamId).el("TeamName", t.getAttribute("name"))
                .open("League").el("LeagueID", t.getAttribute("leagueId")).close("League")
                .open("NationalCoach").el("NationalCoachLoginname", t.getAttribute("coach")).close("NationalCoach")
                .el("FanClubSize", t.getAttribute("fanclub")).el("DressURI", t.getAttribute("logo")).close("Team").done();
    }

    private String nationalTeams() {
        Xml x = new Xml().open("NationalTeams");
        for (Element t : children("NationalTeam")) {
            x.open("NationalTeam").el("NationalTeamID", t.getAttribute("id")).el("LeagueId", t.getAttribute("leagueId"))
                    .close("NationalTeam");
        }
        return x.close("NationalTeams").done();
    }

    /** searchType 4: the clubs whose name holds the text, ignoring case. */
    private String search(String type, String text) {
        if (!"4".equals(type)) {
            return error("Unsupported searchType: " + type);
        }
        Xml x = new Xml().open("SearchResults");
        for (Element t : children("Team")) {
            if (t.getAttribute("name").toLowerCase(Locale.ROOT).contains(text.trim().toLowerCase(Locale.ROOT))) {
                x.open("Result").el("ResultID", t.getAttribute("id")).el("ResultName", t.getAttribute("name")).close("Result");
            }
        }
        return x.close("SearchResults").done();
    }

    private String live(String user, Map<String, String> q, long now) {
        List<String> list = live.computeIfAbsent(user, k -> new ArrayList<>());
        String action = q.getOrDefault("actionType", "view");
        String matchId = q.get("matchID");
        if (!action.equals("view")) {
            if (matchId == null || !matches.containsKey(matchId)) {
                return error("Match not found: " + matchId);
            } else if (action.equals("addMatch")) {
                if (!list.contains(matchId)) {
                    list.add(matchId);
                }
            } else if (action.equals("deleteMatch")) {
                list.remove(matchId);
                return new Xml().done();
            } else {
                return error("Unknown actionType: " + action);
            }
        }
        boolean lineups = "true".equals(q.get("includeStartingLineup"));
        Xml x = new Xml().el("FetchedDate", date(now)).open("MatchList");
        for (String id : list) {
            Element m = matches.get(id);
            long minutes = elapsed(m, now);
            List<Event> shown = shown(m, now);
            int[] goals = goals(m, now);
            x.open("Match").el("MatchID", id).el("SourceSystem", root.getAttribute("sourceSystem"))
                    .el("MatchDate", date(kickoff(m)));
            for (String side : SIDES) {
                Element team = teams.get(m.getAttribute(side.toLowerCase(Locale.ROOT)));
                x.open(side + "Team").el(side + "TeamID", team.getAttribute("id")).el(side + "TeamName", team.getAttribute("name"));
                List<Element> players = children(team, "Player");
                if (lineups && (matchId == null || matchId.equals(id)) && minutes >= 0 && !players.isEmpty()) {
                    x.open("StartingLineup");
                    for (Element p : players) {
                        x.open("Player").el("PlayerID", p.getAttribute("id"))
                                .el("PlayerName", p.getAttribute("first") + " " + p.getAttribute("last"))
                                .el("RoleID", p.getAttribute("role")).close("Player");
                    }
                    x.close("StartingLineup");
                }
                x.close(side + "Team");
            }
            int next = 0;
            for (Event e : events(m)) {
                if (minutes >= 0 && e.minute > clock(minutes)) {
                    next = e.minute;
                    break;
                }
            }
            x.el("HomeGoals", goals[0]).el("AwayGoals", goals[1]).el("NextEventMinute", next).open("EventList");
            for (int i = 0; i < shown.size(); i++) {
                Event e = shown.get(i);
                x.openIndexed("Event", i).el("Minute", e.minute).el("SubjectTeamID", e.team).el("SubjectPlayerID", e.player)
                        .el("ObjectPlayerID", e.object).el("EventKey", e.key + "_0").el("EventText", e.text).close("Event");
            }
            x.close("EventList").close("Match");
        }
        return x.close("MatchList").done();
    }

    private String matches(String teamId, long now) {
        if (teamId == null || !teams.containsKey(teamId)) {
            return error("Team not found: " + teamId);
        }
        Xml x = new Xml().open("Team").open("MatchList");
        for (Element m : matchesOf(teamId)) {
            long minutes = elapsed(m, now);
            x.open("Match").el("MatchID", m.getAttribute("id")).el("SourceSystem", root.getAttribute("sourceSystem"))
                    .el("Status", minutes >= 105 ? "FINISHED" : minutes >= 0 ? "ONGOING" : "UPCOMING").close("Match");
        }
        return x.close("MatchList").close("Team").done();
    }

    /** Team names always; ratings and FinishedDate once the match is over. */
    private String matchDetails(Element m, long now) {
        if (m == null) {
            return error("Match not found");
        }
        boolean over = elapsed(m, now) >= 105;
        Xml x = new Xml().open("Match");
        for (String side : SIDES) {
            Element team = teams.get(m.getAttribute(side.toLowerCase(Locale.ROOT)));
            x.open(side + "Team").el(side + "TeamName", team.getAttribute("name"));
            String[] ratings = team.getAttribute("ratings").split(",");
            for (int i = 0; over && i < RATINGS.length; i++) {
                x.el(RATINGS[i], ratings[i].trim());
            }
            x.close(side + "Team");
        }
        if (over) {
            x.el("FinishedDate", date(kickoff(m) + 105 * 60000L));
        }
        return x.close("Match").done();
    }

    /** The team's players with their roles and stars, once the match has kicked off. */
    private String matchLineup(Element m, String teamId, long now) {
        if (m == null || !(m.getAttribute("home").equals(teamId) || m.getAttribute("away").equals(teamId))) {
            return error("Match or team not found");
        }
        if (elapsed(m, now) < 0) {
            return error("The match has not started");
        }
        Xml x = new Xml().open("Team").open("Lineup");
        for (Element p : children(teams.get(teamId), "Player")) {
            x.open("Player").el("PlayerID", p.getAttribute("id")).el("FirstName", p.getAttribute("first"))
                    .el("LastName", p.getAttribute("last")).el("RoleID", p.getAttribute("role"))
                    .el("RatingStars", p.getAttribute("stars")).close("Player");
        }
        return x.close("Lineup").close("Team").done();
    }

    /** The table from the played fixtures: points, then goal difference, then goals scored. */
    private String leagueDetails(Element league, long now) {
        if (league == null) {
            return error("League not found");
        }
        Map<String, int[]> rows = new LinkedHashMap<>(); // played, won, draws, lost, for, against, points
        for (Element t : children(league, "Team")) {
            rows.put(t.getAttribute("id"), new int[7]);
        }
        for (Element m : fixtures(league)) {
            if (elapsed(m, now) >= 105) {
                int[] goals = goals(m, now);
                tally(rows.get(m.getAttribute("home")), goals[0], goals[1]);
                tally(rows.get(m.getAttribute("away")), goals[1], goals[0]);
            }
        }
        List<String> order = new ArrayList<>(rows.keySet());
        order.sort((a, b) -> {
            int[] r = rows.get(a);
            int[] s = rows.get(b);
            return r[6] != s[6] ? s[6] - r[6] : r[4] - r[5] != s[4] - s[5] ? (s[4] - s[5]) - (r[4] - r[5]) : s[4] - r[4];
        });
        Xml x = new Xml();
        for (int i = 0; i < order.size(); i++) {
            int[] r = rows.get(order.get(i));
            x.open("Team").el("TeamID", order.get(i)).el("TeamName", teams.get(order.get(i)).getAttribute("name"))
                    .el("Position", i + 1).el("Matches", r[0]).el("GoalsFor", r[4]).el("GoalsAgainst", r[5])
                    .el("Points", r[6]).el("Won", r[1]).el("Draws", r[2]).el("Lost", r[3]).close("Team");
        }
        return x.done();
    }

    private static void tally(int[] row, int scored, int conceded) {
        row[0]++;
        row[scored > conceded ? 1 : scored == conceded ? 2 : 3]++;
        row[4] += scored;
        row[5] += conceded;
        row[6] += scored > conceded ? 3 : scored == conceded ? 1 : 0;
    }

    /** Every fixture of the league; goals only for those played. */
    private String leagueFixtures(Element league, long now) {
        if (league == null) {
            return error("League not found");
        }
        Xml x = new Xml();
        for (Element m : fixtures(league)) {
            x.open("Match").el("MatchID", m.getAttribute("id"))
                    .open("HomeTeam").el("HomeTeamID", m.getAttribute("home")).close("HomeTeam")
                    .open("AwayTeam").el("AwayTeamID", m.getAttribute("away")).close("AwayTeam");
            if (elapsed(m, now) >= 105) {
                int[] goals = goals(m, now);
                x.el("HomeGoals", goals[0]).el("AwayGoals", goals[1]);
            }
            x.close("Match");
        }
        return x.done();
    }

    /** Wins in a row and matches without defeat in a row, counted back from the last one played. */
    private int[] streaks(String teamId, long now) {
        List<Element> played = matchesOf(teamId);
        int wins = 0;
        int unbeaten = 0;
        boolean winning = true;
        for (int i = played.size() - 1; i >= 0; i--) {
            Element m = played.get(i);
            if (elapsed(m, now) < 105) {
                continue;
            }
            int[] goals = goals(m, now);
            int difference = m.getAttribute("home").equals(teamId) ? goals[0] - goals[1] : goals[1] - goals[0];
            if (difference < 0) {
                break;
            }
            unbeaten++;
            winning = winning && difference > 0;
            wins += winning ? 1 : 0;
        }
        return new int[] {wins, unbeaten};
    }

    /** The league asked for, or without one the league of the user's own club. */
    private Element league(String unitId, String user) {
        if (unitId != null) {
            return leagues.get(unitId);
        }
        String own = ownTeam(user);
        return own == null ? null : (Element) teams.get(own).getParentNode();
    }

    private String ownTeam(String user) {
        for (Element t : children("Team")) {
            if (user.equals(t.getAttribute("user"))) {
                return t.getAttribute("id");
            }
        }
        return null;
    }

    private List<Element> fixtures(Element league) {
        List<Element> list = new ArrayList<>();
        for (Element m : matches.values()) {
            if (m.hasAttribute("round") && teams.get(m.getAttribute("home")).getParentNode() == league) {
                list.add(m);
            }
        }
        list.sort((a, b) -> num(a, "round") != num(b, "round") ? num(a, "round") - num(b, "round")
                : a.getAttribute("id").compareTo(b.getAttribute("id")));
        return list;
    }

    private List<Element> matchesOf(String teamId) {
        List<Element> list = new ArrayList<>();
        for (Element m : matches.values()) {
            if (m.getAttribute("home").equals(teamId) || m.getAttribute("away").equals(teamId)) {
                list.add(m);
            }
        }
        list.sort((a, b) -> Long.compare(kickoff(a), kickoff(b)));
        return list;
    }

    /** The match's script, or a plain kick-off, half time and final whistle when it has none. */
    private List<Event> events(Element m) {
        List<Event> script = scripts.get(m.getAttribute("id"));
        if (script != null) {
            return script;
        }
        Element home = teams.get(m.getAttribute("home"));
        String title = home.getAttribute("name") + " - " + teams.get(m.getAttribute("away")).getAttribute("name");
        return Arrays.asList(new Event(0, 32, 0, 0, num(home, "fanclub") * 20, "Kick-off: " + title + "."),
                new Event(45, 597, 0, 0, 0, "Half time: " + title + "."),
                new Event(90, 550, 0, 0, 0, "Final whistle: " + title + "."));
    }

    /** The events of match time gone by; none before kick-off. */
    private List<Event> shown(Element m, long now) {
        List<Event> shown = new ArrayList<>();
        long minutes = elapsed(m, now);
        for (Event e : events(m)) {
            if (minutes >= 0 && e.minute <= clock(minutes)) {
                shown.add(e);
            }
        }
        return shown;
    }

    /** Goals so far from the events shown; a match without a script has its stored goals once over. */
    private int[] goals(Element m, long now) {
        if (m.hasAttribute("homeGoals") && elapsed(m, now) >= 105) {
            return new int[] {num(m, "homeGoals"), num(m, "awayGoals")};
        }
        int[] goals = new int[2];
        for (Event e : shown(m, now)) {
            if ((e.key >= 100 && e.key < 200) || (e.key >= 55 && e.key <= 57)) {
                goals[String.valueOf(e.team).equals(m.getAttribute("home")) ? 0 : 1]++;
            }
        }
        return goals;
    }

    private long kickoff(Element m) {
        return base + num(m, "kickoff") * 60000L;
    }

    /** Whole real minutes since kick-off (negative before it). */
    private long elapsed(Element m, long now) {
        return Math.floorDiv(now - kickoff(m), 60000L);
    }

    /** Match minute for real minutes since kick-off: 45 during the 15-minute break, at most 90. */
    private static int clock(long minutes) {
        return (int) (minutes <= 45 ? minutes : minutes <= 60 ? 45 : Math.min(minutes - 15, 90));
    }

    private static String date(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("Europe/Stockholm"));
        return format.format(new Date(millis));
    }

    private static String error(String message) {
        return new Xml().el("Error", message).done();
    }

    private List<Element> children(String tag) {
        return children(root, tag);
    }

    private static List<Element> children(Element parent, String tag) {
        NodeList list = parent.getElementsByTagName(tag);
        List<Element> out = new ArrayList<>();
        for (int i = 0; i < list.getLength(); i++) {
            out.add((Element) list.item(i));
        }
        return out;
    }

    private static int num(Element e, String attribute) {
        String value = e.getAttribute(attribute).trim();
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /** A small XML writer with escaping; the document element is HattrickData. */
    private static final class Xml {
        private final StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<HattrickData>");

        Xml open(String name) {
            sb.append('<').append(name).append('>');
            return this;
        }

        Xml openIndexed(String name, int index) {
            sb.append('<').append(name).append(" Index=\"").append(index).append("\">");
            return this;
        }

        Xml close(String name) {
            sb.append("</").append(name).append('>');
            return this;
        }

        Xml el(String name, Object value) {
            open(name);
            for (char c : String.valueOf(value).toCharArray()) {
                switch (c) {
                    case '<': sb.append("&lt;"); break;
                    case '>': sb.append("&gt;"); break;
                    case '&': sb.append("&amp;"); break;
                    case '"': sb.append("&quot;"); break;
                    case '\'': sb.append("&apos;"); break;
                    default: sb.append(c);
                }
            }
            return close(name);
        }

        String done() {
            return sb.append("</HattrickData>").toString();
        }
    }
}
