/*
 * Mutable, serializable pairing of a String key with a boxed Long value. Nothing rejects null for
 * either field, and without equals or hashCode two pairs compare by identity.
 */
package com.meldelix.livepoker.oneonone.data;

import java.io.Serializable;

public class StringLongPair implements Serializable {

    private static final long serialVersionUID = 1L;

    private String key;
    private Long value;

    public StringLongPair(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Long getValue() {
        return value;
    }

    public void setValue(Long value) {
        this.value = value;
    }

}
