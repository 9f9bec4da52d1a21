/*
 * Fetches the item list of one bill, identified by its GUID, and reports the parsed BillItemInfo
 * to a BillItemListener. Each billItem call creates the service through NetClient and enqueues one
 * asynchronous request, and the callback then picks the listener's success or failure method.
 */
package com.alnelix.tv.ui.bill.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.ui.bill.model.BillItemInfo;
import com.alnelix.tv.ui.bill.presenter.BillItemListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BIllItemApi {

    private BillItemListener listener;

    public BIllItemApi(BillItemListener listener) {
        this.listener = listener;
    }

    /**
     * The GUID is passed unchanged to queryBillItemList; this method does not check it for null or
     * empty.
     */
    public void billItem(String guid) {
        NetClient.getInstance()
                .initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .queryBillItemList(guid)
                .enqueue(new Callback<BillItemInfo>() {
                    @Override
                    public void onResponse(Call<BillItemInfo> call, Response<BillItemInfo> response) {
                        // Only a 200 with a body whose status flag is true counts as success;
                        // everything else becomes billItemFail.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                listener.billItemSuccess(response.body());
                            } else {
                                listener.billItemFail();
                            }
                        } else {
                            listener.billItemFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<BillItemInfo> call, Throwable t) {
                        // Connection and parsing errors end here too, with no exception passed on.
                        listener.billItemFail();
                    }
                });
    }

}
