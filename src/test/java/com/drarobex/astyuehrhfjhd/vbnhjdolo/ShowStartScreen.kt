/*
 * Prints the visible view tree of MainActivity twice, right after setup and again after the web
 * view client is told the start page finished with the marker query appended, so the two screen
 * states can be compared by eye.
 */
package com.drarobex.astyuehrhfjhd.vbnhjdolo

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Starts the app from its launcher and prints what the start screen shows (see README). */
@RunWith(RobolectricTestRunner::class)
class ShowStartScreen {
    @Test
    fun show() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("== at start")
        print(activity.window.decorView, "")
        val webView = activity.binding.webView
        // The client's onPageFinished is called directly and no page is loaded; the URL is
        // start_url plus the same marker query StartScreenTest uses to get the game screen with
        // Play.
        shadowOf(webView).webViewClient.onPageFinished(webView, activity.getString(R.string.start_url) + "?rDZnwm5p")
        println("== once the start page has loaded")
        print(activity.window.decorView, "")
    }

    private fun print(view: View, indent: String) {
        // Walks depth-first, adding two spaces of indent per level; isShown is false when the view
        // or any ancestor isn't visible, so a hidden view's whole subtree is skipped.
        if (!view.isShown) return
        // Views without an assigned id print an empty name instead of looking up a resource entry.
        val name = if (view.id > 0) view.resources.getResourceEntryName(view.id) else ""
        val shows = when (view) {
            is TextView -> " \"${view.text}\""
            is WebView -> " ${shadowOf(view).lastLoadedUrl}"
            else -> ""
        }
        println("$indent${view.javaClass.simpleName} $name$shows")
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it), "$indent  ") }
    }
}
