// Stand-in for MobLink's com.mob.moblink.MobLink (the link service can't be had): a mobID is made here from the
// path and params (the same page and params give the same id) and answered at once as {"mobID": id}. The scene
// behind each mobID (the screen that asked for it, opened as it was, and the params) is kept in memory; an activity
// opened with a link whose query holds mobid=<id> (the app's AppLinksActivity) hands over to that screen, which
// then gets onReturnSceneData({"path", "source", "params"}) as the SDK would deliver it.
package com.mob.moblink;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class MobLink {

    private static final String EXTRA_SCENE = "com.mob.moblink.scene";
    private static final Map<String, Scene> SCENES = new HashMap<>();
    private static Activity resumed;

    private static final class Scene {
        String path;
        String source;
        HashMap<String, Object> params;
        Class<? extends Activity> screen;
        Bundle extras;
    }

    /** Follows the app's screens (to know who shares) and restores scenes from opened links. */
    public static void initSDK(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                Uri link = activity.getIntent().getData();
                Scene scene = link == null || !link.isHierarchical() ? null : SCENES.get(link.getQueryParameter("mobid"));
                if (scene != null) {
                    Intent intent = new Intent(activity, scene.screen);
                    if (scene.extras != null) {
                        intent.putExtras(scene.extras);
                    }
                    intent.putExtra(EXTRA_SCENE, link.getQueryParameter("mobid"));
                    activity.startActivity(intent);
                    activity.finish();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                String mobID = activity.getIntent().getStringExtra(EXTRA_SCENE);
                Scene scene = mobID == null ? null : SCENES.get(mobID);
                if (scene == null) {
                    return;
                }
                activity.getIntent().removeExtra(EXTRA_SCENE);
                HashMap<String, Object> result = new HashMap<>();
                result.put("path", scene.path);
                result.put("source", scene.source);
                result.put("params", new HashMap<>(scene.params));
                try {
                    activity.getClass().getMethod("onReturnSceneData", HashMap.class).invoke(activity, result);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumed = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (resumed == activity) {
                    resumed = null;
                }
            }
        });
    }

    public static void getMobID(HashMap<String, Object> params, String path, String source, ActionListener<?> listener) {
        String key = path + "?" + (params == null ? "" : new TreeMap<>(params).toString());
        String mobID = UUID.nameUUIDFromBytes(key.getBytes(Charset.forName("UTF-8"))).toString().substring(0, 8);
        if (resumed != null) {
            Scene scene = new Scene();
            scene.path = path;
            scene.source = source;
            scene.params = params == null ? new HashMap<String, Object>() : new HashMap<>(params);
            scene.screen = resumed.getClass();
            scene.extras = resumed.getIntent().getExtras();
            SCENES.put(mobID, scene);
        }
        HashMap<String, Object> result = new HashMap<>();
        result.put("mobID", mobID);
        listener.onResult(result);
    }
}
