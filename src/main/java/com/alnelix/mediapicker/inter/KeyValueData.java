package com.alnelix.mediapicker.inter;

/**
 * 键值数据操作接口，保存，获取，删除key值数据
 */
public interface KeyValueData {
    /**
     * 保存key值数据
     */
    String saveKVData(String key);

    /**
     * 删除key值数据
     */
    String delKVData(String key);

    /**
     * 获取key值数据
     */
    String getKVData(String key);
}
