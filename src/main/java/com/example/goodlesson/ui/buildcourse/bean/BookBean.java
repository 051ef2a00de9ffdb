/*
 * Declares an empty class with no fields or methods.
 */
package com.example.goodlesson.ui.buildcourse.bean;

public class BookBean {

}
