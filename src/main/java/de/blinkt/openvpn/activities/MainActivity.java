/*
 * Main VPN screen: it hosts the server list and settings tabs, an off-screen WebView that signs in
 * and downloads server data, exit ads and rating prompts, and it reacts to VPN state changes.
 * onCreate launches IdTokenActivity, whose result posts the token through the WebView.
 * DefaultWebViewClient and LoadListener then hand the server list JSON to setCurrentItem, which
 * rebuilds all saved profiles. Switching a server toggle on calls VPNProfileList.preOpen, and a
 * server's config JSON later arrives in startVpn, goes through ConfigConverter, and its result
 * starts LaunchVPN. VpnStatus updates drive the toggles and status text, keyed by the index saved
 * in the APPStatus preferences.
 */
package de.blinkt.openvpn.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener;
import com.mopub.mobileads.MoPubView;
import com.zalsato.Activitys.IdTokenActivity;
import com.zalsato.base.BannerAppCompatActivity;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;
import de.blinkt.openvpn.fragments.GeneralSettings;
import de.blinkt.openvpn.fragments.SendDumpFragment;
import de.blinkt.openvpn.fragments.VPNProfileList;
import de.blinkt.openvpn.views.ScreenSlidePagerAdapter;
import de.blinkt.openvpn.views.SlidingTabLayout;
import de.blinkt.openvpn.views.TabBarView;
import example.app.vpnclient.R;

import java.util.Collection;
import java.util.Locale;

import jp.beyond.sdk.Bead;

import org.apache.http.util.EncodingUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

import unnamed.LayoutIds;
import unnamed.PushManager;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

public class MainActivity extends BannerAppCompatActivity implements View.OnClickListener, InterstitialAdListener, VpnStatus.StateListener {

    String TAG = "MainActivity";

    private TabBarView mTabBarView;
    private ViewPager mPager;
    private ScreenSlidePagerAdapter mPagerAdapter;
    private SlidingTabLayout mSlidingTabLayout;

    /**
     * Request code for ConfigConverter; its result carries the UUID of the imported profile, which
     * onActivityResult then launches.
     */
    public static final int IMPORT_PROFILE = 231;
    public static final String DISCONNECT_VPN_STR = "de.blinkt.openvpn.DISCONNECT_VPN";
    /**
     * Request code for DisconnectVPN; onActivityResult compares it just as it does the static
     * codes.
     */
    public int DISCONNECT_VPN = 232;

    /**
     * Profiles shown in the list; it is not assigned in this class, yet setCurrentItem clears and
     * refills it, so it must be set before the server list arrives.
     */
    public ArrayAdapter<VpnProfile> mArrayadapter;
    private static final String FEATURE_TELEVISION = "android.hardware.type.television";
    private static final String FEATURE_LEANBACK = "android.software.leanback";

    public MoPubView moPubViewPreplay;

    /**
     * Sent as the startTitle extra to ConfigConverter by startVpn.
     */
    public String startTitle = "";
    public String profileid = "";
    /**
     * List tab fragment; onClick, setCurrentItem and onActivityResult use it without a null check,
     * while updateState checks it for null before use.
     */
    public VPNProfileList vpnProfileList;

    /**
     * Created in onCreate and not placed in any layout here; it performs the token sign-in and the
     * page loads whose contents come back through LoadListener.
     */
    public WebView webView;
    /**
     * Together with isFirstIin, it selects the first-page branch of
     * DefaultWebViewClient.onPageFinished.
     */
    public boolean isLogin = false;
    public boolean isFirstIin = true;
    /**
     * False until the first onResume; updateState ignores every state change before then.
     */
    boolean isFinishLoad = false;

    /**
     * Exit interstitial, polled with isReady when Back is pressed.
     */
    MoPubInterstitial mopub_exit;
    private Bead bead_exit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");


        PushManager.startRegistration(this);

        moPubViewPreplay = new MoPubView(this);
        moPubViewPreplay.setAdUnitId(getResources().getString(StringResourceIds.mopub_preplay));
        moPubViewPreplay.setKeywords("");
        moPubViewPreplay.loadAd();
        moPubViewPreplay.setVisibility(View.VISIBLE);

