package com.rallario.flashlight;

import com.rallario.flashlight.util.FeedbackSender;

final class FeedbackRunnable implements Runnable {

	final FeedbackActivity	activity;

	FeedbackRunnable(FeedbackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Sends first, then notifies, so markSent runs only after the send call returns.
		FeedbackSender.sendFeedback(activity.feedback);

		FeedbackActivity.markSent(activity);
	}

}
