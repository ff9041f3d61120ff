/*
 * Subclasses the support-library FileProvider unchanged, so it can be registered under its own
 * class name.
 */
package com.dallevex.videozone.util.photo;

import android.support.v4.content.FileProvider;

public class PhotoFileProvider extends FileProvider {}
