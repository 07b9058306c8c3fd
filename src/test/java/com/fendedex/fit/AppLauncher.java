package com.fendedex.fit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

/**
 * Starts the app as its launcher would, under Robolectric, against the backend stand-in (or the
 * server the setting "fit.host" names), then walks the steps of the property "steps"
 * (separated by ';'), printing the screen and writing target/screens/NN.png after each.
 * Run: mvn -q test -Dtest=AppLauncher -Dsteps="wait 2000;click title_bar_right"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void run() throws Exception {
		AppDriver.startBackend();
		// the scan screen's beep: Robolectric's media player plays any sound it is given
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		System.out.println("backend: " + System.getProperty("fit.host"));
		AppDriver driver = new AppDriver();
		driver.launch();
		show(driver, 0, "start");
		String steps = System.getProperty("steps", "");
		int n = 1;
		for (String step : steps.split(";")) {
			if (step.trim().isEmpty()) {
				continue;
			}
			try {
				driver.step(step);
			} catch (IllegalArgumentException e) {
				System.out.println("\n>> " + step.trim() + ": " + e.getMessage());
				return;
			}
			show(driver, n++, step.trim());
		}
	}

	private void show(AppDriver driver, int n, String step) throws Exception {
		File png = new File("target/screens/" + String.format("%02d", n) + ".png");
		driver.screenshot(png);
		System.out.println("\n>> " + step + "   (" + png + ")");
		System.out.print(driver.dump());
	}
}
