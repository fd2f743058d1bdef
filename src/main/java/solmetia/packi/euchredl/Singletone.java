package solmetia.packi.euchredl;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * State shared by the activities, the table and its thread: screen size, pause and new-hand flags,
 * the running team totals and the user's name.
 */
public class Singletone {
	private static Singletone instance;

	/**
	 * Must be set before a Panel is built, which reads them once.
	 */
	static int screenWidthPanel;
	static int screenHeightPanel;

	// Read on the card thread.
	volatile boolean gamePaused;
	volatile boolean startNewGame;

	String INTERSTITIAL_UNIT_ID;
	/**
	 * Must be set before userName or updateUserName, which reach preferences through it.
	 */
	Context contextForAppBrain;

	int pointsUs;
	int pointsThem;
	int bagsUs;
	int bagsThem;

	private static final String PREFS = "euchre";
	private static final String USER_NAME = "userName";

	/**
	 * Synchronized so the main and card threads never make two instances.
	 */
	public static synchronized Singletone getClientInstance() {
		if (instance == null)
			instance = new Singletone();
		return instance;
	}

	static void setScreenSizePanel(int width, int height) {
		screenWidthPanel = width;
		screenHeightPanel = height;
	}

	void updatePointsUs(int points) {
		pointsUs = points;
	}

	void updatePointsThem(int points) {
		pointsThem = points;
	}

	private SharedPreferences preferences() {
		return contextForAppBrain.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** Saves the user's name; throws when there is no context to save it through. */
	void updateUserName(String name) {
		// commit writes at once, so a table built right after reads the new name.
		preferences().edit().putString(USER_NAME, name).commit();
	}

	/** The saved name, "You" until one is saved. */
	String userName() {
		return preferences().getString(USER_NAME, "You");
	}
}
