package com.example.weddinginvitation;

import android.app.Activity;
import android.os.Bundle;

import pro.pwp.weddinginvitation.R;

/**
 * Shows the about text of its layout.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All content comes from the layout; this screen sets no text itself.
		setContentView(R.layout.activity_about);
	}
}
