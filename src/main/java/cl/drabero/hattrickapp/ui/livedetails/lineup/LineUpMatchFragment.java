/*
 * Shows both teams' line-ups in fixed per-position slots, with a formation line such as 4-4-2 for
 * each side. Player lists arrive through loadPlayers, or one side at a time through
 * loadHomePlayers and loadAwayPlayers, and are kept in fields. They are drawn only while a view
 * exists, which the code tests by checking that progressBar is non-null. Drawing goes from
 * loadLineUp to setPlayersNames once per player. That call picks a slot by role ID, fills its name
 * and optional rating, and raises the per-line counters that loadLineUp then joins into the
 * formation text. The lists outlive the views, so each new view tree is redrawn from them.
 */
package cl.drabero.hattrickapp.ui.livedetails.lineup;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;
import cl.drabero.hattrickapp.network.responses.matches.lineup.Player;

import java.util.ArrayList;

public class LineUpMatchFragment extends Fragment {

    /**
     * These start as empty lists rather than null, so checkIfPlayersAreLoaded returns false before
     * any load. The load methods store the caller's lists by reference, so later changes by the
     * caller show up on the next draw; a null list counts as nothing to draw.
     */
    private ArrayList<Player> homePlayers = new ArrayList<>();
    private ArrayList<Player> awayPlayers = new ArrayList<>();

    /**
     * Found with findViewById in onCreateView rather than bound by ButterKnife. progressBar also
     * marks that a view exists: the load methods draw only when it is non-null.
     */
    private TextView textHomeFormation;
    private TextView textAwayFormation;
    private ProgressBar progressBar;
    private RelativeLayout layoutLineUps;

    @Bind(R.id.layout_keeper_home)
    RelativeLayout layoutKeeperHome;
    @Bind(R.id.layout_keeper_away)
    RelativeLayout layoutKeeperAway;
    @Bind(R.id.layout_defender_one_home)
    RelativeLayout layoutDefenderOneHome;
    @Bind(R.id.layout_defender_two_home)
    RelativeLayout layoutDefenderTwoHome;
    @Bind(R.id.layout_defender_three_home)
    RelativeLayout layoutDefenderThreeHome;
    @Bind(R.id.layout_defender_four_home)
    RelativeLayout layoutDefenderFourHome;
    @Bind(R.id.layout_defender_five_home)
    RelativeLayout layoutDefenderFiveHome;
    @Bind(R.id.layout_defender_one_away)
    RelativeLayout layoutDefenderOneAway;
    @Bind(R.id.layout_defender_two_away)
    RelativeLayout layoutDefenderTwoAway;
    @Bind(R.id.layout_defender_three_away)
    RelativeLayout layoutDefenderThreeAway;
    @Bind(R.id.layout_defender_four_away)
    RelativeLayout layoutDefenderFourAway;
    @Bind(R.id.layout_defender_five_away)
    RelativeLayout layoutDefenderFiveAway;

    @Bind(R.id.layout_midfielder_one_home)
    RelativeLayout layoutMidfielderOneHome;
    @Bind(R.id.layout_midfielder_two_home)
    RelativeLayout layoutMidfielderTwoHome;
    @Bind(R.id.layout_midfielder_three_home)
    RelativeLayout layoutMidfielderThreeHome;
    @Bind(R.id.layout_midfielder_four_home)
    RelativeLayout layoutMidfielderFourHome;
    @Bind(R.id.layout_midfielder_five_home)
    RelativeLayout layoutMidfielderFiveHome;
    @Bind(R.id.layout_midfielder_one_away)
    RelativeLayout layoutMidfielderOneAway;
    @Bind(R.id.layout_midfielder_two_away)
    RelativeLayout layoutMidfielderTwoAway;
    @Bind(R.id.layout_midfielder_three_away)
    RelativeLayout layoutMidfielderThreeAway;
    @Bind(R.id.layout_midfielder_four_away)
    RelativeLayout layoutMidfielderFourAway;
    @Bind(R.id.layout_midfielder_five_away)
    RelativeLayout layoutMidfielderFiveAway;

