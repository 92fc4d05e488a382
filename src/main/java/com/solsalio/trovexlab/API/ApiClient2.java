package com.solsalio.trovexlab.API;

/**
 * The client of the authorised and multipart calls: the same server and settings as ApiClient.
 */
public class ApiClient2 {
    public static ApiServices getRetrofit() {
        return ApiClient.getRetrofit();
    }
}
