/*
 * Home screen: it starts the looping wedding music as soon as it is created and routes taps to the
 * about, program list, more and contact screens. It owns the app-wide music state as two statics,
 * isRunning and servic_intent, which the address, event, list and more screens read and flip to
 * start or stop the same PlayWedMusic service.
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

public class MainActivity extends Activity implements OnClickListener {
	TextView t_about, t_w_program, t_more, power;
	Intent intent;
	Button play_music;
	/**
	 * True while the music service is meant to be playing; buttons on other screens toggle it, and
	 * onResume repaints this screen's button from it.
	 */
	public static boolean isRunning = false;
	/**
	 * Built once in onCreate and reused by the other screens, so they depend on this screen having
	 * been created first.
	 */
	public static Intent servic_intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		t_about = (TextView) findViewById(R.id.about);
		t_w_program = (TextView) findViewById(R.id.w_program);
		t_more = (TextView) findViewById(R.id.more);
		play_music = (Button) findViewById(R.id.play_music);
		play_music.setOnClickListener(this);
		t_about.setOnClickListener(this);
		t_w_program.setOnClickListener(this);
		t_more.setOnClickListener(this);
		power = (TextView) findViewById(R.id.main_power);

		power.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(MainActivity.this, ContactActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});
		// Music starts each time this screen is created, so the flag is set to match before the
		// service is started.
		isRunning = true;
		servic_intent = new Intent(MainActivity.this, PlayWedMusic.class);
		startService(servic_intent);
		System.out.println(" yes it is started");

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.about) {
			intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		} else if (v.getId() == R.id.w_program) {
			intent = new Intent(this, ListEventsActivity.class);
			// The "itisnotmap" mode makes the list open event details instead of the route screen.
			intent.putExtra("map", "itisnotmap");
			intent.putExtra("headingss", "Program");
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		} else if (v.getId() == R.id.more) {
			intent = new Intent(this, MoreActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			System.out.println(" yes it is started");
		} else if (v.getId() == R.id.play_music) {
			if (isRunning) {
				isRunning = false;
				play_music.setBackgroundDrawable(getResources().getDrawable(R.drawable.play_1));
				stopService(servic_intent);
			} else {
				isRunning = true;
				play_music.setBackgroundDrawable(getResources().getDrawable(R.drawable.pause_1));
				startService(servic_intent);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The button shows the shared state, which another screen may have switched.
		if (MainActivity.isRunning) {
			play_music.setBackgroundDrawable(getResources().getDrawable(R.drawable.pause_1));
		} else {
			play_music.setBackgroundDrawable(getResources().getDrawable(R.drawable.play_1));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the shared music service whenever the home screen is destroyed.
		stopService(servic_intent);
	}
}
