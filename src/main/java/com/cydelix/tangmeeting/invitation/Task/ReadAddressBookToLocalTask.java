/*
 * Copies the device address book into the local contact table when the DAO reports that a sync is
 * needed, then gives the resulting list to a callback on the UI thread. doInBackground reads one
 * bean per contact from Contacts into mContactors. It then attaches phone and email rows from Data
 * to those beans, drops contacts without a phone, and rewrites the table in one transaction. If no
 * sync is needed, the stored table is read back only when isNeedGetData is set. onPostExecute
 * passes res to mImpl when one was given.
 */
package com.cydelix.tangmeeting.invitation.Task;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.text.TextUtils;

import com.cydelix.TangSdkApp;
import com.cydelix.db.bean.BeanContactLocal;
import com.cydelix.db.dao.DaoContactLocal;
import com.j256.ormlite.misc.TransactionManager;
import org.apache.commons.lang3.StringUtils;
import com.cydelix.tangmeeting.invitation.Personal.PersonalPinyinComparator;
import com.cydelix.tangmeeting.invitation.Util.ThemeUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 保存用户的本地通讯录到本地表格
 */
public class ReadAddressBookToLocalTask extends
        AsyncTask<Void, Integer, Integer> {
    /**
     * Keyed by the contact's _ID, which must equal the Data.CONTACT_ID values read later, or
     * phones and emails never attach. The bean's user id is the contact's NAME_RAW_CONTACT_ID.
     */
    private Map<String, BeanContactLocal> mContactors = null;
    /**
     * List handed to the callback; doInBackground replaces it with either the filtered contacts or
     * the rows read back from the table.
     */
    private List<BeanContactLocal> res = null;
    private Context mContext = null;
    private DaoContactLocal mDaoContactLocal = null;
    private IGetAddressBookToLocal mImpl = null;
    /**
     * Consulted only when the DAO reports that no sync is needed.
     */
    private boolean isNeedGetData = false;

    /**
     * res starts empty because the map is empty here, so the callback receives an empty list when
     * no sync runs and isNeedGetData is false.
     */
    public ReadAddressBookToLocalTask(Context mContext,
                                      IGetAddressBookToLocal mImpl, boolean isNeedGetData) {
        this.mContext = mContext;
        mContactors = new HashMap<String, BeanContactLocal>();
        res = new ArrayList<BeanContactLocal>(mContactors.values());
        mDaoContactLocal = DaoContactLocal.getInstance();
        pinyinComparator = new PersonalPinyinComparator();
        this.mImpl = mImpl;
        this.isNeedGetData = isNeedGetData;
    }


    @Override
    protected void onPreExecute() {

    }

    private PersonalPinyinComparator pinyinComparator;

    @Override
    protected Integer doInBackground(Void... params) {

        // The order matters: loadAllPhoneEmailData attaches data only to beans already in
        // mContactors, and returns false at once if the map is empty.
        if (this.mDaoContactLocal.isNeedSyncData()) {
            loadAddressbookFirst();
            loadAllPhoneEmailData();
            res = new ArrayList<BeanContactLocal>(mContactors.values());
            // Walking backwards keeps each remove(i) from shifting entries not yet visited; a
            // contact with only an email, for example, has an empty phone extra and is dropped.
            for (int i = res.size() - 1; i >= 0; i--) {
                if (TextUtils.isEmpty(res.get(i).getPhoneExtra())) {
                    res.remove(i);
                }
            }
            try {
                // Clearing and inserting share one transaction, so a failure rolls back the clear
                // and the catch below can read the previous rows.
                TransactionManager.callInTransaction(TangSdkApp.getDbManager().getConnectionSource(),
                        new Callable<Void>() {
                            @Override
                            public Void call() throws Exception {
                                mDaoContactLocal.clearContactLocal();
                                // Sorted before the inserts so that rows are added in comparator
                                // order.
                                Collections.sort(res, pinyinComparator);
                                for (BeanContactLocal bean : res) {
                                    bean.setId("0");
                                    // szm becomes "#" when letters do not start with it or its
                                    // first char is outside A..Z; for example "B" with letters
                                    // "BAI" stays, while "b" or "3" becomes "#".
                                    if (!StringUtils.startsWith(bean.getLetters(), bean.getSzm())
                                            || (bean.getSzm().length() > 0
                                            && (bean.getSzm().charAt(0) < 'A' || bean.getSzm().charAt(0) > 'Z'))) {
                                        bean.setSzm("#");
                                    }
                                    bean.setStatus("LOCAL");
                                    // Dashes and spaces are removed before '#' turns into '-', so
                                    // the only dashes left come from '#'; for example "138-0000
                                    // 1#2" becomes "13800001-2".
                                    if (!TextUtils.isEmpty(bean.getPhoneExtra()))
                                        bean.setPhone(bean.getPhoneExtra().trim().replaceAll("-", "").replaceAll(" ", "").replaceAll("#", "-"));
                                    bean.setEmail(bean.getEmailExtra());
                                    bean.setAvatar(ThemeUtil.getRandomAvator(bean.getName()));
                                    mDaoContactLocal.addContactLocal(bean);
                                }
                                return null;
                            }
                        });
            } catch (SQLException e) {
                e.printStackTrace();
                // On failure the callback gets whatever the table still holds.
                res = mDaoContactLocal.getAllContact();
            }
        } else {
            if (isNeedGetData) {
                res = mDaoContactLocal.getAllContact();
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        //nothing to do
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Without a callback the result is dropped.
        if (mImpl != null)
            mImpl.getAddressBookToTableLocal(res);
    }

    /**
     * Builds one bean per contact, ordered by display name. A repeated contact id overwrites the
     * earlier bean.
     */
    private void loadAddressbookFirst() {
        // Cleared so that beans from an earlier call do not survive.
        mContactors.clear();
        Cursor cursor1;
        // The main query asks for "company" only when the probe query could read it.
        boolean isCompany = checkCompanyColumn();
        String[] projection;
        if (isCompany) {
            projection = new String[]{Contacts._ID, Contacts.NAME_RAW_CONTACT_ID,
                    "company", Contacts.DISPLAY_NAME};
        } else {
            projection = new String[]{Contacts._ID, Contacts.NAME_RAW_CONTACT_ID,
                    Contacts.DISPLAY_NAME};
        }

        try {
            cursor1 = mContext.getContentResolver().query(
                    Contacts.CONTENT_URI, projection, null, null,
                    Contacts.DISPLAY_NAME);
            if (cursor1 == null) {
                return;
            }

            int indexId = cursor1.getColumnIndex(Contacts._ID);
            int index1 = cursor1
                    .getColumnIndex(Contacts.NAME_RAW_CONTACT_ID);
            // The value is -1 when the column was not requested, and then the bean's company is
            // set to "".
            int indexCompany = cursor1.getColumnIndex("company");
            int index3 = cursor1.getColumnIndex(Contacts.DISPLAY_NAME);

            // Without the raw contact id or the display name, no bean can be built; the map stays
            // empty, and the phone and email pass then does nothing.
            if (index1 < 0 || index3 < 0) {
                // close cursor.
                cursor1.close();
                return;
            }

            while (cursor1.moveToNext()) {
                // set UserId
                BeanContactLocal bean = new BeanContactLocal();
                bean.setUserId(cursor1.getString(index1));
                bean.setCompany(indexCompany >= 0 ? cursor1.getString(indexCompany) : "");
                bean.setName(cursor1.getString(index3));
                // Keyed by the _ID string so that Data.CONTACT_ID values can find the bean.
                mContactors.put(cursor1.getString(indexId), bean);
            }
            cursor1.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Probes for both "phonebook_label" and "company": returns true only when that query yields a
     * non-null cursor, and false on a null cursor or any exception.
     */
    private boolean checkCompanyColumn() {
        try {
            Cursor cursor1;

            String[] projection = new String[]{Contacts.NAME_RAW_CONTACT_ID,
                    "phonebook_label", "company",
                    Contacts.DISPLAY_NAME};
            cursor1 = mContext.getContentResolver().query(
                    Contacts.CONTENT_URI, projection, null, null,
                    Contacts.DISPLAY_NAME);
            if (cursor1 == null) {
                return false;
            }
            cursor1.close();
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Rows are sorted by CONTACT_ID, so each contact's rows are consecutive. initPinyinKey
     * runs once when the id changes and once after the loop for the last contact. Rows whose id is
     * not in the map are skipped.
     */
    private boolean loadAllPhoneEmailData() {
        if (mContactors == null || mContactors.size() == 0)
            return false;

        BeanContactLocal addressbook = null;
        String userid = "";
        long llTime = System.currentTimeMillis();
        Cursor cursor1 = null;
        try {
            String projection[] = new String[]{Data.CONTACT_ID,
                    Data.MIMETYPE, Phone.TYPE, Phone.NUMBER};
            // Only phone and email rows are kept; Phone.TYPE and Phone.NUMBER share their data
            // columns with the email type and address, so email rows are read through the same
            // indexes.
            String nSelect = "(" + Data.MIMETYPE + "='" + Phone.CONTENT_ITEM_TYPE + "' or " + Data.MIMETYPE + "='"
                    + Email.CONTENT_ITEM_TYPE + "')";
            cursor1 = mContext.getContentResolver().query(
                    Data.CONTENT_URI, projection, nSelect, null, Data.CONTACT_ID);
            if (cursor1 == null) {
                return false;
            }

            int index1 = cursor1.getColumnIndex(Data.CONTACT_ID);
            int index3 = cursor1.getColumnIndex(Phone.TYPE);
            int index4 = cursor1.getColumnIndex(Phone.NUMBER);
            int indexMime = cursor1.getColumnIndex(Data.MIMETYPE);
            while (cursor1.moveToNext()) {
                // set UserId
                String strUserId = cursor1.getString(index1);
                int telType = cursor1.getInt(index3);
                String telData = cursor1.getString(index4);
                String mimeType = cursor1.getString(indexMime);

                // For example, ids 5, 5, 7: the first row looks up 5, the second reuses it, and
                // the third finalizes 5 before looking up 7.
                if ((addressbook == null) || (userid.compareTo(strUserId) != 0)) {
                    if (addressbook != null) {
                        addressbook.initPinyinKey();
                    }
                    addressbook = mContactors
                            .get(strUserId);
                    // userid is left unchanged and addressbook stays null, so the next row looks
                    // up its id again.
                    if (addressbook == null) {
                        continue;
                    }
                    userid = strUserId;
                }
                addressbook.setData(mimeType, telType, telData);
            }
            // The last contact has no following id change, so it is finalized here.
            if (addressbook != null) {
                addressbook.initPinyinKey();
            }
            cursor1.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            // The return value is ignored by doInBackground, so beans keep whatever data was
            // attached before the failure.
            return false;
        }
        return true;
    }
}
