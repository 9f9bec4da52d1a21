/*
 * Drives the phone sign-up and password-reset screens under Robolectric against the test server
 * from TestBase, then checks the server's stored codes and users. The shared enterCode helper
 * opens GetIdentifyCodeActivity, asks for a code, waits until the server holds it, and types
 * either that code or a given one before pressing next. The flow tests follow the screen that the
 * code screen started for a result into UserRegisterActivity or ResetPswActivity, fill the form,
 * and read "main.users" afterwards. The tests rely on phone 13900000003 already being a user whose
 * password is abc123.
 */
package com.tordezo.suzhou.ui.userregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.TestBase;
import com.tordezo.suzhou.ui.userregister.activity.GetIdentifyCodeActivity;
import com.tordezo.suzhou.ui.userregister.activity.ResetPswActivity;
import com.tordezo.suzhou.ui.userregister.activity.UserRegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registering a phone user, and resetting a phone user's password, with an SMS code. */
public class RegisterJobTest extends TestBase {

    /** Opens the code screen as the login screen does, asks for a code and enters the one the server sent. */
    private GetIdentifyCodeActivity enterCode(boolean isRegister, String phone, String code) {
        // The "isRegister" extra decides which kind of code the screen asks for, and the key built
        // below follows the same choice.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetIdentifyCodeActivity.class).putExtra("isRegister", isRegister);
        GetIdentifyCodeActivity activity = Robolectric.buildActivity(GetIdentifyCodeActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        activity.findViewById(R.id.tv_get_vode).performClick();
        // For example, phone 13911112222 with isRegister true gives "13911112222|REGISTER", and a
        // reset gives "13911112222|RESET_PSD".
        String key = phone + "|" + (isRegister ? "REGISTER" : "RESET_PSD");
        // This waits for both the stored code and the success toast, so the code is read only
        // after the request has finished. Reading it earlier would find no entry under the key.
        idleUntil(() -> server.store.obj("main.codes").has(key) && "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.et_code)).setText(code != null ? code : Json.str(server.store.obj("main.codes"), key));
        // The helper returns without waiting for verification, so each caller can wait for the
        // outcome it expects, either a started form or a failure toast.
        activity.findViewById(R.id.tv_next).performClick();
        return activity;
    }

    @Test
    public void registersAPhoneUserWithTheSmsCode() {
        // A null code makes the helper type the code the server stored, so verification should
        // pass.
        GetIdentifyCodeActivity codeScreen = enterCode(true, "13911112222", null);
        ShadowActivity shadow = shadowOf(codeScreen);
        // Verification is asynchronous. Peeking leaves the started intent in place, so the next
        // line can still take it.
        idleUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        assertEquals(UserRegisterActivity.class.getName(), next.intent.getComponent().getClassName());

        // The form is built from the exact intent the code screen started, so it receives the same
        // extras the app would pass.
        UserRegisterActivity form = Robolectric.buildActivity(UserRegisterActivity.class, next.intent).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("Zhao Liu");
        ((EditText) form.findViewById(R.id.et_company)).setText("新闻部");
        ((EditText) form.findViewById(R.id.et_position)).setText("记者");
        ((EditText) form.findViewById(R.id.et_psw)).setText("pw2026");
        form.findViewById(R.id.tv_complete).performClick();
        idleUntil(form::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The form never types a phone number, so finding the user by phone shows that the number
        // was carried over from the code screen.
        JsonObject user = Json.find(server.store.list("main.users"), "phoneNumber", "13911112222");
        assertNotNull(user);
        assertEquals("Zhao Liu", Json.str(user, "name"));
        // The company field is expected to be stored under selfDefinedOrgName.
        assertEquals("新闻部", Json.str(user, "selfDefinedOrgName"));
        assertEquals("pw2026", Json.str(user, "password"));
        // This feeds RESULT_OK back to the code screen as the system would when the form closes.
        // The code screen is expected to finish on that result.
        shadow.receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(codeScreen.isFinishing());
    }

    @Test
    public void aWrongSmsCodeOpensNoForm() {
        // "000000" is assumed to differ from the code the server generated, so verification must
        // fail.
        GetIdentifyCodeActivity codeScreen = enterCode(true, "13911113333", "000000");
        idleUntil(() -> "验证码验证失败".equals(ShadowToast.getTextOfLatestToast()));
        // A null here means the code screen started no form after the failed check.
        assertNull(shadowOf(codeScreen).peekNextStartedActivityForResult());
        assertFalse(codeScreen.isFinishing());
        assertNull(Json.find(server.store.list("main.users"), "phoneNumber", "13911113333"));
    }

    @Test
    public void aRegisteredPhoneGetsNoRegistrationCode() {
        // enterCode is not used here because it waits for the success toast, which never comes for
        // a registered phone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetIdentifyCodeActivity.class).putExtra("isRegister", true);
        GetIdentifyCodeActivity activity = Robolectric.buildActivity(GetIdentifyCodeActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000003");
        activity.findViewById(R.id.tv_get_vode).performClick();
        idleUntil(() -> "验证码发送失败".equals(ShadowToast.getTextOfLatestToast()));
        // No registration code is stored for a phone that already has an account.
        assertFalse(server.store.obj("main.codes").has("13900000003|REGISTER"));
    }

    @Test
    public void resetsThePasswordWithTheSmsCode() {
        // With isRegister false, the code is requested under the RESET_PSD key for the existing
        // user.
        GetIdentifyCodeActivity codeScreen = enterCode(false, "13900000003", null);
        ShadowActivity shadow = shadowOf(codeScreen);
        idleUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        assertEquals(ResetPswActivity.class.getName(), next.intent.getComponent().getClassName());

        ResetPswActivity form = Robolectric.buildActivity(ResetPswActivity.class, next.intent).setup().get();
        ((EditText) form.findViewById(R.id.et_psw)).setText("newpw99");
        form.findViewById(R.id.tv_complete).performClick();
        idleUntil(form::isFinishing);

        // The seeded password abc123 must now be replaced by the one typed in the form.
        assertEquals("newpw99", Json.str(Json.find(server.store.list("main.users"), "phoneNumber", "13900000003"), "password"));
    }

    /** A finger's tap on the view, which (unlike performClick) a view that is not clickable ignores. */
    private static void tap(View view) {
        // Both events share one down time, as in a quick tap.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The arguments are down time, event time, action, x 1, y 1 and no meta keys. The
            // point lies just inside the view's top-left corner.
            MotionEvent e = MotionEvent.obtain(now, now, action, 1, 1, 0);
            view.dispatchTouchEvent(e);
            // Each obtained event is returned to the MotionEvent pool once it has been dispatched.
            e.recycle();
        }
        // A View posts its click on ACTION_UP rather than running it at once, so idling lets that
        // click and any work it starts run.
        idle();
    }

    @Test
    public void completeWithNoNewPasswordTypedSendsNoReset() {
        // The form is opened directly with the phoneNumber extra, skipping the code screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPswActivity.class).putExtra("phoneNumber", "13900000003");
        ResetPswActivity form = Robolectric.buildActivity(ResetPswActivity.class, intent).setup().get();
        // A tap rather than performClick lets this test pass whether the form makes the button
        // unclickable while the password is empty or checks the field on click.
        tap(form.findViewById(R.id.tv_complete));
        // No dialog has appeared, and the password check below shows that nothing reached the
        // server.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(form.isFinishing());
        // The password is still the seeded abc123.
        assertEquals("abc123", Json.str(Json.find(server.store.list("main.users"), "phoneNumber", "13900000003"), "password"));
    }
}
