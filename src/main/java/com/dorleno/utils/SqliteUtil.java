package com.dorleno.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a prefilled database: on first use the asset "<name>.db", when the app ships one, is copied
 * to the app's database directory; otherwise an empty database of that name is created.
 */
public class SqliteUtil {

    private final String dbName;

    public SqliteUtil(String dbName) {
        this.dbName = dbName;
    }

    public SQLiteDatabase openDatabase(Context context, String name) {
        File file = context.getDatabasePath(name);
        if (!file.exists()) {
            copyAsset(context, dbName + ".db", file);
        }
        return SQLiteDatabase.openOrCreateDatabase(file, null);
    }

    private static void copyAsset(Context context, String asset, File target) {
        target.getParentFile().mkdirs();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(asset);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // no such asset: the database is created empty
            target.delete();
        } finally {
            StreamUtil.close(in);
            StreamUtil.close(out);
        }
    }
}
