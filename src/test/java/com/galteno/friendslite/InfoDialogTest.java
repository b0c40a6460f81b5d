/*
 * Shows InfoDialog over a MyList activity and checks each button. The library button starts a
 * chooser for request code 1, the new-photo button starts CameraView for code 2, and cancel
 * dismisses the dialog.
 */
package com.galteno.friendslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class InfoDialogTest extends GraphTestBase {

	@Test
	public void buttonsOpenTheChooserAndTheCameraForAResultOrCancel() {
		MyList activity = Robolectric.buildActivity(MyList.class).setup().get();
		// The same activity is given for both constructor arguments, and the started intents are
		// looked for on it.
		InfoDialog dialog = new InfoDialog(activity, activity);
		dialog.show();

		dialog.findViewById(R.id.btn_LibPhoto).performClick();
		ShadowActivity.IntentForResult library = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, library.intent.getAction());
		assertEquals(1, library.requestCode);

		dialog.findViewById(R.id.btn_NewPhoto).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(CameraView.class.getName(), camera.intent.getComponent().getClassName());
		assertEquals(2, camera.requestCode);

		dialog.findViewById(R.id.btn_Cancel).performClick();
		assertFalse(dialog.isShowing());
	}
}
