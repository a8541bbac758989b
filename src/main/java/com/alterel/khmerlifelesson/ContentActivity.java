/*
 * Displays one chapter row from the local database, with its title and body stored as UTF-8 blobs,
 * and lets the reader zoom the text, switch night mode and step to the next chapter of the same
 * book, with a banner ad underneath. onCreate reads the saved font size and night mode from
 * AppConfig, wires the views, and loads the row named by the CONTENT_ID intent extra. It then asks
 * getNextChapterId whether the Next button should show. contentId and bookId are shared between
 * the load, lookup and click methods, and btnNextClick advances contentId. The font size is
 * written back in onStop, and the ad view follows the activity's pause, resume and destroy calls.
 */
package com.alterel.khmerlifelesson;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alterel.khmerlifelesson.config.AppConfig;
import com.alterel.khmerlifelesson.lib.DBHelper;
import com.alterel.khmerlifelesson.lib.GF;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

public class ContentActivity extends Activity {

	/**
	 * Text size in pixels for both title and content. It is read from AppConfig in onCreate,
	 * changed in steps of 4 by the zoom controls, and saved in onStop.
	 */
	float contentTextSize = 0;
	
	TextView tvContent, tvTitle;
	ZoomControls zoomControls;
	Button btnNightmode, btnAbout, btnNext, btnContent;
	LinearLayout layoutMain;
	
