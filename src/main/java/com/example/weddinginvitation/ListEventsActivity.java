/*
 * Lists the fixed wedding program and, depending on the "map" extra, sends a tapped event either
 * to the route screen or to the event detail screen. Callers set "map" to "itismap" (the More
 * screen's Route Map entry) or "itisnotmap" (the main screen's Program entry) and supply a heading
 * that is shown above the list. In both modes onItemClick looks up the tapped name in a hard-coded
 * chain of comparisons to fill the date, address and coordinate fields, then packs them into
 * extras. A button toggles the shared music service like the other screens.
 */
package com.example.weddinginvitation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.weddinginvitation.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import pro.pwp.weddinginvitation.R;

public class ListEventsActivity extends Activity implements OnItemClickListener, OnClickListener {
	List<String> events_list = new ArrayList<String>();
	ListView listview;
	ListAdapter adapter;
	/**
	 * Start as "0"; each matched tap overwrites them, and they keep the last assigned pair between
	 * taps.
	 */
	String longitude = "0", latitude = "0";
	Intent intent;
	String date, address;
	TextView show_diff;
    /**
     * Static, so the mode from the most recent launch is seen by any instance; onItemClick
     * compares it against the two mode strings.
     */
    public static String map;
	Button events_music;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_events);
		show_diff = (TextView) findViewById(R.id.show_heading);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			map = bundle.getString("map");
			show_diff.setText(bundle.getString("headingss"));
		}
		events_music = (Button) findViewById(R.id.events_music);
		events_music.setOnClickListener(this);
		listview = (ListView) findViewById(R.id.listevents);

		listview.setOnItemClickListener(this);
		// The order here sets list positions, and onItemClick turns a position back into its name
		// through events_list.get, so these names must match the strings compared there exactly.
		events_list.add("Engagement");
		events_list.add("Sangeet");
		events_list.add("Sehra Bandi");
		events_list.add("Barat Nikasi");
		events_list.add("Shubh Lagan");
		events_list.add("Blessings Ceremony and Dinner");
		// The list is filled just above, so this check holds with six entries.
		if (events_list.size() > 0) {
			adapter = new ListAdapter(ListEventsActivity.this, R.layout.show_event,
					events_list);
			listview.setAdapter(adapter);
		}
		if (MainActivity.isRunning) {
		} else {
			events_music.setBackgroundDrawable(getResources().getDrawable(R.drawable.play_1));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.list_events, menu);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A value of map that is neither mode string makes a tap do nothing.
		if (map.equals("itismap")) {

			if (events_list.get(position).equals("Engagement")) {
				longitude = "73.686751";
				latitude = "24.607698";
			} else if (events_list.get(position).equals("Sangeet")) {
				longitude = "73.686751";
				latitude = "24.607698";

			} else if (events_list.get(position).equals("Sehra Bandi")) {
				longitude = "73.686751";
				latitude = "24.607698";
			} else if (events_list.get(position).equals("Barat Nikasi")) {
				longitude = "73.686751";
				latitude = "24.607698";
			} else if (events_list.get(position).equals("Shubh Lagan")) {
				longitude = "73.686751";
				latitude = "24.607698";
			} else if (events_list.get(position).equals("Blessings Ceremony and Dinner")) {
				longitude = "73.87356";
				latitude = "25.54615";
			}
			// For example, tapping Sangeet sends the shared pair under Route_long and Route_lati
			// and opens the route screen without a date or address.
			intent = new Intent(this, RouteActivity.class);
			intent.putExtra("Route_long", longitude);
			intent.putExtra("Route_lati", latitude);
			startActivity(intent);

			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

		} else if (map.equals("itisnotmap")) {

			if (events_list.get(position).equals("Engagement")) {
				date = "29th may 2014/7.00 PM";
				address = "Field Club ,\nSaheli Marg,\n Udaipur.";
				longitude = "73.686751";
				latitude = "24.607698";
			} else if (events_list.get(position).equals("Sangeet")) {
				date = "29th may 2014/7.30 PM";
				address = "Field Club ,\nSaheli Marg,\n Udaipur.";
				longitude = "73.686751";
				latitude = "24.607698";

			} else if (events_list.get(position).equals("Sehra Bandi")) {
				date = "30th May 2014/3.00 PM";
				address = "Field Club ,\nSaheli Marg,\n Udaipur.";
				longitude = "73.686751";
				latitude = "24.607698";
			} else if (events_list.get(position).equals("Barat Nikasi")) {
				date = "30th May 2014/6.00 PM";
				address = "Field Club ,\nSaheli Marg,\n Udaipur.";
				longitude = "73.686751";
				latitude = "24.607698";
			} else if (events_list.get(position).equals("Shubh Lagan")) {
				date = "30th May 2014/10.00 PM";
				address = "Field Club ,\nSaheli Marg,\n Udaipur.";
				longitude = "73.686751";
				latitude = "24.607698";
			} else if (events_list.get(position).equals("Blessings Ceremony and Dinner")) {
				date = "31th May 2014/6.00 PM";
				// Only this entry's address spans several lines with a parking note, built by
				// string concatenation.
				address=" Neelam Garden Guest House ," +
						"\n Kamalighat chauraha " +
						"\n  Note: Parking Near Police Chauki, " +
						"\n Kamalighat Chauraha";
				longitude = "73.87356";
				latitude = "25.54615";
			}
			// Uses the application context, unlike the map branch; the heading extra is the tapped
			// event name itself, which EventActvity shows as its title.
			intent = new Intent(getApplicationContext(), EventActvity.class);
			intent.putExtra("Heading", events_list.get(position));
			intent.putExtra("spe_date", date);
			intent.putExtra("spe_addr", address);
			intent.putExtra("spe_long", longitude);
			intent.putExtra("spe_lati", latitude);
			startActivity(intent);

			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

	}

	@Override
	public void onClick(View v) {
		if (MainActivity.isRunning) {
			MainActivity.isRunning = false;
			events_music.setBackgroundDrawable(getResources().getDrawable(R.drawable.play_1));
			stopService(MainActivity.servic_intent);
		} else {
			MainActivity.isRunning = true;
			events_music.setBackgroundDrawable(getResources().getDrawable(R.drawable.pause_1));
			startService(MainActivity.servic_intent);
		}

	}

}
