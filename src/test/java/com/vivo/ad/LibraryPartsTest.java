/*
 * Robolectric tests of SDK-side library parts built into the app: the permission list adapter, the
 * banner container that picks a view type for each ad, the video cache factory, and the payment
 * signing helper. Each test builds its part directly with the application context, not through an
 * activity.
 */
package com.vivo.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vivo.ad.media.CachingDataSourceFactory;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.Permission;
import com.vivo.ad.permission.PermissionAdapter;
import com.vivo.google.android.exoplayer3.upstream.cache.CacheDataSource;
import com.vivo.mobilead.unified.base.callback.BannerClickListener;
import com.vivo.mobilead.unified.base.view.banner.BannerAdContainer;
import com.vivo.mobilead.unified.base.view.banner.BaseBannerView;
import com.vivo.mobilead.unified.base.view.banner.DefaultBannerView;
import com.vivo.mobilead.unified.base.view.video.VideoBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.ads.vivo.SignUtils;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * A row is a LinearLayout of TextViews: index 0 holds the name and index 1 the description.
     */
    static String text(View row, int index) {
        return ((TextView) ((LinearLayout) row).getChildAt(index)).getText().toString();
    }

    @Test
    public void permissionListShowsARowEachAndReusesRows() {
        ListView list = new ListView(context);
        PermissionAdapter adapter = new PermissionAdapter(Arrays.asList(
                new Permission("Camera", "Takes pictures"), new Permission("Location", "Finds you")), context);
        list.setAdapter(adapter);
        // Measuring and laying out at 800 by 800 makes the ListView create its rows; without
        // layout it has no children.
        int exactly = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY);
        list.measure(exactly, exactly);
        list.layout(0, 0, 800, 800);
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Location", text(row, 0));
        // The description is shown with a trailing newline.
        assertEquals("Finds you\n", text(row, 1));

        // Passing the row as convertView rebinds it instead of inflating a new one: the same view
        // now shows the first item.
        assertSame(row, adapter.getView(0, row, list));
        assertEquals("Camera", text(row, 0));
    }

    @Test
    public void bannerContainerPicksTheViewForTheAdAndCarriesItsStateOver() {
        BannerAdContainer container = new BannerAdContainer(context);
        BannerClickListener clicks = new BannerClickListener() {
        };
        container.setBannerClickListener(clicks);
        container.setSourceAppend("game");
        // With all three flags false the container picks DefaultBannerView at the default height.
        container.bindAd(new AdInfo(false, false, false), 0);
        BaseBannerView first = (BaseBannerView) container.getChildAt(0);
        assertEquals(DefaultBannerView.class, first.getClass());
        assertEquals(container.getDefaultHeight(), first.getLayoutParams().height);
        // canRefresh is set on the first view to check that it carries over to the views that
        // replace it.
        first.canRefresh = true;

        // Each flag set alone makes the ad a video ad.
        AdInfo[] videos = {new AdInfo(true, false, false), new AdInfo(false, true, false), new AdInfo(false, false, true)};
        for (AdInfo video : videos) {
            container.bindAd(video, 1);
            // Binding replaces the previous child, so exactly one remains.
            assertEquals(1, container.getChildCount());
            BaseBannerView child = (BaseBannerView) container.getChildAt(0);
            assertEquals(VideoBannerView.class, child.getClass());
            assertSame(clicks, child.bannerClickListener);
            assertEquals("game", child.sourceAppend);
            assertTrue(child.canRefresh);
            assertSame(video, child.adInfo);
        }
        ViewGroup.LayoutParams size = container.getChildAt(0).getLayoutParams();
        assertEquals(container.getDefaultWidth(), size.width);
    }

    @Test
    public void videoCacheIsOneCacheInTheAppCacheFolderWithoutExternalStorage() {
        // External storage exists, but manage-external-storage access is refused, so the cache
        // falls back to the app cache folder.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                context.getApplicationInfo().uid, context.getPackageName(), AppOpsManager.MODE_ERRORED);
        CacheDataSource source = (CacheDataSource) new CachingDataSourceFactory(context, "freecell").createDataSource();
        File folder = new File(context.getCacheDir(), "vvmedia");
        assertEquals(folder, source.cache.cacheDir);
        assertTrue(folder.isDirectory());
        // 100 MiB, that is 104,857,600 bytes.
        assertEquals(100 * 1024 * 1024, source.cache.evictor.maxBytes);
        // A second factory shares the same cache instance.
        assertSame(source.cache, ((CacheDataSource) new CachingDataSourceFactory(context, "freecell").createDataSource()).cache);
    }

    @Test
    public void signLeavesOutEmptyValuesAndSignatureFields() {
        // md5 returns lowercase hex, checked against a fixed digest of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignUtils.md5("abc"));
        Map<String, String> params = new HashMap<>();
        params.put("orderAmount", "600");
        params.put("appId", "42");
        params.put("extUid", "");
        params.put("signature", "old");
        params.put("signMethod", "MD5");
        // Trace: extUid is empty and signature and signMethod are excluded, which leaves
        // appId=42&orderAmount=600 in key order. Then "&" and the md5 of the key are appended, and
        // md5 of the whole string is the signature.
        assertEquals(SignUtils.md5("appId=42&orderAmount=600&" + SignUtils.md5("key")), SignUtils.sign(params, "key"));
    }
}
