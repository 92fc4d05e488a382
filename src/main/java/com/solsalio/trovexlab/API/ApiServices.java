/*
 * Declares the Retrofit endpoints the app calls on its backend: sign-in, registration, password
 * and OTP flows, profile and KYC uploads, trade, fund and withdraw requests, ledger and bank data,
 * static content, config and coin price history. Each method returns a Call that sends nothing
 * until it is executed or enqueued. Most replies are raw ResponseBody, so callers parse the JSON
 * themselves, as Activity does with a JSONArray; a few map to model classes. Instances come from
 * ApiClient.getRetrofit(). Authenticated methods take the whole Authorization header value, which
 * Activity builds as "Bearer " plus the token.
 */
package com.solsalio.trovexlab.API;

import com.solsalio.trovexlab.Model.ChangePasswordRes;
import com.solsalio.trovexlab.Model.CreatePasswordRes;
import com.solsalio.trovexlab.Model.LoginReq;
import com.solsalio.trovexlab.Model.RegisterModel;
import com.solsalio.trovexlab.Model.RequestModel;
import com.solsalio.trovexlab.Model.UpdateProfileReqModel;
import com.solsalio.trovexlab.Model.UpdateProfileResModel;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation from these annotations, so each path string and part name is
 * sent exactly as written.
 */
public interface ApiServices {
    /**
     * The raw body lets the caller handle success and error JSON shapes itself instead of binding
     * to one model.
     */
    @Headers("Accept: application/json")
    @POST("login")
    Call<ResponseBody> login(@Body LoginReq loginRequest);

    /**
     * The map's string entries form the request body, so its keys must match the server's field
     * names.
     */
    @Headers("Conte_Type: application/json")
    @POST("update-user-password")
    Call<CreatePasswordRes> createPassword(@Body HashMap<String, String> map);

    /**
     * Needs both the Authorization header and a map body; the header value is passed through
     * unchanged.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("user-change-password")
    Call<ChangePasswordRes> changePassword(@Header("Authorization") String accesstoken,
                                           @Body HashMap<String, String> map);

    @Headers("Accept: application/json")
    @POST("registration")
    Call<RegisterModel> register(@Body RequestModel requestModel);

    @Headers("Conte_Type: application/json")
    @POST("forget-password")
    Call<ResponseBody> forgetPassword(@Body HashMap<String, String> map);

    @Headers("Conte_Type: application/json")
    @POST("validate-user-otp")
    Call<ResponseBody> otpVerification(@Body HashMap<String, String> map);

    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than appending
     * it to the base URL's path.
     */
    @POST("/find-referral-details-by-code")
    @Headers("Content-Type:application/json")
    Call<ResponseBody> findReferralDetailByCode(@Body HashMap<String, String> map);

    /**
     * A GET with only query parameters and no body; both values are sent as strings.
     */
    @GET("banner-list")
    Call<ResponseBody> getBannerContent(@Query("key") String key, @Query("banner_type") String bannerType);
    @GET("get-app-config")
    Call<ResponseBody> getConfigData(@Query("key") String key);

    /**
     * The buy and sell requests share the same shape: an Authorization header plus a map body.
     */
    @Headers("Content-Type: application/json")
    @POST("trade-buy-request")
    Call<ResponseBody> userTradeBuyRequest(@Header("Authorization") String authorization, @Body HashMap<String, String> map);

    @Headers("Content-Type: application/json")
    @POST("trade-sell-request")
    Call<ResponseBody> userTradeSellRequest(@Header("Authorization") String authorization, @Body HashMap<String, String> map);

    @Headers("Content-Type: application/json")
    @POST("get-user-buy-coin-list")
    Call<ResponseBody> getUserCoinListBuy(@Header("Authorization") String authorization, @Body HashMap<String, String> map);

    @Headers("Content-Type:application/json")
    @POST("get-user-buy-coin-info")
    Call<ResponseBody> getUserBuyCoinInfo(@Header("Authorization") String authorization, @Body HashMap<String, String> map);

    @GET("get-static-content")
    Call<ResponseBody> getDataContent(@Query("key") String key, @Query("content_type") String contentType);

