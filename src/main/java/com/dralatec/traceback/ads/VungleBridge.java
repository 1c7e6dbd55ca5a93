/*
 * Adapts an ad SDK's classes for an agent. Each concrete bridge maps the class names it receives
 * to SDK classes, finds the SDK's name string, and supplies a table of named handlers that read ad
 * data or wrap SDK listeners. getName looks the name up through the subclass's findName, registers
 * it and caches it; getVersion splits that name and returns its second piece. AdBridge shares name
 * lookup, class resolution and handlers with ContractBridge and PresenterBridge, which add their
 * own entries on top. The proxy classes report each SDK callback to the owning bridge's dispatch,
 * then forward it to the wrapped listener, which getDelegate returns.
 */
package com.dralatec.traceback.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralatec.traceback.IAgent;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.FlexViewAdActivity;
import com.vungle.publisher.MraidFullScreenAdActivity;
import com.vungle.publisher.VideoFullScreenAdActivity;
import com.vungle.publisher.VunglePub;
import com.vungle.warren.AdvertisementPresentationFactory;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleApiClient;
import com.vungle.warren.model.Advertisement;
import com.vungle.warren.model.Placement;
import com.vungle.warren.model.Report;
import com.vungle.warren.persistence.Repository;
import com.vungle.warren.presenter.AdvertisementPresenter;
import com.vungle.warren.presenter.WebAdPresenter;
import com.vungle.warren.ui.VungleActivity;
import com.vungle.warren.ui.VungleWebClient;
import com.vungle.warren.ui.VungleWebViewActivity;
import com.vungle.warren.ui.contract.AdContract;
import com.vungle.warren.ui.contract.LocalAdContract;
import com.vungle.warren.ui.state.OptionsState;
import com.vungle.warren.ui.view.LocalAdView;

