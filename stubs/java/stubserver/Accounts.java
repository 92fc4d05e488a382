/* Stand-in backend (see StubServer): registration, sign-in with its first-time OTP, password reset and
 * change, and profile updates. */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.User;

class Accounts {
    /** "1-9876543210" and "9876543210" name the same user. */
    static String mobile(String username) {
        return username.startsWith("1-") ? username.substring(2) : username;
    }

    static User byCode(StubServer s, String code) {
        return s.users.values().stream().filter(u -> u.memberCode.equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    static Reply register(StubServer s, Request r) {
        String mobile = r.get("mobile"), code = r.get("referral_code");
        if (r.get("name").isEmpty() || mobile.isEmpty() || r.get("email").isEmpty() || r.get("password").length() < 6) {
            return StubServer.error("Name, mobile, e-mail and a password of at least 6 characters are required");
        }
        if (s.users.containsKey(mobile)) {
            return StubServer.error("This mobile number is already registered");
        }
        User referrer = byCode(s, code);
        if (!code.isEmpty() && referrer == null) {
            return StubServer.error("Invalid referral code");
        }
        User user = new User();
        user.regId = s.users.size() + 1;
        user.memberCode = "TVX" + (1000 + user.regId);
        user.name = r.get("name");
        user.email = r.get("email");
        user.mobile = mobile;
        user.password = r.get("password");
        if (referrer != null) {
            user.referrer = referrer.memberCode;
            referrer.teamCount++;
        }
        s.users.put(mobile, user);
        return StubServer.success("Registration successful. Your member code is " + user.memberCode);
    }

    static Reply referral(StubServer s, Request r) {
        User member = byCode(s, r.get("member_code"));
        if (member == null) {
            return StubServer.error("No member with this code");
        }
        Map<String, Object> m = new LinkedHashMap<>(StubServer.status("success", ""));
        m.put("MemberName", member.name);
        return StubServer.ok(m);
    }

    static Reply login(StubServer s, Request r) {
        User user = s.users.get(mobile(r.get("username")));
        if (user == null || !user.password.equals(r.get("password"))) {
            return new Reply(401, StubServer.status("error", "Invalid mobile number or password"));
        }
        if (!user.loginConfirmed) {
            s.sendOtp(user.mobile);
            Map<String, Object> m = new LinkedHashMap<>(StubServer.status("success", "OTP sent to your mobile number"));
            m.put("statusCode", "100");
            return StubServer.ok(m);
        }
        return s.issueToken(user, r);
    }

    static Reply verifyLogin(StubServer s, Request r) {
        User user = s.users.get(mobile(r.get("username")));
        if (user == null || !s.takeOtp(user.mobile, r.get("otp"))) {
            return StubServer.error("Invalid OTP");
        }
        user.loginConfirmed = true;
        return s.issueToken(user, r);
    }

    static Reply forgetPassword(StubServer s, Request r) {
        User user = s.users.get(mobile(r.get("username")));
        if (user == null) {
            return StubServer.error("This mobile number is not registered");
        }
        s.sendOtp(user.mobile);
        return StubServer.success("OTP sent to your mobile number");
    }

    static Reply validateOtp(StubServer s, Request r) {
        String mobile = mobile(r.get("username"));
        if (!s.users.containsKey(mobile) || !s.takeOtp(mobile, r.get("otp"))) {
            return StubServer.error("Invalid OTP");
        }
        String token = UUID.randomUUID().toString();
        s.resetTokens.put(token, mobile);
        Map<String, Object> m = new LinkedHashMap<>(StubServer.status("success", "OTP verified"));
        m.put("token", token);
        return StubServer.ok(m);
    }

    static Reply resetPassword(StubServer s, Request r) {
        String mobile = mobile(r.get("username"));
        if (!mobile.equals(s.resetTokens.get(r.get("token")))) {
            return new Reply(422, StubServer.status("error", "Invalid or used reset token"));
        }
        String problem = passwordProblem(r);
        if (problem != null) {
            return new Reply(422, StubServer.status("error", problem));
        }
        s.resetTokens.remove(r.get("token"));
        s.users.get(mobile).password = r.get("password");
        return StubServer.success("Password updated successfully");
    }

    static String passwordProblem(Request r) {
        if (r.get("password").length() < 6) {
            return "The password must be at least 6 characters";
        }
        return r.get("password").equals(r.get("confirm_password")) ? null : "The passwords do not match";
    }

    static Reply changePassword(User user, Request r) {
        if (!user.password.equals(r.get("old_password"))) {
            return StubServer.error("The old password is incorrect");
        }
        String problem = passwordProblem(r);
        if (problem != null) {
            return StubServer.error(problem);
        }
        user.password = r.get("password");
        return StubServer.success("Password changed successfully");
    }

    static Reply updateProfile(StubServer s, Request r) {
        User user = s.userById(r.get("user_id"));
        String mobile = r.get("mobile");
        if (user == null) {
            return StubServer.error("Unknown user");
        }
        if (r.get("name").isEmpty() || r.get("email").isEmpty() || mobile.isEmpty()) {
            return StubServer.error("Name, e-mail and mobile are required");
        }
        if (!mobile.equals(user.mobile) && s.users.containsKey(mobile)) {
            return StubServer.error("This mobile number is already registered");
        }
        s.users.remove(user.mobile);
        user.name = r.get("name");
        user.email = r.get("email");
        user.mobile = mobile;
        s.users.put(mobile, user);
        return StubServer.success("Profile updated successfully");
    }
}
