/*
 * Background service that plays one raw audio resource in a loop while started; onBind returns
 * null, so it cannot be bound. The player is built once per service instance in onCreate, each
 * start request calls start on it, and destruction stops and releases it.
 */
package com.example.weddinginvitation;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import pro.pwp.weddinginvitation.R;

public class PlayWedMusic extends Service {
	MediaPlayer mediaplayer;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		mediaplayer=MediaPlayer.create(this, R.raw.weddingsong);
		mediaplayer.setLooping(true);
		mediaplayer.setVolume(100, 100);
	}
	@Override
	public void onDestroy() {
		mediaplayer.stop();
		mediaplayer.release();
	}
	@Override
	public void onStart(Intent intent, int startid) {
		Log.d("Starting", "On start");
		mediaplayer.start();
	}
}
