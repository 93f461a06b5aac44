package com.dorleno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorleno.activity.loginandregister.Login;
import com.dorleno.activity.loginandregister.SplashActivity;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.Config;
import com.dorleno.stubserver.ApiServer;
import com.lzy.okgo.request.PostRequest;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.zhy.http.okhttp.request.RequestCall;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Plays the phone's part for the app on Robolectric: runs the stand-in API server on the settings'
 * port, keeps the back stack of started activities (results included), taps, types and reads the
 * screen, and lets the main looper run until network answers are in.
 */
public class Phone {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private ShadowActivity.IntentForResult outside;

    /** Starts the stand-in server afresh (seed data) on a free port and points the app's hosts at it. */
    public Phone() {
        this(0);
    }

    /** Starts the stand-in server afresh on port (0: a free one); off the settings' port, the app's hosts follow it. */
    public Phone(int port) {
        // a fresh install: singletons still holding an earlier test's application start over
        ReflectionHelpers.setStaticField(AccountHelper.class, "instances", null);
        AccountHelper.init(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(Config.class, "instance", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(NIMClient.class, "SERVICES").clear();
        ReflectionHelpers.<List<?>>getField(NimUIKit.getTeamChangedObservable(), "observers").clear();
        // FileProvider keeps the folders it found for the first test; each test has its own
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // the person answers "allow" to every permission the app asks for
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        try {
            DeviceImages.put(0);
            ApiServer.start(port);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        if (ApiServer.port() != settingsPort()) {
            App.HTTP_API_HOST = App.IMG_HOST = App.PAY_HOST = "http://127.0.0.1:" + ApiServer.port();
            new HttpNetwork(App.HTTP_API_HOST);
        }
    }

    /** The app started as a person starts it: the splash, the start image, then the main screen. */
    public static Phone start() {
        Phone phone = new Phone();
        phone.launch(SplashActivity.class);
        phone.waitMs(2500);
        return phone;
    }

    /** The app started as a person starts it, then logged in as mobile (the seed password 123456). */
    public static Phone start(String mobile) {
        Phone phone = start();
        phone.login(mobile, "123456");
        return phone;
    }

    /** The port of the app's API host setting. */
    public static int settingsPort() {
        return URI.create(RuntimeEnvironment.getApplication().getString(R.string.api_host)).getPort();
    }

    public <T extends Activity> T launch(Class<T> cls) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T launch(Intent intent) {
        open(intent, -1);
        settle();
        return (T) top();
    }

    /**
     * Logs in through the app's own Login screen, as a person does, and returns to the screen
     * that was on top before (the login flow's MainActivity is closed again).
     */
    public void login(String mobile, String password) {
        int depth = stack.size();
        if (depth == 0) launch(Login.class);
        else Login.actionStart(top());
        settle();
        type("et_account", mobile);
        type("et_password", password);
        tap("bt_login");
        if (!AccountHelper.isLogin()) throw new AssertionError("login failed: " + ShadowToast.getTextOfLatestToast());
        for (int i = stack.size() - 1; i >= Math.max(depth, 1); i--) stack.get(i).get().finish();
        settle();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void open(Intent intent, int requestCode) {
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        stack.add(Robolectric.buildActivity(cls, intent));
        requestCodes.add(requestCode);
        stack.get(stack.size() - 1).setup();
    }

    /** Follows activities started or finished since the last call; true when the stack changed. */
    private boolean follow() {
        boolean changed = false;
        Activity top = top();
        if (top != null) {
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                open(next.intent, next.requestCode);
                return true;
            }
            if (next != null) outside = next;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            ActivityController<? extends Activity> gone = stack.remove(i);
            int requestCode = requestCodes.remove(i);
            if (wasTop && !stack.isEmpty()) {
                gone.pause();
                if (requestCode >= 0) {
                    ReflectionHelpers.callInstanceMethod(top(), "onActivityResult",
                            ClassParameter.from(int.class, requestCode),
                            ClassParameter.from(int.class, shadowOf(a).getResultCode()),
                            ClassParameter.from(Intent.class, shadowOf(a).getResultIntent()));
                }
                stack.get(stack.size() - 1).restart().resume();
            }
            gone.stop().destroy();
            changed = true;
        }
        return changed;
    }

    /** Lets the main looper run (advancing its clock) until network answers are in and the screen is still. */
    public void settle() {
        int quiet = 0;
        for (int i = 0; i < 200 && quiet < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            boolean moved = follow();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            quiet = moved || networkBusy() || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Rebuilds the top screen as the system does after a rotation or when it reclaimed the app. */
    public void recreate() {
        stack.get(stack.size() - 1).recreate();
        settle();
    }

    /** True while a call of either HTTP stand-in (OkGo uploads, okhttputils) is under way. */
    private static boolean networkBusy() {
        for (Class<?> c : new Class<?>[]{PostRequest.class, RequestCall.class}) {
            OkHttpClient client = ReflectionHelpers.getStaticField(c, "CLIENT");
            if (client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0) return true;
        }
        return false;
    }

    /** Answers the request the top screen last sent outside the app (camera, gallery) as that app would. */
    public void answer(int resultCode, Intent data) {
        ReflectionHelpers.callInstanceMethod(top(), "onActivityResult",
                ClassParameter.from(int.class, outside.requestCode),
                ClassParameter.from(int.class, resultCode),
                ClassParameter.from(Intent.class, data));
        settle();
    }

    /**
     * Answers the top screen's last request outside the app with photo i of the gallery: a camera writes it where
     * the app asked (or hands it back as a bitmap when not asked), a gallery hands back its address.
     */
    public void answer(int photo) throws IOException {
        Uri output = outside.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent data = new Intent();
        if (output != null) {
            try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                Files.copy(Paths.get(DeviceImages.uri(photo).getPath()), out);
            }
            data = null;
        } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(outside.intent.getAction())) {
            data.putExtra("data", BitmapFactory.decodeFile(DeviceImages.uri(photo).getPath()));
        } else {
            data.setData(DeviceImages.uri(photo));
        }
        answer(Activity.RESULT_OK, data);
    }

    /** Opens a link as the phone's browser does: the app's activity whose intent filter takes it. */
    public void openLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (found == null) throw new AssertionError("no activity takes " + url);
        launch(intent.setClassName(found.activityInfo.packageName, found.activityInfo.name));
    }

    public void waitMs(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
        }
        settle();
    }

    /** The view that a tap or type names: an id name, or "text" shown on screen (in sight first); dialogs first. */
    public View find(String target) {
        for (View root : roots()) {
            View v = target.startsWith("\"") ? byText(root, target.substring(1, target.length() - 1)) : byId(root, target);
            if (v != null) return v;
        }
        throw new AssertionError("no view " + target + " on " + top().getClass().getSimpleName());
    }

    public void tap(String target) {
        View v = find(target);
        // a banner: the page its pager shows
        if (v instanceof ViewGroup && ((ViewGroup) v).getChildAt(0) instanceof ViewPager) {
            ViewPager pager = (ViewPager) ((ViewGroup) v).getChildAt(0);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) v = pager.getChildAt(i);
            }
        }
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (!v.isClickable() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else if (v.isFocusableInTouchMode() && !v.isFocused()) {
            v.requestFocus();   // as a finger's tap does: it gives such a view focus instead of a click
        } else {
            v.performClick();
        }
        settle();
    }

