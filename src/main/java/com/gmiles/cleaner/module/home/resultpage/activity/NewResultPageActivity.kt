/*
 * Fills four text views from string extras of the starting intent, one extra per view.
 */
package com.gmiles.cleaner.module.home.resultpage.activity

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

import com.luoli.clean_wx.R

/**
 * The result page: shows the title, tip, description and content it is given.
 */
class NewResultPageActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_result_page)
        // A missing extra gives null, which shows as empty text; the !! throws only if the layout
        // lacks the view.
        findViewById<TextView>(R.id.tv_title)!!.text = intent.getStringExtra("key_title")
        findViewById<TextView>(R.id.tv_tip)!!.text = intent.getStringExtra("key_tip")
        findViewById<TextView>(R.id.tv_desc)!!.text = intent.getStringExtra("key_result_desc")
        findViewById<TextView>(R.id.tv_content)!!.text = intent.getStringExtra("key_result_content")
    }
}