	ScrollView scrContent;
	/**
	 * contentId is the ChapterContent row on screen and bookId limits the next-chapter lookup;
	 * both default to 0 when the intent lacks the extra.
	 */
	int contentId, bookId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content);
		
		// Read before the two setTextSize calls below, which apply it to both text views.
		contentTextSize = AppConfig.getFontSizeInPX(ContentActivity.this);
		
		layoutMain = (LinearLayout) findViewById(R.id.container);
		
		btnAbout = (Button) findViewById(R.id.btnAbout);
		btnContent = (Button) findViewById(R.id.btnContent);
		btnNightmode = (Button) findViewById(R.id.btnNightMode);
		
		scrContent = (ScrollView) findViewById(R.id.scrContent);
		tvContent = (TextView) findViewById(R.id.tvContent);
		tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
		
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
		
		btnNext = (Button) findViewById(R.id.btnNext);
		
		tvContent.setTypeface(GF.getContentTypeFace(this));
		tvTitle.setTypeface(GF.getListTitleTypeface(this));
		
		zoomControls = (ZoomControls) findViewById(R.id.zoomControls1);
		zoomControls.setOnZoomInClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Grows only while under 80: from the default 28 it goes 32, 36 … 80 and then
				// stops.
				if(contentTextSize < 80) {
					contentTextSize += 4;
					tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
					tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
				}
			}
		});
		
		// Adds and loads the banner ad.
		adsConfigue();
		
		// Needs btnNightmode, btnNext, btnAbout, btnContent, layoutMain and both text views
		// already found, so it must run after the findViewById calls.
		setReadMode(AppConfig.getNightMode(this));
		
		zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Shrinks only while above 24, so from 28 one tap reaches 24 and further taps do
				// nothing.
				if(contentTextSize > 24) {
					contentTextSize -= 4;
					tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
					tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
				}
			}
		});
		
		// With a missing extra the id is 0, and loadStoryContent ignores it, leaving the layout's
		// own text.
		contentId = getIntent().getIntExtra("CONTENT_ID", 0);
		bookId = getIntent().getIntExtra("BOOK_ID", 0);
		loadStoryContent(contentId);
		
		// INVISIBLE rather than GONE keeps the button's space in the layout when there is no later
		// chapter.
		if(getNextChapterId(contentId,bookId)>0){
			btnNext.setVisibility(View.VISIBLE);
		}else{
			btnNext.setVisibility(View.INVISIBLE);
		}
	}
	
	
	/**
	 * Loads the title and body of the row with this id. Both columns are read as blobs and decoded
	 * as UTF-8. A non-positive id, or one with no row, leaves the current text unchanged.
	 */
	private void loadStoryContent(int id){
		if(id>0){
			DBHelper db = new DBHelper(this);
			try{
				db.openDataBase();
				Cursor c = db.getCursorResult("select ChapterTitle, ChapterContent from ChapterContent where id="+id);
				// Only the first row is used; with no row both text views keep their previous
				// text.
				if(c!=null && c.moveToFirst()){
					try {
						byte[] words_blob =  c.getBlob(0);
						String chapterTittle = new String(words_blob,"UTF-8");
						tvTitle.setText(chapterTittle);
						words_blob =  c.getBlob(1);
						String chapterContent = new String(words_blob,"UTF-8");
						tvContent.setText(chapterContent);
						
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					
				}
				if(c!=null){
					c.close();
				}
				// Closed on both the found and not-found paths.
				db.close();
			}catch(SQLException e){
				e.printStackTrace();
			}
		}
	}
	
	
	@Override
	protected void onStop() {
		// Saved before super.onStop, so the next opening of this screen starts at the size the
		// reader left it.
		AppConfig.setFontSizeInPX(contentTextSize,ContentActivity.this);
		super.onStop();
	}


	public void btnNextClick(View view){
		// Scrolls to the top first so the new chapter is not shown mid-page.
		scrContent.fullScroll(ScrollView.FOCUS_UP);
		int nextId = getNextChapterId(contentId,bookId);
		loadStoryContent(nextId);
		// contentId must be updated before the visibility check below, which looks for the chapter
		// after the new one.
		contentId = nextId;
		// Keeps the intent's CONTENT_ID in step with the chapter now shown.
		getIntent().putExtra("CONTENT_ID", nextId);
		if(getNextChapterId(contentId,bookId)>0){
			btnNext.setVisibility(View.VISIBLE);
		}else{
			btnNext.setVisibility(View.INVISIBLE);
		}
	}
	

	public void btnAboutClick(View view){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View inflatedView = getLayoutInflater().inflate(R.layout.layout_about, null);
		builder.setView(inflatedView);
		builder.setTitle(getString(R.string.about_title));
		
		builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		builder.create();
		
		// The typeface is set on the inflated views before show, because those same views become
		// the dialog's content.
		TextView tvAboutMessage = (TextView)inflatedView.findViewById(R.id.tvAboutMessage);
		tvAboutMessage.setTypeface(GF.getAboutTypeface(this));
		TextView tvContact = (TextView)inflatedView.findViewById(R.id.tvAboutContact);
		tvContact.setTypeface(GF.getAboutTypeface(this));
		
		builder.show();
	}
	
	/**
	 * Changes only colours and drawables; the stored setting is written by btnNightModeClick.
	 */
	private void setReadMode(boolean isNightMode){
		if(isNightMode){
			btnNightmode.setBackgroundResource(R.drawable.ic_nightmode_on);
			layoutMain.setBackgroundColor(Color.parseColor("#000000"));
			tvTitle.setTextColor(getResources().getColor(android.R.color.white));
			tvContent.setTextColor(getResources().getColor(android.R.color.white));
			btnNext.setBackgroundResource(R.drawable.selector_btnnext_night);
			btnAbout.setBackgroundResource(R.drawable.selector_btnabout_night);
			btnContent.setBackgroundResource(R.drawable.selector_btncontent_night);
		}else{
			btnNightmode.setBackgroundResource(R.drawable.ic_nightmode_close);
			layoutMain.setBackgroundResource(R.drawable.storyteller_background);
			tvTitle.setTextColor(getResources().getColor(android.R.color.black));
			tvContent.setTextColor(getResources().getColor(android.R.color.black));
			btnNext.setBackgroundResource(R.drawable.selector_btnnext);
			btnAbout.setBackgroundResource(R.drawable.selector_btnabout);
			btnContent.setBackgroundResource(R.drawable.selector_btncontent);
		}
		
		
	}
	
	public void btnNightModeClick(View view){
		// The stored flag is the source of truth, so it is read, inverted, applied and then saved.
		boolean currentMode = AppConfig.getNightMode(this);
		currentMode = !currentMode;
		setReadMode(currentMode);
		AppConfig.setNightMode(currentMode, this);
	}
	
	/**
	 * The Google Play services ad unit ID.
	 */
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	/**
	 * The view to show the ad.
	 */
	private AdView adView;
	
	/**
	 * The banner is added to linAdv and loaded with a default request.
	 */
	private void adsConfigue(){
		// Create an ad.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		LinearLayout layout = (LinearLayout) findViewById(R.id.linAdv);
		layout.addView(adView);

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder()
		        .build();
	
		// Start loading the ad.
		adView.loadAd(adRequest);
	}
	
	/**
	 * Closing this activity returns to whichever screen started it.
	 */
	public void btnContentClick(View view){
		finish();
	}
	
	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_content,
					container, false);
			return rootView;
		}
	}
	
	/**
	 * Example: if row 10 has ChapterId 3 and bookId is 2, the result is the id of the first row
	 * returned for BookId 2 with id above 10 and ChapterId above 3. It is 0 when there is none or
	 * when an SQLException is caught.
	 */
	private int getNextChapterId(int currentId,int bookId){
		/*
		 * 1. Look up the chapterId of the current entry.
		 * 2. Take the first entry of the same book with a higher id and a higher ChapterId.
		 */
		int chapterId = 0;
		String sql_chapterId = "select chapterId from chapterContent where id ="+currentId;
		int nextChapterId = 0;
		DBHelper db = new DBHelper(this);
		try{
			db.openDataBase();
			Cursor c = db.getCursorResult(sql_chapterId);
			
			// When the cursor is null or has no row, chapterId stays 0, so any later row of the
			// book with a ChapterId above 0 qualifies.
			if (c != null && c.moveToFirst()) {
				chapterId = c.getInt(0);
			}
			String sql_nextChapter = "select id from ChapterContent where BookId="+bookId+" and id > "+currentId+" and ChapterId>"+chapterId+" limit 1";
			Cursor c1 = db.getCursorResult(sql_nextChapter);
			// An empty result sets 0, which onCreate and btnNextClick take to mean there is no
			// next chapter.
			if(c1.getCount()>0){
				c1.moveToFirst();
				nextChapterId = c1.getInt(0);
			}else{
				nextChapterId = 0;
			}
			  
			c1.close();
			if (c != null) {
				c.close();
			}
			db.close();
		}catch(SQLException e){
			e.printStackTrace();
		}
		return nextChapterId;
	}
	
	
	@Override
	protected void onDestroy() {
		// adView is set in adsConfigue during onCreate, so these checks only matter if a lifecycle
		// call comes before that.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}


	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}


	@Override
	protected void onPause() {
		// The ad is paused before super.onPause, and it is resumed after super.onResume.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	
	
	
}