import dagger.internal.Factory;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class VungleBridge extends AdapterBase {

    /**
     * Shared base for bridges whose name is read from an API client class. Subclasses pick that
     * class through getApiClass and add handler entries through createHandlers.
     */
    abstract static class AdBridge extends VungleBridge {
        /**
         * Table and mask that this class's decode combines to build the keys and class names it
         * compares against.
         */
        private static char[] keyChars = {};
        private static long keyMask = -1386953444506126189L;

        AdBridge(String sdkName, IAgent agent) {
            super(sdkName, agent);
        }

        /**
         * Class whose static final String fields findName scans. ContractBridge and
         * PresenterBridge return different API client classes here.
         */
        abstract Class getApiClass();

        @Override
        final String findName() {
            Class apiClass = getApiClass();
            // Filter matching static final String fields, so the later field.get(null) needs no
            // instance.
            FieldDef def = getHelper().createFieldDefBuilder()
                    .type(String.class)
                    .isStatic()
                    .isFinal()
                    .build();
            List<Field> allStrings = getHelper().getFields(apiClass, def);
            try {
                // First static String field carrying one of the known prefixes
                for (Field field : allStrings) {
                    // A null receiver works because only static fields pass the filter. A null
                    // field value makes startsWith throw, which the catch below turns into null.
                    String version = (String) field.get(null);
                    // When several fields match, the order of the helper's list decides which
                    // value is returned.
                    if (version.startsWith(decode(12, '\0', 0).intern()) ||
                            version.startsWith(decode(11, '\ub2ff', 12).intern())) {
                        return version;
                    }
                }
            } catch (Exception e) {
                // Any failure while reading or casting a field gives the same null as no match.
                // getName then keeps no cached value and repeats the lookup on its next call.
                return null;
            }
            return null;
        }

        @Override
        Class resolveClass(String fqClass) {
            // The hash picks the candidate branch and equals confirms it, because different
            // strings can share a hash code. A name matching no branch returns null.
            switch (fqClass.hashCode()) {
                case -1721428911:
                    if (fqClass.equals(decode(6, '\0', 23).intern())) {
                        return Vungle.class;
                    }
                    break;
                case 1205766784:
                    if (fqClass.equals(decode(14, '\u1037', 29).intern())) {
                        return VungleActivity.class;
                    }
                    break;
                // A second name that also resolves to VungleActivity, so either spelling gives the
                // same class.
                case 1033471823:
                    if (fqClass.equals(decode(35, '\0', 43).intern())) {
                        return VungleActivity.class;
                    }
                    break;
                case 505165239:
                    if (fqClass.equals(decode(21, '\0', 78).intern())) {
                        return VungleWebViewActivity.class;
                    }
                    break;
                // A second name that also resolves to VungleWebViewActivity.
                case -899612152:
                    if (fqClass.equals(decode(42, '\uccf4', 99).intern())) {
                        return VungleWebViewActivity.class;
                    }
                    break;
                case 670892517:
                    if (fqClass.equals(decode(13, '\0', 141).intern())) {
                        return Advertisement.class;
                    }
                    break;
                case -498060603:
                    if (fqClass.equals(decode(9, '\0', 154).intern())) {
                        return Placement.class;
                    }
                    break;
                case 1208038126:
                    if (fqClass.equals(decode(15, '\0', 163).intern())) {
                        return VungleWebClient.class;
                    }
                    break;
                case 1230133745:
                    if (fqClass.equals(decode(14, '\u66bc', 178).intern())) {
                        return WebAdPresenter.class;
                    }
                    break;
                case -1850654380:
                    if (fqClass.equals(decode(6, '\uf4cf', 192).intern())) {
                        return Report.class;
                    }
                    break;
                case 1777696764:
                    if (fqClass.equals(decode(14, '\u8b71', 198).intern())) {
                        return PlayAdCallback.class;
                    }
                    break;
                // Lets the agent refer to the wrapper type that the decorator handler below
                // creates.
                case -1738296854:
                    if (fqClass.equals(decode(16, '\0', 212).intern())) {
                        return PlayCallbackProxy.class;
                    }
                    break;
                default:
                    break;
            }
            return null;
        }

        @Override
        final Map<String, Handler2> buildHandlers() {
            // Starts from the subclass's map, so an entry put here replaces a subclass entry under
            // the same key.
            Map<String, Handler2> handlers = createHandlers();

            handlers.put(decode(14, '\uc090', 228).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, AdEventSink sink) {
                    // Handlers read positional arguments. A wrong type throws ClassCastException
                    // and an empty list throws IndexOutOfBoundsException. A null placement yields
                    // false rather than an exception.
                    Placement placement = (Placement) args.get(0);
                    return placement != null && placement.isIncentivized();
                }
            });
            handlers.put(decode(13, '\0', 242).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, AdEventSink sink) {
                    // A null advertisement yields null instead of failing on the getter.
                    Advertisement adv = (Advertisement) args.get(0);
                    if (adv == null) {
                        return null;
                    }
                    return adv.getAdMarketId();
                }
            });
            handlers.put(decode(11, '\0', 255).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, AdEventSink sink) {
                    Advertisement adv = (Advertisement) args.get(0);
                    if (adv != null) {
                        return adv.getCampaign();
                    }
                    return null;
                }
            });
            handlers.put(decode(19, '\0', 266).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, AdEventSink sink) {
                    Advertisement adv = (Advertisement) args.get(0);
                    if (adv != null) {
                        return adv.getDownloadableUrls();
                    }
                    return null;
                }
            });

            // Decorator listeners
            handlers.put(decode(22, '\0', 285).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, AdEventSink sink) {
                    // Wraps the caller's callback and binds it to this sink. A null callback is
                    // accepted, because the proxy checks it before each forward.
                    return new PlayCallbackProxy((PlayAdCallback) args.get(0), sink);
                }
            });
            return handlers;
        }

        abstract Map<String, Handler2> createHandlers();

        /**
         * Each output char i is keyChars[offset + i] XOR i * keyMask XOR mask, truncated to 16
         * bits by the cast. For i = 0 the product term drops out, so the first char is just
         * keyChars[offset] ^ mask. Reads length entries starting at offset.
         */
        private static String decode(int length, char mask, int offset) {
            char[] chars = new char[length];
            for (int i = 0; i < length; i++) {
                chars[i] = (char) (keyChars[offset + i] ^ i * keyMask ^ mask);
            }
            return new String(chars);
        }

        /**
         * Inner, not static, so owner captures the enclosing bridge whose dispatch receives every
         * callback.
         */
        class PlayCallbackProxy implements ForwardingListener, PlayAdCallback {
            /**
             * keyChar, keyLong and keyInt are XORed into every char that this class's decode
             * produces.
             */
            private static char keyChar = '\u4c58';
            private static long keyLong;
            private static int keyInt;
            private AdBridge owner = AdBridge.this;
            private PlayAdCallback callback;
            private AdEventSink dispatcher;

            PlayCallbackProxy(PlayAdCallback callback, AdEventSink dispatcher) {
                this.callback = callback;
                this.dispatcher = dispatcher;
            }

            @Override
            public void onAdStart(String placementId) {
                // Reports the event before forwarding, so the agent sees it even when no callback
                // was wrapped. If dispatch throws, the wrapped callback is not reached.
                owner.dispatch(this, dispatcher, decode("\0\0\0\0", 0, "", "", '\0')
                        .intern(), placementId);
                if (callback == null) {
                    return;
                }
                callback.onAdStart(placementId);
            }

            @Override
            public void onAdEnd(String placementId, boolean complete, boolean error) {
                owner.dispatch(this, dispatcher, decode("\0\0\0\0", 0, "", "", '\0')
                        .intern(), placementId, complete, error);
                if (callback != null) {
                    callback.onAdEnd(placementId, complete, error);
                }
            }

            @Override
            public void onError(String placementId, Throwable throwable) {
                owner.dispatch(this, dispatcher, decode("\0\0\0\0", 0, "", "", '\0')
                        .intern(), placementId, throwable);
                if (callback != null) {
                    callback.onError(placementId, throwable);
                }
            }

            @Override
            public final Object getDelegate() {
                // Exposes the wrapped callback, so code holding the proxy can reach the original
                // listener.
                return callback;
            }

            /**
             * Works on clones, so the caller's key and seed arrays stay unchanged. XORs mask into
             * state[0] and adds shift to counter[2]. Then, for each data char, CharMixer.mix
             * updates the state, and the char is XORed with state[(i + 3) % 4] and the three
             * constants. The output length equals the data length.
             */
            private static String decode(String seed, int shift, String key, String data, char mask) {
                char[] dataChars = data != null ? data.toCharArray() : null;
                char[] keyArray = key != null ? key.toCharArray() : null;
                char[] seedChars = seed != null ? seed.toCharArray() : null;
                char[] state = keyArray.clone();
                char[] counter = seedChars.clone();
                state[0] = (char) (mask ^ state[0]);
                counter[2] += shift;
                int length = dataChars.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    CharMixer.mix(state, counter, i);
                    result[i] = (char) (dataChars[i] ^ state[(i + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
                }
                return new String(result);
            }
        }
    }

    /**
     * Bridge for the older publisher SDK. It resolves that SDK's classes, reads its name from
     * VunglePub and wraps its EventListener.
     */
    public static final class PubBridge extends VungleBridge {
        private static char[] keyChars = {};
        private static long keyMask = -7302887479550415493L;

        public PubBridge(String sdkName, IAgent agent) {
            super(sdkName, agent);
        }

        @Override
        final Class resolveClass(String fqClass) {
            switch (fqClass.hashCode()) {
                case 572770538:
                    if (fqClass.equals(decode(7, '\uf5af', 57).intern())) {
                        return Factory.class;
                    }
                    break;
                case -1179092756:
                    if (fqClass.equals(decode(9, '\ueb5f', 64).intern())) {
                        return VunglePub.class;
                    }
                    break;
                case -1586594172:
                    if (fqClass.equals(decode(25, '\u41ba', 73).intern())) {
                        return MraidFullScreenAdActivity.class;
                    }
                    break;
                case 1555624034:
                    if (fqClass.equals(decode(46, '\0', 98).intern())) {
                        return MraidFullScreenAdActivity.class;
                    }
                    break;
                case -1172071544:
                    if (fqClass.equals(decode(25, '\0', 144).intern())) {
                        return VideoFullScreenAdActivity.class;
                    }
                    break;
                case 1970146662:
                    if (fqClass.equals(decode(46, '\0', 169).intern())) {
                        return VideoFullScreenAdActivity.class;
                    }
                    break;
                case 1797258576:
                    if (fqClass.equals(decode(18, '\0', 215).intern())) {
                        return FlexViewAdActivity.class;
                    }
                    break;
                case -994784974:
                    if (fqClass.equals(decode(39, '\0', 233).intern())) {
                        return FlexViewAdActivity.class;
                    }
                    break;
                case 236294478:
                    if (fqClass.equals(decode(13, '\0', 272).intern())) {
                        return EventListener.class;
                    }
                    break;
                default:
                    break;
            }
            return null;
        }

        @Override
        final String findName() {
            try {
                // Reads the first static String field of VunglePub, as the helper orders them. Any
                // Throwable, including a missing field, gives null.
                return (String) getHelper().getFirstFieldOfType(VunglePub.class, String.class)
                        .get(null);
            } catch (Throwable e) {
                return null;
            }
        }

        @Override
        final Map<String, Handler2> buildHandlers() {
            Map<String, Handler2> handlers = new HashMap<>();
            handlers.put(decode(20, '\u78ec', 0).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, AdEventSink sink) {
                    // Returns the SDK's singleton publisher, so the registration handler can be
                    // given an instance.
                    return VunglePub.getInstance();
                }
            });
            handlers.put(decode(16, '\0', 20).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, AdEventSink sink) {
                    // The second argument must already be a ListenerProxy, so callers create it
                    // through the wrapping handler before calling this one. Returns null because
                    // there is no result to report.
                    VunglePub pub = (VunglePub) args.get(0);
                    ListenerProxy listenerProxy = (ListenerProxy) args.get(1);
                    pub.addEventListeners(new EventListener[]{listenerProxy});
                    return null;
                }
            });
            handlers.put(decode(21, '\0', 36).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, AdEventSink sink) {
                    // Builds the proxy that the registration handler expects, bound to this call's
                    // sink.
                    return new ListenerProxy((EventListener) args.get(0), sink);
                }
            });
            return handlers;
        }

        private static String decode(int length, char mask, int offset) {
            char[] chars = new char[length];
            for (int i = 0; i < length; i++) {
                chars[i] = (char) (keyChars[offset + i] ^ i * keyMask ^ mask);
            }
            return new String(chars);
        }

        /**
         * Wraps a publisher EventListener. Each callback is dispatched to the owning PubBridge
         * first, then forwarded to the delegate when one is set.
         */
        final class ListenerProxy implements ForwardingListener, EventListener {
            private static short[] keyShorts;
            private static byte[] keyBytes = {};
            /**
             * charBase is added to decode's start to give the first char. lengthBias is added to
             * count to give the length, and indexBias is added to offset to give the table
             * position.
             */
            private static int charBase = -2114804378;
            private static int lengthBias = 40;
            private static int indexBias = 725768457;
            private PubBridge owner = PubBridge.this;
            private EventListener delegate;
            private AdEventSink dispatcher;

            ListenerProxy(EventListener delegate, AdEventSink dispatcher) {
                this.delegate = delegate;
                this.dispatcher = dispatcher;
            }

            @Override
            public final void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                // Trace of the arguments: count -19 plus lengthBias 40 gives 21 chars, and offset
                // plus indexBias gives 0. The table is therefore walked from index 19 down to 1.
                owner.dispatch(this, dispatcher, decode(2114804447, (byte) 0, -19, -725768457, (short) 0).intern(),
                        wasSuccessfulView, wasCallToActionClicked);
                if (delegate != null) {
                    delegate.onAdEnd(wasSuccessfulView, wasCallToActionClicked);
                }
            }

            @Override
            public final void onAdStart() {
                owner.dispatch(this, dispatcher, decode(2114804447, (byte) 0, -17, -725768437, (short) 0).intern());
                if (delegate == null) {
                    return;
                }
                delegate.onAdStart();
            }

            @Override
            public final void onAdUnavailable(String reason) {
                owner.dispatch(this, dispatcher, decode(2114804447, (byte) 0, -11, -725768415, (short) 0).intern(),
                        reason);
                if (delegate != null) {
                    delegate.onAdUnavailable(reason);
                }
            }

            @Override
            public final void onAdPlayableChanged(boolean isAdPlayable) {
                owner.dispatch(this, dispatcher, decode(2114804447, (byte) 0, -7, -725768387, (short) 0).intern(),
                        isAdPlayable);
                if (delegate == null) {
                    return;
                }
                delegate.onAdPlayableChanged(isAdPlayable);
            }

            @Override
            public final void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
                owner.dispatch(this, dispatcher, decode(2114804447, (byte) 0, -15, -725768355, (short) 0).intern(),
                        isCompletedView, watchedMillis, videoDurationMillis);
                if (delegate != null) {
                    delegate.onVideoView(isCompletedView, watchedMillis, videoDurationMillis);
                }
            }

            @Override
            public final Object getDelegate() {
                return delegate;
            }

            /**
             * The first char is start + charBase. Each following char adds one table entry (bias
             * added, then XOR flip) to the previous char, reading the table backwards from index.
             * keyBytes is used when non-null, otherwise keyShorts. A length of zero or less gives
             * an empty string.
             */
            private static String decode(int start, byte flip, int count, int offset, short bias) {
                StringBuilder result = new StringBuilder();

                int end = count + lengthBias;
                // A length of -1 means the real length is stored in the key table
                boolean fromTable = end == -1;
                if (fromTable) {
                    if (keyBytes == null) {
                        end = (short) (keyShorts[indexBias + offset] + lengthBias);
                    } else {
                        end = (byte) (keyBytes[indexBias + offset] + lengthBias);
                    }
                }
                if (end > 0) {
                    // The extra 1 when the length came from the table skips the entry that held
                    // that length.
                    int index = offset + end - 2 + indexBias + (fromTable ? 1 : 0);
                    char current = (char) (start + charBase);
                    result.append(current);

                    for (int i = 1; i < end; i++) {
                        if (keyBytes != null) {
                            // The compound += narrows back to char, so sums wrap modulo 65536.
                            current += (byte) (keyBytes[index] + bias) ^ flip;
                        } else {
                            current += (short) (keyShorts[index] + bias) ^ flip;
                        }
                        index--;
                        result.append(current);
                    }
                }
                return result.toString();
            }
        }
    }

    /**
     * Bridge for the contract-based SDK classes. Names it does not match fall through to AdBridge,
     * and its name comes from VungleApiClient.
     */
    public static final class ContractBridge extends AdBridge {
        private static char[] keyChars = {};
        private static long keyMask = 6391167751531285022L;

        public ContractBridge(String sdkName, IAgent agent) {
            super(sdkName, agent);
        }

        @Override
        final Class resolveClass(String fqClass) {
            switch (fqClass.hashCode()) {
                case -350701718:
                    if (fqClass.equals(decode(10, '\u0b29', 0).intern())) {
                        return Repository.class;
                    }
                    break;
                case -747599243:
                    if (fqClass.equals(decode(10, '\0', 10).intern())) {
                        return AdContract.class;
                    }
                    break;
                case 1731532800:
                    if (fqClass.equals(decode(15, '\0', 20).intern())) {
                        return LocalAdContract.class;
                    }
                    break;
                case -1740904301:
                    if (fqClass.equals(decode(11, '\u62b1', 35).intern())) {
                        return LocalAdView.class;
                    }
                    break;
                case 798818448:
                    if (fqClass.equals(decode(9, '\u6b83', 46).intern())) {
                        return LocalAdContract.LocalView.class;
                    }
                    break;
                case 746354589:
                    if (fqClass.equals(decode(14, '\u16d0', 55).intern())) {
                        return LocalAdContract.LocalPresenter.class;
                    }
                    break;
                case 1861686093:
                    if (fqClass.equals(decode(33, '\u62e1', 69).intern())) {
                        return AdContract.AdvertisementPresenter.class;
                    }
                    break;
                case 1461477995:
                    if (fqClass.equals(decode(32, '\u28c3', 102).intern())) {
                        return AdvertisementPresentationFactory.class;
                    }
                    break;
                case 1525328267:
                    if (fqClass.equals(decode(16, '\0', 134).intern())) {
                        return PresenterProxy.class;
                    }
                    break;
                default:
                    break;
            }
            // The fallback keeps AdBridge's names resolvable. A name matched above is never passed
            // to the parent.
            return super.resolveClass(fqClass);
        }

        @Override
        final Class getApiClass() {
            return VungleApiClient.class;
        }

        @Override
        final Map<String, Handler2> createHandlers() {
            // Entries built here are later merged into AdBridge.buildHandlers, which replaces any
            // entry sharing a key.
            Map<String, Handler2> handlers = new HashMap<>();

            handlers.put(decode(12, '\0', 150).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, AdEventSink sink) {
                    Repository repo = (Repository) args.get(0);
                    String name = (String) args.get(1);
                    if (repo != null) {
                        // Loads the placement with the given name and returns the value taken with
                        // get(). A null repository yields null.
                        return repo.load(name, Placement.class).get();
                    }
                    return null;
                }
            });
            handlers.put(decode(22, '\ucd76', 162).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> args, AdEventSink sink) {
                    LocalAdContract.LocalPresenter presenter = (LocalAdContract.LocalPresenter) args.get(0);
                    // Wraps the presenter so its lifecycle and playback calls are reported through
                    // this sink.
                    return new PresenterProxy(presenter, sink);
                }
            });
            return handlers;
        }

        private static String decode(int length, char mask, int offset) {
            char[] chars = new char[length];
            for (int i = 0; i < length; i++) {
                chars[i] = (char) (keyChars[offset + i] ^ i * keyMask ^ mask);
            }
            return new String(chars);
        }

        /**
         * Has its own keyChars and keyMask, which hide the outer ones, so its decode offsets index
         * a separate table.
         */
        class PresenterProxy implements ForwardingListener, LocalAdContract.LocalPresenter {
            private static char[] keyChars = {};
            private static long keyMask = -9019271460668943466L;
            private ContractBridge owner = ContractBridge.this;
            private LocalAdContract.LocalPresenter delegate;
            private AdEventSink dispatcher;

            PresenterProxy(LocalAdContract.LocalPresenter delegate, AdEventSink dispatcher) {
                this.delegate = delegate;
                this.dispatcher = dispatcher;
            }

            @Override
            public void attach(@NonNull AdContract.AdView view, @Nullable OptionsState savedState) {
                // The cast throws ClassCastException for a view that is not a LocalView, before
                // anything is dispatched or forwarded. The delegate receives the cast view.
                final LocalAdContract.LocalView localView = (LocalAdContract.LocalView) view;

                owner.dispatch(this, dispatcher, decode(21, '\0', 155).intern(), localView, savedState);
                if (delegate != null) {
                    delegate.attach(localView, savedState);
                }
            }

            @Override
            public void onProgressUpdate(final int position, final float videoProgressPercent) {
                // The float progress is widened to double only for dispatch; the delegate still
                // gets the original float.
                owner.dispatch(this, dispatcher, decode(31, '\0', 0).intern(), position, (double) videoProgressPercent);
                if (delegate != null) {
                    delegate.onProgressUpdate(position, videoProgressPercent);
                }
            }

            @Override
            public void onVideoStart(final int initialPosition, final float videoProgressPercent) {
                owner.dispatch(this, dispatcher, decode(27, '\u6337', 31).intern(), initialPosition,
                        (double) videoProgressPercent);
                if (delegate != null) {
                    delegate.onVideoStart(initialPosition, videoProgressPercent);
                }
            }

            @Override
            public void onMute(final boolean muted) {
                owner.dispatch(this, dispatcher, decode(21, '\ue12d', 58).intern(), muted);
                if (delegate != null) {
                    delegate.onMute(muted);
                }
            }

            @Override
            public void onDownload() {
                owner.dispatch(this, dispatcher, decode(25, '\0', 79).intern());
                if (delegate == null) {
                    return;
                }
                delegate.onDownload();
            }

            @Override
            public boolean onMediaError(final String error) {
                // With no delegate, the error is reported as not handled by returning false.
                owner.dispatch(this, dispatcher, decode(27, '\0', 104).intern(), error);
                if (delegate == null) {
                    return false;
                }
                return delegate.onMediaError(error);
            }

            @Override
            public void onPrivacy() {
                owner.dispatch(this, dispatcher, decode(24, '\u3887', 131).intern());
                if (delegate != null) {
                    delegate.onPrivacy();
                }
            }

            @Override
            public void detach(boolean stopped) {
                owner.dispatch(this, dispatcher, decode(21, '\0', 176).intern(), stopped);
                if (delegate != null) {
                    delegate.detach(stopped);
                }
            }

            @Override
            public boolean handleExit(@Nullable final String url) {
                owner.dispatch(this, dispatcher, decode(25, '\0', 197).intern(), url);
                // As with onMediaError, a missing delegate means the exit is reported as not
                // handled.
                if (delegate == null) {
                    return false;
                }
                return delegate.handleExit(url);
            }

            @Override
            public void start() {
                owner.dispatch(this, dispatcher, decode(20, '\uea8a', 222).intern());
                if (delegate == null) {
                    return;
                }
                delegate.start();
            }

            @Override
            public void stop(final boolean stopPlayback, final boolean stopWebView) {
                owner.dispatch(this, dispatcher, decode(19, '\u59c5', 242).intern(), stopPlayback, stopWebView);
                if (delegate == null) {
                    return;
                }
                delegate.stop(stopPlayback, stopWebView);
            }

            @Override
            public void generateSaveState(@Nullable final OptionsState state) {
                owner.dispatch(this, dispatcher, decode(32, '\uf4ff', 261).intern(), state);
                if (delegate == null) {
                    return;
                }
                delegate.generateSaveState(state);
            }

            @Override
            public void restoreFromSave(@Nullable final OptionsState state) {
                owner.dispatch(this, dispatcher, decode(30, '\u3b69', 293).intern(), state);
                if (delegate == null) {
                    return;
                }
                delegate.restoreFromSave(state);
            }

            @Override
            public void setEventListener(@Nullable final AdContract.AdvertisementPresenter.EventListener listener) {
                owner.dispatch(this, dispatcher, decode(31, '\ufe56', 323).intern(), listener);
                if (delegate == null) {
                    return;
                }
                delegate.setEventListener(listener);
            }

            @Override
            public void onViewConfigurationChanged() {
                owner.dispatch(this, dispatcher, decode(41, '\0', 354).intern());
                if (delegate != null) {
                    delegate.onViewConfigurationChanged();
                }
            }

            @Override
            public void onMraidAction(final String url) {
                owner.dispatch(this, dispatcher, decode(28, '\0', 395).intern(), url);
                if (delegate != null) {
                    delegate.onMraidAction(url);
                }
            }

            @Override
            public final Object getDelegate() {
                return delegate;
            }

            private static String decode(int length, char mask, int offset) {
                char[] chars = new char[length];
                for (int i = 0; i < length; i++) {
                    chars[i] = (char) (keyChars[offset + i] ^ i * keyMask ^ mask);
                }
                return new String(chars);
            }
        }
    }

    /**
     * Bridge that reads its name from the network package's API client class. It adds one class
     * name and no handlers of its own.
     */
    public static final class PresenterBridge extends AdBridge {
        private static long keyMask = 5606385992922184602L;

        public PresenterBridge(String sdkName, IAgent agent) {
            super(sdkName, agent);
        }

        @Override
        final Class getApiClass() {
            return com.vungle.warren.network.VungleApiClient.class;
        }

        @Override
        final Class resolveClass(String fqClass) {
            // The hash check is a cheap first filter; equals confirms the match, and anything else
            // goes to AdBridge.
            if (fqClass.hashCode() == -1807437245 && fqClass.equals(decode("").intern())) {
                return AdvertisementPresenter.class;
            }
            return super.resolveClass(fqClass);
        }

        @Override
        final Map<String, Handler2> createHandlers() {
            // Empty map, so this bridge's handler table holds only the entries AdBridge adds.
            return new HashMap<>();
        }

        /**
         * CharStringDecoder produces the raw chars. From index 4 on, each char is XORed with one
         * of the first four chars (chosen by i % 4) and with (i - 4) * keyMask. So index 5 uses
         * decoded[1] and 1 * keyMask.
         */
        private static String decode(String data) {
            char[] chars = data != null ? data.toCharArray() : null;
            char[] decoded = CharStringDecoder.decode(keyMask, chars);
            for (int i = 4; i < decoded.length; i++) {
                decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * keyMask);
            }
            // The first four characters only seed the decoding
            return new String(decoded, 4, decoded.length - 4);
        }
    }

    /**
     * Source table for the base class's decode, sliced by the offset and length in its params.
     */
    private static char[] keyChars = {'4'};

    /**
     * Stays null until findName returns a non-null value; after that getName no longer calls
     * findName.
     */
    private String cachedName;

    VungleBridge(String sdkName, IAgent agent) {
        super(sdkName, agent);
    }

    @Override
    public final String getVersion() {
        // Splits the name on a decoded separator, which split treats as a regular expression, and
        // returns the piece after the first match. A name without the separator has no index 1, so
        // the array access throws.
        String name = getName();
        if (name != null) {
            return name.split(decode(false, "", new int[]{}).intern())[1];
        }
        return null;
    }

    @Override
    public final String getName() {
        // Looked up once, then cached and registered
        if (cachedName == null) {
            // register receives whatever findName returns, null included. A null result leaves the
            // cache empty, so lookup and registration both run again on the next call.
            cachedName = findName();
            register(cachedName);
        }
        return cachedName;
    }

    @Override
    final Map<String, Handler2> getHandlers() {
        // Each call rebuilds the map and its handler objects, so changes a caller makes to one map
        // do not reach later calls.
        return buildHandlers();
    }

    /**
     * params holds offset, length, shift and rotation, in that order. The steps run in fixed
     * order: copy length chars from keyChars, optionally rebuild them from bit flags, rotate left,
     * optionally reverse, then subtract shift from every char.
     */
    private static String decode(boolean reverse, String bits, int[] params) {
        try {
            // The byte conversion uses the charset named by its argument. A checked failure there
            // is rethrown unchanged by sneakyThrow.
            byte[] bitFlags = bits != null ? bits.getBytes("") : null;

            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];

            char[] temp = new char[length];
            System.arraycopy(keyChars, offset, temp, 0, length);

            char[] out = temp;
            if (bitFlags != null) {
                out = new char[length];
                char prev = 0;
                for (int i = 0; i < length; i++) {
                    if (bitFlags[i] == 1) {
                        // Each char becomes twice the copied char, plus its flag bit, minus the
                        // previous output. For example, copied chars 3 and 4 with flags 1 and 0
                        // give 6 + 1 - 0 = 7, then 8 - 0 - 7 = 1.
                        out[i] = (char) ((temp[i] << 1) + 1 - prev);
                    } else {
                        out[i] = (char) ((temp[i] << 1) - prev);
                    }
                    prev = out[i];
                }
            }

            // Rotate left by that many positions
            if (rotation > 0) {
                temp = new char[length];
                System.arraycopy(out, 0, temp, 0, length);
                // With length 3 and rotation 1, split is 2. temp[0] moves to out[2] and temp[1..2]
                // move to out[0..1], turning abc into bca.
                int split = length - rotation;
                System.arraycopy(temp, 0, out, split, rotation);
                System.arraycopy(temp, rotation, out, 0, split);
            }

            if (reverse) {
                temp = new char[length];
                for (int l = 0; l < length; l++) {
                    temp[l] = out[length - l - 1];
                }
                out = temp;
            }

            if (shift > 0) {
                int i = 0;
                while (i < length) {
                    out[i] = (char) (out[i] - shift);
                    i++;
                }
            }

            return new String(out);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword is there only so the compiler accepts
            // that this branch ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the SDK name string, or null when none is found. getName calls it and caches the
     * result.
     */
    abstract String findName();

    /**
     * Builds the table of named handlers that getHandlers hands out on each call.
     */
    abstract Map<String, Handler2> buildHandlers();

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates with its real
        // type. Because the caller infers T as unchecked, no throws clause is needed.
        throw (T) thrown;
    }
}
