/*
 * Checks the colour helpers of BannerViewHolder. getParseColor drops alpha and writes two
 * lower-case hex digits per channel. The private getBigColor, reached by reflection, returns the
 * most frequent pixel colour other than white and black, or 0 when only those are present.
 */
package com.taldabex.component.main.business.main.view.adapter;

import static android.graphics.Color.*;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import com.taldabex.component.AppTest;
import java.lang.reflect.Method;
import org.junit.Test;

public class BannerViewHolderTest extends AppTest {

    /** Colour helpers: two hex digits a channel, no alpha; the most frequent colour but white and black, else 0. */
    @Test
    public void colourHelpers() throws Exception {
        BannerViewHolder h = new BannerViewHolder(null);
        // For 0x800A7F03, alpha 0x80 is dropped and the channels 0a, 7f and 03 give "#0a7f03".
        assertEquals("#0a7f03", h.getParseColor(0x800A7F03));
        Method big = BannerViewHolder.class.getDeclaredMethod("getBigColor", Bitmap.class);
        big.setAccessible(true);
        // Counts are white 3, blue 2, black 2 and red 1; white and black are skipped, so blue
        // wins.
        int[] px = {BLUE, WHITE, RED, WHITE, BLUE, BLACK, WHITE, BLACK};
        assertEquals(BLUE, big.invoke(h, Bitmap.createBitmap(px, 8, 1, Bitmap.Config.ARGB_8888)));
        // Offset 5 with a 3 by 1 size takes black, white and black, so nothing is left and 0 is
        // returned.
        assertEquals(0, big.invoke(h, Bitmap.createBitmap(px, 5, 3, 3, 1, Bitmap.Config.ARGB_8888)));
    }
}
