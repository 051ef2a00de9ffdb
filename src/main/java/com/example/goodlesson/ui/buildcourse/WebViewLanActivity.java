/*
 * Reuses WebViewActivity unchanged under a separate activity class.
 */
package com.example.goodlesson.ui.buildcourse;

public class WebViewLanActivity extends  WebViewActivity {
}
