/*
 * Wraps a Keeva store with synchronous get, put, remove and count calls, all of which use Keeva's
 * non-encrypted key and query methods. Each async variant posts a small runnable to one lazily
 * created background HandlerThread, and that runnable calls back into the synchronous method on
 * the worker thread. Because every instance shares the same handler, posted work from all
 * instances runs one task at a time in posting order. A timestamped put stores a second entry
 * under a suffixed key holding the write time, and isFresh reads that entry back.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.dralatec.keeva.Keeva;
import com.dralatec.keeva.KeevaConfig;
import com.dralatec.traceback.LogUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Keeva wrapper, with concurrency support thread and convenience functions for traceback.
 */
public final class KeevaStore {

    /**
     * Created once by getHandler and shared by every instance, so async tasks from all stores are
     * serialized on a single thread.
     */
    private static Handler workerHandler;
    /**
     * opIndex and opCounter are static counters that the methods rewrite as a sum modulo 128,
     * keeping each in 0..127; they are shared across instances and threads without a lock.
     */
    static int opIndex = 1;
    /**
     * Passed to CharStringDecoder and mixed into each character by decodeString.
     */
    private static long cipherKey = -1867946064557673719L;
    private Keeva store;
    static int opCounter;

    /**
     * Lazily creates the background handler used for asynchronous Keeva access.
     *
     * @return the handler
     */
    public static synchronized Handler getHandler() {
        // The check and the creation both run inside a static synchronized method, so concurrent
        // first callers still end up with a single thread and handler.
        if (null == workerHandler) {
            HandlerThread handlerThread = new HandlerThread(decodeString("").intern());
            handlerThread.start();

            // Binding the handler to the new thread's looper makes every posted runnable execute
            // on that thread, in the order it was posted.
            workerHandler = new Handler(handlerThread.getLooper());
            int i = opCounter + 1;
            opIndex = i % 128;
        }
        int i2 = opIndex + 37;
        opCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return workerHandler;
    }

    public interface BooleanCallback {
        void onResult(boolean v);
    }

    public interface MapCallback {
        void onMapResult(HashMap<String, String> res);
    }

    public interface StringCallback {
        void onKeyResult(String res);
    }

    public interface JsonCallback<K, T> {
        void onCancel(JSONObject jsonObject, K k, T t);

        void onError(JSONObject jsonObject, K k, T t);

        void onErrorWithExtra(JSONObject jsonObject, K k, Object obj, T t);

        void onFailure(JSONObject jsonObject, K k, T t);

        void onProgress(JSONObject jsonObject, K k, T t);

        void onProgressWithExtra(JSONObject jsonObject, K k, Object obj, T t);

        void onSuccess(JSONObject jsonObject, K k, T t);

        void onSuccessWithExtra(JSONObject jsonObject, K k, Object obj, T t);
    }

    public KeevaStore(Context context, String appKey, String encrypterSecret) {
        // The OR-assignment enables Keeva debug logging when traceback's own logging is on, but it
        // never clears a flag that was already set.
        KeevaConfig.logDebug |= LogUtils.logDebug;
        this.store = new Keeva(context, appKey, encrypterSecret);
    }

    public int countEntries(String key) {
        int i = opIndex + 1;
        opCounter = i % 128;
        if (i % 2 == 0) {
            return this.store.countForNonEncryptedQuery(key);
        }
        int count = this.store.countForNonEncryptedQuery(key);
        int i3 = 13 / 0;
        return count;
    }

    public HashMap<String, String> getAll(String prefix) {
        int i = opIndex + 41;
        opCounter = i % 128;
        HashMap<String, String> entries = this.store.getForNonEncryptedQuery(prefix);
        int i3 = opIndex + 109;
        opCounter = i3 % 128;
        return entries;
    }

