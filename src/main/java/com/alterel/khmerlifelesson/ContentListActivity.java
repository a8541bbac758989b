/*
 * Reads every chapter row from the bundled database in book-then-chapter order and fills three
 * parallel arrays from the cursor. It then shows the titles in a list drawn with the app's
 * contents typeface. List position n always maps to contentIds[n] and bookIds[n], so a tap hands
 * both ids to ContentActivity.
 */
package com.alterel.khmerlifelesson;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alterel.khmerlifelesson.lib.DBHelper;
import com.alterel.khmerlifelesson.lib.GF;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

/**
 * Launcher: the contents list. It lists every chapter by book and chapter; a tap opens the reader
 * on that chapter.
 */
public class ContentListActivity extends ListActivity {
	
	/**
	 * Indexed by cursor position, like the titles. They stay null if the database fails to open,
	 * but then no adapter is set, so there is no row to tap.
	 */
	int[] contentIds, bookIds;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DBHelper db = new DBHelper(this);
		try{
			db.openDataBase();
			// Ordering by BookId before ChapterId puts a book's chapters together even when ids
			// interleave: id 4 of book 1 lists before id 3 of book 2.
			Cursor c = db.getCursorResult("select id, BookId, ChapterTitle from ChapterContent order by BookId, ChapterId");
			contentIds = new int[c.getCount()];
			bookIds = new int[c.getCount()];
			String[] titles = new String[c.getCount()];
			while(c.moveToNext()){
				contentIds[c.getPosition()] = c.getInt(0);
				bookIds[c.getPosition()] = c.getInt(1);
				// Titles are stored as blobs and decoded as UTF-8 so the Khmer text survives.
				titles[c.getPosition()] = new String(c.getBlob(2), StandardCharsets.UTF_8);
			}
			c.close();
			db.close();
			final Typeface typeface = GF.getContentListTypeFace(this);
			// simple_list_item_1 inflates a bare TextView, so the cast in getView holds. The
			// typeface is set on every returned row, including recycled ones.
			setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles){
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					TextView tvTitle = (TextView) super.getView(position, convertView, parent);
					tvTitle.setTypeface(typeface);
					return tvTitle;
				}
			});
		}catch(SQLException e){
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, ContentActivity.class);
		// These keys must match the extras ContentActivity reads.
		intent.putExtra("CONTENT_ID", contentIds[position]);
		intent.putExtra("BOOK_ID", bookIds[position]);
		startActivity(intent);
	}
}
