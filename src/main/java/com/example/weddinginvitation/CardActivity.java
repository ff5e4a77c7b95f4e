/*
 * Fills the layout's image container with one ImageView per drawable of a resource array, in the
 * array's order; the intent's "array" string extra picks which array.
 */
package com.example.weddinginvitation;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import pro.pwp.weddinginvitation.R;

/**
 * Shows one image set picked by the "array" extra: "array2" is the invitation card, "array3" the
 * gallery.
 */
public class CardActivity extends Activity {
	LinearLayout card_images;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card);
		card_images = (LinearLayout) findViewById(R.id.card_images);
		String array = getIntent().getStringExtra("array");
		// Calling equals on the literal means a missing extra can't throw: null, or any value
		// other than "array3", picks array2.
		TypedArray images = getResources().obtainTypedArray(
				"array3".equals(array) ? R.array.array3 : R.array.array2);
		for (int i = 0; i < images.length(); i++) {
			ImageView image = new ImageView(this);
			image.setImageDrawable(images.getDrawable(i));
			image.setAdjustViewBounds(true);
			card_images.addView(image);
		}
		// Called only after the loop, since a recycled TypedArray must not be read again.
		images.recycle();
	}
}
