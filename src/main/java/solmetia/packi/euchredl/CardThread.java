package solmetia.packi.euchredl;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Panel.onDraw is called directly from this thread, which lint flags as WrongCall.
 */
@SuppressLint("WrongCall")
class CardThread extends Thread {
	private Panel _panel;
	private volatile boolean _run = false;

	Singletone s = Singletone.getClientInstance();

	public CardThread(Panel panel) {
		_panel = panel;
	}

	public void setRunning(boolean run) {
		_run = run;
	}

	public boolean isRunning() {
		return _run;
	}

	public SurfaceHolder getSurfaceHolder() {
		return _panel.getHolder();
	}

	@Override
	public void run() {
		Canvas c;

		// Each pass locks the surface, updates and draws under the holder's lock, then posts;
		// while gamePaused is set the canvas is still locked and posted unchanged.
		while (_run) {
			c = null;
			try {
				// lockCanvas can return null when the surface is not ready; the finally block only
				// posts a non-null canvas.
				c = _panel.getHolder().lockCanvas(null);
				synchronized (_panel.getHolder()) {
					try {
						if (!s.gamePaused) {
							_panel.updatePhysics();
							_panel.onDraw(c);
						}
					} catch (Exception e) {
					}

				}
			} finally {
				// do this in a finally so that if an exception is thrown
				// during the above, we don't leave the Surface in an
				// inconsistent state
				if (c != null) {
					_panel.getHolder().unlockCanvasAndPost(c);
				}
			}
		}
	}
}
