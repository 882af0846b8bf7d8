/*
 * Runs the statuses screen from onCreate: a four-page ViewPager, tab buttons, drawer entries and
 * the selection bar are wired there, and helpers that receive this activity reach its public
 * fields. Selection-bar taps go through onSelectionAction to the listener field of the visible
 * page, while endSelection clears selection on the page recorded in shownPage. The listener fields
 * are never assigned in this class, so an action reaches a page only after something else has set
 * that page's listener.
 */
package com.app.nativex.statussaver;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.nativex.statussaver.fragments.BillingDialogFragment;
import com.app.nativex.statussaver.fragments.DirectChatFragment;
import com.app.nativex.statussaver.fragments.ExitBottomSheetFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentImagesFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragmentNew;
import com.app.nativex.statussaver.fragments.WhatsappSavedFragment;

import java.util.ArrayList;
import java.util.Arrays;

import app.listeners.CacheClearClickListener;
import app.listeners.DrawerOpenListener;
import app.listeners.HomeNavClickListener;
import app.listeners.ManageSubscriptionClickListener;
import app.listeners.OpenAppClickListener;
import app.listeners.PageTabClickListener;
import app.listeners.ReturnHomeClickListener;
import app.listeners.ShareAppClickListener;
import app.listeners.SkuDetailsHandler;
import app.listeners.TabPagerAdapter;
import app.listeners.WhatsappAdLoader;
import billing.BillingClient;
import callbacks.ActionCallback;
import g6.AdView;
import utils.AppPreferences;

/**
 * The statuses screen: Images, Videos, Saved and Direct chat pages, the selection bar whose
 * actions reach the visible page, the drawer, the banner and the exit sheet.
 */
public class WhatsappActivity extends AppCompatActivity implements ActionCallback {

    /** The subscription plans the app sells. */
    public static final String[] SUBSCRIPTION_IDS = {"statussaver_monthly", "statussaver_yearly"};

    public DrawerLayout drawerLayout;
    public ViewPager viewPager;
    /**
     * bannerLayout is made visible by WhatsappAdListener once the banner reports loaded.
     */
    public LinearLayout bannerLayout;
    public AdView bannerAdView;
    public FrameLayout bannerContainer;
    public BillingClient billingClient;
    public BillingDialogFragment billingDialog;
    /**
     * A mutable copy of SUBSCRIPTION_IDS, separate from the shared array.
     */
    public ArrayList<String> pendingList;
    public LinearLayout contextBar;
    public TextView selectedCountText;

