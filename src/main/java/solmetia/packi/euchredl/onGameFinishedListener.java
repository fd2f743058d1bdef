package solmetia.packi.euchredl;

/** Told by the Panel each time a hand is finished. */
public interface onGameFinishedListener {
	/**
	 * Called from Panel.updatePhysics, on whichever thread runs it.
	 */
	void onGameFinished(Panel gameView);
}
