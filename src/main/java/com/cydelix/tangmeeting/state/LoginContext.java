package com.cydelix.tangmeeting.state;

/**
 * Who is logged in to the meeting servers: the user's id and the deployment (0-5) that serves them.
 * Nobody is logged in (0) until a login sets them.
 */
public class LoginContext {
    private static final LoginContext INSTANCE = new LoginContext();
    private int loginUserId;
    private int deployment;

    public static LoginContext getInstance() {
        return INSTANCE;
    }

    public int getLoginUserId() {
        return loginUserId;
    }

    public int getDeployment() {
        return deployment;
    }
}