        // Loaded at startup so onKeyDown can check isReady on Back; this activity is its listener,
        // with empty callbacks.
        mopub_exit = new MoPubInterstitial(this, getResources().getString(StringResourceIds.mopub_exit));
        mopub_exit.setInterstitialAdListener(this);
        mopub_exit.setKeywords("");
        mopub_exit.load();

        bead_exit = Bead.a(getString(StringResourceIds.bead_exit));
        bead_exit.a((Activity) this);


        // mActivity is inherited and must be assigned before createWebViewClient,
        // createWebChromeClient and startIdTokenActivity, which all read it.
        mActivity = this;
        mPager = (ViewPager) findViewById(ViewIds.pager);

        mPagerAdapter = new ScreenSlidePagerAdapter(getFragmentManager(), this);

        // ActionBar.setElevation only exists from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            disableToolbarElevation();

        // The list tab is added first, so it is position 0, which setCurrentItem(0) selects.
        mPagerAdapter.addTab(StringResourceIds.vpn_list_title, VPNProfileList.class);
        mPagerAdapter.addTab(StringResourceIds.generalsettings, GeneralSettings.class);

        // The crash dump tab is added only when a dump exists, so the pager has either two or
        // three tabs.
        if (SendDumpFragment.getLastestDump(this) != null)
            mPagerAdapter.addTab(StringResourceIds.crashdump, SendDumpFragment.class);


        mPager.setAdapter(mPagerAdapter);

        mTabBarView = (TabBarView) findViewById(ViewIds.sliding_tabs);

        mTabBarView.setViewPager(mPager);

        getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userNmae", "");

