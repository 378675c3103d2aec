/*
 * Shows a live match's key moments as a two-sided list, with home events on one side, away events
 * on the other, and attendance with weather on the home side. newInstance keeps only events whose
 * keys fall in the goal, foul, injury, card and weather ranges and stores them with both team IDs
 * in the arguments. onCreateView reads these back and attaches the list adapter. Player names
 * arrive later through loadPlayers, which refreshes the list and swaps the progress bar for it
 * once the view exists. getView reads the fragment's event list, team IDs and player lists on
 * every row.
 */
package cl.drabero.hattrickapp.ui.livedetails.highlight;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;
import cl.drabero.hattrickapp.network.responses.live.Event;
import cl.drabero.hattrickapp.network.responses.matches.lineup.Player;
import cl.drabero.hattrickapp.utils.Utils;

import java.util.ArrayList;

public class HighlightMatchFragment extends Fragment {

    /**
     * Holds the filtered events from the arguments once onCreateView has run; the adapter's row
     * count and row contents come from it.
     */
    private ArrayList<Event> eventList = new ArrayList<>();
    private HighlightAdapter highlightAdapter;
    private String homeTeamID;
    private String awayTeamID;
    /**
     * Searched by player ID to label rows; empty until loadPlayers supplies them, so rows drawn
     * before then show no name.
     */
    private ArrayList<Player> homePlayers = new ArrayList<>();
    private ArrayList<Player> awayPlayers = new ArrayList<>();
    @Bind(R.id.list_highlights) ListView highlightList;
    @Bind(R.id.progress_bar_highlights) ProgressBar progressBar;

    /**
     * Filters before storing, so the fragment only holds events of the kinds its rows draw. A null
     * list gives an empty list, and null entries are skipped rather than causing an error.
     */
    public static HighlightMatchFragment newInstance(long date, ArrayList<Event> events,
                                                     String homeTeamID, String awayTeamID) {

        HighlightMatchFragment hmf = new HighlightMatchFragment();
        Bundle args = new Bundle();

        ArrayList<Event> eventsFiltered = new ArrayList<>();

        if (events != null){

            for (int i = 0; i < events.size(); i++){

                if (events.get(i) != null){

                    int eventType = events.get(i).getEventKey();

                    // The categories overlap: 94 falls in both the foul and injury ranges. Every
                    // branch adds the event, so the order only matters for the icon chosen in
                    // getView. A key outside all six ranges, for example 200, is dropped.
                    if (eventType >= 100 && eventType < 200 ||
                            eventType >= 55 && eventType <= 57){ //Goal Events
                        eventsFiltered.add(events.get(i));
                    } else if (eventType == 90 || eventType == 94){ //Serious Foul Events
                        eventsFiltered.add(events.get(i));
                    } else if (eventType > 90 && eventType <= 97){ //Injury Events
                        eventsFiltered.add(events.get(i));
                    } else if (eventType == 510 || eventType == 511){ //Yellow Card Events
                        eventsFiltered.add(events.get(i));
                    } else if (eventType >= 512 && eventType <= 514){ //Red Card Events
                        eventsFiltered.add(events.get(i));
                    } else if (eventType >= 30 && eventType <= 33){ //Weather Events
                        eventsFiltered.add(events.get(i));
                    }

                }

            }
        }

        // Events are stored as a Serializable ArrayList so the fragment can rebuild them from its
        // arguments after it is recreated.
        args.putSerializable("events", eventsFiltered);
        args.putString("homeTeamID", homeTeamID);
        args.putString("awayTeamID", awayTeamID);

        hmf.setArguments(args);

        return hmf;
    }

    /**
     * The lists are stored even when the view does not exist yet. getView reads these fields on
     * each draw, so a later onCreateView picks them up. The refresh runs only when the list, the
     * progress bar and the adapter are all set, and onCreateView is where all three get set.
     */
    public void loadPlayers(ArrayList<Player> home, ArrayList<Player> away){
        homePlayers = home;
        awayPlayers = away;

        if (highlightList != null && progressBar != null && highlightAdapter != null){
            // Makes the list redraw its rows so that names are looked up again in the new lists.
            highlightAdapter.notifyDataSetChanged();

            progressBar.setVisibility(View.GONE);
            highlightList.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_highlight_live_details, container, false);
        // Must come before the adapter is set, since it fills highlightList.
        ButterKnife.bind(this, view);

        Bundle args = getArguments();

        // The events and IDs written by newInstance are read back each time the view is created,
        // replacing the field values.
        eventList = (ArrayList<Event>) args.getSerializable("events");
        homeTeamID = args.getString("homeTeamID");
        awayTeamID = args.getString("awayTeamID");

        // Built with the application context, which the adapter uses only to get a LayoutInflater.
        highlightAdapter = new HighlightAdapter(getActivity().getApplicationContext());
        highlightList.setAdapter(highlightAdapter);

        return view;
    }

