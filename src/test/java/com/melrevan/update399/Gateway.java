package com.melrevan.update399;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrevan.update399.util.PrefsHelper;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import gateway.GatewayServer;

/**
 * The stand-in gateway the app is pointed at, for a test class ({@code @ClassRule}) or each test ({@code @Rule}),
 * and the helpers of the tests that wait for its answers on the screens.
 */
public class Gateway extends ExternalResource {
    public String baseUrl;
    private GatewayServer server;

    @Override
    protected void before() throws Exception {
        server = GatewayServer.start(0);
        baseUrl = server.baseUrl;
        System.setProperty("gateway.url", baseUrl);
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("gateway.url");
    }

    /**
     * A second gateway on a copy of the data file as the edit changes it, with the app's requests pointed at it
     * (ApiConfig.initUrls points them back).
     */
    public static GatewayServer edited(Consumer<JsonObject> edit) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/gateway/gamebox-data.json"))).getAsJsonObject();
        edit.accept(data);
        Path file = Files.createTempFile("gateway", ".json");
        file.toFile().deleteOnExit();
        Files.writeString(file, data.toString());
        System.setProperty("gateway.data", file.toString());
        GatewayServer server = GatewayServer.start(0);
        System.clearProperty("gateway.data");
        ApiConfig.gatewayUrl = server.baseUrl + "v1/";
        return server;
    }

    /** Runs the main looper (and its clock) until the condition holds; the gateway answers on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs the gateway's seeded user "demo" in as a start with saved credentials does. A user left
     * from an earlier test is dropped first, so the wait covers this login.
     */
    public static void logIn(Activity activity) {
        UserManager.getInstance().clearUserInfo();
        PrefsHelper.getInstance(activity).putString(PrefsHelper.usernameKey, "demo");
        PrefsHelper.getInstance(activity).putString(PrefsHelper.passwordKey, "123456");
        UserManager.getInstance().autoLogin(activity);
        waitFor(() -> UserManager.getInstance().isLoggedIn());
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Whether the view or one of its descendants is a shown TextView with this text. */
    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView) return ((TextView) view).getText().toString().equals(text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
