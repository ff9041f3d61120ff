/*
 * Package-private class with no fields or methods.
 */
package com.dallevex.videozone.module.feedback.upload;

class UploadConfig {
}
