package com.app.dda;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/**
 * Starts screens as the host does: the launcher activity first, then the activity each tap asks
 * for, built from the intent the app sent.
 */
final class Screens {
	private Screens() {
	}

	static MainActivity home() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.app.dda", MainActivity.class.getName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	static <T extends Activity> T tap(Activity from, int viewId, Class<T> opens) {
		from.findViewById(viewId).performClick();
		return next(from, opens);
	}

	static <T extends Activity> T next(Activity from, Class<T> opens) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(opens.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(opens, intent).setup().get();
	}

	static boolean shown(Activity activity, int viewId) {
		return activity.findViewById(viewId).getVisibility() == View.VISIBLE;
	}

	static String text(Activity activity, int viewId) {
		return ((TextView) activity.findViewById(viewId)).getText().toString();
	}

	/** Waits for work the app started on its own threads, running what they post to the UI. */
	static void await(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}
}
