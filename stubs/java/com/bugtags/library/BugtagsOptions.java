/* Stand-in for the Bugtags SDK's start options (com.bugtags.library, not served here). */
package com.bugtags.library;

public class BugtagsOptions {

    final boolean trackingBackgroundCrash;

    private BugtagsOptions(Builder builder) {
        trackingBackgroundCrash = builder.trackingBackgroundCrash;
    }

    public static class Builder {

        private boolean trackingBackgroundCrash;

        /** Whether crashes while the app is in the background are reported too. */
        public Builder trackingBackgroundCrash(boolean track) {
            trackingBackgroundCrash = track;
            return this;
        }

        public BugtagsOptions build() {
            return new BugtagsOptions(this);
        }
    }
}
