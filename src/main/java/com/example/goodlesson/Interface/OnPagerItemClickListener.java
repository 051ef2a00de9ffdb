/*
 * Item click callback carrying the item index and four float coordinate values.
 */
package com.example.goodlesson.Interface;

public interface OnPagerItemClickListener {
    void onPagerItemClick(int index, float x, float y, float xv_Screen, float yv_Screen);
}
