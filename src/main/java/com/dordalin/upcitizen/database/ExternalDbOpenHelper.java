/*
 * openDataBase returns a read-write handle to a database file copied once from an asset of the
 * same name. The copy is written to a ".tmp" file and then renamed, so the final path only ever
 * appears after a complete copy. The SQLiteOpenHelper base gets version 1 and empty callbacks, and
 * openDataBase opens the file directly rather than through that base.
 */
package com.dordalin.upcitizen.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the lookup database shipped in the app's assets. The first open copies the asset to the
 * app's database path; later opens use that copy.
 */
public class ExternalDbOpenHelper extends SQLiteOpenHelper {

	private final Context context;
	private final String name;

	public ExternalDbOpenHelper(Context context, String name) {
		super(context, name, null, 1);
		this.context = context;
		this.name = name;
	}

	public SQLiteDatabase openDataBase() {
		File path = context.getDatabasePath(name);
		// The copy is skipped whenever the file exists, so a changed asset does not replace an
		// earlier copy.
		if (!path.exists()) {
			try {
				copyDataBase(path);
			} catch (IOException e) {
				// Wrapping the IOException lets callers skip the checked exception; a failed copy
				// surfaces as a RuntimeException.
				throw new RuntimeException("Cannot copy " + name, e);
			}
		}
		return SQLiteDatabase.openDatabase(path.getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	private void copyDataBase(File path) throws IOException {
		// The databases directory may not exist before the app's first database.
		path.getParentFile().mkdirs();
		File partial = new File(path.getPath() + ".tmp");
		InputStream in = context.getAssets().open(name);
		OutputStream out = new FileOutputStream(partial);
		try {
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		} finally {
			// Both streams close even when the copy fails. The output is closed before the rename
			// so all bytes are written first.
			out.close();
			in.close();
		}
		if (!partial.renameTo(path)) {
			throw new IOException("Cannot move " + partial);
		}
	}

	/**
	 * Left empty because the tables come with the copied asset.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
