package com.alnelix.dysourcedata.sourcedata.model.EventModel;

/**
 * 描述：收藏列表刷新事件; carries no data, the favourites tab reloads its list.
 */
public class UpdateCollectListEvent {
    public UpdateCollectListEvent() {
    }
}
