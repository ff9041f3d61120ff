/*
 * Holds one stream's id, label and size; each setter returns this for chaining, and label stays
 * null until set.
 */
package com.dallevex.keke.mediaplayer.clarity;

public class ClarityStream {

    private int id;
    private String label;
    private long size;

    public ClarityStream setId(int id) {
        this.id = id;
        return this;
    }

    public ClarityStream setLabel(String label) {
        this.label = label;
        return this;
    }

    public ClarityStream setSize(long size) {
        this.size = size;
        return this;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public long getSize() {
        return size;
    }
}
