package com.solsalio.trovexlab.Model;

/**
 * Body of the login call; Gson sends the fields under these names.
 */
public class LoginReq {
    /**
     * The field names are the JSON keys sent, so renaming one renames the key.
     */
    String username, password;

    public LoginReq(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
