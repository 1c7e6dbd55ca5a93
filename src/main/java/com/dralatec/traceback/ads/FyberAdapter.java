package com.dralatec.traceback.ads;

import android.content.Intent;

import com.fyber.Fyber;
import com.fyber.ads.Ad;
import com.fyber.ads.AdFormat;
import com.fyber.ads.internal.Offer;
import com.fyber.ads.interstitials.InterstitialActivity;
import com.fyber.ads.interstitials.InterstitialAd;
import com.fyber.ads.ofw.OfferWallActivity;
import com.fyber.ads.videos.RewardedVideoActivity;
import com.fyber.ads.videos.mediation.TPNVideoEvent;
import com.fyber.ads.videos.mediation.TPNVideoValidationResult;
import com.fyber.cache.OnVideoCachedListener;
import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;
import com.fyber.mediation.MediationUserActivityListener;
import com.fyber.reporters.AdvertiserReporter;
import com.fyber.reporters.InstallReporter;
import com.fyber.reporters.Reporter;
import com.fyber.reporters.RewardedActionReporter;
import com.fyber.requesters.AdRequestCallback;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.VirtualCurrencyCallback;
import com.dralatec.traceback.IAgent;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FyberAdapter extends AdapterBase {

    // Encoded string table read by decodeString.
    private static char[] encoded;
    private static long xorKey;

    static {
        try {
            char[] chars = new char[1616];
            ByteBuffer.wrap("".getBytes("")).asCharBuffer().get(chars, 0, 1616);
            encoded = chars;
            xorKey = 1136432594101255212L;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public FyberAdapter(String className, IAgent agent) {
        super(className, agent);
    }

    @Override
    final Class resolveClass(String className) {
        if (className.equals(decodeString(5, '\u2971', 0).intern())) {
            return Fyber.class;
        } else if (className.equals(decodeString(29, '\0', 5).intern())) {
            return MediationUserActivityListener.class;
        } else if (className.equals(decodeString(15, '\u2ab8', 217).intern())) {
            return RequestCallback.class;
        } else if (className.equals(decodeString(17, '\0', 232).intern())) {
            return AdRequestCallback.class;
        } else if (className.equals(decodeString(23, '\uc908', 249).intern())) {
            return VirtualCurrencyCallback.class;
        } else if (className.equals(decodeString(20, '\u2c44', 34).intern()) ||
                className.equals(decodeString(48, '\0', 54).intern())) {
            return InterstitialActivity.class;
        } else if (className.equals(decodeString(21, '\u8291', 102).intern()) ||
                className.equals(decodeString(42, '\u8872', 123).intern())) {
            return RewardedVideoActivity.class;
        } else if (className.equals(decodeString(17, '\ua478', 165).intern()) ||
                className.equals(decodeString(35, '\ufda2', 182).intern())) {
            return OfferWallActivity.class;
        } else if (className.equals(decodeString(8, '\0', 272).intern())) {
            return Reporter.class;
        } else if (className.equals(decodeString(2, '\u364f', 280).intern())) {
            return Ad.class;
        } else if (className.equals(decodeString(12, '\0', 341).intern())) {
            return RequestError.class;
        } else if (className.equals(decodeString(13, '\0', 304).intern())) {
            return TPNVideoEvent.class;
        } else if (className.equals(decodeString(24, '\0', 317).intern())) {
            return TPNVideoValidationResult.class;
        } else if (className.equals(decodeString(8, '\u105f', 296).intern())) {
            return AdFormat.class;
        } else if (className.equals(decodeString(23, '\0', 408).intern())) {
            return VirtualCurrencyResponse.class;
        } else if (className.equals(decodeString(14, '\0', 282).intern())) {
            return InterstitialAd.class;
        } else if (className.equals(decodeString(21, '\uc903', 431).intern())) {
            return OnVideoCachedListener.class;
        } else if (className.equals(decodeString(22, '\0', 386).intern())) {
            return RewardedActionReporter.class;
        } else if (className.equals(decodeString(18, '\ue04d', 353).intern())) {
            return AdvertiserReporter.class;
        } else if (className.equals(decodeString(15, '\0', 371).intern())) {
            return InstallReporter.class;
        } else if (className.equals(decodeString(5, '\0', 452).intern())) {
            return Offer.class;
        } else if (className.equals(decodeString(31, '\u3b38', 457).intern())) {
            return UserActivityListenerWrapper.class;
        } else if (className.equals(decodeString(17, '\u4f45', 488).intern())) {
            return RequestCallbackWrapper.class;
        } else if (className.equals(decodeString(19, '\0', 505).intern())) {
            return AdRequestCallbackWrapper.class;
        } else if (className.equals(decodeString(25, '\ubdb0', 524).intern())) {
            return VirtualCurrencyCallbackWrapper.class;
        } else {
            return null;
        }
    }

    @Override
    final Map<String, Handler2> getHandlers() {
        Map<String, Handler2> map = new HashMap<String, Handler2>();
        map.put(decodeString(11, '\ufb99', 549).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, AdEventSink callContext) {
                Ad ad = (Ad) args.get(0);
                return ad.getAdFormat();
            }
        });
        map.put(decodeString(14, '\uc053', 560).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, AdEventSink callContext) {
                Ad ad = (Ad) args.get(0);
                return ad.getPlacementId();
            }
        });
        map.put(decodeString(8, '\0', 574).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, AdEventSink callContext) {
                Ad ad = (Ad) args.get(0);
                return ad.canStart();
            }
        });
        map.put(decodeString(15, '\u1d91', 582).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, AdEventSink callContext) {
                String adType = (String) args.get(0);
                if (adType.equals(decodeString(20, '\u1da7', 826).intern())) {
                    return AdFormat.OFFER_WALL;
                } else if (adType.equals(decodeString(24, '\0', 846).intern())) {
                    return AdFormat.REWARDED_VIDEO;
                } else if (adType.equals(decodeString(22, '\0', 870).intern())) {
                    return AdFormat.INTERSTITIAL;
                } else if (adType.equals(decodeString(16, '\0', 892).intern())) {
                    return AdFormat.BANNER;
                } else if (adType.equals(decodeString(17, '\u394e', 908).intern())) {
                    return AdFormat.UNKNOWN;
                } else {
                    return null;
                }
            }
        });
        map.put(decodeString(20, '\u227e', 597).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, AdEventSink callContext) {
                String videoState = (String) args.get(0);
                if (videoState.equals(decodeString(19, '\0', 925).intern())) {
                    return TPNVideoEvent.Started;
                } else if (videoState.equals(decodeString(19, '\0', 944).intern())) {
                    return TPNVideoEvent.Aborted;
                } else if (videoState.equals(decodeString(20, '\u986e', 963).intern())) {
                    return TPNVideoEvent.Finished;
                } else if (videoState.equals(decodeString(18, '\0', 983).intern())) {
                    return TPNVideoEvent.Closed;
                } else if (videoState.equals(decodeString(20, '\0', 1001).intern())) {
                    return TPNVideoEvent.NoVideo;
                } else if (videoState.equals(decodeString(19, '\u3702', 1021).intern())) {
                    return TPNVideoEvent.Timeout;
                } else if (videoState.equals(decodeString(34, '\u6768', 1040).intern())) {
                    return TPNVideoEvent.AdapterNotIntegrated;
                } else {
                    return null;
                }
            }
        });
        map.put(decodeString(31, '\0', 617).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, AdEventSink callContext) {
                String videoValidationResult = (String) args.get(0);
                if (videoValidationResult.equals(decodeString(46, '\u8043', 1074).intern())) {
                    return TPNVideoValidationResult.AdapterNotIntegrated;
                } else if (videoValidationResult.equals(decodeString(32, '\ucb15', 1120).intern())) {
                    return TPNVideoValidationResult.NoVideoAvailable;
                } else if (videoValidationResult.equals(decodeString(31, '\ua586', 1152).intern())) {
                    return TPNVideoValidationResult.Timeout;
                } else if (videoValidationResult.equals(decodeString(37, '\0', 1183).intern())) {
                    return TPNVideoValidationResult.NetworkError;
                } else if (videoValidationResult.equals(decodeString(34, '\u9cf0', 1220).intern())) {
                    return TPNVideoValidationResult.DiskError;
                } else if (videoValidationResult.equals(decodeString(29, '\0', 1254).intern())) {
                    return TPNVideoValidationResult.Error;
                } else if (videoValidationResult.equals(decodeString(31, '\0', 1283).intern())) {
                    return TPNVideoValidationResult.Success;
                } else {
                    return null;
                }
            }
        });
        map.put(decodeString(19, '\0', 648).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, AdEventSink callContext) {
                String requestError = (String) args.get(0);
                if (requestError.equals(decodeString(34, '\0', 1314).intern())) {
                    return RequestError.DEVICE_NOT_SUPPORTED;
                } else if (requestError.equals(decodeString(30, '\u11e0', 1348).intern())) {
                    return RequestError.CONNECTION_ERROR;
                } else if (requestError.equals(decodeString(27, '\0', 1378).intern())) {
                    return RequestError.UNKNOWN_ERROR;
                } else if (requestError.equals(decodeString(29, '\u9045', 1405).intern())) {
                    return RequestError.SDK_NOT_STARTED;
                } else if (requestError.equals(decodeString(36, '\0', 1434).intern())) {
                    return RequestError.MISMATCH_CALLBACK_TYPE;
                } else if (requestError.equals(decodeString(36, '\0', 1470).intern())) {
                    return RequestError.NULL_CONTEXT_REFERENCE;
                } else if (requestError.equals(decodeString(41, '\u734f', 1506).intern())) {
                    return RequestError.SECURITY_TOKEN_NOT_PROVIDED;
                } else if (requestError.equals(decodeString(34, '\0', 1547).intern())) {
                    return RequestError.ERROR_REQUESTING_ADS;
                } else if (requestError.equals(decodeString(35, '\uac78', 1581).intern())) {
                    return RequestError.UNABLE_TO_REQUEST_ADS;
                } else {
                    return null;
                }
            }
        });
        map.put(decodeString(15, '\0', 667).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, AdEventSink callContext) {
                VirtualCurrencyResponse vcResponse = (VirtualCurrencyResponse) args.get(0);
                return vcResponse.getDeltaOfCoins();
            }
        });
        map.put(decodeString(13, '\0', 682).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, AdEventSink callContext) {
                VirtualCurrencyResponse vcResponse = (VirtualCurrencyResponse) args.get(0);
                return vcResponse.getCurrencyId();
            }
        });
        map.put(decodeString(15, '\u2f84', 695).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, AdEventSink callContext) {
                VirtualCurrencyResponse vcResponse = (VirtualCurrencyResponse) args.get(0);
                return vcResponse.getCurrencyName();
            }
        });
        map.put(decodeString(23, '\0', 710).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, AdEventSink callContext) {
                RequestCallback callback = (RequestCallback) args.get(0);
                return new RequestCallbackWrapper(callback, callContext);
            }
        });
        map.put(decodeString(25, '\0', 733).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, AdEventSink callContext) {
                AdRequestCallback callback= (AdRequestCallback) args.get(0);
                return new AdRequestCallbackWrapper(callback, callContext);
            }
        });
        map.put(decodeString(31, '\0', 758).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, AdEventSink callContext) {
                VirtualCurrencyCallback callback= (VirtualCurrencyCallback) args.get(0);
                return new VirtualCurrencyCallbackWrapper(callback, callContext);
            }
        });
        map.put(decodeString(37, '\u7744', 789).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, AdEventSink callContext) {
                MediationUserActivityListener listener = (MediationUserActivityListener) args.get(0);
                return new UserActivityListenerWrapper(listener, callContext);
            }
        });
        return map;
    }

    @Override
    public final String getVersion() {
        return Fyber.RELEASE_VERSION_STRING;
    }

    // Decodes a slice of the string table: each char is XORed with its index times the key and the mask.
    private static String decodeString(int length, char mask, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encoded[offset + i] ^ i * xorKey ^ mask);
        }
        return new String(chars);
    }

    // Throws any Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    class RequestCallbackWrapper implements RequestCallback, ForwardingListener {

        private static final long KEY = 2017022904072994074L;

        private RequestCallback callback;
        private AdEventSink callContext;

        private FyberAdapter owner = FyberAdapter.this;

        public RequestCallbackWrapper(RequestCallback callback, AdEventSink callContext) {
            this.callback = callback;
            this.callContext = callContext;
        }

        @Override
        public void onAdAvailable(Intent intent) {
            owner.dispatch(this, callContext, decode("").intern(), intent);
            if (callback == null) return;
            callback.onAdAvailable(intent);
        }

        @Override
        public void onAdNotAvailable(AdFormat adFormat) {
            owner.dispatch(this, callContext, decode("").intern(), adFormat);
            if (callback != null) callback.onAdNotAvailable(adFormat);
        }

        @Override
        public void onRequestError(RequestError requestError) {
            owner.dispatch(this, callContext, decode("").intern(), requestError);
            if (callback != null) callback.onRequestError(requestError);
        }

        @Override
        public final Object getDelegate() {
            return callback;
        }

        // The first char seeds an XOR over the remaining chars.
        private static String decode(String s) {
            char[] chars = s != null ? s.toCharArray() : null;
            char seed = chars[0];
            char[] out = new char[chars.length - 1];
            for (int i = 1; i < chars.length; i++) {
                out[i - 1] = (char) (chars[i] ^ i * seed ^ KEY);
            }
            return new String(out);
        }
    }

    class AdRequestCallbackWrapper implements AdRequestCallback, ForwardingListener {

        private static final int CHAR_OFFSET = 26;

        private AdRequestCallback callback;
        private AdEventSink callContext;

        private FyberAdapter owner = FyberAdapter.this;

        public AdRequestCallbackWrapper(AdRequestCallback callback, AdEventSink callContext) {
            this.callback = callback;
            this.callContext = callContext;
        }

        @Override
        public void onAdAvailable(Ad ad) {
            owner.dispatch(this, callContext, decode(false, 10, 123, "", 31).intern(), ad);
            if (callback != null) callback.onAdAvailable(ad);
        }

        @Override
        public void onAdNotAvailable(AdFormat adFormat) {
            owner.dispatch(this, callContext, decode(false, 31, 123, "", 34).intern(), adFormat);
            if (callback != null) callback.onAdNotAvailable(adFormat);
        }

        @Override
        public void onRequestError(RequestError requestError) {
            owner.dispatch(this, callContext, decode(true, 4, 126, "", 32).intern(), requestError);
            if (callback != null) callback.onRequestError(requestError);
        }

        @Override
        public final Object getDelegate() {
            return callback;
        }

        // Shifts each char, rotates the result left by the given count and optionally reverses it.
        private static String decode(boolean reverse, int rotation, int offset, String s, int length) {
            char[] chars = s != null ? s.toCharArray() : null;
            char[] out = new char[length];
            for (int i = 0; i < length; i++) {
                out[i] = (char) (chars[i] + offset);
                out[i] -= CHAR_OFFSET;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(out, 0, copy, 0, length);
                int tail = length - rotation;
                System.arraycopy(copy, 0, out, tail, rotation);
                System.arraycopy(copy, rotation, out, 0, tail);
            }
            char[] result;
            if (reverse) {
                result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = out[length - i - 1];
                }
            } else {
                result = out;
            }
            return new String(result);
        }
    }

    class VirtualCurrencyCallbackWrapper implements VirtualCurrencyCallback, ForwardingListener {

        private static final char KEY0 = '\u92b0';
        private static final char KEY1 = '\u75d2';
        private static final char KEY2 = '\u6f4b';
        private static final char KEY3 = '\u82e1';

        private VirtualCurrencyCallback callback;
        private AdEventSink callContext;

        private FyberAdapter owner = FyberAdapter.this;

        public VirtualCurrencyCallbackWrapper(VirtualCurrencyCallback callback, AdEventSink callContext) {
            this.callback = callback;
            this.callContext = callContext;
        }

        @Override
        public void onRequestError(RequestError requestError) {
            owner.dispatch(this, callContext, decode("").intern(), requestError);
            if (callback != null) callback.onRequestError(requestError);
        }

        @Override
        public void onError(VirtualCurrencyErrorResponse virtualCurrencyErrorResponse) {
            owner.dispatch(this, callContext, decode("").intern(), virtualCurrencyErrorResponse);
            if (callback != null) callback.onError(virtualCurrencyErrorResponse);
        }

        @Override
        public void onSuccess(VirtualCurrencyResponse virtualCurrencyResponse) {
            owner.dispatch(this, callContext, decode("").intern(), virtualCurrencyResponse);
            if (callback != null) callback.onSuccess(virtualCurrencyResponse);
        }

        @Override
        public final Object getDelegate() {
            return callback;
        }

        // Decrypts the chars pairwise; the first decrypted char holds the length of the result.
        private static String decode(String s) {
            char[] chars = s != null ? s.toCharArray() : null;
            char[] out = new char[chars.length];
            char[] pair = new char[2];
            for (int i = 0; i < chars.length; i += 2) {
                pair[0] = chars[i];
                int next = i + 1;
                pair[1] = chars[next];
                PairCipher.decrypt(pair, KEY0, KEY1, KEY2, KEY3);
                out[i] = pair[0];
                out[next] = pair[1];
            }
            char length = out[0];
            return new String(out, 1, length);
        }
    }

    class UserActivityListenerWrapper implements MediationUserActivityListener, ForwardingListener {

        private static final char GRID_KEY = '\u0005';
        private static final char[] ALPHABET = {};

        private MediationUserActivityListener listener;
        private AdEventSink callContext;

        private FyberAdapter owner = FyberAdapter.this;

        public UserActivityListenerWrapper(MediationUserActivityListener listener, AdEventSink callContext) {
            this.listener = listener;
            this.callContext = callContext;
        }

        @Override
        public boolean notifyOnBackPressed() {
            owner.dispatch(this, callContext, decode((byte) 112, 49, "").intern());
            if (listener != null) return listener.notifyOnBackPressed();
            return false;
        }

        @Override
        public void notifyOnUserLeft() {
            owner.dispatch(this, callContext, decode((byte) 55, 46, "").intern());
            if (listener != null) listener.notifyOnUserLeft();
        }

        @Override
        public final Object getDelegate() {
            return listener;
        }

        // Decodes char pairs through a grid cipher; equal pairs and an odd last char are only shifted.
        private static String decode(byte shift, int length, String s) {
            char[] chars = s != null ? s.toCharArray() : null;
            char[] out = new char[length];
            if (length % 2 != 0) {
                length--;
                out[length] = (char) (chars[length] - shift);
            }
            if (length > 1) {
                for (int i = 0; i < length; i += 2) {
                    char first = chars[i];
                    int next = i + 1;
                    char second = chars[next];
                    if (first != second) {
                        int firstRow = CipherGrid.rowOf(first, GRID_KEY);
                        int firstColumn = CipherGrid.columnOf(first, GRID_KEY);
                        int secondRow = CipherGrid.rowOf(second, GRID_KEY);
                        int secondColumn = CipherGrid.columnOf(second, GRID_KEY);
                        if (firstColumn == secondColumn) {
                            int movedFirst = CipherGrid.next(firstRow, GRID_KEY);
                            int movedSecond = CipherGrid.next(secondRow, GRID_KEY);
                            int firstCell = CipherGrid.cellAt(movedFirst, firstColumn, GRID_KEY);
                            int secondCell = CipherGrid.cellAt(movedSecond, secondColumn, GRID_KEY);
                            out[i] = ALPHABET[firstCell];
                            out[next] = ALPHABET[secondCell];
                        } else if (firstRow == secondRow) {
                            int movedFirst = CipherGrid.next(firstColumn, GRID_KEY);
                            int movedSecond = CipherGrid.next(secondColumn, GRID_KEY);
                            int firstCell = CipherGrid.cellAt(firstRow, movedFirst, GRID_KEY);
                            int secondCell = CipherGrid.cellAt(secondRow, movedSecond, GRID_KEY);
                            out[i] = ALPHABET[firstCell];
                            out[next] = ALPHABET[secondCell];
                        } else {
                            int firstCell = CipherGrid.cellAt(firstRow, secondColumn, GRID_KEY);
                            int secondCell = CipherGrid.cellAt(secondRow, firstColumn, GRID_KEY);
                            out[i] = ALPHABET[firstCell];
                            out[next] = ALPHABET[secondCell];
                        }
                    } else {
                        out[i] = (char) (first - shift);
                        out[next] = (char) (second - shift);
                    }
                }
            }
            return new String(out);
        }
    }
}
