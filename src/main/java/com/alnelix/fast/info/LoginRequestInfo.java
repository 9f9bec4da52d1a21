package com.alnelix.fast.info;

/**
 * Body of UserInfoController/login (declared by ApiService; no screen sends it).
 */
public class LoginRequestInfo {
}
