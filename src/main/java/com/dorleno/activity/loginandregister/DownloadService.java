/*
 * Runs one apk download at a time. startService packs the version into an intent. onStartCommand
 * ignores that intent unless it carries a version with a URL and no download is running. Otherwise
 * it enqueues an OkHttp call whose callback streams the body to a file and reports whole-percent
 * progress. The static isDownloading flag is shared by all starts, and finishDownload clears it
 * and stops the service on failure, on an unsuccessful answer and after the copy loop.
 */
package com.dorleno.activity.loginandregister;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.dorleno.bean.HttpStruct;
import com.dorleno.bean.UpdateEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the apk of a newer version (HttpStruct.Version.value3) into the app's download
 * folder and posts the progress as UpdateEvent through EventBus (what UpdateDialog.setProgress
 * shows), the last one completed. Stops itself when the download ends or fails.
 */
public class DownloadService extends Service {

    /**
     * Static, so it outlives a stopped instance and blocks a second start while the first download
     * runs.
     */
    private static boolean isDownloading = false;

    public static void startService(Context context, HttpStruct.Version version) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("version", version);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can get a null intent; the check covers that as well as a missing
        // extra.
        HttpStruct.Version version = intent == null ? null : (HttpStruct.Version) intent.getSerializableExtra("version");
        if (version == null || version.value3 == null || isDownloading) {
            return START_NOT_STICKY;
        }
        isDownloading = true;
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's
        // internal files dir is used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = getFilesDir();
        // The file is named after the version code, so a second download of the same version
        // overwrites it.
        final File apk = new File(dir, "dorleno_" + version.value + ".apk");
        Request request = new Request.Builder().url(version.value3).build();
        // enqueue runs the callback on OkHttp's worker thread, so the events below are posted off
        // the main thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finishDownload();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    finishDownload();
                    return;
                }
                // contentLength is -1 when the server sends no length; progress then stays 0 until
                // the final event.
                long total = body.contentLength();
                long done = 0;
                int lastProgress = -1;
                InputStream in = body.byteStream();
                OutputStream out = null;
                try {
                    out = new FileOutputStream(apk);
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // done * 100 is computed in long to avoid overflow. For example, with
                        // total 1,000,000 and done 12,288, progress is 1,228,800 / 1,000,000 = 1.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        // Posts only when the whole percent changes, so there are at most 101
                        // progress events however small the reads are.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            EventBus.getDefault().post(new UpdateEvent(progress, false));
                        }
                    }
                    // Reached only when the loop ends normally; if a read or write throws, no
                    // completion event is posted.
                    EventBus.getDefault().post(new UpdateEvent(100, true));
                } finally {
                    // The finally block closes the file and the response and releases the flag,
                    // even when the copy throws.
                    if (out != null) out.close();
                    response.close();
                    finishDownload();
                }
            }
        });
        return START_NOT_STICKY;
    }

    private void finishDownload() {
        isDownloading = false;
        stopSelf();
    }
}
