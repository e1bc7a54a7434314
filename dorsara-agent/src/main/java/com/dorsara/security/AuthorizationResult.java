package com.dorsara.security;

public enum AuthorizationResult {
    AUTHORIZATION_SUCCESS,
    AUTHORIZATION_FAILED,
    AUTHORIZATION_NOT_REQUIRED,
    AUTHORIZATION_STOP_PROCESSING;

    /**
     * Fields on enum constants are shared by every caller of that constant.
     */
    public String client_id;

    // this flag indicates a timeout during the authorization check
    public boolean timeout_fail = false;
}
