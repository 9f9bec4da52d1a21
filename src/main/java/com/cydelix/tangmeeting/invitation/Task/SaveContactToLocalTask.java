/*
 * Converts each entry of a contact-list response into a local contact bean, sorts the beans with
 * the pinyin comparator, and replaces the local contact table with them in one transaction. The
 * list then goes to a callback on the UI thread.
 */
package com.cydelix.tangmeeting.invitation.Task;

import android.os.AsyncTask;

import com.cydelix.TangSdkApp;
import com.cydelix.db.bean.BeanContactLocal;
import com.cydelix.db.dao.DaoContactLocal;
import com.cydelix.http.biz.resp.ContactListResp;
import com.j256.ormlite.misc.TransactionManager;
import com.cydelix.tangmeeting.invitation.Personal.PersonalPinyinComparator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 将通讯录存储到数据库中
 */
public class SaveContactToLocalTask extends
        AsyncTask<Void, Integer, Integer> {
    private ContactListResp resp = null;
    private List<BeanContactLocal> beanContactLocals;
    private DaoContactLocal mDaoContactLocal = null;
    private IGetAddressBookToLocal mImpl = null;

    public SaveContactToLocalTask(IGetAddressBookToLocal impl,ContactListResp resp2) {
        mDaoContactLocal = DaoContactLocal.getInstance();
        mImpl = impl;
        resp = resp2;
    }

    @Override
    protected void onPreExecute() {

    }


    @Override
    protected Integer doInBackground(Void... params) {
        beanContactLocals = new  ArrayList<BeanContactLocal>();
        // resp and its data list must not be null here.
        for(ContactListResp.DataBean dataBean:resp.getData()){
            BeanContactLocal beanContactLocal=BeanContactLocal.convertFromRespBean(dataBean);
            beanContactLocals.add(beanContactLocal);
        }
        // Sorted before insertion, so rows are added in comparator order.
        Collections.sort(beanContactLocals, new PersonalPinyinComparator());
        try {
            TransactionManager.callInTransaction(TangSdkApp.getDbManager().getConnectionSource(),
                    new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            // An empty response leaves the table untouched instead of clearing it,
                            // and the callback still receives the empty list.
                            if (beanContactLocals != null && beanContactLocals.size() > 0){
                                mDaoContactLocal.clearContactLocal();
                                for (BeanContactLocal contactor:beanContactLocals) {
                                    mDaoContactLocal.addContactLocal(contactor);
                                }
                            }
                            return null;
                        }
                    });
        } catch (SQLException e) {
            e.printStackTrace();
            // A failed transaction rolls back the clear, so the callback gets the previous rows.
            beanContactLocals = mDaoContactLocal.getAllContact();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Without a callback the list is dropped.
        if (mImpl != null)
            mImpl.getAddressBookToTableLocal(beanContactLocals);
    }


}
