package de.blinkt.openvpn.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.VpnService;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.zalsato.Activitys.IdTokenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.core.ProfileManager;
import standin.BackendServer;
import standin.VpnEngineService;
import unnamed.StringResourceIds;

/** Test code: a run of the app against the backend stand-in, with the host's answers. */
class VpnRun {
    BackendServer backend;
    ActivityController<MainActivity> controller;
    MainActivity main;

    VpnRun() throws Exception {
        restartProcess();
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(StringResourceIds.users_config_list)).getPort();
        backend = new BackendServer(port, new File("stubs/standin/data"));
        backend.start();
    }

    /** As in a new process, the profiles come from storage again. */
    static void restartProcess() throws Exception {
        java.lang.reflect.Field instance = ProfileManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    MainActivity startMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
        return main;
    }

    void finish() {
        if (controller != null)
            controller.pause().stop().destroy();
        backend.stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    VpnHostWebView web() {
        return Shadow.extract(main.webView);
    }

    /** The next activity the app started for a result, skipping others. */
    static ShadowActivity.IntentForResult started(Activity from, Class<?> target) {
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(from).getNextStartedActivityForResult();
        } while (next != null && (next.intent.getComponent() == null
                || !next.intent.getComponent().getClassName().equals(target.getName())));
        return next;
    }

    /** Runs the sign-in MainActivity started; the account picker answers with data (null: no account). */
    IdTokenActivity signIn(Intent account) {
        Intent request = started(main, IdTokenActivity.class).intent;
        IdTokenActivity signIn = Robolectric.buildActivity(IdTokenActivity.class, request).setup().get();
        Intent picker = shadowOf(signIn).getNextStartedActivityForResult().intent;
        shadowOf(signIn).receiveResult(picker, Activity.RESULT_OK, account);
        shadowOf(main).receiveResult(request, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        idle();
        return signIn;
    }

    static Intent account(String name, String idToken) {
        return new Intent().putExtra(GoogleSignInApi.EXTRA_DISPLAY_NAME, name).putExtra(GoogleSignInApi.EXTRA_ID_TOKEN, idToken);
    }

    /** Signs in, taps the toggle of the server at index and confirms the connect prompt. */
    void tapAndConfirm(int index) {
        signIn(account("Alice", "token-1"));
        layoutList();
        main.vpnProfileList.ToggleButtonMap.get(index).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Runs the import MainActivity started and hands its result back; returns the LaunchVPN start, if any. */
    Intent runImport() {
        Intent request = started(main, ConfigConverter.class).intent;
        ConfigConverter converter = Robolectric.buildActivity(ConfigConverter.class, request).setup().get();
        shadowOf(main).receiveResult(request, shadowOf(converter).getResultCode(), shadowOf(converter).getResultIntent());
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && (next.getComponent() == null
                || !next.getComponent().getClassName().equals(LaunchVPN.class.getName())));
        return next;
    }

    /** The VPN engine start that activity asked for, or null. */
    static Intent engineStart(Activity from) {
        for (Intent service : shadowOf(from).getAllStartedServices())
            if (VpnService.SERVICE_INTERFACE.equals(service.getAction()))
                return service;
        return null;
    }

    /** Connects to the server at index, up to the running VPN engine; the user allows the VPN. */
    ServiceController<VpnEngineService> connect(int index) {
        tapAndConfirm(index);
        LaunchVPN launch = Robolectric.buildActivity(LaunchVPN.class, runImport()).setup().get();
        Intent ask = shadowOf(launch).getNextStartedActivityForResult().intent;
        shadowOf(launch).receiveResult(ask, Activity.RESULT_OK, null);
        ServiceController<VpnEngineService> engine = Robolectric.buildService(VpnEngineService.class, engineStart(launch));
        engine.create().startCommand(0, 1);
        idle();
        return engine;
    }

    /** Lays out the server list, so its rows (and toggles) exist. */
    void layoutList() {
        ListView list = main.vpnProfileList.getListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
