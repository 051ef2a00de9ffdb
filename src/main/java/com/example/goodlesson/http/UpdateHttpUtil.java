package com.example.goodlesson.http;

/**
 * Declares a class with no fields, methods or state of its own.
 */
public class UpdateHttpUtil {
}
