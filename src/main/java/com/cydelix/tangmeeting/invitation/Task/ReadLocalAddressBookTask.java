/*
 * Copies device contacts into the local contact table page by page and delivers the accumulated
 * list to a callback. doInBackground clears the table, then calls getLinkMan for pages of
 * pageCount contacts, appends each page to res and stores it through save in its own transaction.
 * It stops when a page comes back empty or when continueSync is set false from another thread.
 * Both onPostExecute and onCancelled hand res to the callback set through setmImpl, so a cancelled
 * run still reports what was read. Each contact keeps only the first phone number returned for it.
 */
package com.cydelix.tangmeeting.invitation.Task;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;

import com.cydelix.TangSdkApp;
import com.cydelix.db.bean.BeanContactLocal;
import com.cydelix.db.dao.DaoContactLocal;
import com.cydelix.net.utils.LogUtil;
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
public class ReadLocalAddressBookTask extends
        AsyncTask<Void, Integer, Integer> {
    private Map<String, BeanContactLocal> mContactors = null;
    private List<BeanContactLocal> res = null;
    private Context mContext = null;
    private DaoContactLocal mDaoContactLocal = null;
    private ILocalGetAddressBook mImpl;
    /**
     * Volatile so that a write from another thread is seen by the loop, which checks it only
     * between pages.
     */
    private volatile boolean continueSync = true;
    /**
     * Stays -1 until getLinkMan runs; after that it holds the total Contacts row count from the
     * latest call.
     */
    public int linkManCount = -1;
    public int pageCount = 20;

    public ReadLocalAddressBookTask(Context mContext) {
        this.mContext = mContext;
        mContactors = new HashMap<String, BeanContactLocal>();
        res = new ArrayList<BeanContactLocal>(mContactors.values());
        mDaoContactLocal = DaoContactLocal.getInstance();
        pinyinComparator = new PersonalPinyinComparator();
        linkManCount = -1;
    }

    public void setmImpl(ILocalGetAddressBook mImpl) {
        this.mImpl = mImpl;
    }

    public void setContinueSync(boolean continueSync) {
        this.continueSync = continueSync;
    }

    @Override
    protected void onPreExecute() {

    }

    private PersonalPinyinComparator pinyinComparator;

    @Override
    protected Integer doInBackground(Void... params) {
        int page = 1;
        // The clear runs outside any transaction, so stopping early leaves only the pages already
        // saved.
        mDaoContactLocal.clearContactLocal();
        while (continueSync) {
            // Pages are 1-based; getLinkMan subtracts one to get the offset.
            List<BeanContactLocal> lists = getLinkMan(mContext, page++);
            // An empty page also results when none of the page's contacts has a number, and that
            // ends the loop as well.
            if (lists.size() == 0)
                break;
            // The page is added before saving so that save's catch can remove it from res again.
            res.addAll(lists);
            save(lists);
        }

        return null;
    }

    /**
     * Sorting is per page only, so rows are not in pinyin order across pages. A page whose
     * transaction fails is taken out of res again.
     */
    private void save(List<BeanContactLocal> lists) {
        try {
            TransactionManager.callInTransaction(TangSdkApp.getDbManager().getConnectionSource(),
                    new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            // Sorting the same list object that was added to res also reorders
                            // those entries in res.
                            Collections.sort(lists, pinyinComparator);
                            for (BeanContactLocal bean : lists) {
                                bean.setId("0");
                                if (!StringUtils.startsWith(bean.getLetters(), bean.getSzm())
                                        || (bean.getSzm().length() > 0
                                        && (bean.getSzm().charAt(0) < 'A' || bean.getSzm().charAt(0) > 'Z'))) {
                                    bean.setSzm("#");
                                }
                                bean.setStatus("LOCAL");
                                // The phone was already normalized in getLinkMan, so only the
                                // email is copied here.
                                bean.setEmail(bean.getEmailExtra());
                                bean.setAvatar(ThemeUtil.getRandomAvator(bean.getName()));
                                mDaoContactLocal.addContactLocal(bean);
                                LogUtil.i("XULEI", bean.getName() + ":" + bean.getPhone());
                            }
                            LogUtil.i("XULEI", "END----");
                            return null;
                        }
                    });
        } catch (SQLException e) {
            e.printStackTrace();
            res.removeAll(lists);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // nothing to do
    }

    @Override
    protected void onPostExecute(Integer result) {
        // The list may be partial if continueSync was turned off.
        if (mImpl != null && res != null) {
            LogUtil.i("BeanContactLocal", "BeanContactLocal----" + res.size());
            mImpl.getLocalAddressBookToTable(res);
        }
    }

    /**
     * Each call queries all contacts again and counts them; with pageCount 20 and 45 contacts,
     * page 3 starts at offset 40 and reads 5 rows, while page 4 gives 60 >= 45 and returns an
     * empty list.
     */
    public List<BeanContactLocal> getLinkMan(Context context, int page) {
        List<BeanContactLocal> linkManList = new ArrayList<BeanContactLocal>();
        ContentResolver resolver = context.getContentResolver();
        Cursor phoneCursor = resolver.query(Contacts.CONTENT_URI, null, null,
                null, null);
        linkManCount = phoneCursor.getCount();
        page = page - 1;
        if (pageCount * (page) >= linkManCount) {
            phoneCursor.close();
            return linkManList;
        }
        phoneCursor.moveToPosition(page * pageCount);
        for (int i = 0; i < pageCount; i++) {
            String contactName;
            String contactId;
            String contactNumber;
            Cursor phoneItemCursor;
            try {
                contactName = phoneCursor
                        .getString(phoneCursor
                                .getColumnIndex(Contacts.DISPLAY_NAME));
                int contactIdIndex = phoneCursor.getColumnIndex(Contacts._ID);
                contactId = phoneCursor.getString(contactIdIndex);
                // A separate Phone query is made for each contact, filtered by its _ID as
                // CONTACT_ID.
                phoneItemCursor = resolver
                        .query(Phone.CONTENT_URI,
                                null,
                                new StringBuilder(1024).append(Phone.CONTACT_ID)
                                        .append('=').append(contactId)
                                        .toString(), null, null);
            } catch (Exception e) {
                // A failure on a row ends the page early but keeps the beans collected so far.
                break;
            }
            if (phoneItemCursor != null) {
                if (phoneItemCursor.moveToFirst()) {
                    int phoneNumberIndex = phoneItemCursor
                            .getColumnIndex(Phone.NUMBER);
                    contactNumber = phoneItemCursor.getString(phoneNumberIndex);

                    if (!TextUtils.isEmpty(contactNumber)) {
                        BeanContactLocal bean = new BeanContactLocal();
                        bean.setName(contactName);
                        // There is no trim here; spaces and dashes go first, then '#' becomes '-',
                        // so "1 2#3" becomes "12-3".
                        bean.setPhone(contactNumber.replaceAll(" ", "").replaceAll("-", "").replaceAll("#", "-"));
                        bean.initPinyinKey();
                        linkManList.add(bean);
                    }
                }
                phoneItemCursor.close();
            }
            // Stops before pageCount when the cursor runs out of rows.
            if (!phoneCursor.moveToNext())
                break;
        }
        phoneCursor.close();
        return linkManList;
    }

    @Override
    protected void onCancelled() {
        // Reports the contacts gathered so far when the task is cancelled.
        if (mImpl != null && res != null) {
            LogUtil.i("BeanContactLocal", "BeanContactLocal  -->onCancelled-->" + res.size());
            mImpl.getLocalAddressBookToTable(res);
        }
    }

    public interface ILocalGetAddressBook {
        public void getLocalAddressBookToTable(List<BeanContactLocal> myContactLocal);
    }
}
