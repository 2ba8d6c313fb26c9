/*
 * Drives MainActivity through Robolectric to check which web view the start screen loads, and how
 * it reacts to finished pages and to the Play button. Each test builds a fresh activity with
 * start(). finishPage fakes a page load by calling the WebView client's onPageFinished directly.
 * The tests then read any saved URL back from the activity's preferences under its urlKey.
 */
package com.drarobex.astyuehrhfjhd.vbnhjdolo

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartScreenTest {
    private fun start(intent: Intent? = null) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /**
     * Null when no URL has been saved.
     */
    private fun saved(activity: MainActivity) = activity.preferences.value.getString(activity.urlKey, null)

    private fun finishPage(activity: MainActivity, url: String?) =
        shadowOf(activity.binding.webView).webViewClient.onPageFinished(activity.binding.webView, url)

    @Test
    fun firstStartLoadsStartUrlInMainWebView() {
        val b = start().binding
        assertEquals(View.VISIBLE, b.progressBar.visibility)
        assertEquals(View.GONE, b.btnPlay.visibility)
        assertEquals("http://127.0.0.1:8080/", shadowOf(b.webView).lastLoadedUrl)
        assertNull(shadowOf(b.webViewFull).lastLoadedUrl)
    }

    @Test
    fun returningStartLoadsSavedUrlFullScreen() {
        // commit() writes synchronously, so the URL is stored before setup runs the activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("main", 0).edit().putString("url", "https://example.org/a").commit()
        val b = start().binding
        assertEquals("https://example.org/a", shadowOf(b.webViewFull).lastLoadedUrl)
        assertNull(shadowOf(b.webView).lastLoadedUrl)
    }

    @Test
    fun markerPageShowsGameAndPlay() {
        val activity = start()
        // A finished page carrying the marker query shows the game view and Play and hides the
        // progress bar, without saving its URL.
        finishPage(activity, "http://127.0.0.1:8080/?rDZnwm5p")
        assertEquals(View.VISIBLE, activity.binding.webView.visibility)
        assertEquals(View.VISIBLE, activity.binding.btnPlay.visibility)
        assertEquals(View.GONE, activity.binding.progressBar.visibility)
        assertNull(saved(activity))
    }

    @Test
    fun otherPageIsSavedOnceAndLoadedFullScreen() {
        val activity = start()
        // Null, empty and host-less URLs are ignored, and none of them is saved.
        finishPage(activity, null)
        finishPage(activity, "")
        finishPage(activity, "https://")
        assertNull(saved(activity))
        finishPage(activity, "https://example.org/landing")
        assertEquals("https://example.org/landing", saved(activity))
        assertEquals("https://example.org/landing", shadowOf(activity.binding.webViewFull).lastLoadedUrl)
        // Once a URL is saved, later finished pages don't replace it.
        finishPage(activity, "http://example.org/other")
        assertEquals("https://example.org/landing", saved(activity))
    }

    @Test
    fun playSavesFreshSessionAndOpensLevelOneWithExtras() {
        // Extras on the launching intent are passed on: the score reaches MainActivity2, while
        // lives 3 ends up in the new session row with score 0 at level 1, marked active.
        val activity = start(Intent().putExtra("extra_score", 42).putExtra("extra_lives", 3))
        activity.binding.btnPlay.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity2::class.java.name, next.component!!.className)
        assertEquals(42, next.getIntExtra("extra_score", 0))
        // Room writes the row asynchronously, so the table is polled rather than read once.
        awaitRows("SELECT lives, score, level, isActive FROM game_sessions", listOf(listOf("3", "0", "1", "1")))
    }
}
