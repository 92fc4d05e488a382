/* Stand-in backend (see StubServer): KYC uploads and details, which it verifies itself once all are in,
 * and the payout bank details with their cheque image, which it approves at once. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.User;

class Kyc {
    static final String[] DETAILS = {"full_address", "KYCAddress", "address_proof_type", "KYCAddressProofType",
            "address_proof_number", "KYCAddressProofNumber", "id_proof_type", "KYCIDProofType",
            "id_proof_number", "KYCIDProofNumber", "pancard_number", "KYCPanCardNumber"};

    /** Keeps the uploaded file under the folder and serves it back from there. */
    static String store(StubServer s, User user, Request r, String folder) {
        String name = user.regId + "-" + System.nanoTime() + "-" + r.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        s.storage.put(folder + name, r.file);
        return name;
    }

    static Reply upload(StubServer s, Request r, String folder, String field) {
        User user = s.userById(r.get("user_id"));
        if (user == null || r.file == null || r.file.length == 0) {
            return StubServer.error(user == null ? "Unknown user" : "No image received");
        }
        user.kyc.put(field, store(s, user, r, folder));
        verify(user);
        return StubServer.success("Image uploaded successfully");
    }

    static Reply details(StubServer s, Request r) {
        User user = s.userById(r.get("user_id"));
        if (user == null) {
            return StubServer.error("Unknown user");
        }
        for (int i = 0; i < DETAILS.length; i += 2) {
            if (r.get(DETAILS[i]).isEmpty()) {
                return StubServer.error("The " + DETAILS[i].replace('_', ' ') + " is required");
            }
        }
        for (int i = 0; i < DETAILS.length; i += 2) {
            user.kyc.put(DETAILS[i + 1], r.get(DETAILS[i]));
        }
        verify(user);
        return StubServer.success("KYC details submitted successfully");
    }

    /** Approves the KYC once the photo, the four proof images and the details are all in. */
    static void verify(User user) {
        for (Map.Entry<String, String> e : user.kyc.entrySet()) {
            if (e.getValue() == null && !e.getKey().equals("KYCRemark")) {
                return;
            }
        }
        user.kycStatus = "APPROVED";
        user.kyc.put("KYCStatus", user.kycStatus);
        user.kyc.put("KYCRemark", "Verified");
    }

    static List<String> banks(StubServer s, String type) {
        List<String> names = new ArrayList<>();
        JsonElement list = s.content.getAsJsonObject("banks").get(type);
        if (list != null) {
            list.getAsJsonArray().forEach(e -> names.add(e.getAsString()));
        }
        return names;
    }

    static Reply bankList(StubServer s, String type) {
        JsonArray rows = new JsonArray();
        List<String> names = banks(s, type);
        for (int i = 0; i < names.size(); i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("BANK_ID", i + 1);
            row.put("BANK_NAME", names.get(i));
            row.put("BANK_IFSC", "");
            row.put("BANK_STATUS", "ACTIVE");
            row.put("BANK_TYPE", type);
            row.put("CREATED_BY", "admin");
            row.put("CREATED_BYID", 1);
            rows.add(StubServer.GSON.toJsonTree(row));
        }
        return StubServer.ok(rows);
    }

    /** What get-user-bank-details answers for a user with nothing saved: every field null. */
    static Map<String, String> noBank() {
        Map<String, String> details = new LinkedHashMap<>();
        for (String field : new String[]{"BANK_TYPE", "BANK_NAME", "USER_NAMEAT_BANK", "USER_CBSACNO", "USER_BRANCH", "USER_IFSCODE", "USER_BANK_ADMIN_REPLY", "USERCANCELECHQ"}) {
            details.put(field, null);
        }
        return details;
    }

    /** acount_type is 1 for BANK and 2 for UPI; bankname is the position in that type's list, from 1. */
    static Reply updateBank(StubServer s, Request r) {
        User user = s.userById(r.get("user_id"));
        String type = r.get("acount_type").equals("2") ? "UPI" : "BANK";
        List<String> names = banks(s, type);
        int bank = (int) r.number("bankname");
        if (user == null) {
            return StubServer.error("Unknown user");
        }
        for (String field : new String[]{"acholdername", "acnumber", "bankbranch", "ifsccode"}) {
            if (r.get(field).isEmpty()) {
                return StubServer.error("The " + field + " is required");
            }
        }
        if (bank < 1 || bank > names.size()) {
            return StubServer.error("Please select a bank");
        }
        if (r.file == null || r.file.length == 0) {
            return StubServer.error("The cheque image is required");
        }
        Map<String, String> details = new LinkedHashMap<>();
        details.put("BANK_TYPE", type);
        details.put("BANK_NAME", names.get(bank - 1));
        details.put("USER_NAMEAT_BANK", r.get("acholdername"));
        details.put("USER_CBSACNO", r.get("acnumber"));
        details.put("USER_BRANCH", r.get("bankbranch"));
        details.put("USER_IFSCODE", r.get("ifsccode"));
        details.put("USER_BANK_ADMIN_REPLY", "Approved");
        details.put("USERCANCELECHQ", store(s, user, r, "storage/user-bank/"));
        user.bank = details;
        user.bankStatus = "APPROVED";
        return StubServer.success("Bank details updated successfully");
    }
}
