// Stand-in for ProtocolLib (works only inside a real server); see README.
package com.comphenix.protocol.wrappers;

public final class WrappedChatComponent {
    private final String text;

    private WrappedChatComponent(String text) {
        this.text = text;
    }

    public static WrappedChatComponent fromText(String text) {
        return new WrappedChatComponent(text);
    }

    /** The plain text (stand-in; the real one holds JSON). */
    public String getText() {
        return text;
    }
}
