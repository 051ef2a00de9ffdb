/*
 * Subclasses FileProvider with no changes, so it behaves exactly like FileProvider under its own
 * class name.
 */
package com.example.goodlesson.ui.main.bean;

import androidx.core.content.FileProvider;

public class UpdateFileProvider extends FileProvider {

}
