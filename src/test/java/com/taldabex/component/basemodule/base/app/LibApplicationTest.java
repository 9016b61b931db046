/*
 * Checks how LibApplication's memory callbacks treat Glide's in-memory cache. It reads Glide's
 * private memoryCache field by reflection, and for each level puts one entry, then invokes the
 * matching callback.
 */
package com.taldabex.component.basemodule.base.app;

import static android.content.ComponentCallbacks2.*;
import static org.junit.Assert.assertEquals;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.signature.ObjectKey;
import com.taldabex.component.AppTest;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LibApplicationTest extends AppTest {

    /** onLowMemory and onTrimMemory(UI hidden, background) empty Glide's memory cache; a light trim keeps it. */
    @Test
    public void lowMemoryClearsImageCache() throws Exception {
        LibApplication app = (LibApplication) RuntimeEnvironment.getApplication();
        Field f = Glide.class.getDeclaredField("memoryCache");
        f.setAccessible(true);
        LruResourceCache cache = (LruResourceCache) f.get(Glide.get(app));
        // 0 is not a trim level here; it selects the onLowMemory call. Every other value is passed
        // to onTrimMemory.
        for (int level : new int[]{0, TRIM_MEMORY_UI_HIDDEN, TRIM_MEMORY_BACKGROUND, TRIM_MEMORY_RUNNING_LOW}) {
            // A new key each round means the size check sees that round's entry, since the earlier
            // rounds are expected to have emptied the cache.
            cache.put(new ObjectKey(level), new SimpleResource<>(""));
            if (level == 0) app.onLowMemory(); else app.onTrimMemory(level);
            // Only RUNNING_LOW must leave the entry in place; every other round must end with an
            // empty cache.
            assertEquals(level == TRIM_MEMORY_RUNNING_LOW, cache.getCurrentSize() > 0);
        }
    }
}
