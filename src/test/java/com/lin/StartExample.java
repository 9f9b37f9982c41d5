/*
 * Boots the app under Robolectric against a local StubServer, follows it from the launcher intent
 * to the main screen, and dumps that screen as text and as a PNG. run() drives the steps in order;
 * launch() turns each queued Intent into a set-up activity, and idleUntil() advances the main
 * looper while polling a condition against a wall-clock deadline. rows(), print() and texts() walk
 * the decor view tree.
 */
package com.lin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lin.util.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;

/**
 * Not a test: an example that runs the app the way Android would, with Robolectric as the device.
 * It starts the stand-in server, installs the app (grants the permissions its manifest asks for,
 * mounts the SD card), launches the manifest's LAUNCHER activity (StartActivity), follows it to the
 * main screen, prints what that screen shows and draws it to main-screen.png in the build directory
 * (target/). Run it with {@code mvn -B test -Dtest=StartExample} (plain {@code mvn test} leaves it
 * out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

	@Test
	public void run() throws Exception {
		StubServer server = StubServer.start(0);
		// Set before any activity is built, so requests the app builds from AppConfig.serverUrl
		// reach this server.
		AppConfig.serverUrl = server.url();
		System.out.println("stand-in server: " + server.url());
		try {
			Application app = RuntimeEnvironment.getApplication();
			PackageManager pm = app.getPackageManager();
			// GET_PERMISSIONS is what fills requestedPermissions; every permission the manifest
			// lists is granted up front, so no permission check fails.
			shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

			Activity splash = launch(pm.getLaunchIntentForPackage(app.getPackageName()));
			// the splash registers the device user (type 7) and opens the main screen when its animation ends
			idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null && splash.isFinishing(), 10);
			// getNextStartedActivity removes the queued intent, so it is consumed exactly once
			// here.
			Activity main = launch(shadowOf(splash).getNextStartedActivity());
			// tab 0 fills its list from the server, then the row images arrive
			idleUntil(() -> rows(main.getWindow().getDecorView()) > 0, 15);
			// A condition that never holds turns this into a fixed wait of about 40 rounds of 50
			// ms.
			idleUntil(() -> false, 2);

			View screen = main.getWindow().getDecorView();
			System.out.println("---- " + main.getClass().getSimpleName() + " shows:");
			print(screen, "");
			// The decor view was measured by setup(); a zero width or height would make
			// createBitmap throw.
			Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(png));
			// Falls back to a target directory relative to the working directory when no buildDir
			// property is set.
			File file = new File(System.getProperty("buildDir", "target"), "main-screen.png");
			file.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(file)) {
				png.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("---- drawn to " + file.getAbsolutePath());
		} finally {
			// In finally, so a timeout or a draw or write failure still stops the server.
			server.stop();
		}
	}

	private static Activity launch(Intent intent) throws ClassNotFoundException {
		System.out.println("starting " + intent.getComponent().getClassName());
		// The intent must name an explicit component; asSubclass throws if that class is not an
		// Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the main looper (with its clock) until the condition holds or the seconds have passed. */
	private static void idleUntil(BooleanSupplier condition, int seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000L;
		// Each round advances the looper clock 50 ms and then sleeps 50 ms of real time, letting
		// network threads deliver. The condition is checked first, so one already true costs
		// nothing.
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
	}

	private static int rows(View view) {
		if (view instanceof ListView && view.isShown()) {
			// Adapter items minus headers and footers: one header, 15 stories and a footer give 17
			// - 1 - 1 = 15. Shown lists anywhere in the tree are summed; hidden ones add nothing.
			return ((ListView) view).getCount() - ((ListView) view).getHeaderViewsCount() - ((ListView) view).getFooterViewsCount();
		}
		int rows = 0;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				rows += rows(((ViewGroup) view).getChildAt(i));
			}
		}
		return rows;
	}

	/** Prints the shown texts; a list's rows one per line. */
	private static void print(View view, String indent) {
		// A hidden view hides its whole subtree, so nothing under it prints.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString().trim();
			if (!text.isEmpty()) {
				System.out.println(indent + text.replace('\n', ' '));
			}
		} else if (view instanceof ListView) {
			ListView list = (ListView) view;
			// Only the rows currently laid out as children are printed, not every adapter item.
			for (int i = 0; i < list.getChildCount(); i++) {
				StringBuilder row = new StringBuilder();
				texts(list.getChildAt(i), row);
				if (row.length() > 0) {
					// texts() leaves a trailing separator, so a row holding A and B prints as '| A
					// | B |' after the trim.
					System.out.println(indent + "| " + row.toString().trim());
				}
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}

	private static void texts(View view, StringBuilder row) {
		if (!view.isShown()) {
			return;
		}
		// Buttons count too, being TextViews; empty texts are skipped so they add no empty cell.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			row.append(((TextView) view).getText().toString().replace('\n', ' ')).append(" | ");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), row);
			}
		}
	}
}
