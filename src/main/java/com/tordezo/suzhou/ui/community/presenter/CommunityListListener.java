/*
 * Callbacks for a community list load: success with a CommunityItem, or failure, both carrying an
 * isPullUp flag.
 */
package com.tordezo.suzhou.ui.community.presenter;

import com.tordezo.suzhou.ui.community.model.CommunityItem;

public interface CommunityListListener  {

    void getCommunityListComplete(boolean isPullUp, CommunityItem response);

    void getCommunityListFail(boolean isPullUp);
}
