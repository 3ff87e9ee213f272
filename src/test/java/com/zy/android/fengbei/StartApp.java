/*
 * Boots the app from its manifest launcher and follows at most one hand-off to another activity.
 * It then dumps that screen's visible texts and a PNG of its window. start finds and launches the
 * screen, printTexts walks the view tree for output, and save renders the decor view into a bitmap
 * file.
 */
package com.zy.android.fengbei;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): the launcher that the manifest names, through BaseApplication,
 * against the content server from stubs/; prints the texts of the screen it reaches and saves
 * that screen as target/start-screen.png. Run only by that command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity launcher = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
		// Advances the launcher's looper clock two seconds so any delayed hand-off it posted gets
		// to run.
		shadowOf(launcher.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(launcher).getNextStartedActivity();
		// Only the first activity the launcher started is followed; if it started none, the
		// launcher itself is reported.
		Activity screen = next == null ? launcher : start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
		System.out.println("Server: " + serverUrl);
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		View root = screen.getWindow().getDecorView();
		if (!printTexts(root)) {
			System.out.println("  (no text on this screen)");
		}
		save(root, new File("target/start-screen.png"));
	}

	/**
	 * Depth-first walk that returns true if this view or any descendant is a visible TextView with
	 * non-empty text. The |= keeps visiting every child after the first hit, so all texts are
	 * printed. Children of a hidden group are still visited, because visibility is checked only on
	 * each TextView itself.
	 */
	static boolean printTexts(View v) {
		boolean printed = false;
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
			System.out.println("  text: " + ((TextView) v).getText());
			printed = true;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				printed |= printTexts(((ViewGroup) v).getChildAt(i));
			}
		}
		return printed;
	}

	static void save(View root, File file) throws Exception {
		// The bitmap takes the decor view's laid-out size, and createBitmap rejects a zero width
		// or height. Real pixels depend on the native graphics mode set on the class.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Creates the target directory if needed; FileOutputStream overwrites the previous image
		// on each run.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("PNG: " + file.getAbsolutePath());
	}
}
