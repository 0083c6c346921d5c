/*
 * Puts a SQLite file from the assets where Android keeps databases and opens that copy read-only.
 * The helper's own create and upgrade hooks are empty, so the schema and rows come only from the
 * copied file. createDataBase must run before openDataBase, which opens by path and does not
 * create the file.
 */
package peltevio.kbc7.kbc2013;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

/**
 * Opens the question database that ships in the assets. createDataBase copies it to the app's
 * database path on first run.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "kbc2013.db";
	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	public void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		// An existing file is kept as it is, so later calls return without copying.
		if (dbFile.exists()) {
			return;
		}
		// On a fresh install the databases directory may not exist yet, and FileOutputStream
		// cannot create a file without it.
		dbFile.getParentFile().mkdirs();
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		OutputStream myOutput = new FileOutputStream(dbFile);
		byte[] buffer = new byte[1024];
		int length;
		// Copies in chunks of up to 1024 bytes; read returns -1 once the asset is used up, which
		// ends the loop.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	public void openDataBase() throws SQLException {
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(),
				null, SQLiteDatabase.OPEN_READONLY);
	}

	@Override
	public synchronized void close() {
		// The handle stays null until openDataBase has run, so close may be called before it.
		if (myDataBase != null) {
			myDataBase.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
