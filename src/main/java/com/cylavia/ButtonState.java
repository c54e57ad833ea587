/*
 * Snapshots a CircularProgressButton's enabled flag and progress so they can be put back later;
 * updateProgress refreshes only the progress, and restoreState pushes the saved values back onto a
 * button.
 */
package com.cylavia;

class ButtonState {

    private boolean enabled;
    private int mProgress;

    public ButtonState(CircularProgressButton button) {
        enabled = button.isEnabled();
        mProgress = button.getProgress();
    }

    public void updateProgress(CircularProgressButton button) {
        mProgress = button.getProgress();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * At most one value is applied per call. If progress differs, only progress is set, even when
     * the enabled flag also differs; enabled is restored only when progress already matches.
     */
    public void restoreState(CircularProgressButton button) {
        if (button.getProgress() != getProgress()) {
            button.setProgress(getProgress());
        } else if (button.isEnabled() != isEnabled()) {
            button.setEnabled(isEnabled());
        }
    }
}
