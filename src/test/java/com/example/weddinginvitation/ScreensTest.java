/*
 * Robolectric tests that walk the app's screens from the launcher intent, as a user would. The
 * static helpers chain: tap or tapRow fires a click, then next takes the intent that the click
 * started, checks its target class and builds that activity from it with setup, so each step also
 * proves which screen the click opens; RouteTest reuses them. Further tests check the shared music
 * state, the music service's player, the image screens and the calendar rows written from the
 * save-the-date list.
 */
package com.example.weddinginvitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import pro.pwp.weddinginvitation.R;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/** Starts the home screen as the launcher does. */
	static MainActivity home() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Checks that the manifest's launcher entry is MainActivity before starting it with the
		// very intent the launcher would send.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	/** Taps a view and opens the screen that the tap started, which must be the expected one. */
	static <T extends Activity> T tap(Activity from, int id, Class<T> expected) {
		from.findViewById(id).performClick();
		return next(from, expected);
	}

	/** Taps a row of a list and opens the screen that the tap started. */
	static <T extends Activity> T tapRow(Activity from, int listId, int row, Class<T> expected) {
		tapRow(from, listId, row);
		return next(from, expected);
	}

	static void tapRow(Activity from, int listId, int row) {
		ListView list = (ListView) from.findViewById(listId);
		// The row's view is built from the adapter and passed with row as both position and id, so
		// listeners see the row number either way.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	static <T extends Activity> T next(Activity from, Class<T> expected) {
		// The started intent is consumed here; a click that starts another class fails the
		// assertion below.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// setup runs the activity through create, start and resume with that intent, so its extras
		// reach onCreate.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static EventActvity openEvent(int row) {
		// Home's program button opens the event list; the given row opens that event's screen.
		return tapRow(tap(home(), R.id.w_program, ListEventsActivity.class), R.id.listevents, row,
				EventActvity.class);
	}

	@Test
	public void launcherOpensHomeAndStartsTheSong() {
		MainActivity home = home();
		assertEquals("About", text(home, R.id.about));
		assertEquals("Wedding Program", text(home, R.id.w_program));
		assertEquals("More", text(home, R.id.more));
		assertEquals("Contact", text(home, R.id.main_power));
		// MainActivity.isRunning is static, and launching home both sets it and starts
		// PlayWedMusic.
		assertTrue(MainActivity.isRunning);
		assertEquals(PlayWedMusic.class.getName(),
				shadowOf(home).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void musicButtonsShareOneStateAcrossScreens() {
		Application app = RuntimeEnvironment.getApplication();
		MainActivity home = home();
		// Forgets the service that home started at launch, so the start checked later can only
		// come from More's button.
		shadowOf(app).clearStartedServices();
		home.findViewById(R.id.play_music).performClick();
		assertFalse(MainActivity.isRunning);
		assertEquals(PlayWedMusic.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());

		MoreActivity more = tap(home, R.id.more, MoreActivity.class);
		View button = more.findViewById(R.id.more_music);
		// More's button follows the shared flag: play_1 while stopped, pause_1 once its click
		// turns the music back on.
		assertEquals(R.drawable.play_1, shadowOf(button.getBackground()).getCreatedFromResId());
		button.performClick();
		assertTrue(MainActivity.isRunning);
		assertEquals(R.drawable.pause_1, shadowOf(button.getBackground()).getCreatedFromResId());
		assertEquals(PlayWedMusic.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void songLoopsWhileTheServiceRunsAndStopsWithIt() {
		// Every data source gets a 2000 ms duration and no preparation delay, so the shadow player
		// can prepare and play at once.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new MediaInfo(2000, 0));
		ServiceController<PlayWedMusic> service = Robolectric.buildService(PlayWedMusic.class)
				.create().startCommand(0, 1);
		// The player is read from the service's field so that its state can still be checked after
		// destroy.
		MediaPlayer player = service.get().mediaplayer;
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		service.destroy();
		// END is the state a released player reaches, so destroying the service must release it.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void aboutShowsItsText() {
		AboutActivity about = tap(home(), R.id.about, AboutActivity.class);
		assertEquals(about.getString(R.string.about_text), text(about, R.id.about_text));
	}

	@Test
	public void contactOpensFromHomeAndFromMore() {
		MainActivity home = home();
		ContactActivity contact = tap(home, R.id.main_power, ContactActivity.class);
		assertEquals(contact.getString(R.string.contact_text), text(contact, R.id.contact_text));
		// Contact is also reachable from More's power button; tap alone checks which class opens.
		tap(tap(home, R.id.more, MoreActivity.class), R.id.more_power, ContactActivity.class);
	}

	@Test
	public void programRowOpensThatEventsDetails() {
		EventActvity event = openEvent(5);
		assertEquals("Blessings Ceremony and Dinner", text(event, R.id.event_formal_name));
		assertEquals("31th May 2014/6.00 PM", text(event, R.id.dandt));
	}

	@Test
	public void eventOpensItsAddress() {
		AddressActivity address = tap(openEvent(5), R.id.eventaddress, AddressActivity.class);
		assertTrue(text(address, R.id.note_ddress).startsWith(" Neelam Garden Guest House"));
	}

	static void assertImages(CardActivity card, int... drawables) {
		LinearLayout images = (LinearLayout) card.findViewById(R.id.card_images);
		// Child i must show drawable i, so the order of the resource array is checked too.
		assertEquals(drawables.length, images.getChildCount());
		for (int i = 0; i < drawables.length; i++) {
			assertEquals(drawables[i], shadowOf(((ImageView) images.getChildAt(i)).getDrawable())
					.getCreatedFromResId());
		}
	}

	@Test
	public void eventOpensTheInvitationCard() {
		// Event row 0 shows the card images, while More's row 0 shows the gallery images: the two
		// sets CardActivity can load.
		assertImages(tap(openEvent(0), R.id.invitation_card, CardActivity.class),
				R.drawable.card_1, R.drawable.card_2);
	}

	@Test
	public void moreOpensTheGallery() {
		MoreActivity more = tap(home(), R.id.more, MoreActivity.class);
		assertImages(tapRow(more, R.id.moreevents, 0, CardActivity.class),
				R.drawable.gallery_1, R.drawable.gallery_2, R.drawable.gallery_3);
	}

	static ReminderActivity saveTheDate() {
		// Row 2 of More's list opens the save-the-date screen.
		return tapRow(tap(home(), R.id.more, MoreActivity.class), R.id.moreevents, 2,
				ReminderActivity.class);
	}

	static List<InsertStatement> inserts(Activity activity) {
		// Inserts are listed in the order they were made through this activity's resolver.
		return shadowOf(activity.getContentResolver()).getInsertStatements();
	}

	@Test
	public void yesWritesAOneHourEventWithATenMinuteAlert() {
		ReminderActivity reminder = saveTheDate();
		tapRow(reminder, R.id.reminderlist, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to remind this event? ", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button's click arrives as a main-looper message, so idling runs the
		// reminder writing.
		shadowOf(Looper.getMainLooper()).idle();

		List<InsertStatement> inserts = inserts(reminder);
		// Two inserts: the event first, then its reminder.
		assertEquals(2, inserts.size());
		ContentValues event = inserts.get(0).getContentValues();
		assertEquals(Events.CONTENT_URI, inserts.get(0).getUri());
		// Calendar.getInstance uses the default time zone, so DTSTART must be 29 May 2014, 19:30
		// local time.
		Calendar start = Calendar.getInstance();
		start.setTimeInMillis(event.getAsLong(Events.DTSTART));
		assertEquals(2014, start.get(Calendar.YEAR));
		assertEquals(Calendar.MAY, start.get(Calendar.MONTH));
		assertEquals(29, start.get(Calendar.DAY_OF_MONTH));
		assertEquals(19, start.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, start.get(Calendar.MINUTE));
		// Milliseconds divided by 60000 give minutes: a one-hour event ends 3,600,000 ms after it
		// starts, giving 60.
		assertEquals(60, (event.getAsLong(Events.DTEND) - event.getAsLong(Events.DTSTART)) / 60000);
		assertEquals("Event 2", event.getAsString(Events.TITLE));
		assertEquals("Women Music Ceremony", event.getAsString(Events.DESCRIPTION));

		ContentValues alert = inserts.get(1).getContentValues();
		assertEquals(Reminders.CONTENT_URI, inserts.get(1).getUri());
		assertEquals(10, (int) alert.getAsInteger(Reminders.MINUTES));
		assertEquals(Reminders.METHOD_ALERT, (int) alert.getAsInteger(Reminders.METHOD));
		// The reminder must carry a positive EVENT_ID.
		assertTrue(alert.getAsLong(Reminders.EVENT_ID) > 0);
		assertEquals("Reminder have been created", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void yesWithoutAWritableCalendarSaysNoReminderWasCreated() {
		// Replaces the calendar provider with one whose insert returns null for every row, so the
		// event can't be saved and the screen must report failure.
		ShadowContentResolver.registerProviderInternal(CalendarContract.AUTHORITY, new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
			public String getType(Uri uri) { return null; }
			public Uri insert(Uri uri, ContentValues values) { return null; }
			public int delete(Uri uri, String where, String[] args) { return 0; }
			public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
		});
		tapRow(saveTheDate(), R.id.reminderlist, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Reminder could not be created", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noWritesNothing() {
		ReminderActivity reminder = saveTheDate();
		tapRow(reminder, R.id.reminderlist, 0);
		// The negative button must leave the resolver with no inserts at all.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(inserts(reminder).isEmpty());
	}
}
