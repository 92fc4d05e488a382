package com.solsalio.trovexlab.Model;

/**
 * Reply with the server's status word and message, as RegisterModel.
 */
public class CreatePasswordRes extends RegisterModel {
}
