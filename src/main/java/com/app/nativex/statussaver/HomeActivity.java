/*
 * Sets up the launcher screen in one pass of onCreate. It inflates the layout and keeps the ad
 * views in public fields for the helper objects that are handed this activity. It wires the button
 * that starts WhatsappActivity, then starts an update query and an ad load whose results arrive
 * later in listeners that hold this activity.
 */
package com.app.nativex.statussaver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AdObjectListener;
import app.listeners.HomeAdLoader;
import app.listeners.InAppUpdateListener;
import b9.AppUpdateManager;
import g6.AdRequest;
import g6.AdView;
import u6.b_2;

/**
 * The launcher: a banner at the bottom, the update check, an interstitial loaded for later, and
 * the way on to the statuses screen.
 */
public class HomeActivity extends AppCompatActivity {

    public b_2 interstitialAd;
    public View adLayout;
    public View placeholder;
    public AdView adView;
    public FrameLayout adContainer;
    public AppUpdateManager appUpdateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The three views are looked up before HomeAdLoader is given this activity, so these
        // fields are already set when it runs.
        adLayout = findViewById(R.id.ad_layout);
        placeholder = findViewById(R.id.ad_placeholder);
        adContainer = findViewById(R.id.ad_container);
        findViewById(R.id.btn_open_statuses).setOnClickListener(
                v -> startActivity(new Intent(this, WhatsappActivity.class)));

        new HomeAdLoader(this).run();

        appUpdateManager = AppUpdateManager.create(this);
        // The update info arrives asynchronously, and InAppUpdateListener is called only on a
        // successful query; a failed query calls nothing here.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new InAppUpdateListener(this));

        b_2.load(this, getString(R.string.admob_interstitial_id), new AdRequest(new AdRequest.Builder()),
                new AdObjectListener(this));
    }
}
