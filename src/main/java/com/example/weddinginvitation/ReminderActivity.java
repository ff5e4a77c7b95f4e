/*
 * Shows a fixed list of six wedding events and lets the user copy any of them into the device
 * calendar with an alarm. The list is built once in onCreate from four parallel arrays and handed
 * to ReminderAdapter. A row tap reads the texts shown in that row, confirms in a dialog, then
 * inserts a calendar event and a reminder tied to it. A button toggles the background music
 * service, using the running flag and intent held in static fields of MainActivity, which this
 * screen shares with that one.
 */
package com.example.weddinginvitation;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.weddinginvitation.adapter.ReminderAdapter;
import com.example.weddinginvitation.bean.LoadData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import pro.pwp.weddinginvitation.R;

public class ReminderActivity extends Activity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * The four arrays are parallel: index i in each describes the same event. The loop in onCreate
	 * walks evnt_array.length, so every other array needs at least that many entries.
	 */
	String[] evnt_array = { "Event 1", "Event 2", "Event 3", "Event 4",
			"Event 5", "Event 6" };
	String[] date_array = { "2014-05-29", "2014-05-29", "2014-05-30",
			"2014-05-30", "2014-05-30", "2014-05-31" };
	String[] time_array = { "19:00", "19:30", "15:00", "18:00", "22:00",
			"18:00" };
	String[] des_array = { "Engagement", "Women Music Ceremony",
			"Sehra Bandi", "Barat Exit", "ShubhLagan",
			"Blessings Ceremony and Dinner" };

	List<LoadData> data = new ArrayList<LoadData>();
	ListView listview;
	ReminderAdapter adapter;
	Button remi_music;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reminder);
		data.clear();
		listview = (ListView) findViewById(R.id.reminderlist);

		// Builds one LoadData per array index, in array order, so list position i shows event i.
		for (int i = 0; i < evnt_array.length; i++) {
			LoadData obj = new LoadData();
			obj.setEventname(evnt_array[i]);
			obj.setEventdate(date_array[i]);
			obj.setEventtime(time_array[i]);
			obj.setEventdetails(des_array[i]);
			data.add(obj);
		}
		adapter = new ReminderAdapter(ReminderActivity.this, 0, data);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);

		remi_music = (Button) findViewById(R.id.reminder_music);
		remi_music.setOnClickListener(this);
		// The icon shows play when the music is stopped. Otherwise the button keeps the drawable
		// it got from the layout.
		if (!MainActivity.isRunning) {
			remi_music.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.play_1));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.reminder, menu);
		return true;
	}

	/**
	 * Plays the slide-out-to-the-right transition after the activity finishes.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Takes the values from the tapped row's views rather than from the data list, so the
		// event saved is whatever the adapter displayed in those four TextViews.
		TextView txt_name = (TextView) view.findViewById(R.id.event_heading);
		String name_content = txt_name.getText().toString();
		TextView txt_detail = (TextView) view.findViewById(R.id.details);
		String details = txt_detail.getText().toString();

		TextView txt_time = (TextView) view.findViewById(R.id.event_time_t);
		String time_content = txt_time.getText().toString();

		TextView txt_date = (TextView) view.findViewById(R.id.event_date_t);
		String date_content = txt_date.getText().toString();
		openAlert(name_content, details, date_content, time_content);
	}

	/**
	 * Shows a YES/NO dialog titled with the event name. Only YES writes to the calendar, and the
	 * date and time texts must be in the fixed forms the YES handler slices by position.
	 */
	private void openAlert(final String title, final String detail,
			final String date, final String time) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				ReminderActivity.this);

		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage("Do you want to remind this event? ");

		// On pressing YES button
		alertDialog.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {
					@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
					public void onClick(DialogInterface dialog, int which) {
						// add to calendar
						// get integer value for year month date hour and
						// minute

						int year = Integer.parseInt(date.substring(0, 4));
						// The date is cut at fixed character positions: chars 0-3 are the year,
						// 5-6 the month and 8-9 the day, so the text must be in the yyyy-MM-dd
						// form with zero padding.
						int month = Integer.parseInt(date.substring(5, 7));
						// Calendar months count from zero, so a month text of "05" becomes 4.
						month = month - 1;
						int day = Integer.parseInt(date.substring(8, 10));
						// The time must be HH:mm. For "19:30", hh is 19 and mm is 30.
						int hh = Integer.parseInt(time.substring(0, 2));
						int mm = Integer.parseInt(time.substring(3, 5));

						Calendar begintime = Calendar.getInstance();
						// This set call leaves the current seconds and milliseconds from
						// getInstance in place, so the start time is not on an exact minute.
						begintime.set(year, month, day, hh, mm);
						Calendar endtime = Calendar.getInstance();
						// The event lasts one hour. Calendar is lenient by default, so a 23:30
						// start gives hour 24, which rolls over to 00:30 the next day.
						endtime.set(year, month, day, hh + 1, mm);

						ContentResolver cr = getContentResolver();
						ContentValues values = new ContentValues();
						values.put(Events.DTSTART,
								begintime.getTimeInMillis());
						values.put(Events.DTEND, endtime.getTimeInMillis());
						values.put(Events.TITLE, title);
						values.put(Events.DESCRIPTION, detail);
						// The calendar provider needs a time zone for each new event. The device
						// default is used here, the same zone Calendar.getInstance used to compute
						// the times.
						values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault()
								.getID());
						// The event always goes into the calendar whose row id is 1.
						values.put(Events.CALENDAR_ID, 1);
						values.put(Events.HAS_ALARM, 1);
						Uri uri = cr.insert(Events.CONTENT_URI, values);
						// The event row must be inserted first, because the reminder below needs
						// the event id taken from the last segment of the returned URI. No URI
						// comes back when the device has no such calendar.
						if (uri == null) {
							Toast.makeText(ReminderActivity.this,
									"Reminder could not be created", Toast.LENGTH_SHORT)
									.show();
							return;
						}
						// The id from the event row's URI is what links the reminder to the event.
						long eventID = Long.parseLong(uri.getLastPathSegment());

						// Create reminder
						ContentValues reminders = new ContentValues();
						reminders.put(Reminders.EVENT_ID, eventID);
						reminders.put(Reminders.METHOD, Reminders.METHOD_ALERT);
						// A pop-up alert fires 10 minutes before the event starts.
						reminders.put(Reminders.MINUTES, 10);

						uri = cr.insert(Reminders.CONTENT_URI, reminders);
						Toast.makeText(ReminderActivity.this,
								"Reminder have been created", Toast.LENGTH_SHORT)
								.show();
					}
				});
		// on pressing cancel button
		alertDialog.setNegativeButton("NO",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		// Showing Alert Message
		AlertDialog dialog = alertDialog.create();

		dialog.show();

	}

	/**
	 * Flips the shared MainActivity.isRunning flag, swaps the icon to match and then stops or
	 * starts the service through MainActivity.servic_intent. onCreate reads the same flag to pick
	 * its starting icon.
	 */
	@Override
	public void onClick(View v) {
		if (MainActivity.isRunning) {
			MainActivity.isRunning = false;
			remi_music.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.play_1));
			stopService(MainActivity.servic_intent);
		} else {
			MainActivity.isRunning = true;
			remi_music.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.pause_1));
			startService(MainActivity.servic_intent);
		}
	}

}
