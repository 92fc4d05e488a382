package com.solsalio.trovexlab.Model;

/**
 * Reply with the server's status word and message, filled by Gson.
 */
public class RegisterModel {
    /**
     * Gson fills these from the "status" and "message" keys. A missing key leaves the field null.
     */
    String status, message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
