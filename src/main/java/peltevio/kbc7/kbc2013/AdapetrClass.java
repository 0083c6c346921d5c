/*
 * Wraps DataBaseHelper so callers can prepare the database, open it for reading and fetch random
 * rows. Call createDatabase and then open before Getdata. close shuts both the helper and the
 * handle.
 */
package peltevio.kbc7.kbc2013;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

public class AdapetrClass {
	protected static final String TAG = "TAG"; 
	private SQLiteDatabase mDb;
	private final Context mContext;
	private DataBaseHelper mDbHelper;
	
	public AdapetrClass(Context context) {
		this.mContext = context;
		mDbHelper = new DataBaseHelper(mContext);
	}
	
	public AdapetrClass createDatabase() throws SQLException {
		try {
			mDbHelper.createDataBase();
		} catch (IOException mIOException) {
			// An IOException from the helper is rethrown as an Error, so it gets past handlers
			// that catch only SQLException.
			throw new Error("UnableToCreateDatabase");
		}
		return this;
	}
	
	public AdapetrClass open() throws SQLException {
		try {
			try {
				mDbHelper.openDataBase();
			} catch (java.sql.SQLException e) {
				e.printStackTrace();
			}
			mDbHelper.close();
			mDb = mDbHelper.getReadableDatabase();
		} catch (SQLException mSQLException) {
			throw mSQLException;
			
		}
		return this;
	}
	
	public void close() {
		mDbHelper.close();
		mDb.close();
		
	}
	
	public Cursor Getdata() {
		
		// Returns up to 17 rows of dbtest in random order. mDb stays null until open() has run.
		Cursor cur = mDb.rawQuery("SELECT * FROM dbtest ORDER BY RANDOM() LIMIT 17",null);
		
		return cur; 
	}
	
}
