package com.vungle.warren.ui.contract;

import com.vungle.warren.ui.state.OptionsState;

/** Stand-in of the Vungle ad SDK, with only the members that the adapters use. */
public interface LocalAdContract {

    interface LocalView extends AdContract.AdView {
    }

    interface LocalPresenter {

        void attach(AdContract.AdView view, OptionsState savedState);

        void onProgressUpdate(int position, float videoProgressPercent);

        void onVideoStart(int initialPosition, float videoProgressPercent);

        void onMute(boolean muted);

        void onDownload();

        boolean onMediaError(String error);

        void onPrivacy();

        void detach(boolean stopped);

        boolean handleExit(String url);

        void start();

        void stop(boolean stopPlayback, boolean stopWebView);

        void generateSaveState(OptionsState state);

        void restoreFromSave(OptionsState state);

        void setEventListener(AdContract.AdvertisementPresenter.EventListener listener);

        void onViewConfigurationChanged();

        void onMraidAction(String url);
    }
}
