/*
 * Declares an empty model class with no fields or methods.
 */
package com.dallevex.videozone.module.download.model;

public class DownloadOptions {
}
