/*
 * Opens the question database read-only, first copying it out of the assets into the app's
 * database path when no file is there yet. openDataBase checks for the file and calls copyDataBase
 * only when it is absent. A failed copy surfaces as an SQLException, so callers handle one
 * exception type.
 */
package com.app.dda;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The question database ships in the assets. The first open copies it to the app's database path;
 * later opens use that copy.
 */
public class DBHelper {
	private final Context context;
	private final String name;

	public DBHelper(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	/**
	 * An existing file is opened as it is and is never replaced from the asset, so a changed asset
	 * reaches only devices that have no copy yet.
	 */
	public SQLiteDatabase openDataBase() {
		File path = context.getDatabasePath(name);
		if (!path.exists()) {
			try {
				copyDataBase(path);
			} catch (IOException e) {
				throw new SQLException("Could not copy " + name + " from the assets", e);
			}
		}
		// The handle is read-only and is not kept here, so closing it is up to the caller.
		return SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READONLY);
	}

	private void copyDataBase(File path) throws IOException {
		// On a fresh install the databases folder may not exist yet, and the FileOutputStream
		// below cannot create missing parent folders.
		path.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(name);
		OutputStream out = new FileOutputStream(path);
		try {
			byte[] buffer = new byte[8192];
			int length;
			// read returns -1 at the end of the asset, which ends the loop; each pass writes only
			// the bytes actually read.
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		} finally {
			out.close();
			in.close();
		}
	}
}
