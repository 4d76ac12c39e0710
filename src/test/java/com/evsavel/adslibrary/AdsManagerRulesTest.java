/*
 * Checks how AdsManager chooses between platforms, using no real ads. The tests wait for the
 * manager's "realLoadAds platform:..." log lines to know that a load was attempted, then pass
 * FakeAd results in through onAdLoaded with a session id. The config has two platforms in priority
 * order, one placement key mapped on both and one key whose id is empty. The expected session ids
 * show the first session as 1 and the one after restart as 2.
 */
package com.evsavel.adslibrary;

import android.view.View;

import com.evsavel.Unity;
import com.evsavel.adslibrary.categories.ReformedNativeAd;
import com.evsavel.adslibrary.translator.INativeAdLoader;
import com.evsavel.adslibrary.translator.NativeAdsLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Mediation rules of AdsManager, fed by a test double of a loaded ad; the ad networks' stand-ins
 * answer every real load with no fill.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerRulesTest {
    /**
     * JUnit creates a new test instance per method, so each test gets its own manager.
     */
    private final AdsManager manager = new AdsManager();

    @Before
    public void setUp() {
        // Every test starts from the config with -1 as the first platform's impression limit; only
        // the limit test reconfigures with 1.
        manager.init(RuntimeEnvironment.getApplication(), new HashMap<>());
        configure(-1);
    }

    private void configure(int facebookMaxImpressions) {
        // The limit applies to both of the first platform's models; "empty" maps to an empty id,
        // which the availability test relies on.
        manager.configurePlacementModels(Arrays.asList(
                model(AdsPlatform.Facebook, "game", "fb_game", facebookMaxImpressions),
                model(AdsPlatform.Facebook, "empty", "", facebookMaxImpressions),
                model(AdsPlatform.Admob, "game", "ad_game", -1)));
        // The tests wait for the last platform's realLoadAds line to know that every platform in
        // this list has been tried.
        manager.setPriority(new ArrayList<>(Arrays.asList(AdsPlatform.Facebook, AdsPlatform.Admob)));
    }

    @Test
    public void anAdThatLoadsWhileAFetchWaitsIsHandedToIt() {
        AtomicReference<ReformedNativeAd> fetched = new AtomicReference<>();
        manager.fetchAdWithType("game", AdsManager.FETCH_TYPE_WITH_CACHE, fetched::set);
        awaitLogs("realLoadAds platform:Admob", 1);
        // Both platforms answered with no fill, so the fetch is still waiting.
        assertNull(fetched.get());

        FakeAd ad = new FakeAd(AdsPlatform.Admob, "ad_game");
        // Session 1 is the current session, so the ad goes straight to the waiting callback, which
        // also gives it the placement key its id maps to.
        manager.onAdLoaded(ad, 1);
        assertSame(ad, fetched.get());
        assertEquals("game", ad.getPlacementKey());
    }

    @Test
    public void otherwiseTheCacheKeepsPlatformsInPriorityOrder() {
        manager.preloadNativeAds("game", 2);
        awaitLogs("realLoadAds platform:Admob", 1);
        FakeAd admob = new FakeAd(AdsPlatform.Admob, "ad_game");
        FakeAd facebook = new FakeAd(AdsPlatform.Facebook, "fb_game");
        manager.onAdLoaded(admob, 1);
        manager.onAdLoaded(facebook, 1);

        // The second platform's ad loaded first, yet the first platform's ad comes out first,
        // because the cache orders ads by priority, not by arrival; after two fetches it is empty.
        assertSame(facebook, manager.fetchPreloadAdForPlacement("game"));
        assertSame(admob, manager.fetchPreloadAdForPlacement("game"));
        assertNull(manager.fetchPreloadAdForPlacement("game"));
    }

    @Test
    public void aPlatformAtItsImpressionLimitIsNotLoadedAgain() {
        // Restart plus configure(1) gives a session in which the first platform may be shown only
        // once.
        manager.restart();
        configure(1);
        manager.preloadNativeAds("game", 1);
        awaitLogs("realLoadAds platform:Admob", 1);
        assertEquals(1, logs("realLoadAds platform:Facebook"));

        // One impression reaches the limit of 1, so the second preload tries only the second
        // platform: its count rises to 2 while the first platform's stays at 1.
        manager.impressNativeAd(new FakeAd(AdsPlatform.Facebook, "fb_game"));
        manager.preloadNativeAds("game", 1);
        awaitLogs("realLoadAds platform:Admob", 2);
        assertEquals(1, logs("realLoadAds platform:Facebook"));
    }

    @Test
    public void afterRestartResultsOfTheOldSessionAreDropped() {
        manager.preloadNativeAds("game", 1);
        awaitLogs("realLoadAds platform:Admob", 1);
        manager.restart();
        configure(-1);
        manager.preloadNativeAds("game", 1);
        awaitLogs("realLoadAds platform:Admob", 2);

        // Session 1 belongs to the state before the restart, so this result is dropped, while the
        // same kind of ad with session 2 is cached.
        manager.onAdLoaded(new FakeAd(AdsPlatform.Facebook, "fb_game"), 1);
        assertNull(manager.fetchPreloadAdForPlacement("game"));
        FakeAd current = new FakeAd(AdsPlatform.Facebook, "fb_game");
        manager.onAdLoaded(current, 2);
        assertSame(current, manager.fetchPreloadAdForPlacement("game"));
    }

    @Test
    public void aRestartWaitsForALoadInProgress() throws Exception {
        manager.preloadNativeAds("game", 1);
        awaitLogs("realLoadAds platform:Admob", 1);
        CountDownLatch entered = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // This ad blocks inside getPlacementId, which keeps onAdLoaded running on the loading
        // thread until release is counted down.
        FakeAd old = new FakeAd(AdsPlatform.Facebook, "fb_game") {
            @Override public String getPlacementId() {
                entered.countDown();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return super.getPlacementId();
            }
        };
        Thread loading = new Thread(() -> manager.onAdLoaded(old, 1));
        loading.start();
        entered.await();
        // Restarts, reconfigures and preloads on a second thread while the old load is still
        // blocked.
        Thread restarting = new Thread(() -> {
            manager.restart();
            configure(-1);
            manager.preloadNativeAds("game", 1);
        });
        restarting.start();
        // Time for the new session's loader to run, unless the restart waits for the old load.
        long until = System.currentTimeMillis() + 1000;
        while (logs("realLoadAds platform:Admob") < 2 && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        release.countDown();
        loading.join();
        restarting.join();
        awaitLogs("realLoadAds platform:Admob", 2);
        // However the two threads interleave, the old session's ad must not be left in the cache.
        assertNull(manager.fetchPreloadAdForPlacement("game"));
    }

    @Test
    public void aFailedLoadIsReportedWithItsSession() {
        List<String> failed = new ArrayList<>();
        NativeAdsLoader loader = new NativeAdsLoader();
        loader.setOnAdsLoadListener(new INativeAdLoader() {
            @Override public void onAdLoaded(ReformedNativeAd ad, int sessionId) {
            }

            @Override public void onAdLoadFailed(ReformedNativeAd ad, int sessionId) {
                failed.add(ad.getPlacementId() + " " + sessionId);
            }
        }, 7);
        loader.loadAds(RuntimeEnvironment.getApplication(), "fb_game", AdsPlatform.Facebook);
        // Checked straight after loadAds: the failure, with its placement id and session 7, is
        // reported before the call returns.
        assertEquals(Arrays.asList("fb_game 7"), failed);
    }

    @Test
    public void aPlacementKeyIsAvailableOnlyWhenAPlatformMapsIt() {
        assertTrue(manager.isPlacementKeyAvailable("game"));
        // A key mapped only to an empty id counts as unavailable, just like a key with no model at
        // all.
        assertFalse(manager.isPlacementKeyAvailable("empty"));
        assertFalse(manager.isPlacementKeyAvailable("other"));
    }

    private static PlacementModel model(AdsPlatform platform, String key, String id, int maxImpressions) {
        PlacementModel model = new PlacementModel();
        model.setAdsPlatform(platform);
        model.setPlacementKey(key);
        model.setPlacementId(id);
        model.setMaxImpressionCount(maxImpressions);
        return model;
    }

    private static long logs(String message) {
        // Counts exact message matches under the LoggerUtils tag over the whole test.
        return ShadowLog.getLogsForTag("LoggerUtils").stream().filter(item -> message.equals(item.msg)).count();
    }

    private static void awaitLogs(String message, int count) {
        // Waits for at least count, since more loads may have been logged by then.
        Unity.await(() -> logs(message) >= count);
    }

    /** A loaded ad of a platform and placement id. */
    private static class FakeAd extends ReformedNativeAd {
        private final AdsPlatform platform;
        private final String id;
        /**
         * Not final: the manager sets it when it assigns the ad to a placement.
         */
        private String key;

        FakeAd(AdsPlatform platform, String id) {
            this.platform = platform;
            this.id = id;
        }

        @Override public void setPlacementKey(String placementKey) {
            key = placementKey;
        }

        @Override public String getPlacementKey() {
            return key;
        }

        @Override public String getPlacementId() {
            return id;
        }

        @Override public AdsPlatform getAdsPlatform() {
            return platform;
        }

        @Override public void loadNativeAd(String placementId) {
        }

        @Override public String getTitle() {
            // The title is the placement id, which is enough to tell the ads apart.
            return id;
        }

        @Override public String getDesc() {
            return null;
        }

        @Override public String getIconUrl() {
            return null;
        }

        @Override public String getCoverUrl() {
            return null;
        }

        @Override public View getAdChoicesView() {
            return null;
        }

        @Override public String getCall2Action() {
            return null;
        }

        @Override public void registerViewForInteraction(View clickableView, List<View> clickableViews) {
        }

        @Override public void impression() {
        }
    }
}
