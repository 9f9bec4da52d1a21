/*
 * Same hasKey check as IKeyMgr, but typed to search result items.
 */
package com.alnelix.dysourcedata.sourcedata.listener;

import com.alnelix.dysourcedata.sourcedata.model.SourceSearchResp;

public interface ISelectKeyMgr {
    boolean hasKey(SourceSearchResp.ItemListBean object);
}
