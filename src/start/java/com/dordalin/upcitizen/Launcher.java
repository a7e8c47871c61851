/*
 * Runs its single Robolectric test from a plain main method. It prints each failure's trace and
 * exits with 0 only when the test passes. The test sets the service address, builds the launcher
 * screen, advances virtual time, and then builds whichever screen was started next.
 */
package com.dordalin.upcitizen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordalin.upcitizen.util.Utils;

import citizenservice.CitizenService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as the home screen's launcher would: starts the web-service
 * stand-in on this machine and points Utils.URL at it, resolves the MAIN / LAUNCHER activity from
 * the manifest, lets the 3-second splash run, and prints the screen reached and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	public static void main(String[] args) {
		// JUnitCore honours @RunWith, so the test runs inside the Robolectric environment.
		Result result = JUnitCore.runClasses(Launcher.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		CitizenService service = new CitizenService();
		// Set before any activity is built so that requests made through Utils.URL reach this
		// CitizenService.
		Utils.URL = service.url();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launch, 0);
		// The resolved component is written back into the intent because show loads the activity
		// class from that name.
		launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		Activity screen = show(launch);
		// Advances the main looper by 3 seconds of virtual time, so posts delayed by up to that
		// long run now. getNextStartedActivity then gives the intent the screen started, or null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(screen).getNextStartedActivity();
		if (next != null) {
			show(next);
		}
		service.stop();
	}

	private static Activity show(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class
				.forName(intent.getComponent().getClassName());
		// setup drives the activity through create, start and resume until it is visible.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		System.out.println("Screen: " + type.getSimpleName());
		// A screen that finished during setup is named but its texts are not printed.
		if (!activity.isFinishing()) {
			printTexts(activity.getWindow().getDecorView());
		}
		return activity;
	}

	private static void printTexts(View view) {
		// isShown is false when the view or any ancestor is not visible, so hidden subtrees are
		// skipped whole.
		if (!view.isShown()) {
			return;
		}
		// Buttons and edit fields are TextViews, so their text prints too. Empty texts are left
		// out.
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text.length() > 0) {
				System.out.println("  " + text);
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
