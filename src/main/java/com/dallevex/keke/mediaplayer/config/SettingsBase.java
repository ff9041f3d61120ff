/*
 * Package-private class with no fields or methods.
 */
package com.dallevex.keke.mediaplayer.config;

class SettingsBase {
}