    @Bind(R.id.layout_forward_one_home)
    RelativeLayout layoutForwardOneHome;
    @Bind(R.id.layout_forward_two_home)
    RelativeLayout layoutForwardTwoHome;
    @Bind(R.id.layout_forward_three_home)
    RelativeLayout layoutForwardThreeHome;
    @Bind(R.id.layout_forward_one_away)
    RelativeLayout layoutForwardOneAway;
    @Bind(R.id.layout_forward_two_away)
    RelativeLayout layoutForwardTwoAway;
    @Bind(R.id.layout_forward_three_away)
    RelativeLayout layoutForwardThreeAway;

    @Bind(R.id.text_name_keeper_home)
    TextView textNameKeeperHome;
    @Bind(R.id.text_name_keeper_away)
    TextView textNameKeeperAway;
    @Bind(R.id.text_star_keeper_home)
    TextView textStarKeeperHome;
    @Bind(R.id.text_star_keeper_away)
    TextView textStarKeeperAway;

    @Bind(R.id.text_name_defender_one_home)
    TextView textNameDefenderOneHome;
    @Bind(R.id.text_name_defender_two_home)
    TextView textNameDefenderTwoHome;
    @Bind(R.id.text_name_defender_three_home)
    TextView textNameDefenderThreeHome;
    @Bind(R.id.text_name_defender_four_home)
    TextView textNameDefenderFourHome;
    @Bind(R.id.text_name_defender_five_home)
    TextView textNameDefenderFiveHome;
    @Bind(R.id.text_name_defender_one_away)
    TextView textNameDefenderOneAway;
    @Bind(R.id.text_name_defender_two_away)
    TextView textNameDefenderTwoAway;
    @Bind(R.id.text_name_defender_three_away)
    TextView textNameDefenderThreeAway;
    @Bind(R.id.text_name_defender_four_away)
    TextView textNameDefenderFourAway;
    @Bind(R.id.text_name_defender_five_away)
    TextView textNameDefenderFiveAway;

    @Bind(R.id.text_star_defender_one_home)
    TextView textStarDefenderOneHome;
    @Bind(R.id.text_star_defender_two_home)
    TextView textStarDefenderTwoHome;
    @Bind(R.id.text_star_defender_three_home)
    TextView textStarDefenderThreeHome;
    @Bind(R.id.text_star_defender_four_home)
    TextView textStarDefenderFourHome;
    @Bind(R.id.text_star_defender_five_home)
    TextView textStarDefenderFiveHome;
    @Bind(R.id.text_star_defender_one_away)
    TextView textStarDefenderOneAway;
    @Bind(R.id.text_star_defender_two_away)
    TextView textStarDefenderTwoAway;
    @Bind(R.id.text_star_defender_three_away)
    TextView textStarDefenderThreeAway;
    @Bind(R.id.text_star_defender_four_away)
    TextView textStarDefenderFourAway;
    @Bind(R.id.text_star_defender_five_away)
    TextView textStarDefenderFiveAway;

    @Bind(R.id.text_name_midfielder_one_home)
    TextView textNameMidfielderOneHome;
    @Bind(R.id.text_name_midfielder_two_home)
    TextView textNameMidfielderTwoHome;
    @Bind(R.id.text_name_midfielder_three_home)
    TextView textNameMidfielderThreeHome;
    @Bind(R.id.text_name_midfielder_four_home)
    TextView textNameMidfielderFourHome;
    @Bind(R.id.text_name_midfielder_five_home)
    TextView textNameMidfielderFiveHome;
    @Bind(R.id.text_name_midfielder_one_away)
    TextView textNameMidfielderOneAway;
    @Bind(R.id.text_name_midfielder_two_away)
    TextView textNameMidfielderTwoAway;
    @Bind(R.id.text_name_midfielder_three_away)
    TextView textNameMidfielderThreeAway;
    @Bind(R.id.text_name_midfielder_four_away)
    TextView textNameMidfielderFourAway;
    @Bind(R.id.text_name_midfielder_five_away)
    TextView textNameMidfielderFiveAway;

