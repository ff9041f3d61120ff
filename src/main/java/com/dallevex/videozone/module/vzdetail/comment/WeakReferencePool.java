/*
 * Keeps up to capacity objects in a stack of weak references: push stores at the next slot, and
 * pop returns the latest one. Because the references are weak, pop can return null while entries
 * exist if the object has already been collected, so callers must handle null. push and pop are
 * synchronized on the pool.
 */
package com.dallevex.videozone.module.vzdetail.comment;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

/**
 * 弱引用对象池
 *
 * @param <T> 弱化类型
 */
public final class WeakReferencePool<T> {
    private int capacity;
    private WeakReference<T>[] items;
    /**
     * Index of the last filled slot; -1 means the pool is empty.
     */
    private int top = -1;

    public WeakReferencePool(int capacity) {
        this.capacity = capacity;
        items = (WeakReference<T>[]) Array.newInstance(WeakReference.class, capacity);
    }

    public WeakReferencePool() {
        // Default capacity is 5.
        this(5);
    }

    public synchronized T pop() {
        T item = null;
        // An empty pool returns null.
        if (top != -1 && top <= items.length) {
            item = items[top].get();
            items[top] = null;
            top--;
        }
        return item;
    }

    public synchronized boolean push(T data) {
        // Example with capacity 5: pushes fill slots 0 to 4, and a sixth push returns false
        // without storing anything, because top 4 is not below 4.
        if (top == -1 || top < items.length - 1) {
            top++;
            items[top] = new WeakReference<>(data);
            return true;
        }
        return false;
    }

    public void clear2() {
        for (int i = 0; i < items.length; i++) {
            // 未使用或已弹出的位置为 null
            if (items[i] != null) {
                items[i].clear();
            }
            // Clears each reference before dropping it, and top is reset afterwards, leaving the
            // pool empty.
            items[i] = null;
        }
        top = -1;
    }

    public int size() {
        // Returns the array length, which is the capacity, not the number of stored entries.
        return items == null ? 0 : items.length;
    }


}
