/*
 * Shows one event's address, passed in as the "ding_address" extra, and offers a button that
 * toggles the shared background music. The music state lives in MainActivity's static isRunning
 * flag and the service intent it created, so this screen reads and flips that flag instead of
 * keeping its own.
 */
package com.example.weddinginvitation;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import pro.pwp.weddinginvitation.R;

public class AddressActivity extends Activity implements OnClickListener {
	TextView ding_address;
	Button address_music;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		ding_address = (TextView) findViewById(R.id.note_ddress);
		address_music = (Button) findViewById(R.id.address_music);
		address_music.setOnClickListener(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			ding_address.setText(bundle.getString("ding_address"));
		}
		// Only the stopped case is handled; when music is running the button keeps whatever
		// background the layout gives it.
		if (MainActivity.isRunning) {
		} else {
			address_music.setBackgroundDrawable(getResources().getDrawable(R.drawable.play_1));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.address, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		// Flipping the flag together with starting or stopping the service keeps later reads of
		// isRunning, such as the main screen's onResume, in step with the player.
		if (MainActivity.isRunning) {
			MainActivity.isRunning = false;
			address_music.setBackgroundDrawable(getResources().getDrawable(R.drawable.play_1));
			stopService(MainActivity.servic_intent);
		} else {
			MainActivity.isRunning = true;
			address_music.setBackgroundDrawable(getResources().getDrawable(R.drawable.pause_1));
			startService(MainActivity.servic_intent);
		}
	}

}
