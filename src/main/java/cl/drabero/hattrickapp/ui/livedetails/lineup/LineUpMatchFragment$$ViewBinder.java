/*
 * Copies 84 views out of an inflated layout into the package-visible fields of
 * LineUpMatchFragment, and clears them again. bind runs when the fragment calls
 * ButterKnife.bind(this, v) in onCreateView, with v as source; unbind runs from
 * ButterKnife.unbind(this) in onDestroyView. Each field is filled in two steps: findRequiredView
 * locates the ID under source, then castView converts the view to the field's declared type. The
 * fragment's setPlayersNames writes into these fields without null checks, so it can only draw
 * between a bind and the next unbind.
 */
package cl.drabero.hattrickapp.ui.livedetails.lineup;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;

public class LineUpMatchFragment$$ViewBinder<T extends LineUpMatchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view the fragment inflated from fragment_lineup_live_details, and every
   * lookup searches under it. The steps run in a fixed order with no dependency between them. The
   * first ID that cannot be found or cast throws, so fields bound before that point keep their
   * views and all later ones stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view stays in it only until the next line
    // copies it into its field.
    View view;
    // The quoted string only feeds the error message when the lookup fails, naming the field so
    // the missing ID can be traced back to the layout; it has no effect on a successful lookup.
    // The keeper pair comes first: one RelativeLayout per side, which setPlayersNames makes
    // visible for role 100.
    view = finder.findRequiredView(source, R.id.layout_keeper_home, "field 'layoutKeeperHome'");
    // castView takes its return type from the field being assigned, so the view behind
    // layout_keeper_home must really be a RelativeLayout. A view of another type there fails at
    // bind time, not later when the fragment calls setVisibility.
    target.layoutKeeperHome = finder.castView(view, R.id.layout_keeper_home, "field 'layoutKeeperHome'");
    view = finder.findRequiredView(source, R.id.layout_keeper_away, "field 'layoutKeeperAway'");
    target.layoutKeeperAway = finder.castView(view, R.id.layout_keeper_away, "field 'layoutKeeperAway'");
    // Five home defender containers follow, ordered one to five. setPlayersNames shows the home
    // slot whose number matches the role, so role 101 shows layoutDefenderOneHome and role 105
    // shows layoutDefenderFiveHome.
    view = finder.findRequiredView(source, R.id.layout_defender_one_home, "field 'layoutDefenderOneHome'");
    target.layoutDefenderOneHome = finder.castView(view, R.id.layout_defender_one_home, "field 'layoutDefenderOneHome'");
    view = finder.findRequiredView(source, R.id.layout_defender_two_home, "field 'layoutDefenderTwoHome'");
    target.layoutDefenderTwoHome = finder.castView(view, R.id.layout_defender_two_home, "field 'layoutDefenderTwoHome'");
    view = finder.findRequiredView(source, R.id.layout_defender_three_home, "field 'layoutDefenderThreeHome'");
    target.layoutDefenderThreeHome = finder.castView(view, R.id.layout_defender_three_home, "field 'layoutDefenderThreeHome'");
    view = finder.findRequiredView(source, R.id.layout_defender_four_home, "field 'layoutDefenderFourHome'");
    target.layoutDefenderFourHome = finder.castView(view, R.id.layout_defender_four_home, "field 'layoutDefenderFourHome'");
    view = finder.findRequiredView(source, R.id.layout_defender_five_home, "field 'layoutDefenderFiveHome'");
    target.layoutDefenderFiveHome = finder.castView(view, R.id.layout_defender_five_home, "field 'layoutDefenderFiveHome'");
    // Five away defender containers. The fragment fills these in the reverse of the role order:
    // role 101 shows layoutDefenderFiveAway and role 105 shows layoutDefenderOneAway. Role 103
    // lands on slot three for both sides.
    view = finder.findRequiredView(source, R.id.layout_defender_one_away, "field 'layoutDefenderOneAway'");
    target.layoutDefenderOneAway = finder.castView(view, R.id.layout_defender_one_away, "field 'layoutDefenderOneAway'");
    view = finder.findRequiredView(source, R.id.layout_defender_two_away, "field 'layoutDefenderTwoAway'");
    target.layoutDefenderTwoAway = finder.castView(view, R.id.layout_defender_two_away, "field 'layoutDefenderTwoAway'");
    view = finder.findRequiredView(source, R.id.layout_defender_three_away, "field 'layoutDefenderThreeAway'");
    target.layoutDefenderThreeAway = finder.castView(view, R.id.layout_defender_three_away, "field 'layoutDefenderThreeAway'");
    view = finder.findRequiredView(source, R.id.layout_defender_four_away, "field 'layoutDefenderFourAway'");
    target.layoutDefenderFourAway = finder.castView(view, R.id.layout_defender_four_away, "field 'layoutDefenderFourAway'");
    view = finder.findRequiredView(source, R.id.layout_defender_five_away, "field 'layoutDefenderFiveAway'");
    target.layoutDefenderFiveAway = finder.castView(view, R.id.layout_defender_five_away, "field 'layoutDefenderFiveAway'");
    // Ten midfield containers, five per side, bound the same way. Roles 106 to 110 drive them, in
    // order on the home side and reversed on the away side, so away role 106 shows slot five.
    view = finder.findRequiredView(source, R.id.layout_midfielder_one_home, "field 'layoutMidfielderOneHome'");
    target.layoutMidfielderOneHome = finder.castView(view, R.id.layout_midfielder_one_home, "field 'layoutMidfielderOneHome'");
    view = finder.findRequiredView(source, R.id.layout_midfielder_two_home, "field 'layoutMidfielderTwoHome'");
    target.layoutMidfielderTwoHome = finder.castView(view, R.id.layout_midfielder_two_home, "field 'layoutMidfielderTwoHome'");
    view = finder.findRequiredView(source, R.id.layout_midfielder_three_home, "field 'layoutMidfielderThreeHome'");
    target.layoutMidfielderThreeHome = finder.castView(view, R.id.layout_midfielder_three_home, "field 'layoutMidfielderThreeHome'");
    view = finder.findRequiredView(source, R.id.layout_midfielder_four_home, "field 'layoutMidfielderFourHome'");
    target.layoutMidfielderFourHome = finder.castView(view, R.id.layout_midfielder_four_home, "field 'layoutMidfielderFourHome'");
    view = finder.findRequiredView(source, R.id.layout_midfielder_five_home, "field 'layoutMidfielderFiveHome'");
    target.layoutMidfielderFiveHome = finder.castView(view, R.id.layout_midfielder_five_home, "field 'layoutMidfielderFiveHome'");
    view = finder.findRequiredView(source, R.id.layout_midfielder_one_away, "field 'layoutMidfielderOneAway'");
    target.layoutMidfielderOneAway = finder.castView(view, R.id.layout_midfielder_one_away, "field 'layoutMidfielderOneAway'");
    view = finder.findRequiredView(source, R.id.layout_midfielder_two_away, "field 'layoutMidfielderTwoAway'");
    target.layoutMidfielderTwoAway = finder.castView(view, R.id.layout_midfielder_two_away, "field 'layoutMidfielderTwoAway'");
    view = finder.findRequiredView(source, R.id.layout_midfielder_three_away, "field 'layoutMidfielderThreeAway'");
    target.layoutMidfielderThreeAway = finder.castView(view, R.id.layout_midfielder_three_away, "field 'layoutMidfielderThreeAway'");
    view = finder.findRequiredView(source, R.id.layout_midfielder_four_away, "field 'layoutMidfielderFourAway'");
    target.layoutMidfielderFourAway = finder.castView(view, R.id.layout_midfielder_four_away, "field 'layoutMidfielderFourAway'");
    view = finder.findRequiredView(source, R.id.layout_midfielder_five_away, "field 'layoutMidfielderFiveAway'");
    target.layoutMidfielderFiveAway = finder.castView(view, R.id.layout_midfielder_five_away, "field 'layoutMidfielderFiveAway'");
    // Forward rows hold only three slots per side, matching roles 111 to 113; away role 111 maps
    // to layoutForwardThreeAway and 113 to layoutForwardOneAway.
    view = finder.findRequiredView(source, R.id.layout_forward_one_home, "field 'layoutForwardOneHome'");
    target.layoutForwardOneHome = finder.castView(view, R.id.layout_forward_one_home, "field 'layoutForwardOneHome'");
    view = finder.findRequiredView(source, R.id.layout_forward_two_home, "field 'layoutForwardTwoHome'");
    target.layoutForwardTwoHome = finder.castView(view, R.id.layout_forward_two_home, "field 'layoutForwardTwoHome'");
    view = finder.findRequiredView(source, R.id.layout_forward_three_home, "field 'layoutForwardThreeHome'");
    target.layoutForwardThreeHome = finder.castView(view, R.id.layout_forward_three_home, "field 'layoutForwardThreeHome'");
    view = finder.findRequiredView(source, R.id.layout_forward_one_away, "field 'layoutForwardOneAway'");
    target.layoutForwardOneAway = finder.castView(view, R.id.layout_forward_one_away, "field 'layoutForwardOneAway'");
    view = finder.findRequiredView(source, R.id.layout_forward_two_away, "field 'layoutForwardTwoAway'");
    target.layoutForwardTwoAway = finder.castView(view, R.id.layout_forward_two_away, "field 'layoutForwardTwoAway'");
    view = finder.findRequiredView(source, R.id.layout_forward_three_away, "field 'layoutForwardThreeAway'");
    target.layoutForwardThreeAway = finder.castView(view, R.id.layout_forward_three_away, "field 'layoutForwardThreeAway'");
    // From here on the targets are TextViews rather than containers. The name views receive
    // player.getPlayerName() for the slot's player; there are 28 of them in all, one per container
    // bound above.
    view = finder.findRequiredView(source, R.id.text_name_keeper_home, "field 'textNameKeeperHome'");
    target.textNameKeeperHome = finder.castView(view, R.id.text_name_keeper_home, "field 'textNameKeeperHome'");
    view = finder.findRequiredView(source, R.id.text_name_keeper_away, "field 'textNameKeeperAway'");
    target.textNameKeeperAway = finder.castView(view, R.id.text_name_keeper_away, "field 'textNameKeeperAway'");
    // The keepers' star views. When the fragment draws with stars they get the rating, a line
    // break and a star glyph. When it draws without stars they are set to GONE, so they must exist
    // in the layout even if stars are never shown.
    view = finder.findRequiredView(source, R.id.text_star_keeper_home, "field 'textStarKeeperHome'");
    target.textStarKeeperHome = finder.castView(view, R.id.text_star_keeper_home, "field 'textStarKeeperHome'");
    view = finder.findRequiredView(source, R.id.text_star_keeper_away, "field 'textStarKeeperAway'");
    target.textStarKeeperAway = finder.castView(view, R.id.text_star_keeper_away, "field 'textStarKeeperAway'");
    // Defender name views, home one to five and then away one to five, the same order as the
    // containers; each pairs with the container of the same position and side.
    view = finder.findRequiredView(source, R.id.text_name_defender_one_home, "field 'textNameDefenderOneHome'");
    target.textNameDefenderOneHome = finder.castView(view, R.id.text_name_defender_one_home, "field 'textNameDefenderOneHome'");
    view = finder.findRequiredView(source, R.id.text_name_defender_two_home, "field 'textNameDefenderTwoHome'");
    target.textNameDefenderTwoHome = finder.castView(view, R.id.text_name_defender_two_home, "field 'textNameDefenderTwoHome'");
    view = finder.findRequiredView(source, R.id.text_name_defender_three_home, "field 'textNameDefenderThreeHome'");
    target.textNameDefenderThreeHome = finder.castView(view, R.id.text_name_defender_three_home, "field 'textNameDefenderThreeHome'");
    view = finder.findRequiredView(source, R.id.text_name_defender_four_home, "field 'textNameDefenderFourHome'");
    target.textNameDefenderFourHome = finder.castView(view, R.id.text_name_defender_four_home, "field 'textNameDefenderFourHome'");
    view = finder.findRequiredView(source, R.id.text_name_defender_five_home, "field 'textNameDefenderFiveHome'");
    target.textNameDefenderFiveHome = finder.castView(view, R.id.text_name_defender_five_home, "field 'textNameDefenderFiveHome'");
    view = finder.findRequiredView(source, R.id.text_name_defender_one_away, "field 'textNameDefenderOneAway'");
    target.textNameDefenderOneAway = finder.castView(view, R.id.text_name_defender_one_away, "field 'textNameDefenderOneAway'");
    view = finder.findRequiredView(source, R.id.text_name_defender_two_away, "field 'textNameDefenderTwoAway'");
    target.textNameDefenderTwoAway = finder.castView(view, R.id.text_name_defender_two_away, "field 'textNameDefenderTwoAway'");
    view = finder.findRequiredView(source, R.id.text_name_defender_three_away, "field 'textNameDefenderThreeAway'");
    target.textNameDefenderThreeAway = finder.castView(view, R.id.text_name_defender_three_away, "field 'textNameDefenderThreeAway'");
    view = finder.findRequiredView(source, R.id.text_name_defender_four_away, "field 'textNameDefenderFourAway'");
    target.textNameDefenderFourAway = finder.castView(view, R.id.text_name_defender_four_away, "field 'textNameDefenderFourAway'");
    view = finder.findRequiredView(source, R.id.text_name_defender_five_away, "field 'textNameDefenderFiveAway'");
    target.textNameDefenderFiveAway = finder.castView(view, R.id.text_name_defender_five_away, "field 'textNameDefenderFiveAway'");
    // Defender star views, ten in all. Each is written in the same switch branch as the name view
    // of its slot, so renaming a slot means changing the pair together in the layout, in the
    // fragment's @Bind annotations and in these lines.
    view = finder.findRequiredView(source, R.id.text_star_defender_one_home, "field 'textStarDefenderOneHome'");
    target.textStarDefenderOneHome = finder.castView(view, R.id.text_star_defender_one_home, "field 'textStarDefenderOneHome'");
    view = finder.findRequiredView(source, R.id.text_star_defender_two_home, "field 'textStarDefenderTwoHome'");
    target.textStarDefenderTwoHome = finder.castView(view, R.id.text_star_defender_two_home, "field 'textStarDefenderTwoHome'");
    view = finder.findRequiredView(source, R.id.text_star_defender_three_home, "field 'textStarDefenderThreeHome'");
    target.textStarDefenderThreeHome = finder.castView(view, R.id.text_star_defender_three_home, "field 'textStarDefenderThreeHome'");
    view = finder.findRequiredView(source, R.id.text_star_defender_four_home, "field 'textStarDefenderFourHome'");
    target.textStarDefenderFourHome = finder.castView(view, R.id.text_star_defender_four_home, "field 'textStarDefenderFourHome'");
    view = finder.findRequiredView(source, R.id.text_star_defender_five_home, "field 'textStarDefenderFiveHome'");
    target.textStarDefenderFiveHome = finder.castView(view, R.id.text_star_defender_five_home, "field 'textStarDefenderFiveHome'");
    view = finder.findRequiredView(source, R.id.text_star_defender_one_away, "field 'textStarDefenderOneAway'");
    target.textStarDefenderOneAway = finder.castView(view, R.id.text_star_defender_one_away, "field 'textStarDefenderOneAway'");
    view = finder.findRequiredView(source, R.id.text_star_defender_two_away, "field 'textStarDefenderTwoAway'");
    target.textStarDefenderTwoAway = finder.castView(view, R.id.text_star_defender_two_away, "field 'textStarDefenderTwoAway'");
    view = finder.findRequiredView(source, R.id.text_star_defender_three_away, "field 'textStarDefenderThreeAway'");
    target.textStarDefenderThreeAway = finder.castView(view, R.id.text_star_defender_three_away, "field 'textStarDefenderThreeAway'");
    view = finder.findRequiredView(source, R.id.text_star_defender_four_away, "field 'textStarDefenderFourAway'");
    target.textStarDefenderFourAway = finder.castView(view, R.id.text_star_defender_four_away, "field 'textStarDefenderFourAway'");
    view = finder.findRequiredView(source, R.id.text_star_defender_five_away, "field 'textStarDefenderFiveAway'");
    target.textStarDefenderFiveAway = finder.castView(view, R.id.text_star_defender_five_away, "field 'textStarDefenderFiveAway'");
    // Midfield name views, home then away. A player whose role lies outside 100 to 113 writes to
    // none of these views, because the fragment's switch has no default branch.
    view = finder.findRequiredView(source, R.id.text_name_midfielder_one_home, "field 'textNameMidfielderOneHome'");
    target.textNameMidfielderOneHome = finder.castView(view, R.id.text_name_midfielder_one_home, "field 'textNameMidfielderOneHome'");
    view = finder.findRequiredView(source, R.id.text_name_midfielder_two_home, "field 'textNameMidfielderTwoHome'");
    target.textNameMidfielderTwoHome = finder.castView(view, R.id.text_name_midfielder_two_home, "field 'textNameMidfielderTwoHome'");
    view = finder.findRequiredView(source, R.id.text_name_midfielder_three_home, "field 'textNameMidfielderThreeHome'");
    target.textNameMidfielderThreeHome = finder.castView(view, R.id.text_name_midfielder_three_home, "field 'textNameMidfielderThreeHome'");
    view = finder.findRequiredView(source, R.id.text_name_midfielder_four_home, "field 'textNameMidfielderFourHome'");
    target.textNameMidfielderFourHome = finder.castView(view, R.id.text_name_midfielder_four_home, "field 'textNameMidfielderFourHome'");
    view = finder.findRequiredView(source, R.id.text_name_midfielder_five_home, "field 'textNameMidfielderFiveHome'");
    target.textNameMidfielderFiveHome = finder.castView(view, R.id.text_name_midfielder_five_home, "field 'textNameMidfielderFiveHome'");
    view = finder.findRequiredView(source, R.id.text_name_midfielder_one_away, "field 'textNameMidfielderOneAway'");
    target.textNameMidfielderOneAway = finder.castView(view, R.id.text_name_midfielder_one_away, "field 'textNameMidfielderOneAway'");
    view = finder.findRequiredView(source, R.id.text_name_midfielder_two_away, "field 'textNameMidfielderTwoAway'");
    target.textNameMidfielderTwoAway = finder.castView(view, R.id.text_name_midfielder_two_away, "field 'textNameMidfielderTwoAway'");
    view = finder.findRequiredView(source, R.id.text_name_midfielder_three_away, "field 'textNameMidfielderThreeAway'");
    target.textNameMidfielderThreeAway = finder.castView(view, R.id.text_name_midfielder_three_away, "field 'textNameMidfielderThreeAway'");
    view = finder.findRequiredView(source, R.id.text_name_midfielder_four_away, "field 'textNameMidfielderFourAway'");
    target.textNameMidfielderFourAway = finder.castView(view, R.id.text_name_midfielder_four_away, "field 'textNameMidfielderFourAway'");
    view = finder.findRequiredView(source, R.id.text_name_midfielder_five_away, "field 'textNameMidfielderFiveAway'");
    target.textNameMidfielderFiveAway = finder.castView(view, R.id.text_name_midfielder_five_away, "field 'textNameMidfielderFiveAway'");
    // Midfield star views, ten in all, bound after every midfield name view. The order here has no
    // effect on the fragment, which reads the fields only after bind has returned.
    view = finder.findRequiredView(source, R.id.text_star_midfielder_one_home, "field 'textStarMidfielderOneHome'");
    target.textStarMidfielderOneHome = finder.castView(view, R.id.text_star_midfielder_one_home, "field 'textStarMidfielderOneHome'");
    view = finder.findRequiredView(source, R.id.text_star_midfielder_two_home, "field 'textStarMidfielderTwoHome'");
    target.textStarMidfielderTwoHome = finder.castView(view, R.id.text_star_midfielder_two_home, "field 'textStarMidfielderTwoHome'");
    view = finder.findRequiredView(source, R.id.text_star_midfielder_three_home, "field 'textStarMidfielderThreeHome'");
    target.textStarMidfielderThreeHome = finder.castView(view, R.id.text_star_midfielder_three_home, "field 'textStarMidfielderThreeHome'");
    view = finder.findRequiredView(source, R.id.text_star_midfielder_four_home, "field 'textStarMidfielderFourHome'");
    target.textStarMidfielderFourHome = finder.castView(view, R.id.text_star_midfielder_four_home, "field 'textStarMidfielderFourHome'");
    view = finder.findRequiredView(source, R.id.text_star_midfielder_five_home, "field 'textStarMidfielderFiveHome'");
    target.textStarMidfielderFiveHome = finder.castView(view, R.id.text_star_midfielder_five_home, "field 'textStarMidfielderFiveHome'");
    view = finder.findRequiredView(source, R.id.text_star_midfielder_one_away, "field 'textStarMidfielderOneAway'");
    target.textStarMidfielderOneAway = finder.castView(view, R.id.text_star_midfielder_one_away, "field 'textStarMidfielderOneAway'");
    view = finder.findRequiredView(source, R.id.text_star_midfielder_two_away, "field 'textStarMidfielderTwoAway'");
    target.textStarMidfielderTwoAway = finder.castView(view, R.id.text_star_midfielder_two_away, "field 'textStarMidfielderTwoAway'");
    view = finder.findRequiredView(source, R.id.text_star_midfielder_three_away, "field 'textStarMidfielderThreeAway'");
    target.textStarMidfielderThreeAway = finder.castView(view, R.id.text_star_midfielder_three_away, "field 'textStarMidfielderThreeAway'");
    view = finder.findRequiredView(source, R.id.text_star_midfielder_four_away, "field 'textStarMidfielderFourAway'");
    target.textStarMidfielderFourAway = finder.castView(view, R.id.text_star_midfielder_four_away, "field 'textStarMidfielderFourAway'");
    view = finder.findRequiredView(source, R.id.text_star_midfielder_five_away, "field 'textStarMidfielderFiveAway'");
    target.textStarMidfielderFiveAway = finder.castView(view, R.id.text_star_midfielder_five_away, "field 'textStarMidfielderFiveAway'");
    // Forward name views, three per side, the same small group size as the forward containers and
    // stars.
    view = finder.findRequiredView(source, R.id.text_name_forward_one_home, "field 'textNameForwardOneHome'");
    target.textNameForwardOneHome = finder.castView(view, R.id.text_name_forward_one_home, "field 'textNameForwardOneHome'");
    view = finder.findRequiredView(source, R.id.text_name_forward_two_home, "field 'textNameForwardTwoHome'");
    target.textNameForwardTwoHome = finder.castView(view, R.id.text_name_forward_two_home, "field 'textNameForwardTwoHome'");
    view = finder.findRequiredView(source, R.id.text_name_forward_three_home, "field 'textNameForwardThreeHome'");
    target.textNameForwardThreeHome = finder.castView(view, R.id.text_name_forward_three_home, "field 'textNameForwardThreeHome'");
    view = finder.findRequiredView(source, R.id.text_name_forward_one_away, "field 'textNameForwardOneAway'");
    target.textNameForwardOneAway = finder.castView(view, R.id.text_name_forward_one_away, "field 'textNameForwardOneAway'");
    view = finder.findRequiredView(source, R.id.text_name_forward_two_away, "field 'textNameForwardTwoAway'");
    target.textNameForwardTwoAway = finder.castView(view, R.id.text_name_forward_two_away, "field 'textNameForwardTwoAway'");
    view = finder.findRequiredView(source, R.id.text_name_forward_three_away, "field 'textNameForwardThreeAway'");
    target.textNameForwardThreeAway = finder.castView(view, R.id.text_name_forward_three_away, "field 'textNameForwardThreeAway'");
    // The last six lookups bind forward star views. Once this line and the five after it succeed,
    // all 84 fields are non-null and onCreateView may go on to draw any stored player lists.
    view = finder.findRequiredView(source, R.id.text_star_forward_one_home, "field 'textStarForwardOneHome'");
    target.textStarForwardOneHome = finder.castView(view, R.id.text_star_forward_one_home, "field 'textStarForwardOneHome'");
    view = finder.findRequiredView(source, R.id.text_star_forward_two_home, "field 'textStarForwardTwoHome'");
    target.textStarForwardTwoHome = finder.castView(view, R.id.text_star_forward_two_home, "field 'textStarForwardTwoHome'");
    view = finder.findRequiredView(source, R.id.text_star_forward_three_home, "field 'textStarForwardThreeHome'");
    target.textStarForwardThreeHome = finder.castView(view, R.id.text_star_forward_three_home, "field 'textStarForwardThreeHome'");
    view = finder.findRequiredView(source, R.id.text_star_forward_one_away, "field 'textStarForwardOneAway'");
    target.textStarForwardOneAway = finder.castView(view, R.id.text_star_forward_one_away, "field 'textStarForwardOneAway'");
    view = finder.findRequiredView(source, R.id.text_star_forward_two_away, "field 'textStarForwardTwoAway'");
    target.textStarForwardTwoAway = finder.castView(view, R.id.text_star_forward_two_away, "field 'textStarForwardTwoAway'");
    view = finder.findRequiredView(source, R.id.text_star_forward_three_away, "field 'textStarForwardThreeAway'");
    target.textStarForwardThreeAway = finder.castView(view, R.id.text_star_forward_three_away, "field 'textStarForwardThreeAway'");
  }

  @Override public void unbind(T target) {
    // Nulling lets the destroyed view tree be released while the fragment instance lives on. After
    // this, setPlayersNames would hit null fields, which is why the load methods first check
    // progressBar, cleared in the same onDestroyView.
    target.layoutKeeperHome = null;
    target.layoutKeeperAway = null;
    target.layoutDefenderOneHome = null;
    target.layoutDefenderTwoHome = null;
    target.layoutDefenderThreeHome = null;
    target.layoutDefenderFourHome = null;
    target.layoutDefenderFiveHome = null;
    target.layoutDefenderOneAway = null;
    target.layoutDefenderTwoAway = null;
    target.layoutDefenderThreeAway = null;
    target.layoutDefenderFourAway = null;
    target.layoutDefenderFiveAway = null;
    target.layoutMidfielderOneHome = null;
    target.layoutMidfielderTwoHome = null;
    target.layoutMidfielderThreeHome = null;
    target.layoutMidfielderFourHome = null;
    target.layoutMidfielderFiveHome = null;
    target.layoutMidfielderOneAway = null;
    target.layoutMidfielderTwoAway = null;
    target.layoutMidfielderThreeAway = null;
    target.layoutMidfielderFourAway = null;
    target.layoutMidfielderFiveAway = null;
    target.layoutForwardOneHome = null;
    target.layoutForwardTwoHome = null;
    target.layoutForwardThreeHome = null;
    target.layoutForwardOneAway = null;
    target.layoutForwardTwoAway = null;
    target.layoutForwardThreeAway = null;
    // The TextView fields are cleared in the order they were bound, containers first and then
    // names and stars by position. The order has no effect, since each line is an independent
    // assignment.
    target.textNameKeeperHome = null;
    target.textNameKeeperAway = null;
    target.textStarKeeperHome = null;
    target.textStarKeeperAway = null;
    target.textNameDefenderOneHome = null;
    target.textNameDefenderTwoHome = null;
    target.textNameDefenderThreeHome = null;
    target.textNameDefenderFourHome = null;
    target.textNameDefenderFiveHome = null;
    target.textNameDefenderOneAway = null;
    target.textNameDefenderTwoAway = null;
    target.textNameDefenderThreeAway = null;
    target.textNameDefenderFourAway = null;
    target.textNameDefenderFiveAway = null;
    target.textStarDefenderOneHome = null;
    target.textStarDefenderTwoHome = null;
    target.textStarDefenderThreeHome = null;
    target.textStarDefenderFourHome = null;
    target.textStarDefenderFiveHome = null;
    target.textStarDefenderOneAway = null;
    target.textStarDefenderTwoAway = null;
    target.textStarDefenderThreeAway = null;
    target.textStarDefenderFourAway = null;
    target.textStarDefenderFiveAway = null;
    // Midfield names and stars are cleared here. The next bind fills them from a freshly inflated
    // tree before the fragment redraws, so no view instance carries over from one tree to the
    // next.
    target.textNameMidfielderOneHome = null;
    target.textNameMidfielderTwoHome = null;
    target.textNameMidfielderThreeHome = null;
    target.textNameMidfielderFourHome = null;
    target.textNameMidfielderFiveHome = null;
    target.textNameMidfielderOneAway = null;
    target.textNameMidfielderTwoAway = null;
    target.textNameMidfielderThreeAway = null;
    target.textNameMidfielderFourAway = null;
    target.textNameMidfielderFiveAway = null;
    target.textStarMidfielderOneHome = null;
    target.textStarMidfielderTwoHome = null;
    target.textStarMidfielderThreeHome = null;
    target.textStarMidfielderFourHome = null;
    target.textStarMidfielderFiveHome = null;
    target.textStarMidfielderOneAway = null;
    target.textStarMidfielderTwoAway = null;
    target.textStarMidfielderThreeAway = null;
    target.textStarMidfielderFourAway = null;
    target.textStarMidfielderFiveAway = null;
    target.textNameForwardOneHome = null;
    target.textNameForwardTwoHome = null;
    target.textNameForwardThreeHome = null;
    target.textNameForwardOneAway = null;
    target.textNameForwardTwoAway = null;
    target.textNameForwardThreeAway = null;
    target.textStarForwardOneHome = null;
    target.textStarForwardTwoHome = null;
    target.textStarForwardThreeHome = null;
    target.textStarForwardOneAway = null;
    target.textStarForwardTwoAway = null;
    // The last of the 84 resets. Every field assigned in bind has a matching null assignment here,
    // and a field added to one method needs the same line in the other.
    target.textStarForwardThreeAway = null;
  }
}
