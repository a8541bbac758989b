/*
 * Keeps a SQLite database that is built once from a bundled SQL script and then queried with raw
 * SQL. openDataBase must run before getCursorResult, because the query uses the database it
 * stores. On the first open, SQLiteOpenHelper calls onCreate, which runs the script one statement
 * at a time.
 */
package com.alterel.khmerlifelesson.lib;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Scanner;

/**
 * The chapter database in the app's own storage. When it is first created, the statements of
 * assets/chapters.sql (each ending with a semicolon at the end of a line) make the
 * ChapterContent table and fill it.
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "chapters.db";
	private final Context context;
	private SQLiteDatabase database;
	
	public DBHelper(Context context){
		// Because the version is fixed at 1, an existing chapters.db is kept as it is, and changes
		// to chapters.sql reach only a freshly created database.
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db){
		try{
			// Statements split only on a semicolon directly followed by \n. A script with \r\n
			// line endings, or with ";\n" inside a string literal, splits differently. The last
			// statement still runs without a trailing newline.
			Scanner statements = new Scanner(context.getAssets().open("chapters.sql"), "UTF-8").useDelimiter(";\n");
			while(statements.hasNext()){
				db.execSQL(statements.next());
			}
			statements.close();
		}catch(IOException e){
			// The unchecked SQLiteException makes the helper's open fail. openDataBase turns it
			// into the checked SQLException that ContentListActivity catches.
			throw new SQLiteException("chapters.sql can't be read", e);
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
	}
	
	public void openDataBase() throws SQLException{
		try{
			database = getReadableDatabase();
		}catch(SQLiteException e){
			throw new SQLException(e);
		}
	}
	
	/**
	 * The caller owns the returned cursor and must close it.
	 */
	public Cursor getCursorResult(String sql){
		return database.rawQuery(sql, null);
	}
}
