// Stand-in for the maker's more-games catalogue (com.doodlemobile.appcenter.MoreGamesActivity):
// a plain screen that only says "More games".
package com.doodlemobile.appcenter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MoreGamesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("More games");
		setContentView(text);
	}
}
