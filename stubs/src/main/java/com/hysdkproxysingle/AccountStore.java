// Part of the sign-in SDK stand-in (proprietary SDK, served by no registry): the accounts it keeps.
// Registered accounts, third-party identities and this device's saved credentials live in the
// app's SharedPreferences "stub_login" (in memory until LoginProxy.init gives a Context). One more
// account comes from system properties, read on each look-up:
//   stub.login.user      its account name (a name or a phone number)
//   stub.login.password  its password (kept as the SHA-1 the app sends)
//   stub.login.mobile    its bound phone (default: the account name when that is a phone number)
//   stub.login.uid       its user id (default 10000)
// A password changed through find-password is saved and then wins over the properties.
package com.hysdkproxysingle;

import android.content.Context;
import android.content.SharedPreferences;

import com.huyaudbunify.util.Sha1Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Account look-up by name or bound phone, and the saved sign-in state.
 */
class AccountStore {

    private static final long FIRST_UID = 100001;

    private final Map<String, String> memory = new HashMap<String, String>();
    private SharedPreferences prefs;

    /**
     * One account: id, name, bound phone (may be empty) and password SHA-1.
     */
    static class Account {
        final long uid;
        final String name;
        final String mobile;
        String sha1;

        Account(long uid, String name, String mobile, String sha1) {
            this.uid = uid;
            this.name = name;
            this.mobile = mobile;
            this.sha1 = sha1;
        }
    }

    void attach(Context context) {
        prefs = context.getSharedPreferences("stub_login", Context.MODE_PRIVATE);
        for (Map.Entry<String, String> entry : memory.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
        memory.clear();
    }

    /**
     * The account whose name or bound phone is nameOrMobile, or null.
     */
    Account find(String nameOrMobile) {
        if (nameOrMobile == null || nameOrMobile.length() == 0) {
            return null;
        }
        for (Map.Entry<String, ?> entry : all().entrySet()) {
            if (entry.getKey().startsWith("account.")) {
                Account account = parse(entry.getKey().substring("account.".length()), String.valueOf(entry.getValue()));
                if (nameOrMobile.equals(account.name) || nameOrMobile.equals(account.mobile)) {
                    return account;
                }
            }
        }
        String user = System.getProperty("stub.login.user");
        if (user == null || user.length() == 0) {
            return null;
        }
        String mobile = System.getProperty("stub.login.mobile", user.matches("1\\d{10}") ? user : "");
        if (nameOrMobile.equals(user) || nameOrMobile.equals(mobile)) {
            return new Account(Long.parseLong(System.getProperty("stub.login.uid", "10000")), user, mobile,
                    Sha1Util.SHA1(System.getProperty("stub.login.password", "")));
        }
        return null;
    }

    Account create(String name, String mobile, String sha1) {
        Account account = new Account(nextUid(), name, mobile, sha1);
        save(account);
        return account;
    }

    void save(Account account) {
        put("account." + account.name, account.uid + "|" + account.mobile + "|" + account.sha1);
    }

    /**
     * The user id of a WeChat (3), QQ (4) or Weibo (5) identity, made on its first login.
     */
    long thirdPartyUid(int type, String partnerUid) {
        String key = "third." + type + "." + partnerUid;
        String uid = get(key, null);
        if (uid == null) {
            uid = String.valueOf(nextUid());
            put(key, uid);
        }
        return Long.parseLong(uid);
    }

    private long nextUid() {
        long uid = Long.parseLong(get("nextUid", String.valueOf(FIRST_UID)));
        put("nextUid", String.valueOf(uid + 1));
        return uid;
    }

    boolean hasCredential(long uid) {
        return get("cred." + uid, null) != null;
    }

    void saveCredential(long uid, boolean saved) {
        if (saved) {
            put("cred." + uid, "1");
        } else if (prefs != null) {
            prefs.edit().remove("cred." + uid).apply();
        } else {
            memory.remove("cred." + uid);
        }
    }

    private static Account parse(String name, String value) {
        String[] parts = value.split("\\|", -1);
        return new Account(Long.parseLong(parts[0]), name, parts[1], parts[2]);
    }

    private Map<String, ?> all() {
        return prefs != null ? prefs.getAll() : memory;
    }

    private String get(String key, String fallback) {
        Object value = all().get(key);
        return value != null ? String.valueOf(value) : fallback;
    }

    private void put(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        } else {
            memory.put(key, value);
        }
    }
}
