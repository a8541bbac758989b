/*
 * Checks that the contents list holds all five chapter rows in book-then-chapter order. It also
 * checks that tapping a row starts ContentActivity with that row's content and book ids.
 */
package com.alterel.khmerlifelesson;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentListActivityTest {

	@Test
	public void listsChaptersByBookAndOpensTheTappedOne() {
		ContentListActivity activity = Robolectric.buildActivity(ContentListActivity.class).setup().get();
		ListAdapter adapter = activity.getListAdapter();
		assertEquals(5, adapter.getCount());
		assertEquals("មេរៀនទី ៣ Work", adapter.getItem(2));
		// Position 2 is id 4, the last chapter of book 1, and position 3 is id 3, the first
		// chapter of book 2, so list order differs from id order.
		assertEquals("គ្រួសារ Family", adapter.getItem(3));
		// performItemClick reaches onListItemClick with position 3.
		activity.getListView().performItemClick(null, 3, 3);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("CONTENT_ID", 0));
		assertEquals(2, intent.getIntExtra("BOOK_ID", 0));
	}
}
