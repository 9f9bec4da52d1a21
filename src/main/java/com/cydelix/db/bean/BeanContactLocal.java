package com.cydelix.db.bean;

import android.icu.text.Transliterator;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.cydelix.http.biz.resp.ContactListResp;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One contact of the local contacts table. While the address book is read, a contact's first phone
 * number and e-mail address are gathered in phoneExtra and emailExtra; initPinyinKey gives the
 * pinyin of the name ("张三" gives letters "ZHANGSAN" and szm "Z") by which contacts are sorted and
 * indexed.
 */
@DatabaseTable(tableName = "contact_local")
public class BeanContactLocal {
    private static Transliterator toLatin;

    @DatabaseField
    private String id;
    @DatabaseField
    private String userId;
    @DatabaseField
    private String name;
    @DatabaseField
    private String company;
    @DatabaseField
    private String phone;
    @DatabaseField
    private String email;
    @DatabaseField
    private String letters;
    @DatabaseField
    private String szm;
    @DatabaseField
    private String status;
    @DatabaseField
    private int avatar;
    private String phoneExtra;
    private String emailExtra;

    public BeanContactLocal() {
    }

    public static BeanContactLocal convertFromRespBean(ContactListResp.DataBean dataBean) {
        BeanContactLocal bean = new BeanContactLocal();
        bean.setUserId(dataBean.getUserId());
        bean.setName(dataBean.getName());
        bean.setPhone(dataBean.getPhone());
        bean.setEmail(dataBean.getEmail());
        bean.setCompany(dataBean.getCompany());
        bean.initPinyinKey();
        return bean;
    }

    /** Keeps the first phone number and the first e-mail address of a contact's data rows. */
    public void setData(String mimeType, int type, String data) {
        if (Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
            if (phoneExtra == null) {
                phoneExtra = data;
            }
        } else if (Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
            if (emailExtra == null) {
                emailExtra = data;
            }
        }
    }

    /** The name's pinyin in capitals (letters kept as they are) and its first letter. */
    public void initPinyinKey() {
        String source = name == null ? "" : name.trim();
        synchronized (BeanContactLocal.class) {
            if (toLatin == null) {
                toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            letters = toLatin.transliterate(source);
        }
        letters = letters.replaceAll("\\s", "").toUpperCase();
        szm = letters.isEmpty() ? "#" : letters.substring(0, 1);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLetters() {
        return letters;
    }

    public String getSzm() {
        return szm;
    }

    public void setSzm(String szm) {
        this.szm = szm;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }

    public String getPhoneExtra() {
        return phoneExtra;
    }

    public String getEmailExtra() {
        return emailExtra;
    }
}
