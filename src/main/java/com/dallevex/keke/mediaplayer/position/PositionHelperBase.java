/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dallevex.keke.mediaplayer.position;

class PositionHelperBase {
}