        webView = new WebView(this);
        ((MainActivity) mActivity).webView = this.webView;
        // setupDefaultWebSettings adds the HTMLOUT bridge to the webView field, so the field must
        // be assigned first.
        setupDefaultWebSettings(this.webView.getSettings());
        this.webView.setWebChromeClient(createWebChromeClient());
        this.webView.setWebViewClient(createWebViewClient());
        // Paired with removeStateListener in onDestroy; updateState posts its view changes with
        // runOnUiThread.
        VpnStatus.addStateListener(this);
        Log.d(TAG, VpnStatus.getLaststate() + "VpnStatus.getLaststate()");
        SharedPreferences showLoginPreferences = getSharedPreferences("ShowLoginActivity", Context.MODE_PRIVATE);
        SharedPreferences.Editor showLoginEditor = showLoginPreferences.edit();
        // commit writes the flag synchronously before IdTokenActivity starts.
        showLoginEditor.putBoolean("isShowLoginActivity", true);
        showLoginEditor.commit();
        // The result returns to onActivityResult with RC_GET_TOKEN, which is already 100 here
        // because field initializers run before onCreate, even though it is declared further down.
        startIdTokenActivity(webView);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");

    }

    @Override
    public int getViewId() {
        return LayoutIds.main_activity;
    }


    protected WebViewClient createWebViewClient() {
        return new DefaultWebViewClient(this, mActivity);
    }

    /**
     * Both factories pass mActivity, so they only work after onCreate has assigned it.
     */
    protected WebChromeClient createWebChromeClient() {
        return new DefaultWebChromeClient(mActivity);
    }

    /**
     * The listener callbacks do nothing; onKeyDown asks mopub_exit.isReady instead of tracking
     * load events.
     */
    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {

    }

    /**
     * Rating prompt. The store and openFaceBoodPopup buttons both call controlShowPopup before
     * opening their follow-up dialog. Remind-me-later only dismisses, so the prompt can return
     * after onClick's one-hour gap.
     */
    public void openRatingPopup() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
        alertDialogBuilder.setTitle(StringResourceIds.popup_rating_title);
        //自己で作ったレイアウトを設定
        RelativeLayout popup_layout = new RelativeLayout(mActivity);
        popup_layout.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        popup_layout.setGravity(Gravity.CENTER);
        popup_layout.setLayoutParams(new WindowManager.LayoutParams());

        TextView body = new TextView(this);
        body.setText(StringResourceIds.popup_rating_body);
        popup_layout.addView(body);

        alertDialogBuilder.setView(popup_layout);
        alertDialogBuilder.setPositiveButton(StringResourceIds.popup_rating_store, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                controlShowPopup();
                openAppStorePopup();
                dialog.dismiss();
            }
        });
        alertDialogBuilder.setNeutralButton(StringResourceIds.popup_remind_me_later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder.setNegativeButton(StringResourceIds.popup_rating_facebook, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                controlShowPopup();
                openFaceBoodPopup();
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Stops future rating prompts by writing isOpenGradePopup as false, but only when
     * appStartTimes is above 0; with 0 the apply writes nothing, and apply saves in the
     * background.
     */
    public void controlShowPopup() {
        SharedPreferences statusCheckPopup = getSharedPreferences("APPStatus", Context.MODE_PRIVATE);
        int appStartTimes = statusCheckPopup.getInt("appStartTimes", 0);
        SharedPreferences.Editor statusCheckPopupEditor = statusCheckPopup.edit();
        Log.d(TAG, "appStartTimes");
        if (appStartTimes > 0)
            statusCheckPopupEditor.putBoolean("isOpenGradePopup", false);
        Log.d(TAG, "appStartTimes");
        statusCheckPopupEditor.apply();
    }

    /**
     * Follow-up dialog whose confirm button opens the web_page_appstore URL with ACTION_VIEW;
     * cancel only dismisses.
     */
    public void openAppStorePopup() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
        alertDialogBuilder.setTitle(StringResourceIds.popup_rating_store_title);
        //自己で作ったレイアウトを設定
        RelativeLayout popup_layout = new RelativeLayout(mActivity);
        popup_layout.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        popup_layout.setGravity(Gravity.CENTER);
        popup_layout.setLayoutParams(new WindowManager.LayoutParams());
        TextView body = new TextView(this);
        body.setText(StringResourceIds.popup_rating_store_body);
        popup_layout.addView(body);
        alertDialogBuilder.setView(popup_layout);
        alertDialogBuilder.setPositiveButton(StringResourceIds.popup_rating_store_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getPackageName();
                // startActivity throws ActivityNotFoundException if no installed app can view this
                // URL.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(StringResourceIds.web_page_appstore)));
                startActivity(intent);
                dialog.dismiss();
            }
        });
        alertDialogBuilder.setNeutralButton(StringResourceIds.popup_rating_store_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * Same structure as openAppStorePopup, but the confirm button opens the web_page_facebook URL.
     */
    public void openFaceBoodPopup() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
        alertDialogBuilder.setTitle(StringResourceIds.popup_rating_facebook_title);
        //自己で作ったレイアウトを設定
        RelativeLayout popup_layout = new RelativeLayout(mActivity);
        popup_layout.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        popup_layout.setGravity(Gravity.CENTER);
        popup_layout.setLayoutParams(new WindowManager.LayoutParams());
        TextView body = new TextView(this);
        body.setText(StringResourceIds.popup_rating_facebook_body);
        popup_layout.addView(body);
        alertDialogBuilder.setView(popup_layout);
        alertDialogBuilder.setPositiveButton(StringResourceIds.popup_rating_facebook_sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(StringResourceIds.web_page_facebook)));
                startActivity(intent);
                dialog.dismiss();
            }
        });
        alertDialogBuilder.setNeutralButton(StringResourceIds.popup_rating_facebook_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * Server toggle handler. Switching on may first show the rating prompt, at most once an hour,
     * and then undo the check instead of connecting. Otherwise the row index is saved, the button
     * is disabled until a state change or DisconnectVPN result re-enables it, and the VPN is
     * either opened or closed.
     */
    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick");


        //有効化・無効化の実装
        ToggleButton btn = (ToggleButton) v;
        boolean isChecked = btn.isChecked();
        // The cast unboxes the tag as an Integer, so a missing tag or a tag of another type
        // throws.
        int index = (int) btn.getTag();

        // Remembered so onActivityResult can restore this button when DisconnectVPN returns.
        vpnProfileList.selectedToggleButton = btn;
        SharedPreferences appStartTimes = getSharedPreferences("APPStatus", Context.MODE_PRIVATE);
        int appStartTimesValue = 0;
        appStartTimesValue = appStartTimes.getInt("appStartTimes", 0);

        if (isChecked) {
            Log.d(TAG, "appStartTimes" + appStartTimesValue);
            //表示条件：appStartTimes > 0 && isOpenGradePopup == true && 1時間ルール
            if (appStartTimesValue > 0 && appStartTimes.getBoolean("isOpenGradePopup", true)) {

                // showPopupTime defaults to 0, so the first prompt always passes the hour test.
                Long beforeTime = appStartTimes.getLong("showPopupTime", 0);
                Long currentTimeMillis = System.currentTimeMillis();
                // 1 * 60 * 60 * 1000 = 3,600,000 ms; for example, last shown at 1,000,000 and now
                // 4,700,000 gives 3,700,000, which shows the prompt again.
                if (currentTimeMillis - beforeTime > 1 * 60 * 60 * 1000) {
                    SharedPreferences.Editor appStartTimesEdit = appStartTimes.edit();
                    // The time is saved before the dialog opens, so the hour counts from when the
                    // prompt appeared, not from when it was answered.
                    appStartTimesEdit.putLong("showPopupTime", currentTimeMillis);
                    appStartTimesEdit.commit();
                    Log.d(TAG, "currentTimeMillis" + System.currentTimeMillis());
                    openRatingPopup();
                    //押したボタンを操作可能に戻す
                    vpnProfileList.ToggleButtonMap.get(index).setEnabled(true);
                    vpnProfileList.ToggleButtonMap.get(index).setChecked(false);
                    return;
                }
            }
        }

        //リストのインデックスを保存
        SharedPreferences status = getSharedPreferences("APPStatus", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = status.edit();
        // updateState reads this index to decide which toggle a state change updates.
        editor.putInt("ListViewSelectedIndex", index);
        editor.commit();

        //押したボタンを操作不能にする
        v.setEnabled(false);

        if (isChecked) {
            // Only one server toggle stays on: every other entry in the map is unchecked, so each
            // entry must be non-null.
            for (Integer key : vpnProfileList.ToggleButtonMap.keySet()) {
                if (key != index) {
                    vpnProfileList.ToggleButtonMap.get(key).setChecked(false);
                }
            }


            // The toggle's tag must equal its adapter position; an out-of-range index makes
            // getItem throw.
            VpnProfile profile = (VpnProfile) vpnProfileList.getListAdapter().getItem(index);

            vpnProfileList.preOpen(profile, index);

        } else {
            // Unchecking sends the index to DisconnectVPN; the button stays disabled until that
            // result or a state change arrives.
            closeVPN(index);
        }
    }

    /**
     * Maps VpnStatus state names onto the subText line, a toast and the saved toggle. Every state
     * first sets subText to its localized text. NOPROCESS, AUTH_FAILED and CONNECTED then replace
     * it with their own message and colour. Those later runnables are queued after the generic
     * one, so their text wins. Each runnable checks the views again because it runs later on the
     * UI thread.
     */
    @Override
    public void updateState(final String state, String logmessage, final int localizedResId, VpnStatus.ConnectionStatus level) {

        Log.d(TAG + "state", state);
        Log.d(TAG + "logmessage", logmessage);
        Log.d(TAG + "localizedResId", getString(localizedResId) + "ID:" + localizedResId);
        Log.d(TAG + "level", level + "");
        if (isFinishLoad) {
            this.runOnUiThread(new Runnable() {
                public void run() {
                    if (mActivity != null && mActivity.findViewById(ViewIds.subText) != null) {
                        ((TextView) mActivity.findViewById(ViewIds.subText)).setText(localizedResId);
                    }

                }
            });

            SharedPreferences status = getSharedPreferences("APPStatus", Context.MODE_PRIVATE);
            status.edit();

            // -1 means no toggle has been pressed yet, and NOPROCESS and CONNECTED then skip the
            // toggle update.
            final int index = status.getInt("ListViewSelectedIndex", -1);
            // Disconnected: the saved toggle is unchecked and re-enabled, and the status shows in
            // gray.
            if (state.equals("NOPROCESS")) {
                if (index != -1) {
                    this.runOnUiThread(new Runnable() {
                        public void run() {

                            if (vpnProfileList != null && vpnProfileList.ToggleButtonMap != null && vpnProfileList.ToggleButtonMap.get(index) != null) {
                                vpnProfileList.ToggleButtonMap.get(index).setChecked(false);
                                vpnProfileList.ToggleButtonMap.get(index).setEnabled(true);
                            }
                        }
                    });
                }

                this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mActivity != null && mActivity.findViewById(ViewIds.subText) != null) {
                            String toastMessage = getString(StringResourceIds.connection_disconnected);
                            Toast.makeText(mActivity, toastMessage, Toast.LENGTH_SHORT).show();
                            ((TextView) mActivity.findViewById(ViewIds.subText)).setText(StringResourceIds.connection_disconnected);
                            ((TextView) mActivity.findViewById(ViewIds.subText)).setTextColor(Color.GRAY);
                        }
                    }
                });

            }

            // Failed login to the VPN: red status and the saved toggle returned to off and
            // enabled.
            if (state.equals("AUTH_FAILED")) {
                this.runOnUiThread(new Runnable() {
                    public void run() {
                        String toastMessage = getString(StringResourceIds.connection_failed);
                        if (mActivity != null) {
                            if (mActivity.findViewById(ViewIds.subText) != null) {
                                Toast.makeText(mActivity, toastMessage, Toast.LENGTH_SHORT).show();
                                ((TextView) mActivity.findViewById(ViewIds.subText)).setText(StringResourceIds.connection_failed);
                                ((TextView) mActivity.findViewById(ViewIds.subText)).setTextColor(Color.RED);
                            }
                            if (vpnProfileList != null && vpnProfileList.ToggleButtonMap != null && vpnProfileList.ToggleButtonMap.get(index) != null) {
                                vpnProfileList.ToggleButtonMap.get(index).setChecked(false);
                                vpnProfileList.ToggleButtonMap.get(index).setEnabled(true);
                            }
                        }
                    }
                });

            }

            // Connected: the saved toggle is checked and re-enabled, and the status shows in
            // green.
            if (state.equals("CONNECTED")) {

                if (index != -1) {
                    this.runOnUiThread(new Runnable() {
                        public void run() {

                            if (vpnProfileList != null && vpnProfileList.ToggleButtonMap != null && vpnProfileList.ToggleButtonMap.get(index) != null) {
                                vpnProfileList.ToggleButtonMap.get(index).setEnabled(true);
                                vpnProfileList.ToggleButtonMap.get(index).setChecked(true);
                            }

                        }
                    });
                }
                this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mActivity != null && mActivity.findViewById(ViewIds.subText) != null) {
                            String toastMessage = getString(StringResourceIds.connection_succeeded);
                            Toast.makeText(mActivity, toastMessage, Toast.LENGTH_SHORT).show();
                            ((TextView) mActivity.findViewById(ViewIds.subText)).setText(StringResourceIds.connection_succeeded);
                            ((TextView) mActivity.findViewById(ViewIds.subText)).setTextColor(Color.GREEN);
                        }
                    }
                });


            }
        }

    }

    /**
     * JavaScript must be on for the javascript: URLs that DefaultWebViewClient loads; the
     * LoadListener object is reachable from page scripts as window.HTMLOUT.
     */
    @SuppressLint("JavascriptInterface")
    protected void setupDefaultWebSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.addJavascriptInterface(new LoadListener(this), "HTMLOUT");
    }

    /**
     * Starts sign-in with status login; onActivityResult reads status, userName and idToken from
     * the returned intent.
     */
    public void startIdTokenActivity(WebView webView) {
        Intent intent = new Intent(mActivity, IdTokenActivity.class);
        intent.setAction("output");
        intent.putExtra("status", "login");
        startActivityForResult(intent, RC_GET_TOKEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.setTitle(StringResourceIds.app);
        // Stays true after the first resume, enabling updateState from then on.
        isFinishLoad = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Ads are destroyed and nulled, and the state listener is removed so VpnStatus stops calling
     * into this activity.
     */
    @Override
    public void onDestroy() {
        if (mopub_exit != null) {
            mopub_exit.destroy();
            mopub_exit = null;
        }
        if (moPubViewPreplay != null) {
            moPubViewPreplay.destroy();
            moPubViewPreplay = null;
        }
        VpnStatus.removeStateListener(this);
        super.onDestroy();
    }

    private boolean isDirectToTV() {
        return getPackageManager().hasSystemFeature(FEATURE_TELEVISION)
                || getPackageManager().hasSystemFeature(FEATURE_LEANBACK);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void disableToolbarElevation() {
        ActionBar toolbar = this.getActionBar();
        toolbar.setElevation(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.show_log) {
            Intent showlog = new Intent(this, LogWindow.class);
            startActivity(showlog);
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Replaces every saved profile with those in the server list JSON, after switching to the list
     * tab and emptying the list. Each entry becomes a VpnProfile named by name_en, or name_ja when
     * the device language is ja. The profile is saved with the profile list, added to the adapter,
     * and its server id and UUID are linked in the profileids preferences.
     */
    public void setCurrentItem(int position, String json) {
        Log.d(TAG, "setCurrentItem");

        mPager.setCurrentItem(position);

        vpnProfileList.setEmptyListAdapter();


        // Expects a top-level array of objects with id, name_en and name_ja; malformed JSON makes
        // parse return null, so res.size() then throws.
        JSONArray res = (JSONArray) JSONValue.parse(json);
        ProfileManager pm = ProfileManager.getInstance(this);
        // Every existing profile is removed first, so afterwards the store holds only this
        // response's servers.
        Collection<VpnProfile> pmp = vpnProfileList.getPM().getProfiles();
        for (VpnProfile p : pmp) {
            pm.removeProfile(this, p);
        }
        SharedPreferences sharedProfileidsPreferences = getSharedPreferences("profileids", Context.MODE_PRIVATE);
        SharedPreferences.Editor profileidsEditor = sharedProfileidsPreferences.edit();
        mArrayadapter.clear();
        for (int i = 0; i < res.size(); i++) {
            JSONObject obj = (JSONObject) res.get(i);
            // toString on a missing key throws NullPointerException.
            String profilename = obj.get("name_en").toString();
            if (Locale.getDefault().getLanguage().equals("ja"))
                profilename = obj.get("name_ja").toString();

            // After the loop, startTitle holds the last entry's name; VPNProfileList.preOpen sets it
            // to the tapped server's name before startVpn passes it on as the title.
            startTitle = profilename;
            VpnProfile profile = new VpnProfile(profilename);

            pm.addProfile(profile);
            // The profile and the whole profile list are saved once per entry, so N servers mean N
            // list writes.
            pm.saveProfile(this, profile);
            pm.saveProfileList(this);
            mArrayadapter.add(profile);
            String profileid = obj.get("id").toString();
            Log.d(TAG, "setCurrentItem" + profileid);

            // Links both ways and overwrites profileid and uuid each pass. With ids 7 and 9, the
            // keys end as uuidA=7, 7=uuidA, uuidB=9, 9=uuidB, profileid=9 and uuid=uuidB.
            // onPageFinished only checks that profileid is non-empty.
            profileidsEditor.putString(profile.getUUIDString(), profileid);
            profileidsEditor.putString(profileid, profile.getUUIDString());
            profileidsEditor.putString("profileid", profileid);
            profileidsEditor.putString("uuid", profile.getUUIDString());
            profileidsEditor.commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        // A null result intent skips all three cases, but super still runs.
        if (returnIntent != null) {
            if (requestCode == RC_GET_TOKEN) {

                // Reset first, so any status other than login leaves it false; status must be
                // non-null or equals throws.
                isLogin = false;
                String status = returnIntent.getStringExtra("status");
                if (status.equals("login")) {
                    Log.d(TAG + "onActivityResult", "isLogin = true");
                    String userName = returnIntent.getStringExtra("userName");
                    String idToken = returnIntent.getStringExtra("idToken");
                    // Both values are URL-encoded into a form body, so a user name a b becomes
                    // userName=a%20b. postUrl sends it as UTF-8 bytes, and the page it loads
                    // reaches onPageFinished with isLogin true.
                    String query = "idToken=" + Uri.encode(idToken) + "&userName=" + Uri.encode(userName);
                    webView.postUrl(getString(StringResourceIds.token_signin), EncodingUtils.getBytes(query, "UTF-8"));
                    isLogin = true;

                } else {
                    Log.d(TAG + "onActivityResult", "isLogin = false");
                    // Any other status closes the activity.
                    finish();
                }
            }
            // ConfigConverter returns the imported profile's UUID, which LaunchVPN starts; stored
            // loginInfo credentials are attached only when the saved user is non-empty.
            if (requestCode == IMPORT_PROFILE) {
                String profileUUID = returnIntent.getStringExtra(ConfigConverter.RESULT_PROFILE_UUID);
                Log.d(TAG + "IMPORT_PROFILE", profileUUID);

                mArrayadapter.getCount();

                Intent startVPN = new Intent(this, LaunchVPN.class);
                SharedPreferences loginInfoPreferences = getSharedPreferences("loginInfo", Context.MODE_PRIVATE);

                String user = loginInfoPreferences.getString("user", "");
                String password = loginInfoPreferences.getString("password", "");

                if (!user.equals(""))
                    startVPN.putExtra("user", user).putExtra("password", password);

                startVPN.putExtra(LaunchVPN.EXTRA_KEY, profileUUID);
                startVPN.setAction(Intent.ACTION_MAIN);
                startActivity(startVPN);
            }

            if (requestCode == DISCONNECT_VPN) {

                // True means the disconnect went through, so the remembered toggle is reset to off
                // and usable; otherwise it is switched back on.
                if (returnIntent.getBooleanExtra("isCloseVPNConnect", false)) {

                    findViewById(ViewIds.VpnStatus).setVisibility(View.INVISIBLE);
                    vpnProfileList.selectedToggleButton.setChecked(false);
                    vpnProfileList.selectedToggleButton.setEnabled(true);

                } else if (vpnProfileList.selectedToggleButton != null) {
                    vpnProfileList.selectedToggleButton.setChecked(true);
                    vpnProfileList.selectedToggleButton.setEnabled(true);
                }


            }
        }
        super.onActivityResult(requestCode, resultCode, returnIntent);
    }

    /**
     * Passes the row index to DisconnectVPN as the index extra.
     */
    public void closeVPN(int index) {
        Intent disconnectVPN = new Intent(this, DisconnectVPN.class);
        disconnectVPN.putExtra("index", index);
        closeVPN(disconnectVPN);
    }

    /**
     * Launches DisconnectVPN with no index extra.
     */
    public void closeVPN() {
        closeVPN(null);
    }

    /**
     * Every overload ends here: DISCONNECT_VPN_STR is set as the action, the result comes back
     * under DISCONNECT_VPN, and the VpnStatus view is hidden at once, before that result arrives.
     */
    public void closeVPN(Intent disconnectVPN) {

        if (disconnectVPN == null)
            disconnectVPN = new Intent(this, DisconnectVPN.class);

        disconnectVPN.setAction(DISCONNECT_VPN_STR);

        startActivityForResult(disconnectVPN, DISCONNECT_VPN);

        findViewById(ViewIds.VpnStatus).setVisibility(View.INVISIBLE);
    }


    /**
     * Request code for IdTokenActivity, assigned at construction.
     */
    private int RC_GET_TOKEN = 100;

    /**
     * Back key: when the exit interstitial is loaded, a confirmation dialog is shown and Back is
     * consumed. Otherwise a true result from bead_exit.b ends the handling, and only then does the
     * default Back handling run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);

        if (mopub_exit.isReady()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(StringResourceIds.state_exiting);
            TextView body = new TextView(this);
            body.setGravity(Gravity.CENTER);
            body.setText(StringResourceIds.are_you_sure);
            dialog.setView(body);
            dialog.setPositiveButton(StringResourceIds.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dlg, int i) {
                    // The ad is shown and then the activity finishes, so the ad appears as the
                    // screen closes.
                    mopub_exit.show();
                    mActivity.finish();
                    dlg.dismiss();

                }
            });
            dialog.setNegativeButton(StringResourceIds.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dlg, int i) {
                    dlg.dismiss();
                }
            });
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
            return true;
        }

        if (bead_exit.b((Activity) this)) return true;
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called from LoadListener.getConfigJson with the config page text; ConfigConverter imports it
     * under startTitle and returns the profile UUID to onActivityResult under IMPORT_PROFILE.
     */
    public void startVpn(String config_json) {
        Log.d(TAG, config_json);
        Intent converterIntent = new Intent(this, ConfigConverter.class);
        converterIntent.setAction(ConfigConverter.IMPORT_PROFILE);
        converterIntent.putExtra("config_json", config_json);
        converterIntent.putExtra("startTitle", startTitle);
        Log.d(TAG, startTitle);
        startActivityForResult(converterIntent, IMPORT_PROFILE);
    }
}
