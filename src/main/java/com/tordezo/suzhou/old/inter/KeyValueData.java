/*
 * Declares key-value storage operations, each taking one string and returning a string.
 */
package com.tordezo.suzhou.old.inter;

public interface KeyValueData {
    public String saveKVData(String data);

    public String getKVData(String data);

    public String delKVData(String data);
}
