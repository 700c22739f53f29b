// Stand-in for the Cast media notification options: its actions and the screen it opens.
package com.google.android.gms.cast.framework.media;

import java.util.List;

public class NotificationOptions {

    private final List<String> actions;
    private final int[] compactActionIndices;
    private final String targetActivityClassName;

    private NotificationOptions(Builder builder) {
        actions = builder.actions;
        compactActionIndices = builder.compactActionIndices;
        targetActivityClassName = builder.targetActivityClassName;
    }

    public List<String> getActions() {
        return actions;
    }

    public int[] getCompatActionIndices() {
        return compactActionIndices;
    }

    public String getTargetActivityClassName() {
        return targetActivityClassName;
    }

    public static class Builder {
        private List<String> actions;
        private int[] compactActionIndices;
        private String targetActivityClassName;

        /**
         * Checks only the compact index range; the Cast library also rejects more than five
         * actions or more than three compact indices.
         */
        public Builder setActions(List<String> actions, int[] compactActionIndices) {
            for (int index : compactActionIndices) {
                if (index < 0 || index >= actions.size()) {
                    throw new IllegalArgumentException("compact action index out of range: " + index);
                }
            }
            this.actions = actions;
            this.compactActionIndices = compactActionIndices;
            return this;
        }

        public Builder setTargetActivityClassName(String className) {
            targetActivityClassName = className;
            return this;
        }

        public NotificationOptions build() {
            return new NotificationOptions(this);
        }
    }
}
