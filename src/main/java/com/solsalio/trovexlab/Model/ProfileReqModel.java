/*
 * Declares an empty class with no fields, methods or explicit constructor.
 */
package com.solsalio.trovexlab.Model;

public class ProfileReqModel {

}
