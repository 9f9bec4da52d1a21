package com.cydelix.db.bean;

import com.cydelix.net.http.resp.bean.LoginResp;
import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A saved login: the user's id and the login answer, kept as JSON.
 */
@DatabaseTable(tableName = "login_data")
public class BeanLoginData {
    @DatabaseField(id = true)
    private int userId;
    @DatabaseField
    private String loginJson;

    public LoginResp toLoginData() {
        return new Gson().fromJson(loginJson, LoginResp.class);
    }
}
