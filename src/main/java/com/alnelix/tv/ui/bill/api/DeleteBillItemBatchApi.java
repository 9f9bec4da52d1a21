/*
 * Deletes several bill items in one request described by a DeleteBillItemReq and reports the
 * result to a DeleteBillItemBatchListener. The request is enqueued asynchronously, and the
 * CommInfo reply is judged only by its status flag, so neither callback carries data.
 */
package com.alnelix.tv.ui.bill.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.CommInfo;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.ui.bill.model.DeleteBillItemReq;
import com.alnelix.tv.ui.bill.presenter.DeleteBillItemBatchListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteBillItemBatchApi {

    private DeleteBillItemBatchListener listener;

    public DeleteBillItemBatchApi(DeleteBillItemBatchListener listener) {
        this.listener = listener;
    }

    /**
     * All items named in req are sent in one call, so this layer sees only one combined success or
     * failure for the whole batch.
     */
    public void deleteItem(DeleteBillItemReq req) {
        NetClient.getInstance()
                .initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .deleteBillItemBatch(req)
                .enqueue(new Callback<CommInfo>() {
                    @Override
                    public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                        // Success requires exactly HTTP 200, a non-null body and status true; a
                        // 204 with no body, for instance, counts as failure.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                listener.deleteItemSuccess();
                            } else {
                                listener.deleteItemFail();
                            }
                        } else {
                            listener.deleteItemFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommInfo> call, Throwable t) {
                        // Connection or parse errors call the same deleteItemFail as a rejected
                        // batch.
                        listener.deleteItemFail();
                    }
                });
    }

}
