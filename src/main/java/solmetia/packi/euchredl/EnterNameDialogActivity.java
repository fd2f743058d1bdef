/*
 * Shows a name-entry dialog and closes the activity once the shared Singletone accepts the typed
 * name.
 */
package solmetia.packi.euchredl;

import android.app.Activity;
import android.os.Bundle;

public class EnterNameDialogActivity extends Activity {
	Singletone s = Singletone.getClientInstance();
	private MyCustomDialog myDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		myDialog = new MyCustomDialog(this, "",
				new OnReadyListener());

		myDialog.show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on pause keeps the activity from staying behind in the background.
		finish();
	}

	@Override
	protected void onDestroy() {
		// Dismissing before destruction keeps the dialog's window from outliving the activity.
		myDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	private class OnReadyListener implements MyCustomDialog.ReadyListener {

			@Override
			public void ready(String name) {
				// The activity finishes only when updateUserName returns normally. If it throws,
				// the activity stays open so the dialog can be used again.
				boolean didItWork = true;
				try {
					s.updateUserName(name);
				} catch (Exception e) {
					didItWork = false;
				} finally {
					if (didItWork) {
						finish();
					}

				}
			}
	}
}
