/*
 * Callbacks for saving or updating a combination: success or failure, with no data.
 */
package com.alnelix.wechat.ui.combination.presenter;

public interface SaveOrUpdateWechatCombinationListener {
    void saveOrUpdateWechatManuscriptSucess();

    void saveOrUpdateWechatManuscriptFail();
}
