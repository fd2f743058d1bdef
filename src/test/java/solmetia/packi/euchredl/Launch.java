package solmetia.packi.euchredl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: starts the game as the launcher would and saves what the screen shows to
 * target/screen.png. Run it with mvn -B -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void launch() throws Exception {
		GameActivity activity = Table.start().get();
		Panel panel = Table.panel(activity);
		// Creating the surface starts the card thread; it is stopped again at the end.
		Table.surface(panel, true);

		View window = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		window.draw(canvas);
		// Under the holder's lock, so play cannot change the table mid-draw.
		synchronized (panel.getHolder()) {
			panel.onDraw(canvas);
		}
		File file = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(file.getAbsolutePath());

		// Stops the card thread so it does not outlive the run.
		Table.surface(panel, false);
	}
}