    public void type(String target, String text) {
        ((EditText) find(target)).setText(text);
        settle();
    }

    /** The first view of that type in v's tree, depth first. */
    public static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Scrolls the nearest list or scroll view at or above the target (one that can scroll on) by one window, the way
     * it scrolls; a wheel (number picker) turns on by one value, as a finger swipes it up.
     */
    public void scroll(String target) {
        View v = find(target);
        while ((v instanceof TextView || !v.canScrollHorizontally(1) && !v.canScrollVertically(1)) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(v.getHeight());
        else if (v instanceof NumberPicker) v.scrollBy(0, -v.getHeight() / 3);
        else if (v.canScrollHorizontally(1)) v.scrollBy(v.getWidth(), 0);
        else if (v.canScrollVertically(1)) v.scrollBy(0, v.getHeight());
        settle();
    }

    /** Presses the keyboard's action key (search, send, done...) in a text field. */
    public void enter(String target) {
        TextView field = (TextView) find(target);
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        settle();
    }

    public void back() {
        Dialog d = dialog();
        if (d != null) d.dismiss();
        else top().onBackPressed();
        settle();
    }

    /** The latest dialog, while it shows over the top activity (one left by a closed screen is not). */
    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        Context c = d.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c == top() ? d : null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private View byId(View root, String name) {
        int id = root.getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) id = root.getResources().getIdentifier(name, "id", "android");
        if (id == 0) throw new AssertionError("no id named " + name);
        return shown(root, id);
    }

    private static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        View first = null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                // one on screen before one scrolled out of sight
                if (found != null && found.getGlobalVisibleRect(new Rect())) return found;
                if (first == null) first = found;
            }
        }
        return first;
    }

    /** The texts a person sees on the top window, in order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public String screen() {
        StringBuilder sb = new StringBuilder("== " + top().getClass().getName() + "\n");
        sb.append("texts: ").append(texts()).append('\n');
        sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        Dialog d = dialog();
        if (d != null) sb.append("dialog: ").append(d.getClass().getSimpleName()).append('\n');
        for (View root : roots()) pages(root, sb);
        return sb.toString();
    }

    /** Each shown WebView: the start of the HTML body it was given, else the address it loaded. */
    private static void pages(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof WebView) {
            ShadowWebView web = shadowOf((WebView) v);
            String html = web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data
                    : web.getLastLoadData() != null ? web.getLastLoadData().data : null;
            String page = html == null ? web.getLastLoadedUrl() : html.replaceFirst("(?s).*?<body>", "");
            sb.append("web: ").append(page == null ? "" : page.substring(0, Math.min(200, page.length()))).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pages(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Saves a PNG of the top window (under @GraphicsMode(NATIVE) it holds real pixels). */
    public File shot(String name) throws Exception {
        View root = roots().get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/shots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
