/*
 * Drives the bind screen against the stub server. A logged-in company user opens the bind screen
 * from the notice screen, types a phone account and password, and taps bind. The tests then read
 * the server's user rows and the stored user info to see which app user the phone account is
 * linked to. typeAndBind only taps, so each test waits on the main looper for the screen to finish
 * or for a toast before it checks anything.
 */
package com.tordezo.suzhou.ui.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.ui.Login.Activity.BindAccountActivity;
import com.tordezo.suzhou.ui.Login.Activity.BindNoticeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Binding a phone account to the company account, and unbinding it. */
public class BindJobTest extends LoggedInTestBase {

    /**
     * Builds a new bind screen from the intent, whose "type" extra chooses binding or unbinding,
     * and taps bind without waiting for the answer.
     */
    private static BindAccountActivity typeAndBind(Intent intent, String phone, String password) {
        BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class, intent).setup().get();
        ((EditText) bind.findViewById(R.id.et_account)).setText(phone);
        ((EditText) bind.findViewById(R.id.et_password)).setText(password);
        bind.findViewById(R.id.tv_bind).performClick();
        return bind;
    }

    /**
     * Looked up again on each call, so it reflects the server's state at that moment.
     */
    private static JsonObject phoneUser() {
        return Json.find(server.store.list("main.users"), "phoneNumber", "13900000003");
    }

    @Test
    public void aPhoneAccountIsBoundToTheCompanyAccountAndUnbound() throws Exception {
        loginAs("zhangsan");
        BindNoticeActivity notice = Robolectric.buildActivity(BindNoticeActivity.class).setup().get();
        notice.findViewById(R.id.tv_bind).performClick();
        Intent add = shadowOf(notice).getNextStartedActivity();
        assertEquals(BindAccountActivity.TYPE_ADD, add.getStringExtra("type"));

        BindAccountActivity bind = typeAndBind(add, "13900000003", "abc123");
        // The screen finishes once binding succeeds, and idleUntil also lets the server finish its
        // answer before the rows are read.
        idleUntil(bind::isFinishing);
        assertEquals("1001", Json.str(phoneUser(), "casUserId"));
        // The link is written on the phone user's row, and the company user's own row keeps an
        // empty casUserId.
        assertEquals("", Json.str(Json.find(server.store.list("main.users"), "id", "im1001"), "casUserId"));
        assertEquals(Json.str(phoneUser(), "id"), UserinfoSP.getInstance().getUserinfo().getSub());
        assertEquals("Wang Wu", UserinfoSP.getInstance().getUserinfo().getName());

        // Unbinding uses the same credentials on a new screen built with the delete type.
        Intent del = new Intent(bind, BindAccountActivity.class).putExtra("type", BindAccountActivity.TYPE_DEL);
        BindAccountActivity unbind = typeAndBind(del, "13900000003", "abc123");
        idleUntil(unbind::isFinishing);
        assertEquals("", Json.str(phoneUser(), "casUserId"));
    }

    @Test
    public void aWrongPasswordOrAnUnknownPhoneBindsNothing() throws Exception {
        loginAs("zhangsan");
        Intent add = new Intent().putExtra("type", BindAccountActivity.TYPE_ADD);
        BindAccountActivity bind = typeAndBind(add, "13900000003", "wrong");
        // Both failures keep the screen open, so the second attempt reuses it with only the phone
        // changed; each wait matches the server's message for that case.
        idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) bind.findViewById(R.id.et_account)).setText("13900000009");
        bind.findViewById(R.id.tv_bind).performClick();
        idleUntil(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        assertEquals("", Json.str(phoneUser(), "casUserId"));
        // The stored user is still the company account's app user, because neither attempt
        // succeeded.
        assertEquals("im1001", UserinfoSP.getInstance().getUserinfo().getSub());
    }
}
