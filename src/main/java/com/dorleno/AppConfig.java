/*
 * Keeps app settings as string key/value pairs in a properties file named config inside the app's
 * private config directory. getAppConfig creates one shared instance that holds the Context used
 * to find that directory. Each read reloads the whole file through get(). set and remove load the
 * file, change it in memory and write it all back through setProps, so nothing is cached between
 * calls.
 */
package com.dorleno;

import android.content.Context;
import android.os.Environment;

import com.dorleno.utils.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class AppConfig {
    public final static String KEY_LOAD_IMAGE = "KEY_LOAD_IMAGE";
    public final static String KEY_TRAFFIC_PLAY = "KEY_TRAFFIC_PLAY";
    public final static String KEY_TRAFFIC_DOWNLOAD = "KEY_TRAFFIC_DOWNLOAD";

    public final static String KEY_NOTIFICATION_DISABLE_WHEN_EXIT = "KEY_NOTIFICATION_DISABLE_WHEN_EXIT";
    public final static String KEY_CHECK_UPDATE = "KEY_CHECK_UPDATE";
    /**
     * Both default paths are built from the external storage root and end with a separator, so a
     * file name can be appended directly.
     */
    public final static String DEFAULT_SAVE_IMAGE_PATH = Environment.getExternalStorageDirectory() + File.separator + "YiKe" + File.separator + "yike_img" + File.separator;
    public final static String DEFAULT_SAVE_FILE_PATH = Environment.getExternalStorageDirectory() + File.separator + "YiKe" + File.separator + "download" + File.separator;
    private static AppConfig appConfig;
    private Context mContext;
    private final static String APP_CONFIG = "config";

    /**
     * Only the Context from the first call is kept; later calls return the same instance and
     * ignore their argument.
     */
    public static AppConfig getAppConfig(Context context) {
        if (appConfig == null) {
            appConfig = new AppConfig();
            appConfig.mContext = context;
        }
        return appConfig;
    }

    public String get(String key) {
        Properties props = get();
        return (props != null) ? props.getProperty(key) : null;
    }

    /**
     * A missing or unreadable file is caught and printed, and the empty Properties is returned, so
     * a first run with no file gives empty settings and get(key) returns null.
     */
    public Properties get() {
        FileInputStream fis = null;
        Properties props = new Properties();
        try {
            // 读取应用私有config目录中的config文件
            File files = mContext.getDir("config", 0);
            fis = new FileInputStream(files.getPath() + File.separator + "config");
            props.load(fis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtil.close(fis);
        }
        return props;
    }

    private void setProps(Properties p) {
        FileOutputStream fos = null;
        try {
            //把config建在（手机存储中）的config目录下
            File files = mContext.getDir("config", 0);
            File file = new File(files, "config");
            // The stream is opened without append, so the whole merged set replaces the file's
            // earlier contents.
            fos = new FileOutputStream(file);
            p.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtil.close(fos);
        }
    }

    /**
     * Example: with a=1 stored, set("b","2") loads {a=1}, adds b and writes {a=1, b=2}; value must
     * not be null, since Properties rejects null values.
     */
    public void set(String key, String value) {
        Properties prop = get();
        prop.setProperty(key, value);
        setProps(prop);
    }

    /**
     * Keys that are not present are ignored, and with no keys the file is still rewritten
     * unchanged.
     */
    public void remove(String... key) {
        Properties prop = get();
        for (String k : key)
            prop.remove(k);
        setProps(prop);
    }

}