    /**
     * Which field serves which page: multiSelectModeListener and selectionActionListener serve
     * Saved (page 2); imagesModeListener and imagesActionListener serve Images (page 0);
     * videosSelectionListener (Android 11+) or imagesSelectionListener, together with
     * toolbarActionListener, serve Videos (page 1).
     */
    public MultiSelectModeListener multiSelectModeListener;
    public SelectionActionListener selectionActionListener;
    public ImagesSelectionListener imagesSelectionListener;
    public VideosSelectionListener videosSelectionListener;
    public DownloadListener downloadListener;
    public ToolbarActionListener toolbarActionListener;
    public ImagesSelectionListener imagesModeListener;
    public ToolbarActionListener imagesActionListener;
    /**
     * The page last reported by onPageSelected; it starts at 0, the pager's first page.
     */
    private int shownPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp);
        drawerLayout = findViewById(R.id.drawer_layout);
        viewPager = findViewById(R.id.view_pager);
        bannerLayout = findViewById(R.id.banner_layout);
        bannerContainer = findViewById(R.id.banner_container);
        contextBar = findViewById(R.id.ll_context_bar);
        selectedCountText = findViewById(R.id.tv_selected_count);
        billingClient = ((MyApp) getApplication()).billingClient;
        pendingList = new ArrayList<>(Arrays.asList(SUBSCRIPTION_IDS));

        // Keeps three pages on each side of the current one, so with four pages none is destroyed
        // while swiping and their listeners stay in place.
        viewPager.setOffscreenPageLimit(3);
        // With this behaviour only the visible page is resumed; the other pages stop at STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Positions run 0 to 3 and must follow the order of the tab ids below; position 3
                // falls to the default branch and gets Direct chat.
                switch (position) {
                    case 0:
                        return new WhatsappRecentImagesFragment();
                    case 1:
                        // Android 11 keeps the statuses under Android/media
                        return Build.VERSION.SDK_INT >= 30 ? new WhatsappRecentVideosFragmentNew()
                                : new WhatsappRecentVideosFragment();
                    case 2:
                        return new WhatsappSavedFragment();
                    default:
                        return new DirectChatFragment();
                }
            }

            @Override
            public int getCount() {
                // Must match the number of cases in getItem and of entries in tabs.
                return 4;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // a selection doesn't follow to another page: the page left clears it
                if (contextBar.getVisibility() == View.VISIBLE) {
                    endSelection();
                }
                shownPage = position;
            }
        });
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this);
        int[] tabs = {R.id.tab_images, R.id.tab_videos, R.id.tab_saved, R.id.tab_chat};
        // Tab i opens page i, so the order of tabs must match getItem.
        for (int i = 0; i < tabs.length; i++) {
            findViewById(tabs[i]).setOnClickListener(new PageTabClickListener(tabPagerAdapter, i));
        }

        findViewById(R.id.btn_menu).setOnClickListener(new DrawerOpenListener(this));
        findViewById(R.id.btn_premium).setOnClickListener(new ReturnHomeClickListener(this));
        findViewById(R.id.nav_home).setOnClickListener(new HomeNavClickListener(this));
        findViewById(R.id.nav_share_app).setOnClickListener(new ShareAppClickListener(this));
        findViewById(R.id.nav_manage_subscription).setOnClickListener(new ManageSubscriptionClickListener(this));
        findViewById(R.id.nav_clear_cache).setOnClickListener(new CacheClearClickListener(this));
        findViewById(R.id.nav_open_whatsapp).setOnClickListener(new OpenAppClickListener(this));

        // The four action buttons pass their own id, and onSelectionAction chooses by it.
        findViewById(R.id.btn_close_selection).setOnClickListener(v -> endSelection());
        findViewById(R.id.btn_share).setOnClickListener(v -> onSelectionAction(R.id.btn_share));
        findViewById(R.id.btn_select_all).setOnClickListener(v -> onSelectionAction(R.id.btn_select_all));
        findViewById(R.id.btn_delete).setOnClickListener(v -> onSelectionAction(R.id.btn_delete));
        findViewById(R.id.btn_download).setOnClickListener(v -> onSelectionAction(R.id.btn_download));

        new WhatsappAdLoader(this).run();
    }

    /** Shows the plans while the stored subscription flag is false. */
    public void checkSubscription() {
        // Only the stored flag is checked; the plans arrive asynchronously in SkuDetailsHandler,
        // queried as the "subs" product type.
        if (!AppPreferences.getInstance(this).isSubscribed()) {
            billingClient.querySkuDetailsAsync("subs", Arrays.asList(SUBSCRIPTION_IDS),
                    new SkuDetailsHandler(this));
        }
    }

    /** Hands a selection-bar action to the visible page. */
    private void onSelectionAction(int action) {
        // The visible page is read from the pager here, not from shownPage.
        int page = viewPager.getCurrentItem();
        // Saved has no download action, so a download id on page 2 matches no branch and does
        // nothing; updateContextBar also hides that button for the Saved page.
        if (page == 2) {
            if (action == R.id.btn_share) {
                selectionActionListener.onShare();
            } else if (action == R.id.btn_select_all) {
                selectionActionListener.onSelectAll();
            } else if (action == R.id.btn_delete) {
                selectionActionListener.onDelete();
            }
            return;
        }
        // Page 0 uses the images listener and any other page uses toolbarActionListener; while the
        // chosen one is null the tap is ignored.
        ToolbarActionListener listener = page == 0 ? imagesActionListener : toolbarActionListener;
        if (listener == null) {
            return;
        }
        if (action == R.id.btn_share) {
            listener.onShareAction();
        } else if (action == R.id.btn_select_all) {
            listener.onSelectAllAction();
        } else if (action == R.id.btn_delete) {
            listener.onDeleteAction();
        } else {
            listener.onDownloadAction();
        }
    }

    /** Leaves selection: the page it was made on (shownPage) clears every item. */
    public void endSelection() {
        // The bar is hidden first, then at most one branch runs. On page 1 with Android 11+ but
        // videosSelectionListener null, control falls through to the imagesSelectionListener
        // check. On page 3 no page is cleared.
        contextBar.setVisibility(View.GONE);
        int page = shownPage;
        if (page == 0 && imagesModeListener != null) {
            imagesModeListener.setImagesSelectionMode(false);
        } else if (page == 1 && Build.VERSION.SDK_INT >= 30 && videosSelectionListener != null) {
            videosSelectionListener.setVideosSelectionMode(false);
        } else if (page == 1 && imagesSelectionListener != null) {
            imagesSelectionListener.setImagesSelectionMode(false);
        } else if (page == 2 && multiSelectModeListener != null) {
            multiSelectModeListener.onMultiSelectModeChanged(false);
        }
    }

    @Override
    public void updateContextBar(boolean visible, String text, Fragment fragment) {
        contextBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The text is set even when the bar is hidden.
        selectedCountText.setText(text);
        // The Saved page offers no download, so the button is hidden for it and shown for every
        // other fragment.
        findViewById(R.id.btn_download).setVisibility(fragment instanceof WhatsappSavedFragment ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showActionCompleteDialog(String text, Fragment fragment) {
        // The OK button has no listener and only closes the dialog; the selection ends right away
        // and does not wait for it.
        new AlertDialog.Builder(this).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
        endSelection();
    }

    @Override
    public void onFilesDeleted(String text, Fragment fragment) {
        // A deletion ends the same way as any other action.
        showActionCompleteDialog(text, fragment);
    }

    @Override
    public void onBackPressed() {
        // A first back press ends an open selection; the exit sheet appears only when the bar is
        // already hidden.
        if (contextBar.getVisibility() == View.VISIBLE) {
            endSelection();
        } else {
            new ExitBottomSheetFragment().show(getSupportFragmentManager(), "ExitBottomSheetFragment");
        }
    }

    public interface MultiSelectModeListener {
        void onMultiSelectModeChanged(boolean multiSelectMode);
    }

    public interface SelectionActionListener {
        void onShare();

        void onSelectAll();

        void onDelete();
    }

    public interface ImagesSelectionListener {
        void setImagesSelectionMode(boolean multiselect);
    }

    public interface VideosSelectionListener {
        void setVideosSelectionMode(boolean multiselectMode);
    }

    public interface DownloadListener {
        void onDownload();
    }

    /**
     * The four selection-bar actions for pages other than Saved, chosen by page in
     * onSelectionAction.
     */
    public interface ToolbarActionListener {
        void onShareAction();

        void onSelectAllAction();

        void onDeleteAction();

        void onDownloadAction();
    }
}
