/*
 * Shows a match's sector ratings for the home and away teams side by side in a list. loadRating
 * turns each numeric rating from a MatchDetails into a level label and a sub-level label, both
 * looked up by string-resource name. It appends that text and the raw number to parallel home and
 * away lists, and when set-piece data is present it adds spacer rows, the two set-piece ratings
 * and a weighted total. onCreateView builds the list with a header holding the team names, and the
 * inner adapter reads the shared lists by position, naming each row and coloring each cell by its
 * raw number. The name views and the adapter exist only after onCreateView, so loadRating
 * refreshes them only once they are set.
 */
package cl.drabero.hattrickapp.ui.livedetails.rating;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cl.drabero.hattrickapp.R;
import cl.drabero.hattrickapp.network.responses.matches.MatchDetails;

import java.util.ArrayList;

/**
 * Holds four lists that loadRating fills and the inner adapter reads; index i of a text list and
 * index i of its number list describe the same row, and row i of the home lists sits beside row i
 * of the away lists.
 */
public class RatingMatchFragment extends Fragment {
    /**
     * Created in onCreateView and null before it; loadRating notifies it only after checking
     * textNameHome, which is set in that same method.
     */
    private RatingMatchAdapter ratingMatchAdapter;
    /**
     * Found in the header during onCreateView; loadRating checks only textNameHome and relies on
     * both being assigned together.
     */
    private TextView textNameHome, textNameAway;

    /**
     * Display text per home row, in the order 0 to 12 that getView uses to pick each row's label.
     */
    private ArrayList<String> homeRatings = new ArrayList<>();
    private ArrayList<String> awayRatings = new ArrayList<>();

    /**
     * Raw rating per home row, which getView reads to choose cell colors; spacer rows hold 1000,
     * and getView leaves those rows uncolored by position.
     */
    private ArrayList<Integer> homeRatingsNumbers = new ArrayList<>();
    private ArrayList<Integer> awayRatingsNumbers = new ArrayList<>();

    /**
     * Takes no arguments; all data arrives later through loadRating.
     */
    @NonNull
    public static RatingMatchFragment newInstance() {
        return new RatingMatchFragment();
    }

