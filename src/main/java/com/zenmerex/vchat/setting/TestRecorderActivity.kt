/*
 * Test screen that only shows the activity_test_recorder layout, with no other logic or state.
 */
package com.zenmerex.vchat.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenmerex.vchat.R

/**
 *@func: 测试 recorder 的 Activity
 */
class TestRecorderActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_recorder)
    }
}
