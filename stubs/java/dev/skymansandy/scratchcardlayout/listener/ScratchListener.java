// Replacement for the ScratchListener of dev.skymansandy:scratchcardlayout, which is not served:
// what a ScratchCardLayout tells while it is scratched.
package dev.skymansandy.scratchcardlayout.listener;

import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

public interface ScratchListener {
    void onScratchStarted();

    void onScratchProgress(ScratchCardLayout scratchCardLayout, int percent);

    void onScratchComplete();
}
