package com.dralatec.keeva;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Keeva library: a small key-value store on the context's SharedPreferences named
 * after the app key. Only the non-encrypted calls are here; the encrypter secret is not used.
 */
public class Keeva {

    private final SharedPreferences preferences;

    public Keeva(Context context, String appKey, String encrypterSecret) {
        this.preferences = context.getSharedPreferences(appKey, Context.MODE_PRIVATE);
    }

    public void putForNonEncryptedKey(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * @return the value of the key, or null when it has none
     */
    public String getForNonEncryptedKey(String key) {
        return preferences.getString(key, null);
    }

    public void removeForNonEncryptedKey(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * @return the entries whose key starts with the query
     */
    public HashMap<String, String> getForNonEncryptedQuery(String query) {
        return getForNonEncryptedQuery(query, Integer.MAX_VALUE);
    }

    /**
     * @return at most limit of the entries whose key starts with the query
     */
    public HashMap<String, String> getForNonEncryptedQuery(String query, int limit) {
        HashMap<String, String> result = new HashMap<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (result.size() >= limit) {
                break;
            }
            if (entry.getKey().startsWith(query)) {
                result.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return result;
    }

    /**
     * @return how many keys start with the query
     */
    public int countForNonEncryptedQuery(String query) {
        return getForNonEncryptedQuery(query).size();
    }
}