    /**
     * Returns as soon as the task is queued; the query itself and the handoff to the callback
     * happen on the worker thread.
     */
    public void getAllAsync(String prefix, MapCallback callback) {
        getHandler().post(new GetAllRunnable(this, prefix, callback));
        int i = opCounter + 91;
        opIndex = i % 128;
        if (i % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Runs the same prefix query as getAll, but passes the limit through to Keeva.
     */
    public HashMap<String, String> getAllLimited(String prefix, int limit) {
        int i = opCounter + 95;
        opIndex = i % 128;
        HashMap<String, String> entries = this.store.getForNonEncryptedQuery(prefix, limit);
        int i3 = opCounter + 91;
        opIndex = i3 % 128;
        if (i3 % 2 != 0) {
            return entries;
        }
        throw null;
    }

    public String getString(String key) {
        int i = opCounter + 51;
        opIndex = i % 128;
        String value = this.store.getForNonEncryptedKey(key);
        int i3 = opIndex + 27;
        opCounter = i3 % 128;
        return value;
    }

    public void getStringAsync(String key, StringCallback callback) {
        getHandler().post(new GetStringRunnable(this, key, callback));
        int i = opIndex + 107;
        opCounter = i % 128;
    }

    public void removeKey(String key) {
        int i = opIndex + 105;
        opCounter = i % 128;
        if (i % 2 == 0) {
            this.store.removeForNonEncryptedKey(key);
            return;
        }
        this.store.removeForNonEncryptedKey(key);
        int i2 = 67 / 0;
    }

    /**
     * The removal is queued behind any writes posted earlier, so it cannot overtake them on the
     * worker.
     */
    public void removeKeyAsync(String key) {
        getHandler().post(new RemoveKeyRunnable(this, key));
        int i = opCounter + 69;
        opIndex = i % 128;
    }

    public void putString(String key, String value) {
        int i = opIndex + 95;
        opCounter = i % 128;
        this.store.putForNonEncryptedKey(key, value);
        int i3 = opIndex + 13;
        opCounter = i3 % 128;
    }

    public void putStringAsync(String key, String value) {
        getHandler().post(new PutStringRunnable(this, key, value));
        int i = opCounter + 55;
        opIndex = i % 128;
    }

    /**
     * Makes two separate puts, so a reader running between them can see the new value together
     * with the old timestamp. The timestamp key is the caller's key plus a decoded suffix, and
     * isFresh must build the same key.
     */
    public void putStringWithTimestamp(String key, String value) {
        this.store.putForNonEncryptedKey(key, value);
        this.store.putForNonEncryptedKey(key + decodeString("").intern(), Long.toString(Clock.now()));
        int i = opCounter + 63;
        opIndex = i % 128;
    }

    public void putStringWithTimestampAsync(String key, String value) {
        getHandler().post(new PutStringWithTimestampRunnable(this, key, value));
        int i = opCounter + 21;
        opIndex = i % 128;
    }

    /**
     * Returns false only when the key has a stored timestamp younger than the given time.
     */
    public boolean isFresh(String key, long freshnessTime) {
        // A missing timestamp skips the age check, so a key that was never stamped counts as
        // fresh.
        String timestamp = this.store.getForNonEncryptedKey(key + decodeString("").intern());
        if (timestamp != null) {
            int i = opIndex + 39;
            opCounter = i % 128;
            // For example, with a stored time 3000 ms ago and freshnessTime 5000, 3000 < 5000
            // gives false. Long.parseLong throws NumberFormatException if the stored text is not a
            // number.
            if (Clock.now() - Long.parseLong(timestamp) < freshnessTime) {
                return false;
            }
        }
        int i32 = opIndex + 27;
        opCounter = i32 % 128;
        if (i32 % 2 == 0) {
            return true;
        }
        throw null;
    }

    public void checkFreshAsync(String key, long freshnessTime, BooleanCallback callback) {
        getHandler().post(new CheckFreshRunnable(this, key, freshnessTime, callback));
        int i = opIndex + 47;
        opCounter = i % 128;
    }

    /**
     * Counter bookkeeping run by the background tasks once their work is done.
     */
    static void onTaskDone() {
        int i = opIndex + 89;
        opCounter = i % 128;
        if (i % 2 == 0) {
            return;
        }
        int i2 = 5 / 0;
    }

    /**
     * First runs CharStringDecoder with cipherKey. Then, from index 4 onward, it XORs each
     * character with one of the first four characters (chosen by i % 4) and with (i - 4) *
     * cipherKey. The first four characters act only as key material and are dropped, so a decoded
     * array of 10 characters yields a 6-character string.
     */
    private static String decodeString(String str) {
        char[] charArray = str == null ? null : str.toCharArray();
        char[] result = CharStringDecoder.decode(cipherKey, charArray);
        int i = 4;
        while (true) {
            if (i < result.length) {
                // The XOR is evaluated as a long, and the cast keeps only the low 16 bits as the
                // new character.
                result[i] = (char) (result[i] ^ result[i % 4] ^ (i - 4) * cipherKey);
                i++;
                int i2 = opCounter + 39;
                opIndex = i2 % 128;
            } else {
                String decoded = new String(result, 4, result.length - 4);
                int i3 = opCounter + 43;
                opIndex = i3 % 128;
                return decoded;
            }
        }
    }
}