    @Bind(R.id.text_star_midfielder_one_home)
    TextView textStarMidfielderOneHome;
    @Bind(R.id.text_star_midfielder_two_home)
    TextView textStarMidfielderTwoHome;
    @Bind(R.id.text_star_midfielder_three_home)
    TextView textStarMidfielderThreeHome;
    @Bind(R.id.text_star_midfielder_four_home)
    TextView textStarMidfielderFourHome;
    @Bind(R.id.text_star_midfielder_five_home)
    TextView textStarMidfielderFiveHome;
    @Bind(R.id.text_star_midfielder_one_away)
    TextView textStarMidfielderOneAway;
    @Bind(R.id.text_star_midfielder_two_away)
    TextView textStarMidfielderTwoAway;
    @Bind(R.id.text_star_midfielder_three_away)
    TextView textStarMidfielderThreeAway;
    @Bind(R.id.text_star_midfielder_four_away)
    TextView textStarMidfielderFourAway;
    @Bind(R.id.text_star_midfielder_five_away)
    TextView textStarMidfielderFiveAway;

    @Bind(R.id.text_name_forward_one_home)
    TextView textNameForwardOneHome;
    @Bind(R.id.text_name_forward_two_home)
    TextView textNameForwardTwoHome;
    @Bind(R.id.text_name_forward_three_home)
    TextView textNameForwardThreeHome;
    @Bind(R.id.text_name_forward_one_away)
    TextView textNameForwardOneAway;
    @Bind(R.id.text_name_forward_two_away)
    TextView textNameForwardTwoAway;
    @Bind(R.id.text_name_forward_three_away)
    TextView textNameForwardThreeAway;

    @Bind(R.id.text_star_forward_one_home)
    TextView textStarForwardOneHome;
    @Bind(R.id.text_star_forward_two_home)
    TextView textStarForwardTwoHome;
    @Bind(R.id.text_star_forward_three_home)
    TextView textStarForwardThreeHome;
    @Bind(R.id.text_star_forward_one_away)
    TextView textStarForwardOneAway;
    @Bind(R.id.text_star_forward_two_away)
    TextView textStarForwardTwoAway;
    @Bind(R.id.text_star_forward_three_away)
    TextView textStarForwardThreeAway;



    String formationHome = "";
    String formationAway = "";

    /**
     * Outfield counts per side, raised by setPlayersNames and read by loadLineUp to build texts
     * like 4-4-2. The keeper case never touches them.
     */
    int defenderHome = 0;
    int midfielderHome = 0;
    int forwardHome = 0;
    int defenderAway = 0;
    int midfielderAway = 0;
    int forwardAway = 0;

    /**
     * The stars choice of the last load, used when onCreateView draws lists that came earlier.
     */
    private boolean withStars = true;

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must stay
     * public and take no arguments.
     */
    public LineUpMatchFragment(){};

    /**
     * Passes no arguments Bundle, so all data reaches the fragment later through the load methods.
     * The lists are not saved in any Bundle, so an instance re-created by the system starts with
     * empty lists until it is loaded again.
     */
    public static LineUpMatchFragment newInstance() {
        LineUpMatchFragment fragment = new LineUpMatchFragment();
        return fragment;
    }

