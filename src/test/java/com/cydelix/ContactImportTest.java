/*
 * Imports contacts from a fake address book into the local contacts table through the invitation
 * tasks, and checks ordering, number clean-up, the paged read and replacement by the server's
 * list. AddressBook stands in for the contacts provider: query picks its rows from the URI and its
 * columns from the projection, and LinkedAddressBook swaps only the rows. addressBook registers it
 * under the contacts authority and empties the table before each test, so every import starts from
 * nothing. read runs ReadAddressBookToLocalTask and waits for the single list its callback
 * delivers, and names flattens a list to name, phone and szm for comparison.
 */
package com.cydelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.cydelix.db.bean.BeanContactLocal;
import com.cydelix.db.dao.DaoContactLocal;
import com.cydelix.http.biz.req.ContactGetReq;
import com.cydelix.http.biz.resp.ContactListResp;
import com.cydelix.http.subscriber.BaseSubscriber;
import com.cydelix.http.util.HttpMethods;
import com.cydelix.tangmeeting.invitation.Task.ReadAddressBookToLocalTask;
import com.cydelix.tangmeeting.invitation.Task.ReadLocalAddressBookTask;
import com.cydelix.tangmeeting.invitation.Task.SaveContactToLocalTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** M4: the phone's address book (and the server's contacts) imported into the local contacts table. */
public class ContactImportTest extends MeetingTestBase {

