/*
 * Checks that resolveTemplate, given a null first argument and two ints, returns the exact shared
 * object from NativeAdTemplates' static template arrays; assertSame fails on an equal copy.
 */
package com.lorradex.template;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTemplatesTest {

    @Test
    public void indexPicksItsLayout() {
        NativeAdTemplates templates = new NativeAdTemplates();
        // A third argument of 3, 5 or 16, each with a second argument of 0, lands on
        // flexTemplates[0].
        for (int index : new int[] {3, 5, 16}) {
            assertSame(NativeAdTemplates.flexTemplates[0], templates.resolveTemplate(null, 0, index));
        }
        assertSame(NativeAdTemplates.rowTemplates[1], templates.resolveTemplate(null, 15, 4));
        assertSame(NativeAdTemplates.videoTemplates[0], templates.resolveTemplate(null, 4, 15));
        assertSame(NativeAdTemplates.rowTemplates[2], templates.resolveTemplate(null, 3, 2));
    }
}
