/*
 * Requests one page of bills described by a BillReq and passes the resulting BillInfo to the
 * BillListenter held in the listenter field. Every getBillByPage call enqueues a fresh
 * asynchronous request, and the callback calls either billByPageSuccess with the body or billFail.
 */
package com.alnelix.tv.ui.bill.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.ui.bill.model.BillInfo;
import com.alnelix.tv.ui.bill.model.BillReq;
import com.alnelix.tv.ui.bill.presenter.BillListenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillApi {

    private BillListenter listenter;

    public BillApi(BillListenter listenter) {
        this.listenter = listenter;
    }

    public void getBillByPage(BillReq req) {
        NetClient.getInstance()
                .initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .queryBillPage(req)
                .enqueue(new Callback<BillInfo>() {
                    @Override
                    public void onResponse(Call<BillInfo> call, Response<BillInfo> response) {
                        // Paging parameters travel inside req, so the caller sets the page before
                        // each call; a 200 with status false still counts as failure.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                listenter.billByPageSuccess(response.body());
                            } else {
                                listenter.billFail();
                            }
                        } else {
                            listenter.billFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<BillInfo> call, Throwable t) {
                        // A network error reports the same billFail as a rejected page, so callers
                        // can't tell the two apart.
                        listenter.billFail();
                    }
                });
    }

}