    /**
     * Sets both lists and the stars choice at once. Unlike the single-side loaders, it draws even
     * when a list is empty, as long as a view exists; loadLineUp then fills nothing and leaves
     * layoutLineUps as it was.
     */
    public void loadPlayers(ArrayList<Player> homePlayers, ArrayList<Player> awayPlayers, boolean withStars) {
        this.homePlayers = homePlayers;
        this.awayPlayers = awayPlayers;
        this.withStars = withStars;
        // If the view does not exist yet, the call only stores its arguments, and onCreateView
        // draws them later with the stored withStars.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            loadLineUp(withStars);
        }

    }

    /**
     * Replaces only the home list. The draw waits until the away list is also non-empty, so the
     * two sides can arrive in either order: with home first, checkIfPlayersAreLoaded is false and
     * the list is only stored. This loader always draws with stars and leaves the stored withStars
     * unchanged.
     */
    public void loadHomePlayers(ArrayList<Player> homePlayers) {
        this.homePlayers = homePlayers;
        if (checkIfPlayersAreLoaded()) {
            // Gated on progressBar like loadPlayers, since setPlayersNames writes to bound views
            // without null checks; onCreateView draws the stored lists otherwise.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                loadLineUp(true);
            }
        }
    }

    /**
     * The away-side counterpart of loadHomePlayers. Whichever of the two arrives second triggers
     * the draw, and a repeat call with a new list redraws over the existing slots.
     */
    public void loadAwayPlayers(ArrayList<Player> awayPlayers) {
        this.awayPlayers = awayPlayers;
        if (checkIfPlayersAreLoaded()) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                loadLineUp(true);
            }
        }
    }

    /**
     * Both lists must be non-null and hold at least one player; null and empty count the same.
     * Example: a home list of 11 players with an empty away list returns false at the second test.
     */
    public boolean checkIfPlayersAreLoaded() {
        if (homePlayers == null || homePlayers.size() <= 0) {
            return false;
        } else if (awayPlayers == null || awayPlayers.size() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Draws whatever the lists hold and has no progressBar check of its own. Callers must invoke
     * it only while the bound views exist, because setPlayersNames dereferences them.
     */
    public void loadLineUp(boolean withStars) {
        if (homePlayers != null && awayPlayers != null) {
            // Both loops must finish before the formation text is built, because setPlayersNames
            // is what raises the counters read below; they start from zero on every draw.
            defenderHome = midfielderHome = forwardHome = 0;
            defenderAway = midfielderAway = forwardAway = 0;
            // Home players are drawn first and away players second. The side flag passed to
            // setPlayersNames, not anything in Player, chooses between the home and away slot
            // sets.
            for (int i = 0; i < homePlayers.size(); i++) {
                setPlayersNames(homePlayers.get(i), true, withStars);
            }
            for (int i = 0; i < awayPlayers.size(); i++) {
                setPlayersNames(awayPlayers.get(i), false, withStars);
            }
            // The formation row is shown only when both sides have players and layoutLineUps
            // exists. If either list is empty, the slots already filled stay as drawn but the row
            // is not made visible.
            if (layoutLineUps != null && homePlayers.size() > 0 && awayPlayers.size() > 0) {
                layoutLineUps.setVisibility(View.VISIBLE);
                // Example: home roles 100, 101 to 104, 106 to 109, 111 and 112 give defenderHome
                // 4, midfielderHome 4 and forwardHome 2, so the text is 4-4-2, and the keeper adds
                // nothing. Two players with the same role count that role twice.
                textHomeFormation.setText(defenderHome + "-" + midfielderHome + "-" + forwardHome);
                textHomeFormation.setVisibility(View.VISIBLE);
                textAwayFormation.setText(defenderAway + "-" + midfielderAway + "-" + forwardAway);
                textAwayFormation.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Picks one slot by role ID and fills it: it sets the name text, makes the container VISIBLE,
     * raises the side's counter, and either fills the star view or sets it to GONE. Containers are
     * never hidden here, so a slot shown on one draw stays visible, with its old name, on later
     * draws even if no player holds that role any more.
     */
    public void setPlayersNames(Player player, boolean home, boolean withStars) {
        // getRoleID returns a long; the cast narrows it to int before the cases are matched.
        switch ((int)player.getRoleID()) {
            // Role 100 has one slot per side and no counter, so the formation text covers outfield
            // players only.
            case 100: //keeper
                if (home) {
                    textNameKeeperHome.setText(player.getPlayerName());
                    layoutKeeperHome.setVisibility(View.VISIBLE);
                    // With stars on, the text is the rating, a line break, then a star glyph, so
                    // the number sits above the star. With stars off only the visibility changes,
                    // and the old text stays in the view.
                    if (withStars) {
                        textStarKeeperHome.setText(player.getRatingStars() + "\n☆");
                        textStarKeeperHome.setVisibility(View.VISIBLE);
                    } else {
                        textStarKeeperHome.setVisibility(View.GONE);
                    }
                } else {
                    textNameKeeperAway.setText(player.getPlayerName());
                    layoutKeeperAway.setVisibility(View.VISIBLE);
                    if (withStars) {
                        textStarKeeperAway.setText(player.getRatingStars() + "\n☆");
                        textStarKeeperAway.setVisibility(View.VISIBLE);
                    } else {
                        textStarKeeperAway.setVisibility(View.GONE);
                    }
                }
                break;
            // Roles 101 to 105 map to home slot role minus 100 and to away slot 106 minus role.
            // This branch therefore sends away role 101 to slot five, and both sides still raise
            // their own defender counter.
            case 101: //defender 1
                if (home) {
                    textNameDefenderOneHome.setText(player.getPlayerName());
                    layoutDefenderOneHome.setVisibility(View.VISIBLE);
                    defenderHome++;
                    if (withStars) {
                        textStarDefenderOneHome.setText(player.getRatingStars() + "\n☆");
                        textStarDefenderOneHome.setVisibility(View.VISIBLE);
                    } else {
                        textStarDefenderOneHome.setVisibility(View.GONE);
                    }

                } else {
                    textNameDefenderFiveAway.setText(player.getPlayerName());
                    layoutDefenderFiveAway.setVisibility(View.VISIBLE);
                    defenderAway++;
                    if (withStars) {
                        textStarDefenderFiveAway.setText(player.getRatingStars() + "\n☆");
                        textStarDefenderFiveAway.setVisibility(View.VISIBLE);
                    } else {
                        textStarDefenderFiveAway.setVisibility(View.GONE);
                    }

                }
                break;
            case 102: //defender 2
                if (home) {
                    textNameDefenderTwoHome.setText(player.getPlayerName());
                    layoutDefenderTwoHome.setVisibility(View.VISIBLE);
                    defenderHome++;
                    if (withStars) {
                        textStarDefenderTwoHome.setText(player.getRatingStars() + "\n☆");
                        textStarDefenderTwoHome.setVisibility(View.VISIBLE);
                    } else {
                        textStarDefenderTwoHome.setVisibility(View.GONE);
                    }
                } else {
                    textNameDefenderFourAway.setText(player.getPlayerName());
                    layoutDefenderFourAway.setVisibility(View.VISIBLE);
                    defenderAway++;
                    if (withStars) {
                        textStarDefenderFourAway.setText(player.getRatingStars() + "\n☆");
                        textStarDefenderFourAway.setVisibility(View.VISIBLE);
                    } else {
                        textStarDefenderFourAway.setVisibility(View.GONE);
                    }
                }
                break;
            // Role 103 is the only defender role that uses slot three on both sides, the fixed
            // middle of the reversed order.
            case 103: //defender 3
                if (home) {
                    textNameDefenderThreeHome.setText(player.getPlayerName());
                    layoutDefenderThreeHome.setVisibility(View.VISIBLE);
                    defenderHome++;
                    if (withStars) {
                        textStarDefenderThreeHome.setText(player.getRatingStars() + "\n☆");
                        textStarDefenderThreeHome.setVisibility(View.VISIBLE);
                    } else {
                        textStarDefenderThreeHome.setVisibility(View.GONE);
                    }
                } else {
                    textNameDefenderThreeAway.setText(player.getPlayerName());
                    layoutDefenderThreeAway.setVisibility(View.VISIBLE);
                    defenderAway++;
                    if (withStars) {
                        textStarDefenderThreeAway.setText(player.getRatingStars() + "\n☆");
                        textStarDefenderThreeAway.setVisibility(View.VISIBLE);
                    } else {
                        textStarDefenderThreeAway.setVisibility(View.GONE);
                    }
                }
                break;
            case 104: //defender 4
                if (home) {
                    textNameDefenderFourHome.setText(player.getPlayerName());
                    layoutDefenderFourHome.setVisibility(View.VISIBLE);
                    defenderHome++;
                    if (withStars) {
                        textStarDefenderFourHome.setText(player.getRatingStars() + "\n☆");
                        textStarDefenderFourHome.setVisibility(View.VISIBLE);
                    } else {
                        textStarDefenderFourHome.setVisibility(View.GONE);
                    }
                } else {
                    textNameDefenderTwoAway.setText(player.getPlayerName());
                    layoutDefenderTwoAway.setVisibility(View.VISIBLE);
                    defenderAway++;
                    if (withStars) {
                        textStarDefenderTwoAway.setText(player.getRatingStars() + "\n☆");
                        textStarDefenderTwoAway.setVisibility(View.VISIBLE);
                    } else {
                        textStarDefenderTwoAway.setVisibility(View.GONE);
                    }
                }
                break;
            case 105: //defender 5
                if (home) {
                    textNameDefenderFiveHome.setText(player.getPlayerName());
                    layoutDefenderFiveHome.setVisibility(View.VISIBLE);
                    defenderHome++;
                    if (withStars) {
                        textStarDefenderFiveHome.setText(player.getRatingStars() + "\n☆");
                        textStarDefenderFiveHome.setVisibility(View.VISIBLE);
                    } else {
                        textStarDefenderFiveHome.setVisibility(View.GONE);
                    }
                } else {
                    textNameDefenderOneAway.setText(player.getPlayerName());
                    layoutDefenderOneAway.setVisibility(View.VISIBLE);
                    defenderAway++;
                    if (withStars) {
                        textStarDefenderOneAway.setText(player.getRatingStars() + "\n☆");
                        textStarDefenderOneAway.setVisibility(View.VISIBLE);
                    } else {
                        textStarDefenderOneAway.setVisibility(View.GONE);
                    }
                }
                break;
            // Midfield follows the defender pattern with roles 106 to 110: the home slot is role
            // minus 105 and the away slot is 111 minus role, so away 106 lands on slot five and
            // away 110 on slot one.
            case 106: //midfielder 1
                if (home) {
                    textNameMidfielderOneHome.setText(player.getPlayerName());
                    layoutMidfielderOneHome.setVisibility(View.VISIBLE);
                    midfielderHome++;
                    if (withStars) {
                        textStarMidfielderOneHome.setText(player.getRatingStars() + "\n☆");
                        textStarMidfielderOneHome.setVisibility(View.VISIBLE);
                    } else {
                        textStarMidfielderOneHome.setVisibility(View.GONE);
                    }
                } else {
                    textNameMidfielderFiveAway.setText(player.getPlayerName());
                    layoutMidfielderFiveAway.setVisibility(View.VISIBLE);
                    midfielderAway++;
                    if (withStars) {
                        textStarMidfielderFiveAway.setText(player.getRatingStars() + "\n☆");
                        textStarMidfielderFiveAway.setVisibility(View.VISIBLE);
                    } else {
                        textStarMidfielderFiveAway.setVisibility(View.GONE);
                    }
                }
                break;
            case 107: //midfielder 2
                if (home) {
                    textNameMidfielderTwoHome.setText(player.getPlayerName());
                    layoutMidfielderTwoHome.setVisibility(View.VISIBLE);
                    midfielderHome++;
                    if (withStars) {
                        textStarMidfielderTwoHome.setText(player.getRatingStars() + "\n☆");
                        textStarMidfielderTwoHome.setVisibility(View.VISIBLE);
                    } else {
                        textStarMidfielderTwoHome.setVisibility(View.GONE);
                    }
                } else {
                    textNameMidfielderFourAway.setText(player.getPlayerName());
                    layoutMidfielderFourAway.setVisibility(View.VISIBLE);
                    midfielderAway++;
                    if (withStars) {
                        textStarMidfielderFourAway.setText(player.getRatingStars() + "\n☆");
                        textStarMidfielderFourAway.setVisibility(View.VISIBLE);
                    } else {
                        textStarMidfielderFourAway.setVisibility(View.GONE);
                    }
                }
                break;
            case 108: //midfielder 3
                if (home) {
                    textNameMidfielderThreeHome.setText(player.getPlayerName());
                    layoutMidfielderThreeHome.setVisibility(View.VISIBLE);
                    midfielderHome++;
                    if (withStars) {
                        textStarMidfielderThreeHome.setText(player.getRatingStars() + "\n☆");
                        textStarMidfielderThreeHome.setVisibility(View.VISIBLE);
                    } else {
                        textStarMidfielderThreeHome.setVisibility(View.GONE);
                    }
                } else {
                    textNameMidfielderThreeAway.setText(player.getPlayerName());
                    layoutMidfielderThreeAway.setVisibility(View.VISIBLE);
                    midfielderAway++;
                    if (withStars) {
                        textStarMidfielderThreeAway.setText(player.getRatingStars() + "\n☆");
                        textStarMidfielderThreeAway.setVisibility(View.VISIBLE);
                    } else {
                        textStarMidfielderThreeAway.setVisibility(View.GONE);
                    }
                }
                break;
            case 109: //midfielder 4
                if (home) {
                    textNameMidfielderFourHome.setText(player.getPlayerName());
                    layoutMidfielderFourHome.setVisibility(View.VISIBLE);
                    midfielderHome++;
                    if (withStars) {
                        textStarMidfielderFourHome.setText(player.getRatingStars() + "\n☆");
                        textStarMidfielderFourHome.setVisibility(View.VISIBLE);
                    } else {
                        textStarMidfielderFourHome.setVisibility(View.GONE);
                    }
                } else {
                    textNameMidfielderTwoAway.setText(player.getPlayerName());
                    layoutMidfielderTwoAway.setVisibility(View.VISIBLE);
                    midfielderAway++;
                    if (withStars) {
                        textStarMidfielderTwoAway.setText(player.getRatingStars() + "\n☆");
                        textStarMidfielderTwoAway.setVisibility(View.VISIBLE);
                    } else {
                        textStarMidfielderTwoAway.setVisibility(View.GONE);
                    }
                }
                break;
            case 110: //midfielder 5
                if (home) {
                    textNameMidfielderFiveHome.setText(player.getPlayerName());
                    layoutMidfielderFiveHome.setVisibility(View.VISIBLE);
                    midfielderHome++;
                    if (withStars) {
                        textStarMidfielderFiveHome.setText(player.getRatingStars() + "\n☆");
                        textStarMidfielderFiveHome.setVisibility(View.VISIBLE);
                    } else {
                        textStarMidfielderFiveHome.setVisibility(View.GONE);
                    }
                } else {
                    textNameMidfielderOneAway.setText(player.getPlayerName());
                    layoutMidfielderOneAway.setVisibility(View.VISIBLE);
                    midfielderAway++;
                    if (withStars) {
                        textStarMidfielderOneAway.setText(player.getRatingStars() + "\n☆");
                        textStarMidfielderOneAway.setVisibility(View.VISIBLE);
                    } else {
                        textStarMidfielderOneAway.setVisibility(View.GONE);
                    }
                }
                break;
            // Forwards use roles 111 to 113 with three slots per side: the home slot is role minus
            // 110 and the away slot is 114 minus role, so away 111 goes to slot three.
            case 111: //forward 1
                if (home) {
                    textNameForwardOneHome.setText(player.getPlayerName());
                    layoutForwardOneHome.setVisibility(View.VISIBLE);
                    forwardHome++;
                    if (withStars) {
                        textStarForwardOneHome.setText(player.getRatingStars() + "\n☆");
                        textStarForwardOneHome.setVisibility(View.VISIBLE);
                    } else {
                        textStarForwardOneHome.setVisibility(View.GONE);
                    }
                } else {
                    textNameForwardThreeAway.setText(player.getPlayerName());
                    layoutForwardThreeAway.setVisibility(View.VISIBLE);
                    forwardAway++;
                    if (withStars) {
                        textStarForwardThreeAway.setText(player.getRatingStars() + "\n☆");
                        textStarForwardThreeAway.setVisibility(View.VISIBLE);
                    } else {
                        textStarForwardThreeAway.setVisibility(View.GONE);
                    }
                }
                break;
            case 112: //forward 2
                if (home) {
                    textNameForwardTwoHome.setText(player.getPlayerName());
                    layoutForwardTwoHome.setVisibility(View.VISIBLE);
                    forwardHome++;
                    if (withStars) {
                        textStarForwardTwoHome.setText(player.getRatingStars() + "\n☆");
                        textStarForwardTwoHome.setVisibility(View.VISIBLE);
                    } else {
                        textStarForwardTwoHome.setVisibility(View.GONE);
                    }
                } else {
                    textNameForwardTwoAway.setText(player.getPlayerName());
                    layoutForwardTwoAway.setVisibility(View.VISIBLE);
                    forwardAway++;
                    if (withStars) {
                        textStarForwardTwoAway.setText(player.getRatingStars() + "\n☆");
                        textStarForwardTwoAway.setVisibility(View.VISIBLE);
                    } else {
                        textStarForwardTwoAway.setVisibility(View.GONE);
                    }
                }
                break;
            case 113: //forward 3
                if (home) {
                    textNameForwardThreeHome.setText(player.getPlayerName());
                    layoutForwardThreeHome.setVisibility(View.VISIBLE);
                    forwardHome++;
                    if (withStars) {
                        textStarForwardThreeHome.setText(player.getRatingStars() + "\n☆");
                        textStarForwardThreeHome.setVisibility(View.VISIBLE);
                    } else {
                        textStarForwardThreeHome.setVisibility(View.GONE);
                    }
                } else {
                    textNameForwardOneAway.setText(player.getPlayerName());
                    layoutForwardOneAway.setVisibility(View.VISIBLE);
                    forwardAway++;
                    if (withStars) {
                        textStarForwardOneAway.setText(player.getRatingStars() + "\n☆");
                        textStarForwardOneAway.setVisibility(View.VISIBLE);
                    } else {
                        textStarForwardOneAway.setVisibility(View.GONE);
                    }
                }
                // There is no default branch, so a player whose role lies outside 100 to 113
                // writes nothing and counts toward no line. Such a player appears neither in a
                // slot nor in the formation text.
                break;
        }

    }

    /**
     * Inflating, binding and the manual lookups must all finish before the draw below.
     * setPlayersNames uses the bound fields, and loadLineUp uses layoutLineUps and the formation
     * texts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_lineup_live_details, container, false);
        // Fills every @Bind field from v. A missing or mistyped ID in the layout throws here,
        // before any drawing.
        ButterKnife.bind(this, v);
        // These four fields use plain findViewById. Assigning progressBar here is what switches
        // the load methods from only storing to drawing.
        progressBar = (ProgressBar) v.findViewById(R.id.progress_bar_highlights);
        layoutLineUps = (RelativeLayout) v.findViewById(R.id.layout_lineups);
        textHomeFormation = (TextView) v.findViewById(R.id.textLineUpHome);
        textAwayFormation = (TextView) v.findViewById(R.id.textLineUpAway);
        // Lists that arrived before the view existed are drawn now.
        if (checkIfPlayersAreLoaded()) {
            // This path needs both lists non-empty, which is stricter than loadPlayers. It draws
            // with the stored withStars, which stays true unless loadPlayers last set it to false.
            progressBar.setVisibility(View.GONE);
            loadLineUp(withStars);
        }
        return v;
    }

    /**
     * Releases the old views; until onCreateView runs again, the load methods only store lists.
     */
    @Override
    public void onDestroyView() {
        // The superclass call comes first, then the binder's unbind nulls all @Bind fields, then
        // the two manual fields are cleared. The player lists and withStars survive for the next
        // onCreateView.
        super.onDestroyView();
        ButterKnife.unbind(this);
        progressBar = null;
        layoutLineUps = null;
    }
}
