// Stand-in for NeoForge's InputEvent: only what Iso's Weaponary calls.
package net.neoforged.neoforge.client.event;

public abstract class InputEvent extends net.neoforged.bus.api.Event {
    public static class Key extends InputEvent {
        private final int key, scanCode, action;
        /**
         * Drops the modifiers argument, as does MouseButton.Post; NeoForge keeps them for
         * getModifiers.
         */
        public Key(int key, int scanCode, int action, int modifiers) { this.key = key; this.scanCode = scanCode; this.action = action; }
        public int getKey() { return key; }
        public int getScanCode() { return scanCode; }
        public int getAction() { return action; }
    }
    public abstract static class MouseButton extends InputEvent {
        public static class Post extends MouseButton {
            private final int button, action;
            public Post(int button, int action, int modifiers) { this.button = button; this.action = action; }
            public int getButton() { return button; }
            public int getAction() { return action; }
        }
    }
}
