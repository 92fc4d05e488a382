package com.solsalio.trovexlab.Model;

/**
 * Body of the profile update call; Gson sends the fields under these names.
 */
public class UpdateProfileReqModel {
    /**
     * The field names, user_id included, are the JSON keys the server receives. Renaming one
     * renames the key.
     */
    String name, dob, email, mobile, city, pincode, user_id;

    public UpdateProfileReqModel(String name, String dob, String email, String mobile, String city, String pincode, String user_id) {
        this.name = name;
        this.dob = dob;
        this.email = email;
        this.mobile = mobile;
        this.city = city;
        this.pincode = pincode;
        this.user_id = user_id;
    }
}
