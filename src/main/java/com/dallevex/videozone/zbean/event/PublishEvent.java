/*
 * Declares an empty class with no members, usable only as a type.
 */
package com.dallevex.videozone.zbean.event;

public class PublishEvent {
}
