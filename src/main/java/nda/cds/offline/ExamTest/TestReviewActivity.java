/*
 * Pages through the review of the last test, one ReviewFragment per entry in the static
 * reviewItems that TestQuesActivity fills. Besides a banner ad, it preloads an interstitial ad and
 * counts page changes in a static counter. Once the count reaches ten, the interstitial is shown
 * if loaded; otherwise a load is started.
 */
package nda.cds.offline.ExamTest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;
import java.util.Vector;

import nda.cds.offline.QuestionPagerAdapter;
import nda.cds.offline.R;

public class TestReviewActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Shared with TestQuesActivity and the review fragments; it must be set before onCreate builds
     * the pages.
     */
    public static List<ReviewItem> reviewItems;
    /**
     * Static, so it is reset in onDestroy and whenever a load request starts.
     */
    private static int pageChangeCount = 0;
    private AdView adView;
    private InterstitialAd interstitialAd;

    private class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(int position) {

            pageChangeCount += 1;

            // Fires from the 10th page change on, so a change made while an ad is loading doesn't
            // skip it. A new request restarts the counter, so the next try comes 10 changes later.
            if (pageChangeCount >= 10) {
                showInterstitialAd();
            }
        }
    }

    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // Showing doesn't reset the counter; closing the ad starts a new load through
            // onAdClosed, and that resets it.
            interstitialAd.show();
        } else {
            loadInterstitialAd();
        }
    }

    private void loadInterstitialAd() {
        // Skips a second request while one is pending or an ad is ready, leaving the counter as is
        // so later page changes keep trying to show.
        if (interstitialAd.isLoading() || interstitialAd.isLoaded()) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        pageChangeCount = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_review);

        adView = findViewById(R.id.QTRAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }
        });
        // The first load also sets the counter to 0.
        loadInterstitialAd();

        ViewPager pager = findViewById(R.id.myTRpager);
        List<Fragment> pages = new Vector<Fragment>();

        for (int i = 0; i < reviewItems.size(); i++){
            pages.add(ReviewFragment.newInstance(i));
        }

        QuestionPagerAdapter pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), pages);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new PageChangeListener());
    }

    @Override
    public void onDestroy() {
        pageChangeCount = 0;
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
