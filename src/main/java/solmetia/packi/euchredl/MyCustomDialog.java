/*
 * Asks for a name with a form built in code: a vertical layout holding an EditText, filled with
 * the given name, and an OK button. Clicking OK hands the current text to the ReadyListener and
 * then dismisses the dialog, so the listener runs while the dialog is still showing.
 */
package solmetia.packi.euchredl;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** Asks for the user's name: OK hands the typed text to the listener and closes. */
public class MyCustomDialog extends Dialog {
	private String name;
	private ReadyListener readyListener;
	/**
	 * Package-visible; NameTest types into it directly. A null listener throws only when OK is
	 * clicked.
	 */
	EditText etName;

	public interface ReadyListener {
		public void ready(String name);
	}

	public MyCustomDialog(Context context, String name, ReadyListener readyListener) {
		super(context);
		this.name = name;
		this.readyListener = readyListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Your name");

		LinearLayout ln_ver = new LinearLayout(getContext());
		ln_ver.setOrientation(LinearLayout.VERTICAL);

		etName = new EditText(getContext());
		etName.setText(name);
		ln_ver.addView(etName);

		Button btnOk = new Button(getContext());
		btnOk.setText("OK");
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is read at click time, so the user's edits are what the listener gets,
				// not the initial name.
				readyListener.ready(etName.getText().toString());
				dismiss();
			}
		});
		ln_ver.addView(btnOk);

		setContentView(ln_ver);
	}
}
