/*
 * Checks that SharedBaseInfo keeps its properties in the "basic_params" preferences file. Values
 * set on one instance, including a list of ad records, must be read back by a second instance
 * built on the same file. A list property that was never written must read as an empty list rather
 * than fail.
 */
package com.mg.global

import android.content.Context
import com.mg.xyvideo.module.common.data.ADRec25
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SharedBaseInfoTest {

    private fun newInfo() = SharedBaseInfo(
        RuntimeEnvironment.getApplication().getSharedPreferences("basic_params", Context.MODE_PRIVATE)
    )

    @Test
    fun valuesWrittenAreReadBackByANewInstance() {
        newInfo().apply {
            catId = 7
            isNewUser = false
            splashAd = listOf(ADRec25().apply { adId = "a1" })
        }

        val again = newInfo()
        assertEquals(7, again.catId)
        assertFalse(again.isNewUser)
        // single() fails unless exactly one record came back, so this also checks the list's
        // length.
        assertEquals("a1", again.splashAd.single().adId)
    }

    @Test
    fun unsetJsonListReadsAsEmptyList() {
        assertTrue(newInfo().homeVideoAdInfo.isEmpty())
    }
}
