package com.dallevex.keke.common.takephoto.model;

/**
 * Result handed to a TakeResultListener. The cropped file itself comes back to the host's
 * onActivityResult as MediaStore.EXTRA_OUTPUT.
 */
public class TakeResult {
}