    /**
     * Each rating string goes through Integer.parseInt, so a null or non-numeric value throws
     * NumberFormatException. Seven sector rows are always added per side, and six more (rows 7 to
     * 12) only when that side's set-piece attack value is non-null.
     */
    public void loadRating(MatchDetails mMatchDetails) {
        // getStringResourceByName needs an attached activity for the package name and resources,
        // so nothing is added while the fragment is detached.
        if (getActivity() != null) {
            // Middle
            int mHomeRatingMidfield = (Integer.parseInt(mMatchDetails.getHomeRatingMidfield()) / 4) + 1;
            // The value r becomes level r / 4 + 1 and sub-level r % 4, and a remainder of 0 steps
            // the level back one because that value ends a block of four. Example: 25 gives 6 + 1
            // = 7 with sub 1, so l7 (sl1); 28 gives 7 + 1 = 8 with sub 0, stepped back to l7
            // (sl0). So 25 to 28 all map to level 7, with subs 1, 2, 3, 0.
            int semiPlyHomeMidfield = (Integer.parseInt(mMatchDetails.getHomeRatingMidfield())) % 4;
            if (semiPlyHomeMidfield == 0) {
                mHomeRatingMidfield--;
            }
            // Label is the strings named "l<level>" and "sl<sub>"; a name with no resource yields
            // an empty string, so a missing level or sub-level still produces text such as " ()".
            homeRatings.add(getStringResourceByName("l" + mHomeRatingMidfield) + " (" + getStringResourceByName("sl" + semiPlyHomeMidfield) + ")");
            // The raw number is kept so getView can color the cell without parsing the label.
            homeRatingsNumbers.add(Integer.parseInt(mMatchDetails.getHomeRatingMidfield()));

            // right def
            int mHomeRatingRightDef = (Integer.parseInt(mMatchDetails.getHomeRatingRightDef()) / 4) + 1;
            // Row 1, shown under the RIGHT_DEF label, split the same way as midfield.
            int mSemiPlyHomeRightDef = (Integer.parseInt(mMatchDetails.getHomeRatingRightDef())) % 4;
            if (mSemiPlyHomeRightDef == 0) {
                mHomeRatingRightDef--;
            }
            homeRatings.add(getStringResourceByName("l" + mHomeRatingRightDef) + " (" + getStringResourceByName("sl" + mSemiPlyHomeRightDef) + ")");
            homeRatingsNumbers.add(Integer.parseInt(mMatchDetails.getHomeRatingRightDef()));

            // mid def
            int mHomeRatingMidfDef = (Integer.parseInt(mMatchDetails.getHomeRatingMidDef()) / 4) + 1;
            // Row 2, MIDDLE_DEF label.
            int semiPlyHomeMidfDef = (Integer.parseInt(mMatchDetails.getHomeRatingMidDef())) % 4;
            if (semiPlyHomeMidfDef == 0) {
                mHomeRatingMidfDef--;
            }
            homeRatings.add(getStringResourceByName("l" + mHomeRatingMidfDef) + " (" + getStringResourceByName("sl" + semiPlyHomeMidfDef) + ")");
            homeRatingsNumbers.add(Integer.parseInt(mMatchDetails.getHomeRatingMidDef()));

            // left def
            int mHomeRatingLeftDef = (Integer.parseInt(mMatchDetails.getHomeRatingLeftDef()) / 4) + 1;
            // Row 3, LEFT_DEF label.
            int mHomeRatingLeftDefSemi = (Integer.parseInt(mMatchDetails.getHomeRatingLeftDef())) % 4;
            if (mHomeRatingLeftDefSemi == 0) {
                mHomeRatingLeftDef--;
            }
            homeRatings.add(getStringResourceByName("l" + mHomeRatingLeftDef) + " (" + getStringResourceByName("sl" + mHomeRatingLeftDefSemi) + ")");
            homeRatingsNumbers.add(Integer.parseInt(mMatchDetails.getHomeRatingLeftDef()));

            // right att
            int mHomeRatingRightAtt = (Integer.parseInt(mMatchDetails.getHomeRatingRightAtt()) / 4) + 1;
            // Row 4, RIGHT_ATT label.
            int mSemiPlyHomeRightAtt = (Integer.parseInt(mMatchDetails.getHomeRatingRightAtt())) % 4;
            if (mSemiPlyHomeRightAtt == 0) {
                mHomeRatingRightAtt--;
            }
            homeRatings.add(getStringResourceByName("l" + mHomeRatingRightAtt) + " (" + getStringResourceByName("sl" + mSemiPlyHomeRightAtt) + ")");
            homeRatingsNumbers.add(Integer.parseInt(mMatchDetails.getHomeRatingRightAtt()));
            // mid Att
            int mHomeRatingMidfAtt = (Integer.parseInt(mMatchDetails.getHomeRatingMidAtt()) / 4) + 1;
            // Row 5, MIDDLE_ATT label.
            int semiPlyHomeMidfatt = (Integer.parseInt(mMatchDetails.getHomeRatingMidAtt())) % 4;
            if (semiPlyHomeMidfatt == 0) {
                mHomeRatingMidfAtt--;
            }
            homeRatings.add(getStringResourceByName("l" + mHomeRatingMidfAtt) + " (" + getStringResourceByName("sl" + semiPlyHomeMidfatt) + ")");
            homeRatingsNumbers.add(Integer.parseInt(mMatchDetails.getHomeRatingMidAtt()));
            // left att
            int mHomeRatingLeftAtt = (Integer.parseInt(mMatchDetails.getHomeRatingLeftAtt()) / 4) + 1;
            // Row 6, LEFT_ATT label, the last row that is always present.
            int semiPlyHomeLeftatt = (Integer.parseInt(mMatchDetails.getHomeRatingLeftAtt())) % 4;
            if (semiPlyHomeLeftatt == 0) {
                mHomeRatingLeftAtt--;
            }
            homeRatings.add(getStringResourceByName("l" + mHomeRatingLeftAtt) + " (" + getStringResourceByName("sl" + semiPlyHomeLeftatt) + ")");
            homeRatingsNumbers.add(Integer.parseInt(mMatchDetails.getHomeRatingLeftAtt()));

            // Only the attack value is tested, and the defense value is parsed below as well, so
            // both must be present together.
            if (mMatchDetails.getHomeRatingIndirectSetPiecesAtt() != null) {
                // Rows 7 and 8 have empty text; getView gives row 7 a blank label and row 8 the
                // set-piece heading, and colors neither.
                homeRatings.add("");
                // 1000 is only a filler number for these rows, since getView skips coloring
                // positions 7, 8 and 11 by index.
                homeRatingsNumbers.add(1000);
                homeRatings.add("");
                homeRatingsNumbers.add(1000);
                // ij def
                int mHomeRatingIDef = (Integer.parseInt(mMatchDetails.getHomeRatingIndirectSetPiecesDef()) / 4) + 1;
                // Row 9, shown under the DEFENSE label, colored like the sector rows.
                int mSemiPlyHomeIjDef = (Integer.parseInt(mMatchDetails.getHomeRatingIndirectSetPiecesDef())) % 4;
                if (mSemiPlyHomeIjDef == 0) {
                    mHomeRatingIDef--;
                }
                homeRatings.add(getStringResourceByName("l" + mHomeRatingIDef) + " (" + getStringResourceByName("sl" + mSemiPlyHomeIjDef) + ")");
                homeRatingsNumbers.add(Integer.parseInt(mMatchDetails.getHomeRatingIndirectSetPiecesDef()));
                // ij att
                int mHomeRatingIjAtt = (Integer.parseInt(mMatchDetails.getHomeRatingIndirectSetPiecesAtt()) / 4) + 1;
                // Row 10, shown under the ATTACK label.
                int mSemiPlyHomeIjAtt = (Integer.parseInt(mMatchDetails.getHomeRatingIndirectSetPiecesAtt())) % 4;
                if (mSemiPlyHomeIjAtt == 0) {
                    mHomeRatingIjAtt--;
                }
                homeRatings.add(getStringResourceByName("l" + mHomeRatingIjAtt) + " (" + getStringResourceByName("sl" + mSemiPlyHomeIjAtt) + ")");
                homeRatingsNumbers.add(Integer.parseInt(mMatchDetails.getHomeRatingIndirectSetPiecesAtt()));
                // Row 11, a blank spacer before the total.
                homeRatings.add("");
                homeRatingsNumbers.add(1000);
                // stats hatstats
                int totalHatStatsHome = Integer.parseInt(mMatchDetails.getHomeRatingMidfield()) * 3
                        + Integer.parseInt(mMatchDetails.getHomeRatingLeftDef())
                        + Integer.parseInt(mMatchDetails.getHomeRatingMidDef())
                        + Integer.parseInt(mMatchDetails.getHomeRatingRightDef())
                        + Integer.parseInt(mMatchDetails.getHomeRatingLeftAtt())
                        + Integer.parseInt(mMatchDetails.getHomeRatingRightAtt())
                        + Integer.parseInt(mMatchDetails.getHomeRatingMidAtt());
                // Total is midfield counted three times plus the six other sectors, with set
                // pieces left out. Example: midfield 30 and every other sector 20 gives 90 + 120 =
                // 210. Row 12 shows it as plain digits and is not colored.
                homeRatings.add(totalHatStatsHome + "");
                homeRatingsNumbers.add(totalHatStatsHome);
            }



            // Middle
            int mAwayRatingMidfield = (Integer.parseInt(mMatchDetails.getAwayRatingMidfield()) / 4) + 1;
            // The away side repeats the home steps in the same row order, so row i of both lists
            // lines up in getView.
            int semiPlyAwayMidfield = (Integer.parseInt(mMatchDetails.getAwayRatingMidfield())) % 4;
            if (semiPlyAwayMidfield == 0) {
                mAwayRatingMidfield--;
            }
            awayRatings.add(getStringResourceByName("l" + mAwayRatingMidfield) + " (" + getStringResourceByName("sl" + semiPlyAwayMidfield) + ")");
            awayRatingsNumbers.add(Integer.parseInt(mMatchDetails.getAwayRatingMidfield()));

            // right def
            int mAwayRatingRightDef = (Integer.parseInt(mMatchDetails.getAwayRatingRightDef()) / 4) + 1;
            int mSemiPlyAwayRightDef = (Integer.parseInt(mMatchDetails.getAwayRatingRightDef())) % 4;
            if (mSemiPlyAwayRightDef == 0) {
                mAwayRatingRightDef--;
            }
            awayRatings.add(getStringResourceByName("l" + mAwayRatingRightDef) + " (" + getStringResourceByName("sl" + mSemiPlyAwayRightDef) + ")");
            awayRatingsNumbers.add(Integer.parseInt(mMatchDetails.getAwayRatingRightDef()));
            // mid def
            int mAwayRatingMidfDef = (Integer.parseInt(mMatchDetails.getAwayRatingMidDef()) / 4) + 1;
            int semiPlyAwayMidfDef = (Integer.parseInt(mMatchDetails.getAwayRatingMidDef())) % 4;
            if (semiPlyAwayMidfDef == 0) {
                mAwayRatingMidfDef--;
            }
            awayRatings.add(getStringResourceByName("l" + mAwayRatingMidfDef) + " (" + getStringResourceByName("sl" + semiPlyAwayMidfDef) + ")");
            awayRatingsNumbers.add(Integer.parseInt(mMatchDetails.getAwayRatingMidDef()));

            // left def
            int mAwayRatingLeftDef = (Integer.parseInt(mMatchDetails.getAwayRatingLeftDef()) / 4) + 1;
            int mAwayRatingLeftDefSemi = (Integer.parseInt(mMatchDetails.getAwayRatingLeftDef())) % 4;
            if (mAwayRatingLeftDefSemi == 0) {
                mAwayRatingLeftDef--;
            }
            awayRatings.add(getStringResourceByName("l" + mAwayRatingLeftDef) + " (" + getStringResourceByName("sl" + mAwayRatingLeftDefSemi) + ")");
            awayRatingsNumbers.add(Integer.parseInt(mMatchDetails.getAwayRatingLeftDef()));

            // right att
            int mAwayRatingRightAtt = (Integer.parseInt(mMatchDetails.getAwayRatingRightAtt()) / 4) + 1;
            int mSemiPlyAwayRightAtt = (Integer.parseInt(mMatchDetails.getAwayRatingRightAtt())) % 4;
            if (mSemiPlyAwayRightAtt == 0) {
                mAwayRatingRightAtt--;
            }
            awayRatings.add(getStringResourceByName("l" + mAwayRatingRightAtt) + " (" + getStringResourceByName("sl" + mSemiPlyAwayRightAtt) + ")");
            awayRatingsNumbers.add(Integer.parseInt(mMatchDetails.getAwayRatingRightAtt()));

            // mid att
            int mAwayRatingMidfAtt = (Integer.parseInt(mMatchDetails.getAwayRatingMidAtt()) / 4) + 1;
            int semiPlyAwayMidfatt = (Integer.parseInt(mMatchDetails.getAwayRatingMidAtt())) % 4;
            if (semiPlyAwayMidfatt == 0) {
                mAwayRatingMidfAtt--;
            }
            awayRatings.add(getStringResourceByName("l" + mAwayRatingMidfAtt) + " (" + getStringResourceByName("sl" + semiPlyAwayMidfatt) + ")");
            awayRatingsNumbers.add(Integer.parseInt(mMatchDetails.getAwayRatingMidAtt()));
            // left att
            int mAwayRatingLeftAtt = (Integer.parseInt(mMatchDetails.getAwayRatingLeftAtt()) / 4) + 1;
            int semiPlyAwayLeftatt = (Integer.parseInt(mMatchDetails.getAwayRatingLeftAtt())) % 4;
            if (semiPlyAwayLeftatt == 0) {
                mAwayRatingLeftAtt--;
            }
            awayRatings.add(getStringResourceByName("l" + mAwayRatingLeftAtt) + " (" + getStringResourceByName("sl" + semiPlyAwayLeftatt) + ")");
            awayRatingsNumbers.add(Integer.parseInt(mMatchDetails.getAwayRatingLeftAtt()));

            // Checked separately from the home side. getCount follows the home list, so the away
            // list needs at least as many rows and both sides need set-piece data together.
            if (mMatchDetails.getAwayRatingIndirectSetPiecesAtt() != null) {
                awayRatings.add("");
                awayRatingsNumbers.add(1000);
                awayRatings.add("");
                awayRatingsNumbers.add(1000);
                // ij def
                int mAwayRatingIDef = (Integer.parseInt(mMatchDetails.getAwayRatingIndirectSetPiecesDef()) / 4) + 1;
                int mSemiPlyAwayIjDef = (Integer.parseInt(mMatchDetails.getAwayRatingIndirectSetPiecesDef())) % 4;
                if (mSemiPlyAwayIjDef == 0) {
                    mAwayRatingIDef--;
                }
                awayRatings.add(getStringResourceByName("l" + mAwayRatingIDef) + " (" + getStringResourceByName("sl" + mSemiPlyAwayIjDef) + ")");
                awayRatingsNumbers.add(Integer.parseInt(mMatchDetails.getAwayRatingIndirectSetPiecesDef()));
                // ij att
                int mAwayRatingIjAtt = (Integer.parseInt(mMatchDetails.getAwayRatingIndirectSetPiecesAtt()) / 4) + 1;
                int mSemiPlyAwayIjAtt = (Integer.parseInt(mMatchDetails.getAwayRatingIndirectSetPiecesAtt())) % 4;
                if (mSemiPlyAwayIjAtt == 0) {
                    mAwayRatingIjAtt--;
                }
                awayRatings.add(getStringResourceByName("l" + mAwayRatingIjAtt) + " (" + getStringResourceByName("sl" + mSemiPlyAwayIjAtt) + ")");
                awayRatingsNumbers.add(Integer.parseInt(mMatchDetails.getAwayRatingIndirectSetPiecesAtt()));
                awayRatings.add("");
                awayRatingsNumbers.add(1000);
                // stats hatstats
                int totalHatStatsAway = Integer.parseInt(mMatchDetails.getAwayRatingMidfield()) * 3
                        + Integer.parseInt(mMatchDetails.getAwayRatingLeftDef())
                        + Integer.parseInt(mMatchDetails.getAwayRatingMidDef())
                        + Integer.parseInt(mMatchDetails.getAwayRatingRightDef())
                        + Integer.parseInt(mMatchDetails.getAwayRatingLeftAtt())
                        + Integer.parseInt(mMatchDetails.getAwayRatingRightAtt())
                        + Integer.parseInt(mMatchDetails.getAwayRatingMidAtt());
                awayRatings.add(totalHatStatsAway + "");
                awayRatingsNumbers.add(totalHatStatsAway);
            }

            // The views exist only after onCreateView. If loadRating runs earlier, the lists are
            // still filled, and the adapter set up later reads them.
            if (textNameHome != null) {
                textNameHome.setText(mMatchDetails.getHomeTeamName());
                textNameAway.setText(mMatchDetails.getAwayTeamName());
                // Tells the list the shared lists changed so visible rows are rebuilt.
                ratingMatchAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Looks up a string resource by its name in the app's package and returns its text. It returns
     * an empty string for a null or empty name, or when getIdentifier returns 0 because no such
     * string exists. getActivity() is used before any check, so the fragment must be attached,
     * which loadRating ensures.
     */
    private String getStringResourceByName(String aString) {
        String packageName = getActivity().getPackageName();
        if (aString == null || aString.isEmpty())
            return "";
        int resId = getResources().getIdentifier(aString, "string", packageName);
        if (resId == 0) {
            return "";
        } else {
            return getString(resId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment's view is inflated without attaching to container, because the returned
        // view is attached for the fragment.
        View rootView = inflater.inflate(R.layout.fragment_rating_match, container, false);
        ListView listView = rootView.findViewById(R.id.list_rating_match);
        ratingMatchAdapter = new RatingMatchAdapter(getActivity());
        // Inflated with the list as parent only for layout params; addHeaderView attaches it
        // below.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.header_rating_match, listView, false);
        textNameHome = viewGroup.findViewById(R.id.text_name_home);
        textNameAway = viewGroup.findViewById(R.id.text_name_away);
        // With a header added, ListView wraps the adapter, so the position handed to getView
        // counts from the first rating row, not the header.
        listView.addHeaderView(viewGroup);
        listView.setAdapter(ratingMatchAdapter);
        // Set as the list's empty view; it shows before any rows have been loaded.
        listView.setEmptyView(rootView.findViewById(R.id.text_rating_empty));
        return rootView;
    }

    /**
     * Non-static inner adapter, so it reads the fragment's lists directly and uses the fragment's
     * getString and getActivity.
     */
    public class RatingMatchAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        RatingMatchAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Row count comes from the home list alone; getView indexes the away list with the
            // same position.
            return homeRatings.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, since no row object exists apart from the parallel
            // lists.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView through the ViewHolder in its tag, then sets the row label by
         * position, then the home and away text and colors.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = convertView;
            final ViewHolder holder;
            // A row is inflated and its three views looked up only when no recycled view is given;
            // the holder is stored as the tag for later reuse.
            if (convertView == null) {
                view = inflater.inflate(R.layout.item_rating_match, parent, false);
                holder = new ViewHolder();
                holder.text_rating_name = view.findViewById(R.id.text_rating_name);
                holder.text_rating_home = view.findViewById(R.id.text_rating_home);
                holder.text_rating_away = view.findViewById(R.id.text_rating_away);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // getString needs an attached fragment; when detached, a recycled row keeps the label
            // it last showed.
            if (getActivity() != null) {
                // Positions 0 to 6 follow the order loadRating appends sectors. 7 and 11 are blank
                // spacers, 8 is the set-piece heading, 9 and 10 are set-piece defense and attack,
                // and 12 is the total.
                switch (position) {
                    case 0:
                        holder.text_rating_name.setText(getString(R.string.MIDFIELD));
                        break;
                    case 1:
                        holder.text_rating_name.setText(getString(R.string.RIGHT_DEF));
                        break;
                    case 2:
                        holder.text_rating_name.setText(getString(R.string.MIDDLE_DEF));
                        break;
                    case 3:
                        holder.text_rating_name.setText(getString(R.string.LEFT_DEF));
                        break;
                    case 4:
                        holder.text_rating_name.setText(getString(R.string.RIGHT_ATT));
                        break;
                    case 5:
                        holder.text_rating_name.setText(getString(R.string.MIDDLE_ATT));
                        break;
                    case 6:
                        holder.text_rating_name.setText(getString(R.string.LEFT_ATT));
                        break;
                    case 7:
                        holder.text_rating_name.setText("");
                        break;
                    case 8:
                        holder.text_rating_name.setText(getString(R.string.INDIRECT_SET_PIECES));
                        break;
                    case 9:
                        holder.text_rating_name.setText(getString(R.string.DEFENSE));
                        break;
                    case 10:
                        holder.text_rating_name.setText(getString(R.string.ATTACK));
                        break;
                    case 11:
                        holder.text_rating_name.setText("");
                        break;
                    case 12:
                        holder.text_rating_name.setText(getString(R.string.HATSTATS));
                        break;
                }
            }


            holder.text_rating_home.setText(homeRatings.get(position));
            // Positions 7, 8 and 11 are spacer or heading rows, and 12 is the total, whose sum
            // lies on a different scale, so these four get the neutral style.
            if (position != 12 && position != 11 && position != 7 && position != 8) { // hatstats, space box

                // Bands on the raw value run from lightest below 20 to black up to 80, with cut
                // points at 20, 30, 40, 50, 60, 65 and 70. Example: 45 fails the <20, <30 and <40
                // tests and lands in <50, giving #417f3f with white text. Dark text is used only
                // in the two lightest bands.
                if (homeRatingsNumbers.get(position) < 20) {
                    holder.text_rating_home.setBackgroundColor(Color.parseColor("#b6dfb5"));
                    holder.text_rating_home.setTextColor(Color.parseColor("#222222"));
                } else if (homeRatingsNumbers.get(position) < 30) {
                    holder.text_rating_home.setBackgroundColor(Color.parseColor("#90bf8f"));
                    holder.text_rating_home.setTextColor(Color.parseColor("#222222"));
                } else if (homeRatingsNumbers.get(position) < 40) {
                    holder.text_rating_home.setBackgroundColor(Color.parseColor("#659f63"));
                    holder.text_rating_home.setTextColor(Color.parseColor("#FFFFFF"));
                } else if (homeRatingsNumbers.get(position) < 50) {
                    holder.text_rating_home.setBackgroundColor(Color.parseColor("#417f3f"));
                    holder.text_rating_home.setTextColor(Color.parseColor("#FFFFFF"));
                } else if (homeRatingsNumbers.get(position) < 60) {
                    holder.text_rating_home.setBackgroundColor(Color.parseColor("#255f23"));
                    holder.text_rating_home.setTextColor(Color.parseColor("#FFFFFF"));
                } else if (homeRatingsNumbers.get(position) < 65) {
                    holder.text_rating_home.setBackgroundColor(Color.parseColor("#1a4f18"));
                    holder.text_rating_home.setTextColor(Color.parseColor("#FFFFFF"));
                } else if (homeRatingsNumbers.get(position) < 70) {
                    holder.text_rating_home.setBackgroundColor(Color.parseColor("#031702"));
                    holder.text_rating_home.setTextColor(Color.parseColor("#FFFFFF"));
                } else if (homeRatingsNumbers.get(position) <= 80) {
                    holder.text_rating_home.setBackgroundColor(Color.parseColor("#000000"));
                    holder.text_rating_home.setTextColor(Color.parseColor("#FFFFFF"));
                }
            } else {
                // #00fafafa has alpha 00, so the background is fully transparent. Colors are set
                // explicitly because a recycled view may still carry a colored row's style.
                holder.text_rating_home.setBackgroundColor(Color.parseColor("#00fafafa"));
                holder.text_rating_home.setTextColor(Color.parseColor("#222222"));
            }


            // Away cell uses the same position as the home cell, with the same bands and the same
            // neutral style.
            holder.text_rating_away.setText(awayRatings.get(position));

            if (position != 12 && position != 11 && position != 7 && position != 8) { // hatstats, space box

                if (awayRatingsNumbers.get(position) < 20) {
                    holder.text_rating_away.setBackgroundColor(Color.parseColor("#b6dfb5"));
                    holder.text_rating_away.setTextColor(Color.parseColor("#222222"));
                } else if (awayRatingsNumbers.get(position) < 30) {
                    holder.text_rating_away.setBackgroundColor(Color.parseColor("#90bf8f"));
                    holder.text_rating_away.setTextColor(Color.parseColor("#222222"));
                } else if (awayRatingsNumbers.get(position) < 40) {
                    holder.text_rating_away.setBackgroundColor(Color.parseColor("#659f63"));
                    holder.text_rating_away.setTextColor(Color.parseColor("#FFFFFF"));
                } else if (awayRatingsNumbers.get(position) < 50) {
                    holder.text_rating_away.setBackgroundColor(Color.parseColor("#417f3f"));
                    holder.text_rating_away.setTextColor(Color.parseColor("#FFFFFF"));
                } else if (awayRatingsNumbers.get(position) < 60) {
                    holder.text_rating_away.setBackgroundColor(Color.parseColor("#255f23"));
                    holder.text_rating_away.setTextColor(Color.parseColor("#FFFFFF"));
                } else if (awayRatingsNumbers.get(position) < 65) {
                    holder.text_rating_away.setBackgroundColor(Color.parseColor("#1a4f18"));
                    holder.text_rating_away.setTextColor(Color.parseColor("#FFFFFF"));
                } else if (awayRatingsNumbers.get(position) < 70) {
                    holder.text_rating_away.setBackgroundColor(Color.parseColor("#031702"));
                    holder.text_rating_away.setTextColor(Color.parseColor("#FFFFFF"));
                } else if (awayRatingsNumbers.get(position) <= 80) {
                    holder.text_rating_away.setBackgroundColor(Color.parseColor("#000000"));
                    holder.text_rating_away.setTextColor(Color.parseColor("#FFFFFF"));
                }
            } else {
                // Same transparent reset as the home cell, so a recycled colored away cell does
                // not bleed into spacer or total rows.
                holder.text_rating_away.setBackgroundColor(Color.parseColor("#00fafafa"));
                holder.text_rating_away.setTextColor(Color.parseColor("#222222"));
            }

            return view;
        }

        /**
         * Caches the three TextViews so findViewById runs only when a row is first inflated.
         */
        private class ViewHolder {
            TextView text_rating_name, text_rating_home, text_rating_away;
        }
    }
}
