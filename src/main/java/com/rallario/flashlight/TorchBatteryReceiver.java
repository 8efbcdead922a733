/*
 * Turns each battery broadcast into a whole percentage for the activity's battery gauge.
 */
package com.rallario.flashlight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Sets the battery gauge to the percentage that each battery broadcast gives.
 */
final class TorchBatteryReceiver extends BroadcastReceiver {
	final TorchLightActivity	activity;

	TorchBatteryReceiver(TorchLightActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		// Scales to 0..100 whatever scale the broadcast uses: level 45 on scale 50 gives 90, and
		// integer division makes 1 of 3 give 33. A missing level reads 0 and a missing scale 100.
		activity.batteryView.setLevel(level * 100 / scale);
	}
}
