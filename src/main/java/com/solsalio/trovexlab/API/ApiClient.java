package com.solsalio.trovexlab.API;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients. The server root is the one setting: the system property
 * "trovex.api", by default the local stand-in server.
 */
public class ApiClient {
    /**
     * Read when the class loads. referralBaseUrl is built from it at that moment, so a later
     * change to this field never reaches the referral link.
     */
    public static String baseUrlImage = System.getProperty("trovex.api", "http://127.0.0.1:8080/");
    public static String referralBaseUrl = baseUrlImage + "registration?referral_code=";
    private static ApiServices apiServices, apiServicesCoin;

    /**
     * Built on first use and then reused. A client already built keeps the root it was built with.
     */
    public static ApiServices getRetrofit() {
        if (apiServices == null) {
            apiServices = build(baseUrlImage);
        }
        return apiServices;
    }

    /**
     * Market history, served under data/ of the same root.
     */
    public static ApiServices getRetrofitCoin() {
        if (apiServicesCoin == null) {
            // Relies on the root ending in a slash. Retrofit rejects a base URL whose path does
            // not end in one.
            apiServicesCoin = build(baseUrlImage + "data/");
        }
        return apiServicesCoin;
    }

    private static ApiServices build(String baseUrl) {
        // Callbacks are posted to the main looper, so onResponse and onFailure may touch views
        // directly.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(ApiServices.class);
    }
}