    /**
     * Reads the enclosing fragment's eventList, team IDs and player lists directly instead of
     * holding copies, so reassigning those fields changes what the next redraw shows.
     */
    public class HighlightAdapter extends BaseAdapter{

        private LayoutInflater inflater = null;

        HighlightAdapter(Context c){
            inflater = LayoutInflater.from(c);
        }

        /**
         * Caches a row's six child views so that recycled rows skip findViewById.
         */
        private class ViewHolder{

            ImageView image_home_event, image_away_event;
            TextView minute_home_event, minute_away_event;
            TextView player_home_event, player_away_event;

        }

        @Override
        public int getCount() {
            return eventList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the Event; rows read eventList by position instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // A new row is inflated and its holder is stored as the tag, while a recycled row
            // reuses its holder. For that reason every branch below sets the visibility of all six
            // views, clearing whatever the previous event showed.
            if (convertView == null){

                convertView = inflater.inflate(R.layout.item_highlight_adapter, parent, false);

                holder = new ViewHolder();

                holder.image_home_event = (ImageView) convertView.findViewById(R.id.image_home_team_event);
                holder.image_away_event = (ImageView) convertView.findViewById(R.id.image_away_team_event);
                holder.minute_home_event = (TextView) convertView.findViewById(R.id.text_minute_home_team_event);
                holder.minute_away_event = (TextView) convertView.findViewById(R.id.text_minute_away_team_event);
                holder.player_home_event = (TextView) convertView.findViewById(R.id.text_player_home_team_event);
                holder.player_away_event = (TextView) convertView.findViewById(R.id.text_player_away_team_event);

                convertView.setTag(holder);

            } else{

                holder = (ViewHolder) convertView.getTag();

            }

            // The key picks the icon below. The foul test comes before the injury range, so key 94
            // shows the bruise icon and key 92 the injury icon.
            int eventKey = eventList.get(position).getEventKey();

            // Team IDs are kept as strings and parsed on every row; a null or non-numeric
            // homeTeamID throws NumberFormatException here.
            if (eventList.get(position).getSubjectTeamID() == Integer.parseInt(homeTeamID)){

                //Visual adapter to home team events
                holder.image_home_event.setVisibility(View.VISIBLE);
                holder.minute_home_event.setVisibility(View.VISIBLE);
                holder.player_home_event.setVisibility(View.VISIBLE);

                //Gone away team events visual adapter
                holder.image_away_event.setVisibility(View.GONE);
                holder.minute_away_event.setVisibility(View.GONE);
                holder.player_away_event.setVisibility(View.GONE);

                //Setting player name
                holder.player_home_event.setText("");
                // The name is cleared first so that a recycled row shows nothing when no player
                // matches. The loop does not stop at a match, so if two players share an ID the
                // later one is shown.
                if (homePlayers != null && homePlayers.size() > 0){

                    for (int i = 0; i < homePlayers.size(); i++){

                        if (homePlayers.get(i).getPlayerID() ==
                                eventList.get(position).getSubjectPlayerID()){

                            holder.player_home_event.setText(homePlayers.get(i).getPlayerName());

                        }

                    }

                }

                //Setting minute
                holder.minute_home_event.setText(eventList.get(position).getMinute() + "'");

                //Setting desired event image
                if (eventKey >= 100 && eventKey < 200 ||
                        eventKey >= 55 && eventKey <= 57){ //Goal Events

                    holder.image_home_event.setImageResource(R.drawable.ic_live_goal);

                } else if (eventKey == 90 || eventKey == 94){ //Serious Foul Events

                    holder.image_home_event.setImageResource(R.drawable.ic_live_bruise);

                } else if (eventKey > 90 && eventKey <= 97){ //Injury Events

                    holder.image_home_event.setImageResource(R.drawable.ic_live_injury);

                } else if (eventKey == 510 || eventKey == 511){ //Yellow Card Events

                    holder.image_home_event.setImageResource(R.drawable.ic_live_yellow_card);

                } else if (eventKey >= 512 && eventKey <= 514){ //Red Card Events

                    holder.image_home_event.setImageResource(R.drawable.ic_live_red_card);

                } else if (eventKey >= 30 && eventKey <= 33){ //Weather Events

                    // Resource 0 removes any drawable left from a recycled row, so a weather event
                    // tied to a team shows no icon.
                    holder.image_home_event.setImageResource(0);

                }


            } else if (eventList.get(position).getSubjectTeamID() == Integer.parseInt(awayTeamID)){

                //Visual adapter to away team events
                holder.image_away_event.setVisibility(View.VISIBLE);
                holder.minute_away_event.setVisibility(View.VISIBLE);
                holder.player_away_event.setVisibility(View.VISIBLE);

                //Gone home team events visual adapter
                holder.image_home_event.setVisibility(View.GONE);
                holder.minute_home_event.setVisibility(View.GONE);
                holder.player_home_event.setVisibility(View.GONE);

                //Setting player name
                holder.player_away_event.setText("");
                // Mirrors the home name lookup, using the away players; as there, no match leaves
                // the cleared name.
                if (awayPlayers != null && awayPlayers.size() > 0){

                    for (int i = 0; i < awayPlayers.size(); i++){

                        if (awayPlayers.get(i).getPlayerID() ==
                                eventList.get(position).getSubjectPlayerID()){

                            holder.player_away_event.setText(awayPlayers.get(i).getPlayerName());

                        }

                    }

                }

                //Setting minute
                holder.minute_away_event.setText(eventList.get(position).getMinute() + "'");

                //Setting desired event image
                if (eventKey >= 100 && eventKey < 200 ||
                        eventKey >= 55 && eventKey <= 57){ //Goal Events

                    holder.image_away_event.setImageResource(R.drawable.ic_live_goal);

                } else if (eventKey == 90 || eventKey == 94){ //Serious Foul Events

                    holder.image_away_event.setImageResource(R.drawable.ic_live_bruise);

                } else if (eventKey > 90 && eventKey <= 97){ //Injury Events

                    holder.image_away_event.setImageResource(R.drawable.ic_live_injury);

                } else if (eventKey == 510 || eventKey == 511){ //Yellow Card Events

                    holder.image_away_event.setImageResource(R.drawable.ic_live_yellow_card);

                } else if (eventKey >= 512 && eventKey <= 514){ //Red Card Events

                    holder.image_away_event.setImageResource(R.drawable.ic_live_red_card);

                } else if (eventKey >= 30 && eventKey <= 33){ //Weather Events

                    holder.image_away_event.setImageResource(0);

                }

            } else if (Utils.checkNotNullOrEmpty(eventList.get(position).getIndex())
                    && eventList.get(position).getIndex().contentEquals("0")){ //Attendance and Weather Events

                //Visual adapter to home team events
                holder.image_home_event.setVisibility(View.VISIBLE);
                // Reached only when the subject team matches neither side and the event's index
                // equals "0". Such rows sit on the home side with the minute hidden.
                holder.minute_home_event.setVisibility(View.GONE);
                holder.player_home_event.setVisibility(View.VISIBLE);

                //Gone away team events visual adapter
                holder.image_away_event.setVisibility(View.GONE);
                holder.minute_away_event.setVisibility(View.GONE);
                holder.player_away_event.setVisibility(View.GONE);

                // The attendance figure is taken from the event's object player ID field. With
                // 32000 there, the text reads the ATTENDANCE string, a bullet, then 32000.
                holder.player_home_event.setText(getString(R.string.ATTENDANCE) + " " +
                        "\u2022" + " " + eventList.get(position).getObjectPlayerID());

                // Each weather key from 30 to 33 gets its own icon here, unlike in the team
                // branches, which clear the image for these keys.
                if (eventKey == 30){ //Rainy weather

                    holder.image_home_event.setImageResource(R.drawable.ic_rainy);

                } else if (eventKey == 31){ //Cloudy weather

                    holder.image_home_event.setImageResource(R.drawable.ic_cloudy);

                }else if (eventKey == 32){ //Sunny-cloudy weather

                    holder.image_home_event.setImageResource(R.drawable.ic_sunny_cloudy);

                }else if (eventKey == 33){ //Sunny weather

                    holder.image_home_event.setImageResource(R.drawable.ic_sunny);

                }


            } else {

                // Events of neither team that are not attendance and weather show nothing.
                holder.image_home_event.setVisibility(View.GONE);
                holder.minute_home_event.setVisibility(View.GONE);
                holder.player_home_event.setVisibility(View.GONE);
                holder.image_away_event.setVisibility(View.GONE);
                holder.minute_away_event.setVisibility(View.GONE);
                holder.player_away_event.setVisibility(View.GONE);

            }

            // The same row view, new or recycled, is returned after its holder's views are filled.
            return convertView;
        }
    }

}
