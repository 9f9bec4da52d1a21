/*
 * Thin presenter that creates the column API with the caller's listener and forwards hoge() to it,
 * so results reach that listener.
 */
package com.alnelix.web.ui.hogocolumn.presenter;

import com.alnelix.web.ui.hogocolumn.api.HogeColumnApi;

public class HogeColumnPersenter {

    private HogeColumnApi api;

    public HogeColumnPersenter(HogeColumnListener listener) {
        api = new HogeColumnApi(listener);
    }

    public void hoge() {
        api.hoge();
    }
}
