/*
 * An empty event type; only its arrival matters, since it has no fields.
 */
package com.alnelix.dysourcedata.sourcedata.model.EventModel;

/**
 * 描述：上传列表刷新事件
 */
public class UpdateUploadListEvent {
    public UpdateUploadListEvent() {
    }
}
