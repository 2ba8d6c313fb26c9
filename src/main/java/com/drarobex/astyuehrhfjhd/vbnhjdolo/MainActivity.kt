/*
 * Shows the start screen. It inflates the binding, gives the web view a page client, starts
 * loading the start URL in the activity's lifecycle scope and wires Play to open Level 1.
 * @JvmField exposes the lazily opened preferences named main and the key urlKey to Java callers as
 * plain fields.
 */
package com.drarobex.astyuehrhfjhd.vbnhjdolo

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.ResultsBinder
import app.ui.StartUrlCoroutine
import app.ui.WebPageClient
import databinding.ActivityMainBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Start screen: the start page in a web view, then Play. */
class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding

    @JvmField
    val preferences: Lazy<SharedPreferences> = lazy { getSharedPreferences("main", MODE_PRIVATE) }

    @JvmField
    val urlKey = "url"

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webView.webViewClient = WebPageClient(this)
        // The cast to the block type that launch expects is what the UNCHECKED_CAST suppression
        // covers; lifecycleScope cancels the block when the activity is destroyed.
        lifecycleScope.launch(block = StartUrlCoroutine(this, getString(R.string.start_url), null, 0)
            as suspend CoroutineScope.() -> Unit)

        binding.btnPlay.setOnClickListener {
            // startActivity is called right after launch returns, without waiting for the launched
            // block to finish.
            lifecycleScope.launch(block = ResultsBinder(this, 5))
            // Score and lives that the results screen handed back go on to Level 1.
            startActivity(Intent(this, MainActivity2::class.java).putExtras(intent))
        }
    }
}
