package text;

import core.Host;

/** Builds "Name{value, value}" from a chain of Host nodes: first is the value, second the next. */
public class ToStringBuilder {
    private final String className;
    /**
     * head is a sentinel: its own first is never printed.
     */
    private final Host head = new Host();
    public Host tail = head;

    /** The kind is not kept. */
    public ToStringBuilder(String className, int kind) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(className).append('{');
        // Starts past head, so a builder with no nodes gives "Name{}".
        for (Host node = (Host) head.second; node != null; node = (Host) node.second) {
            // No separator after the last node: values a and b give "Name{a, b}".
            text.append(node.first).append(node.second == null ? "" : ", ");
        }
        return text.append('}').toString();
    }
}
