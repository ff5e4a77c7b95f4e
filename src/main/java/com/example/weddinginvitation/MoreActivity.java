/*
 * Secondary menu listing gallery, route map and save-the-date entries, each opening its own screen
 * with a slide-left transition. A tap is resolved by the entry's name, not its position, so
 * reordering the list keeps working as long as the names match. The route entry reuses the event
 * list in map mode, and the gallery reuses the card screen with the "array3" selector. The contact
 * label and the music button share one click handler that branches on view id; the music button
 * toggles MainActivity's static state.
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

public class MoreActivity extends Activity implements OnItemClickListener, OnClickListener {
	List<String> more_list = new ArrayList<String>();
	ListAdapter m_adapter;
	ListView more_listview;
	TextView more_power;
	Button more_button;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		more_power = (TextView) findViewById(R.id.more_power);
		more_power.setOnClickListener(this);
		more_listview = (ListView) findViewById(R.id.moreevents);

		more_listview.setOnItemClickListener(this);
		// Display order only; onItemClick matches these exact strings, so renaming one here needs
		// the same change there.
		more_list.add("Gallery");
		more_list.add("Route Map");
		more_list.add("Save the Date");
		if (more_list.size() > 0) {
			m_adapter = new ListAdapter(MoreActivity.this, R.layout.show_event, more_list);
			more_listview.setAdapter(m_adapter);
		}
		more_button = (Button) findViewById(R.id.more_music);
		more_button.setOnClickListener(this);
		// Only the stopped case is repainted; a running service leaves the layout's own button
		// background.
		if (MainActivity.isRunning) {
		} else {
			more_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.play_1));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.more, menu);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (more_list.get(position).equals("Route Map")) {
			intent = new Intent(this, ListEventsActivity.class);
			// With "itismap" the event list sends each tapped event straight to the route screen,
			// and "Route" becomes its heading.
			intent.putExtra("map", "itismap");
			intent.putExtra("headingss", "Route");
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		} else if (more_list.get(position).equals("Gallery")) {
			intent = new Intent(this, CardActivity.class);
			intent.putExtra("array", "array3");
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		} else if (more_list.get(position).equals("Save the Date")) {
			intent = new Intent(this, ReminderActivity.class);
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
		// One listener serves both the contact label and the music button, so the view id picks
		// the branch.
		if (v.getId() == R.id.more_power) {
			intent = new Intent(this, ContactActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		} else if (v.getId() == R.id.more_music) {
			if (MainActivity.isRunning) {
				MainActivity.isRunning = false;
				more_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.play_1));
				stopService(MainActivity.servic_intent);
			} else {
				MainActivity.isRunning = true;
				more_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.pause_1));
				startService(MainActivity.servic_intent);
			}
		}
	}

}
