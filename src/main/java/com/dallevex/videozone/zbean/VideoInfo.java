/*
 * Declares an empty class with no fields or methods, usable only as a type.
 */
package com.dallevex.videozone.zbean;

public class VideoInfo {
}
