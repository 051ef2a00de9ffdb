/*
 * ViewPager.OnPageChangeListener whose three callbacks all do nothing, so subclasses override only
 * the events they need.
 */
package com.example.goodlesson.Interface;

import androidx.viewpager.widget.ViewPager;

public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