    /** The phone's address book: 张三 and 李四 with numbers, 3D打印店 with an e-mail address only. */
    public static class AddressBook extends ContentProvider {
        /**
         * Each row is contact id, name raw-contact id and display name, in the order of the
         * contacts column list in query.
         */
        private static final Object[][] CONTACTS = {{"1", "11", "张三"}, {"2", "12", "李四"}, {"3", "13", "3D打印店"}};
        /**
         * Each row is raw contact id, mimetype, type, number and contact id, matching the data
         * column list; the last value is what a phones query's selection is compared with.
         */
        private static final Object[][] DATA = {
                {"11", Phone.CONTENT_ITEM_TYPE, Phone.TYPE_MOBILE, "138-0000 0001", "1"},
                {"12", Phone.CONTENT_ITEM_TYPE, Phone.TYPE_MOBILE, "139 0000 0002", "2"},
                {"12", Email.CONTENT_ITEM_TYPE, Email.TYPE_WORK, "lisi@example.com", "2"},
                {"13", Email.CONTENT_ITEM_TYPE, Email.TYPE_WORK, "print@example.com", "3"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only a URI whose whole path is the single segment "contacts" gets the contacts rows;
            // every other path, the two-segment phones path included, is answered from the data
            // rows.
            boolean contacts = uri.getPathSegments().size() == 1 && "contacts".equals(uri.getLastPathSegment());
            List<String> columns = contacts
                    ? Arrays.asList(ContactsContract.Contacts._ID, ContactsContract.Contacts.NAME_RAW_CONTACT_ID, ContactsContract.Contacts.DISPLAY_NAME)
                    : Arrays.asList(ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.Data.MIMETYPE, Phone.TYPE, Phone.NUMBER, Phone.CONTACT_ID);
            // A null projection means every column of the chosen table.
            String[] wanted = projection == null ? columns.toArray(new String[0]) : projection;
            MatrixCursor cursor = new MatrixCursor(wanted);
            for (Object[] row : rows(contacts)) {
                // For the phones URI, only phone rows of the contact named in the selection pass,
                // and the selection must be exactly contact_id=<id> with no bound args; for
                // example, contact 2 keeps its number row and drops its e-mail row.
                boolean phonesOnly = uri.getPath().endsWith("/phones");
                if (phonesOnly && !(Phone.CONTENT_ITEM_TYPE.equals(row[1]) && selection.equals(Phone.CONTACT_ID + "=" + row[4]))) {
                    continue;
                }
                Object[] values = new Object[wanted.length];
                for (int i = 0; i < wanted.length; i++) {
                    // Each requested column is looked up in the full list, so a task may ask for
                    // any subset in any order; an unknown column throws instead of yielding nulls,
                    // which fails the test.
                    int index = columns.indexOf(wanted[i]);
                    if (index < 0) throw new IllegalArgumentException("no column " + wanted[i]);
                    values[i] = row[index];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * Package-private so LinkedAddressBook can replace the data while reusing query unchanged.
         */
        Object[][] rows(boolean contacts) {
            return contacts ? CONTACTS : DATA;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** 王五, whose number was saved under a second account (raw contact 15) linked to his name's (14). */
    public static class LinkedAddressBook extends AddressBook {
        @Override
        Object[][] rows(boolean contacts) {
            // The number sits on raw contact 15 while the name belongs to raw contact 14; only
            // contact id 4 ties them, and that id is what the phones selection matches.
            return contacts ? new Object[][] {{"4", "14", "王五"}}
                    : new Object[][] {{"15", Phone.CONTENT_ITEM_TYPE, Phone.TYPE_MOBILE, "137 0000 0004", "4"}};
        }
    }

    @Before
    public void addressBook() {
        // Registering under the contacts authority replaces the earlier provider, so each test
        // sees AddressBook unless it registers another, as the linked test does.
        Robolectric.buildContentProvider(AddressBook.class).create(ContactsContract.AUTHORITY);
        // A filled table is not imported again (see aFilledTableIsReadNotImportedAgain), so it is
        // emptied before every test.
        DaoContactLocal.getInstance().clearContactLocal();
    }

    private List<BeanContactLocal> read(boolean isNeedGetData) {
        List<List<BeanContactLocal>> result = new ArrayList<>();
        // The third argument decides whether an already filled table is read back or an empty list
        // is delivered.
        new ReadAddressBookToLocalTask(app, result::add, isNeedGetData).execute();
        idleUntil(() -> !result.isEmpty());
        return result.get(0);
    }

    private static String names(List<BeanContactLocal> contacts) {
        StringBuilder sb = new StringBuilder();
        for (BeanContactLocal contact : contacts) {
            sb.append(contact.getName()).append(' ').append(contact.getPhone()).append(' ').append(contact.getSzm()).append(';');
        }
        return sb.toString();
    }

    @Test
    public void importsTheContactsWithANumberInPinyinOrder() {
        List<BeanContactLocal> imported = read(false);

        // The e-mail-only contact is left out, spaces and dashes are stripped from numbers, and
        // the list is in pinyin order (L before Z), with szm holding each name's first letter.
        assertEquals("李四 13900000002 L;张三 13800000001 Z;", names(imported));
        assertEquals(names(imported), names(DaoContactLocal.getInstance().getAllContact()));
    }

    @Test
    public void aFilledTableIsReadNotImportedAgain() {
        read(false);
        // A second read without isNeedGetData delivers nothing because the table is filled; with
        // it, the stored contacts come back in the same order.
        assertEquals(0, read(false).size());
        assertEquals("李四 13900000002 L;张三 13800000001 Z;", names(read(true)));
    }

    @Test
    public void aNumberSavedUnderALinkedAccountIsImported() {
        Robolectric.buildContentProvider(LinkedAddressBook.class).create(ContactsContract.AUTHORITY);

        assertEquals("王五 13700000004 W;", names(read(false)));
    }

    @Test
    public void theLocalReadGoesPageByPage() {
        List<List<BeanContactLocal>> result = new ArrayList<>();
        ReadLocalAddressBookTask task = new ReadLocalAddressBookTask(app);
        // With pageCount set to 1 before execute, the result keeps the provider's order rather
        // than pinyin; linkManCount still counts all three contacts, and only the two with numbers
        // are stored.
        task.pageCount = 1;
        task.setmImpl(result::add);
        task.execute();
        idleUntil(() -> !result.isEmpty());

        assertEquals("张三 13800000001 Z;李四 13900000002 L;", names(result.get(0)));
        assertEquals(3, task.linkManCount);
        assertEquals(2, DaoContactLocal.getInstance().getAllContact().size());
    }

    @Test
    public void theServersContactsReplaceTheTable() {
        // Fills the table first, so the later check shows the server list replaced the
        // address-book rows instead of adding to them.
        read(false);
        ContactListResp[] answer = new ContactListResp[1];
        HttpMethods.getInstance().getContactFromServer(new ContactGetReq(), new BaseSubscriber<ContactListResp>() {
            @Override
            public void onSuccess(ContactListResp resp) {
                answer[0] = resp;
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, Object data) {
            }
        });
        idleUntil(() -> answer[0] != null);

        List<List<BeanContactLocal>> result = new ArrayList<>();
        // The task writes the fetched response to the table and delivers the saved list;
        // afterwards the table reports that no sync is needed.
        new SaveContactToLocalTask(result::add, answer[0]).execute();
        idleUntil(() -> !result.isEmpty());

        // The server's contacts are sorted as well, so a Latin name under A comes before W.
        assertEquals("Anna 13900000006 A;王五 13900000005 W;", names(DaoContactLocal.getInstance().getAllContact()));
        assertEquals(2, result.get(0).size());
        assertFalse(DaoContactLocal.getInstance().isNeedSyncData());
    }
}
