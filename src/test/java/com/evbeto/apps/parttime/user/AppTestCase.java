package com.evbeto.apps.parttime.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evbeto.apps.parttime.user.activity.MainActivity;
import com.evbeto.apps.parttime.user.core.App;
import com.evbeto.apps.parttime.user.network.VolleyManager;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.evbeto.apps.parttime.user.fragment.LoginDlgFragment;
import com.evbeto.apps.parttime.user.model.response.BaseResponse;
import com.evbeto.apps.parttime.user.model.response.CaptchaResponse;
import com.evbeto.apps.parttime.user.model.user.UserInfo;
import com.evbeto.apps.parttime.user.network.CaptchaRequest;
import com.evbeto.apps.parttime.user.network.RegisterRequest;
import com.evbeto.apps.parttime.user.util.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import backend.Backend;

/**
 * Runs the app under Robolectric against one in-process backend (stubs/backend), started before
 * the app's ApiUrls first reads the parttime.api.base setting. The backend keeps its state across
 * tests, so each test works with its own users.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final String PASSWORD = "secret1";
    protected static Backend backend;
    private static int sMobileCounter;

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUpHost() throws Exception {
        synchronized (AppTestCase.class) {
            if (backend == null) {
                backend = Backend.start(0);
                System.setProperty("parttime.api.base", backend.baseUrl());
            }
        }
        // The host gives the device an ANDROID_ID, which DeviceInfo reads for every request.
        Settings.Secure.putString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c2a1b0e9d8c7b");
    }

    @After
    public void tearDownHost() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = controllers.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        idle();
    }

    /** A mobile number no other test has used. */
    protected static synchronized String newMobile() {
        return String.format("139%08d", ++sMobileCounter);
    }

    /** Runs the steps with the backend down, then starts a fresh one at the same address. */
    protected static void whileBackendIsDown(Runnable steps) throws IOException {
        int port = Integer.parseInt(backend.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
        backend.stop();
        try {
            steps.run();
        } finally {
            backend = Backend.start(port);
        }
    }

    protected MainActivity startMain() {
        return start(MainActivity.class, null);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** Starts, as the system would, the activity that this one asked for last. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to be started, got " + next);
        }
        return start(type, next);
    }

    /** Taps a bottom tab (0 home, 1 part-time, 2 intention, 3 me) and checks that it is shown. */
    protected static void tapTab(MainActivity main, int tab) {
        click(((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(tab));
        assertEquals(tab, main.getCurrentTab());
    }

    /**
     * Lets time pass as on a display until the condition holds: the main looper moves on 16 ms at
     * a time and the window is drawn each time, which is what runs a pager's scroll. Tests that
     * call it run with GraphicsMode NATIVE.
     */
    protected static void drawFramesUntil(Activity activity, BooleanSupplier condition) {
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; !condition.getAsBoolean(); frame++) {
            if (frame == 1000) {
                fail("not so after 16 s of frames");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        // Moves the clock on, so no click counts as a repeat of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    /** Registers a new user at the backend through the app's own requests; returns its mobile. */
    protected static String registerUser() {
        String mobile = newMobile();
        Result<CaptchaResponse> captcha = send(r -> new CaptchaRequest(mobile, "REGISTER", r, r));
        Result<BaseResponse> registered = send(r -> new RegisterRequest(mobile, PASSWORD, captcha.value.token,
                backend.lastSms(mobile), "USER", r, r));
        assertNull(registered.error);
        return mobile;
    }

    /** Opens the app's login dialog through LoginManager, as the app's own buttons do. */
    protected static LoginDlgFragment openLogin(FragmentActivity activity, LoginManager.LoginCallback callback) {
        LoginManager.getDefault().requireLogin(activity, callback);
        idle();
        return (LoginDlgFragment) activity.getSupportFragmentManager().findFragmentByTag("login");
    }

    /** Fills the dialog's fields by their ids and taps the button. */
    protected static void submit(DialogFragment dialog, int button, String... idsAndTexts) {
        View root = dialog.getView();
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) root.findViewById(Integer.parseInt(idsAndTexts[i]))).setText(idsAndTexts[i + 1]);
        }
        click(root.findViewById(button));
    }

    protected static String id(int resId) {
        return String.valueOf(resId);
    }

    /** Logs a new user in through the login dialog; returns its mobile. */
    protected static String logInNewUser(FragmentActivity activity) {
        return logIn(activity, registerUser(), PASSWORD);
    }

    protected static String logIn(FragmentActivity activity, String mobile, String password) {
        LoginDlgFragment dialog = openLogin(activity, NO_CALLBACK);
        submit(dialog, R.id.btn_login, id(R.id.editTextUsername), mobile, id(R.id.editTextPassword), password);
        await(() -> !dialog.isAdded());
        return mobile;
    }

    /** The seeded user, who has an employed and a done offer. */
    protected static final String DEMO_MOBILE = "13800000000";
    protected static final String DEMO_PASSWORD = "123456";

    protected static final LoginManager.LoginCallback NO_CALLBACK = new LoginManager.LoginCallback() {
        @Override
        public void onLoginSuccess(UserInfo userInfo) {
        }

        @Override
        public void onLoginFail() {
        }
    };

    /** Lets the main looper and the network run until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle();
    }

    /** The outcome of one request sent through the app's own request classes. */
    protected static final class Result<T> implements Response.Listener<T>, Response.ErrorListener {
        public T value;
        public VolleyError error;
        boolean done;

        @Override
        public void onResponse(T response) {
            value = response;
            done = true;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            error = volleyError;
            done = true;
        }
    }

    protected static <T> Result<T> send(Function<Result<T>, Request<?>> request) {
        Result<T> result = new Result<>();
        VolleyManager.getInstance().addToRequestQueue(request.apply(result));
        await(() -> result.done);
        return result;
    }
}
