/*
 * Detail screen for one program event: it receives the event's heading, date, address and
 * coordinates as string extras and passes them on to further screens. The date becomes the text of
 * the dandt button, the address goes to the address screen, and latitude and longitude go to the
 * route screen. The card button opens the card screen with a fixed "array2" selector. A fourth
 * button toggles the app-wide music through MainActivity's static flag and service intent.
 */
package com.example.weddinginvitation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import pro.pwp.weddinginvitation.R;

public class EventActvity extends Activity implements OnClickListener {
	TextView t_heading;
	/**
	 * Held from the launching extras so onClick can forward them; they stay null if the activity
	 * was started without extras.
	 */
	String a_date, a_address, a_long, a_lati;
	Button dandt, e_address, e_card, e_route, actvity_music;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_actvity);
		t_heading = (TextView) findViewById(R.id.event_formal_name);
		dandt = (Button) findViewById(R.id.dandt);
		e_address = (Button) findViewById(R.id.eventaddress);
		e_address.setOnClickListener(this);
		e_card = (Button) findViewById(R.id.invitation_card);
		e_card.setOnClickListener(this);
		e_route = (Button) findViewById(R.id.routermap);
		actvity_music = (Button) findViewById(R.id.activity_music);
		actvity_music.setOnClickListener(this);
		e_route.setOnClickListener(this);
		dandt.setOnClickListener(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			t_heading.setText(bundle.getString("Heading"));
			a_date = bundle.getString("spe_date");
			a_address = bundle.getString("spe_addr");
			a_long = bundle.getString("spe_long");
			a_lati = bundle.getString("spe_lati");
			dandt.setText(a_date);
		}
		if (MainActivity.isRunning) {
		} else {
			actvity_music.setBackgroundDrawable(getResources().getDrawable(R.drawable.play_1));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.event_actvity, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the slide-right pair on the way back, mirroring the slide-left pair used when
		// moving forward.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.eventaddress) {
			intent = new Intent(this, AddressActivity.class);
			intent.putExtra("ding_address", a_address);
			startActivity(intent);
		} else if (v.getId() == R.id.invitation_card) {
			intent = new Intent(this, CardActivity.class);
			// The gallery entry in MoreActivity passes "array3" to the same card screen, so this
			// value selects the card content.
			intent.putExtra("array", "array2");
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		} else if (v.getId() == R.id.routermap) {
			intent = new Intent(this, RouteActivity.class);
			// The route screen reads the coordinates under the Route_lati and Route_long keys, the
			// same keys the event list uses in map mode.
			intent.putExtra("Route_lati", a_lati);
			intent.putExtra("Route_long", a_long);
			startActivity(intent);
		} else if (v.getId() == R.id.activity_music) {
			if (MainActivity.isRunning) {
				MainActivity.isRunning = false;
				actvity_music.setBackgroundDrawable(getResources().getDrawable(R.drawable.play_1));
				stopService(MainActivity.servic_intent);
			} else {
				MainActivity.isRunning = true;
				actvity_music.setBackgroundDrawable(getResources().getDrawable(R.drawable.pause_1));
				startService(MainActivity.servic_intent);
			}
		}
	}

}
