/*
 * Runs a feedback form. Send requires a non-empty trimmed message and an active network, then
 * builds a FeedbackInfo tagged "Flashlight" with any typed email appended. It starts a
 * FeedbackRunnable on a new thread and closes the screen. The other two buttons return home or
 * open the store page. The sent flag, set through markSent, stops a second send from starting
 * another thread within one instance.
 */
package com.rallario.flashlight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.rallario.flashlight.util.FeedbackInfo;
import com.flurry.android.FlurryAgent;

public class FeedbackActivity extends Activity implements View.OnClickListener {

	@SuppressWarnings("unused")
	private static final String TAG = FeedbackActivity.class.getSimpleName();
	
	FeedbackInfo feedback;
	boolean sent = false;

	static boolean markSent(FeedbackActivity activity) {
		activity.sent = true;
		return true;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.feedback_send) {
			String message = ((EditText)findViewById(R.id.feedback_message)).getText().toString().trim();
			String email = ((EditText)findViewById(R.id.feedback_email)).getText().toString();			
			// Only the message is trimmed. The email is used as typed, so an email made of spaces
			// is still appended.
			if (message.length() != 0) {
				
				ConnectivityManager cManager = (ConnectivityManager)
						this.getSystemService(Context.CONNECTIVITY_SERVICE);
						NetworkInfo ninfo = cManager.getActiveNetworkInfo();				
						// With no active network, or one reported unavailable, the failure toast
						// shows and the activity stays open. The submit event below is logged in
						// both branches.
						if (ninfo == null || (!ninfo.isAvailable())) {
							Toast.makeText(this, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
						} else {
							FeedbackInfo info = new FeedbackInfo("Flashlight");
							if (email.length() != 0) {
								message = message + "      Sender email: " + email;
							}
							info.setMessage(message);	
							// The info is stored on the activity, which is the object the runnable
							// receives.
							feedback = info;
							
							// markSent always returns true, so this test is just !sent while also
							// setting the flag before the thread starts.
							if (!sent && markSent(this)) {
								new Thread(new FeedbackRunnable(this)).start();				
							}
							Toast.makeText(this, R.string.feedback_success, Toast.LENGTH_SHORT).show();
							finish();
						}
						
					FlurryAgent.logEvent("btn_feedback_submit");
			} else {
				Toast.makeText(this, R.string.feedback_message_none, Toast.LENGTH_SHORT).show();
			}
		}
		if (v.getId() == R.id.feedback_backhome) {
			FlurryAgent.logEvent("btn_feedback_home");
					finish();
		}
		if (v.getId() == R.id.feedback_market) {
			// If no app handles the market URI, startActivity throws and the toast asks for a
			// market app.
			try {
				Intent it = new Intent(Intent.ACTION_VIEW);
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Uri uri = Uri.parse("market://details?id=com.rallario.flashlight");
				it.setData(uri);
				
				FlurryAgent.logEvent("btn_feedback_rate");
				startActivity(it);
			} catch (Exception e) {
				Toast.makeText(this, "Please install a market", Toast.LENGTH_SHORT).show();
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.feedback);
		findViewById(R.id.feedback_send).setOnClickListener(this);
		findViewById(R.id.feedback_backhome).setOnClickListener(this);		
		findViewById(R.id.feedback_market).setOnClickListener(this);
		sent = false;
	}
	
}
