/*
 * Declares an empty interface with no methods.
 */
package com.dallevex.videozone.module.mine;

public interface MineListener {
}
