/*
 * Drives ContentActivity under Robolectric against the bundled chapter data. It covers the title
 * and body, stepping through a book, zoom limits, night mode, the about dialog, the contents
 * button, the banner, and missing or unknown ids. Zoom and night mode are saved through AppConfig,
 * so some tests open a second reader to see a setting carried over.
 */
package com.alterel.khmerlifelesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alterel.khmerlifelesson.config.AppConfig;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

	/**
	 * An id of 0 or below sends no extras at all, which is how the missing-id test reaches the
	 * activity's default. setup() runs the activity through create, start and resume.
	 */
	private ActivityController<ContentActivity> reader(int contentId, int bookId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
		if (contentId > 0) {
			intent.putExtra("CONTENT_ID", contentId).putExtra("BOOK_ID", bookId);
		}
		return Robolectric.buildActivity(ContentActivity.class, intent).setup();
	}

	private static String text(ContentActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsChapterTitleAndBody() {
		ContentActivity activity = reader(1, 1).get();
		assertEquals("មេរៀនទី ១ Patience", text(activity, R.id.tvTitle));
		// The newlines on both sides show the sentence stands on a line of its own within the
		// body.
		assertTrue(text(activity, R.id.tvContent).contains("\nPatience is the key to success.\n"));
	}

	@Test
	public void nextWalksTheBookAndHidesAtItsLastChapter() {
		ContentActivity activity = reader(1, 1).get();
		View next = activity.findViewById(R.id.btnNext);
		// Next moves to the book's next chapter by order, not by id, as the id 3 to 4 jump below
		// shows.
		next.performClick();
		assertEquals("មេរៀនទី ២ Friendship", text(activity, R.id.tvTitle));
		assertEquals(View.VISIBLE, next.getVisibility());
		// id 3 belongs to book 2, so the book's third chapter is id 4.
		next.performClick();
		assertEquals("មេរៀនទី ៣ Work", text(activity, R.id.tvTitle));
		// The reader rewrites CONTENT_ID in its own intent when it moves on.
		assertEquals(4, activity.getIntent().getIntExtra("CONTENT_ID", 0));
		// At the book's last chapter the button is hidden but still takes up its space.
		assertEquals(View.INVISIBLE, next.getVisibility());
	}

	@Test
	public void zoomKeepsStepsCapAndFloorAndTheSizeForTheNextReader() {
		ActivityController<ContentActivity> controller = reader(1, 1);
		ViewGroup zoom = controller.get().findViewById(R.id.zoomControls1);
		TextView content = controller.get().findViewById(R.id.tvContent);
		TextView title = controller.get().findViewById(R.id.tvTitle);
		// Child 0 zooms out and child 1 zooms in, in steps of 4 px. From the default of 28, one
		// step out gives 24, which is the floor. One step in gives 28 again, and twenty more would
		// reach 108 but stop at the cap of 80.
		zoom.getChildAt(0).performClick();
		assertEquals(24f, content.getTextSize(), 0);
		zoom.getChildAt(0).performClick();
		assertEquals(24f, content.getTextSize(), 0);
		zoom.getChildAt(1).performClick();
		assertEquals(28f, title.getTextSize(), 0);
		for (int i = 0; i < 20; i++) {
			zoom.getChildAt(1).performClick();
		}
		assertEquals(80f, content.getTextSize(), 0);
		// By the time the reader is destroyed, the size has been saved, and the next reader opens
		// at it.
		controller.pause().stop().destroy();
		assertEquals(80f, AppConfig.getFontSizeInPX(RuntimeEnvironment.getApplication()), 0);
		assertEquals(80f, ((TextView) reader(2, 1).get().findViewById(R.id.tvContent)).getTextSize(), 0);
	}

	@Test
	public void nightModeTogglesRestylesAndIsKept() {
		ContentActivity activity = reader(1, 1).get();
		// Night mode turns the text white and the container background black.
		activity.findViewById(R.id.btnNightMode).performClick();
		assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.tvContent)).getCurrentTextColor());
		assertEquals(Color.BLACK, ((ColorDrawable) activity.findViewById(R.id.container).getBackground()).getColor());
		// A new reader starts in the saved night mode. Toggling it there switches back to black
		// text and stores false.
		ContentActivity reopened = reader(2, 1).get();
		assertEquals(Color.WHITE, ((TextView) reopened.findViewById(R.id.tvTitle)).getCurrentTextColor());
		reopened.findViewById(R.id.btnNightMode).performClick();
		assertEquals(Color.BLACK, ((TextView) reopened.findViewById(R.id.tvTitle)).getCurrentTextColor());
		assertEquals(false, AppConfig.getNightMode(reopened));
	}

	@Test
	public void aboutDialogOpensWithBothTexts() {
		ContentActivity activity = reader(1, 1).get();
		activity.findViewById(R.id.btnAbout).performClick();
		android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.about_message), ((TextView) dialog.findViewById(R.id.tvAboutMessage)).getText().toString());
		assertEquals(activity.getString(R.string.about_contact), ((TextView) dialog.findViewById(R.id.tvAboutContact)).getText().toString());
	}

	@Test
	public void contentsButtonFinishesTheReader() {
		ContentActivity activity = reader(1, 1).get();
		activity.findViewById(R.id.btnContent).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bannerSitsInLinAdvThroughTheLifecycle() {
		ActivityController<ContentActivity> controller = reader(1, 1);
		// The banner is the first child of linAdv. The extra pause and resume run the banner
		// through the activity's lifecycle calls, and the test passes as long as nothing throws.
		assertTrue(((ViewGroup) controller.get().findViewById(R.id.linAdv)).getChildAt(0) instanceof AdView);
		controller.pause().resume().pause().stop().destroy();
	}

	@Test
	public void readerWithoutAKnownContentIdShowsNothing() {
		// With no extras, the title and body are empty and Next is hidden, yet the night mode
		// toggle still works and is saved.
		ContentActivity activity = reader(0, 0).get();
		assertEquals("", text(activity, R.id.tvTitle));
		assertEquals("", text(activity, R.id.tvContent));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.btnNext).getVisibility());
		activity.findViewById(R.id.btnNightMode).performClick();
		assertTrue(AppConfig.getNightMode(activity));
		// An id with no row in the table shows nothing either.
		activity = reader(99, 1).get();
		assertEquals("", text(activity, R.id.tvTitle));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.btnNext).getVisibility());
	}

	@Test
	public void placeholderFragmentInflatesItsLayout() {
		// The fragment is built outside any activity, with a null container.
		View view = new ContentActivity.PlaceholderFragment().onCreateView(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, null);
		assertTrue(view instanceof FrameLayout);
	}
}