    /**
     * The day, hour and minute history calls take the same from-symbol, to-symbol and limit query
     * parameters, and Retrofit appends them to the path; limit is passed as a String, so callers
     * format the number.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/histoday?")
    Call<ResponseBody> getDataCoin(@Query("fsym") String from_symbol, @Query("tsym") String to_symbol, @Query("limit") String limit);
    @Headers("Content-Type: application/json")
    @POST("v2/histohour?")
    Call<ResponseBody> getDataCoinHour(@Query("fsym") String from_symbol, @Query("tsym") String to_symbol, @Query("limit") String limit);
    @GET("v2/histominute?")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> getDataCoinMinute(@Query("fsym") String from_symbol, @Query("tsym") String to_symbol, @Query("limit") String limit);
    /**
     * Sends only the Authorization header, so the server must identify the user from the token
     * alone.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("get-profile")
    Call<ResponseBody> getData(@Header("Authorization") String accesstoken);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("get-user-login-log")
    Call<ResponseBody> getUserLoginLog(@Header("Authorization") String accesstoken);
    @Headers("Accept: application/json")
    @POST("coin-price-list")
    Call<ResponseBody> getDataCoinList(@Header("Authorization") String accesstoken, @Body HashMap<String, String> map);

    @Headers("Content-Type:application/json")
    @POST("get-user-fund-ledger")
    Call<ResponseBody> getLedgerData(@Header("Authorization") String accesstoken);

    @Headers("Content-Type:application/json")
    @POST("user-withdraw-request-send")
    Call<ResponseBody> postRequestWithdrawSend(@Header("Authorization") String accesstoken, @Body HashMap<String, String> map);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("user-fund-request")
    Call<ResponseBody> fundRequest(@Header("Authorization") String accesstoken, @Body HashMap<String, String> map);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("get-user-details")
    Call<ResponseBody> getDataUserDetail(@Header("Authorization") String accesstoken);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("get-user-bank-details")
    Call<ResponseBody> getDataUserBankDetail(@Header("Authorization") String accesstoken, @Body HashMap<String, String> map);

    /**
     * The sixth KYC step sends a JSON map, while steps one to five below upload files as
     * multipart.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("update-user-kyc-six")
    Call<ResponseBody> updateKYCDetails(@Body HashMap<String, String> map);

    /**
     * One of the few calls bound to typed request and response models instead of a map and a raw
     * body.
     */
    @Headers("Accept: application/json")
    @POST("update-user-profile")
    Call<UpdateProfileResModel> updateProfile(@Body UpdateProfileReqModel updateProfileReqModel);

    @Multipart
    @POST("update-user-kyc-one")
    Call<ResponseBody> updateUserPhoto(@Part MultipartBody.Part part, @Part("user_id") RequestBody userId);

    @Multipart
    @POST("update-user-kyc-two")
    Call<ResponseBody> updateUserFrontPhoto(@Part MultipartBody.Part part, @Part("user_id") RequestBody userId);

    @Multipart
    @POST("update-user-kyc-three")
    Call<ResponseBody> updateUserBackPhoto(@Part MultipartBody.Part part, @Part("user_id") RequestBody userId);

    @Multipart
    @POST("update-user-kyc-four")
    Call<ResponseBody> updateUserIdProofPhoto(@Part MultipartBody.Part part, @Part("user_id") RequestBody userId);

    @Multipart
    @POST("update-user-kyc-five")
    Call<ResponseBody> updateUserPanPhoto(@Part MultipartBody.Part part, @Part("user_id") RequestBody userId);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("get-company-bank-buid")
    Call<ResponseBody> getCompanyDetails(@Header("Authorization") String accesstoken, @Body HashMap<String, String> map);

    @Multipart
    @POST("user-update-bank-details")
    Call<ResponseBody> updateBankAccountDetails(@Part MultipartBody.Part part, @Part("user_id") RequestBody userId, @Part("acount_type") RequestBody accountType, @Part("acholdername") RequestBody accountHolderName, @Part("acnumber") RequestBody accountNumber, @Part("bankname") RequestBody bankName, @Part("bankbranch") RequestBody bankBranch, @Part("ifsccode") RequestBody ifscCode);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("get-bank-list")
    Call<ResponseBody> getBankList(@Header("Authorization") String accesstoken, @Body HashMap<String, String> map);
}
